/*
 * Receives login and share results that WeChat returns to the app and relays them over XEventBus,
 * then closes itself. onCreate and onNewIntent both pass the launching intent to the IWXAPI from
 * WechatUtil. handleIntent then calls back onReq or onResp on this activity. Login results are
 * posted under "wx_authorization_success", carrying the auth code on success and "未授权" otherwise;
 * a successful code also goes on EventBus as a WXAuthEventBean, which the Flip screens read.
 * Shares are posted under "wx_share_success" only when they succeed and their transaction mentions
 * SignShare.
 */
package com.zalravia.one.wxapi

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.zalravia.common.bean.eventbus.WXAuthEventBean
import com.zalravia.common.factory.EventBusFactoty
import com.zalravia.common.util.ToastUtils
import com.zalravia.common.util.WechatUtil
import com.zalravia.common.util.eventbus.XEventBus
import java.util.HashMap

/**
 * 微信授权回调
 * 微信又回调了 WXEntryActivity 活动，处理完了返回了 APP
 */
class WXEntryActivity: AppCompatActivity(), IWXAPIEventHandler {

    /**
     * This is assigned in onCreate. onNewIntent reads it, so it depends on onCreate having run,
     * because reading a lateinit before assignment throws.
     */
    lateinit var wxAPI:IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wxAPI = WechatUtil.getWxApi()
        wxAPI.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A reused instance of this activity receives the next result here rather than through
        // onCreate.
        wxAPI.handleIntent(intent, this)
    }

    override fun onReq(baseReq: BaseReq) {
        // 微信发送到第三方应用的请求，会回调到该方法
        when (baseReq.type) {
            // 微信展示消息请求
            ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX -> {
                val req = baseReq as? ShowMessageFromWX.Req
                val wxMediaMessage = req?.message
                val messageExt = wxMediaMessage?.messageExt
            }
        }
        finish()
    }

    override fun onResp(baseResp: BaseResp) {
        when (baseResp.type) {
            ConstantsAPI.COMMAND_SENDAUTH -> {
                // 微信授权回调
                when (baseResp.errCode) {
                    BaseResp.ErrCode.ERR_USER_CANCEL -> {
                        ToastUtils.showShort("您取消了授权！")
                        // Cancel, denial and every other error post the same failure string.
                        // Listeners therefore only need to check whether the value is "未授权" to
                        // tell failure from a real code.
                        XEventBus.post("wx_authorization_success", "未授权")
                    }
                    BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                        ToastUtils.showShort("您拒绝了授权！")
                        XEventBus.post("wx_authorization_success", "未授权")
                    }
                    BaseResp.ErrCode.ERR_OK -> {
                        // The cast assumes that a COMMAND_SENDAUTH response is a SendAuth.Resp. Its
                        // code string is posted as-is as the success payload.
                        val code = (baseResp as SendAuth.Resp).code
                        XEventBus.post("wx_authorization_success", code)
                        EventBusFactoty.post(WXAuthEventBean(code))
                    }
                    else -> {
                        ToastUtils.showShort("返回失败")
                        XEventBus.post("wx_authorization_success", "未授权")
                    }
                }
                // Every login outcome closes this relay screen, so the user returns to the screen
                // that started the login.
                finish()
            }
            ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX -> {
                // 微信分享好友或朋友圈回调
                when (baseResp.errCode) {
                    BaseResp.ErrCode.ERR_USER_CANCEL -> {
                        ToastUtils.showShort("您取消了分享")
                    }
                    BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                        ToastUtils.showShort("您拒绝了分享")
                    }
                    BaseResp.ErrCode.ERR_OK -> {
                        val transaction = baseResp.transaction
                        // Only successful shares whose transaction tag contains "SignShare" are
                        // announced. Other successful shares only close the screen.
                        if (transaction.contains("SignShare")) {
                            XEventBus.post("wx_share_success", "分享成功")
                        }
                    }
                    else -> {
                        ToastUtils.showShort("分享失败")
                    }
                }
                finish()
            }
            else -> {
                // Any other response type is not relayed, but the activity still closes.
                finish()
            }
        }
    }

    private fun getCallBackMap(
        code: Int,
        msg: String
    ): HashMap<String, Any> {
        val callBackMap = HashMap<String, Any>()
        callBackMap["status"] = code
        callBackMap["message"] = msg
        return callBackMap
    }

    private fun getCallBackMap(): HashMap<String, Any> {
        val callBackMap = HashMap<String, Any>()
        callBackMap["status"] = 0
        callBackMap["message"] = "success"
        return callBackMap
    }
}
