/*
 * Pairs a path with a URL; both are required and non-null.
 */
package com.vo.common.bean

data class UpLoadImageInfo(
    //本地取值
    var path: String,
    //远程取值
    var fileUrl: String
)
