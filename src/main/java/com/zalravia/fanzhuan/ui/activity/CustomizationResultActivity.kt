/*
 * Deprecated web page variant that hides the top-bar back icon and pins a bottom bar with a
 * confirm button over the web content. The button posts an EventMadeForSales event and closes the
 * page, and back presses are ignored.
 */
package com.zalravia.fanzhuan.ui.activity

import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zalravia.common.factory.EventBusFactoty
import com.zalravia.common.util.OnClickUtils
import com.zalravia.fanzhuan.R
import com.zalravia.library_model.eventbus.EventMadeForSales

@Deprecated("无用")
class CustomizationResultActivity : FlipWebViewActivity() {

    companion object {
        val mResultCode = 4002
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        findViewById<ImageView>(R.id.iv_topbar_back).visibility = View.INVISIBLE

        // The throwaway LinearLayout with attachToRoot false only lets the layout's root
        // attributes be parsed; addChildView supplies the real parent.
        var resultView = LayoutInflater.from(this).inflate(R.layout.flip_activity_custom_made_resule, LinearLayout(this), false)
        resultView.findViewById<TextView>(R.id.tv_submit).text = "确认"
        resultView.findViewById<TextView>(R.id.tv_submit).setOnClickListener{
            // A tap that isOnDoubleClick reports as a repeat is dropped, so the event is not
            // posted again.
            if (OnClickUtils.isOnDoubleClick(it)) {
                return@setOnClickListener
            }
            EventBusFactoty.post(EventMadeForSales())
            finish()
        }
        var layParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // View.elevation exists only from API 21, so older devices get the bar without a shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //这里设置的Z轴的阴影高度
            resultView.elevation = 10F
        }
        layParams.gravity = Gravity.BOTTOM
        resultView.layoutParams = layParams
        addChildView(resultView, Gravity.BOTTOM, layParams)
    }

    override fun onBackPressed() {

    }
}
