/*
 * Mutable data class of five non-null String fields, used as the resources field of SignShareInfo.
 */
package com.vo.common.bean

data class SignShareResources(var imgUrl:String, var qrcode:String, var author:String, var enText:String, var cnText:String)
