package com.vo.common.bean

/**
 * 分享战报
 *  shareFlag	int	是否可分享， 0: 否 1:是
 *  coinFlag	int	分享是否获得金币 0: 否 1:是
 *  coin	string	分享金币数
 */
data class ReportShareInfo(var shareFlag:Int, var coinFlag:Int, var coin:String)
