/*
 * Mutable holder for share data: title, content and link default to empty strings, while subtitle
 * and the image fields may be null.
 */
package com.zalravia.one.bean

class ShareParams(
    title: String = "",
    content: String = "",
    url: String = "",
    subTitle: String? = "",
    url_img: String? = "",
    list_img_url: ArrayList<String>? = null
) {
    var title: String = title
    var content: String = content
    var url: String = url
    var subTitle: String? = subTitle
    var url_img: String? = url_img
    var list_img_url: ArrayList<String>? = list_img_url
}
