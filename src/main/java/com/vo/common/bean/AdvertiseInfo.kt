/*
 * Mutable data holder pairing a section label, an image link and a jump target.
 */
package com.vo.common.bean

data class AdvertiseInfo (
    var tips: String,//板块名称
    var imgUrl: String,//图片链接
    var routerUrl: String,//跳转地址
)
