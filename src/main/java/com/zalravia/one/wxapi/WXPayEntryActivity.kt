/*
 * Receives WeChat Pay results and reposts them on XEventBus under "wx_pay_state", and on EventBus as
 * an EventPayStatus with WeChat's code, which the Flip web page reads. onCreate shows a
 * layout, gets the IWXAPI from WechatUtil and hands the intent to handleIntent, which calls
 * onResp. onNewIntent does the same for a reused instance.
 */
package com.zalravia.one.wxapi

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.vo.common.util.LogUtil
import com.zalravia.common.factory.EventBusFactoty
import com.zalravia.common.util.WechatUtil
import com.zalravia.common.util.eventbus.XEventBus
import com.zalravia.library_model.eventbus.EventPayStatus
import com.zalravia.one.R

/**
 * 微信支付的回调
 */
class WXPayEntryActivity : AppCompatActivity(), IWXAPIEventHandler {

    /**
     * 微信发来的请求
     */
    override fun onReq(req: BaseReq) {}

    /**
     * 微信支付回调
     */
    override fun onResp(resp: BaseResp) {
        // Every response is logged before filtering, including types other than payment.
        LogUtil.d("微信支付: type =" + resp.type + ", openId =" + resp.openId + ", errStr =" + resp.errStr + ", errCode =" + resp.errCode)
        // Only type 5 responses are relayed and close the activity. Any other type leaves it open.
        if (resp.type == 5) {
            EventBusFactoty.post(EventPayStatus(EventPayStatus.WAY_WECHATPAY, resp.errCode))
            when (resp.errCode) {
                // Codes 0, -2 and -4 are forwarded unchanged, and every other code becomes 99.
                // XEventBus listeners therefore only ever see these four values.
                0 -> XEventBus.post("wx_pay_state", 0)
                -2 -> XEventBus.post("wx_pay_state", -2)
                -4 -> XEventBus.post("wx_pay_state", -4)
                else ->                 //支付失败
                    XEventBus.post("wx_pay_state", 99)
            }
            finish()
        }
    }

    private var api: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wx_pay)
        api = WechatUtil.getWxApi()
        api?.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls return the new result instead of the original
        // launch intent.
        setIntent(intent)
        api?.handleIntent(intent, this)
    }
}
