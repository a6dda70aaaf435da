/*
 * Collects shared constants: load-more states, server status codes compared against responses, and
 * full H5 page addresses. The addresses are plain vals in an object, so they are computed once,
 * when ApiConfig is first touched. They use whatever environmentType NetWorkConfig holds at that
 * moment. Switching environments afterwards leaves them pointing at the old server, so the
 * environment must be set before the first access.
 */
package com.vo.common.network.config

import com.vo.common.network.NetWorkConfig

/**
 * description API配置
 */

object ApiConfig {
    // 加载更多相关
    /**
     * 加载更多 初始状态
     */
    val LOADMORE_COMPLETE = 0
    /**
     * 加载更多 网络出错状态
     */
    val LOADMORE_FAILD = 1
    /**
     * 加载更多 无更多数据状态
     */
    val LOADMORE_END = 2

    /*
     * 服务器返回错误码相关
     */
    //成功
    val RESPONSE_STATUS_SUCCESS = 1001
    //登陆过期
    val RESPONSE_STATUS_LOGIN_PASE_DUE = 9666
    //Token过期 重新登陆
    val RESPONSE_STATUS_TOKEN_PASE_DUE = 9104
    //签名失败
    val RESPONSE_STATUS_SIGN_FAILED = 9102
    //操作过于频繁
    val RESPONSE_STATUS_FREQUEN_OPERATION = 9101
    //验证码错误: 两次请求的验证码值参数不匹配
    val RESPONSE_STATUS_AUTHCODE_FAILED = 9016
    //无效的认证令牌
    val RESPONSE_INVALID_TOKEN = 9105
    //响应消息体为空
    val RESPONSE_EMPTY = 9001
    //刷新token已过期，请调用登录接口
    val RESPONSE_REFRESH_TOKEN_TIME_OVER = 9106
    //VIP过期
    val RESPONSE_VIP_PAST_DUE = 9201
    //获取失败
    val RESPONSE_FAILURE = 9998
    //失败
    val RESPONSE_EXCEPTION = 9999
    //免费次数用完
    val RESPONSE_EXHAUSTED = 611001
    //断网
    val RESPONSE_NO_NETWORK = 7777
    //免费鉴赏套数用完
    val RESPONSE_ALBUM_FINISH = 611005
    //调用API的次数已超过了最大限额
    val RESPONSE_TIMES_FINISH = 611001
    //免费解析次数用完
    val RESPONSE_ANALYSIS_FINISH = 611003
    //单词竞技场达上限
    val ARENA_TIMES_FINISH = 9999991
    //免费鉴赏用完
    val FREE_TIMES_FINISH = 9902

    /**
     * 翻转课堂的H5页面
     */
    val HTML_CUSTOMZATION = NetWorkConfig.getH5Url() + "#/flipped/start/test"
    /**
     * Each page address is the H5 base from getH5Url followed by a hash route, so with Pro
     * selected the route after "#" is appended to the Pro web base.
     */
    val HTML_CHANGELEVEL = NetWorkConfig.getH5Url() + "#/flipped/changeLevel"
    val HTML_LEARN_FLIP = NetWorkConfig.getH5Url() + "#/flipped/jump/introduction"
    val HTML_CUSTOMIZE = NetWorkConfig.getH5Url() + "#/flipped/customize"
    val HTML_RANK = NetWorkConfig.getH5Url() + "#/flipped/lanren/rank"
    val HTML_JOIN_WECHAT = NetWorkConfig.getH5Url() + "#/flipped/joinWechat"
    val HTML_AD_SYSCOURSE = NetWorkConfig.getH5Url() + "#/flipped/advertisement?adNo=201909231719298356&redirectUrl=https%3a%2f%2fmp.weixin.qq.com%2fs%2fZcd_b8u2n5HsSJ6kBIWEbQ"
    val HTML_SOUTI_HELP = NetWorkConfig.getH5Url() + "#/souti/user/help"
    val HTML_SHARE_STUDY = NetWorkConfig.getH5Url() + "#/one/share/freevip"

    /**
     * 协议页面H5
     */
    val HTML_XIEYI_PRIVATE = NetWorkConfig.getH5Url() + "private_flipped.html"
    /**
     * These protocol pages are appended directly after the H5 base path as file names, with no "#"
     * fragment.
     */
    val HTML_XIEYI_USER = NetWorkConfig.getH5Url() + "user.html"
    val HTML_REPORT = NetWorkConfig.getH5Url() + "#/report"
    val HTML_Flipped_VIP = NetWorkConfig.getH5Url() + "#/flipped/sales"
    val HTML_Lanren_VIP = NetWorkConfig.getH5Url() + "#/vip"
    val HTML_FEEDBACK = NetWorkConfig.getH5Url() + "#/feedback"

    /**
     * This is built from the one-sentence domain rather than getH5Url, so it follows
     * getOneSentenceDomain's choice of environment. Callers append the word after "word=", so a
     * word with special characters needs encoding first.
     */
    val HTML_WORD_DETAIL = NetWorkConfig.getOneSentenceDomain() + "/web/#/one/vocabulary?word="

    /**
     * 刷新token的API
     */
    val API_REFRESH_TOKEN = NetWorkConfig.getLanRenUrl() + "common/oauth/refresToken"

    // Addresses of the flip server called through the @Url passthroughs.
    val API_Bind_WeChat = NetWorkConfig.getLanRenUrl() + "common/oauth/bindWx"
    val API_System_init = NetWorkConfig.getLanRenUrl() + "fz/system/init"
    val API_PART_perform = NetWorkConfig.getLanRenUrl() + "fz/part/perform"
    val API_UNIT_generateReport = NetWorkConfig.getLanRenUrl() + "fz/unit/generateReport"
    val API_System_AddStudyProgress = NetWorkConfig.getLanRenUrl() + "fz/system/addStudyProgress"

    val HTML_MINE_COIN = NetWorkConfig.getH5Url() + "#/flipped/mine/coin"

    /** Pictures of the spoken units: append "<unit>/1.png". */
    val IMAGE_SPOKEN_ILLUSTRATION = NetWorkConfig.getH5Url() + "static/spoken/"

    /** The common half reads this object as a Java-style singleton. */
    val instance: ApiConfig
        get() = this

    @JvmName("instanceOf")
    fun getInstance(): ApiConfig = this

}
