/*
 * About the Flip program (from the Flip "mine" tab): its version and the user agreement and
 * privacy policy pages.
 */
package com.zalravia.fanzhuan.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.zalravia.common.base.CommonActivity
import com.zalravia.common.config.ApiConfig
import com.zalravia.fanzhuan.R
import com.zalravia.fanzhuan.util.IntentUtil

class FlipAboutActivity : CommonActivity() {

    /**
     * Inflated with a null parent, so the layout root's layout_ attributes get no parent to apply
     * to.
     */
    override fun getLayoutView(): View = layoutInflater.inflate(R.layout.activity_about, null)

    override fun setPageName(): String = "辅修-关于"

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        // Inside run the TextView is the receiver, so text and setOnClickListener act on it. The
        // activity must be named as this@FlipAboutActivity to serve as the context.
        findViewById<TextView>(R.id.tv_xieyi_user).run {
            text = getString(R.string.policydialog_user)
            setOnClickListener {
                // The web page is given the link's own label as its title.
                IntentUtil.startWebActivity(this@FlipAboutActivity, ApiConfig.instance.HTML_XIEYI_USER, text.toString())
            }
        }
        findViewById<TextView>(R.id.tv_xieyi_yinsi).run {
            text = getString(R.string.policydialog_private)
            setOnClickListener {
                IntentUtil.startWebActivity(this@FlipAboutActivity, ApiConfig.instance.HTML_XIEYI_PRIVATE, text.toString())
            }
        }
    }

    override fun initData() {
        // The version shown comes from this package's installed info. A missing versionName would
        // show as "Vnull", since string concatenation turns null into "null".
        findViewById<TextView>(R.id.tv_version).text =
            "V" + packageManager.getPackageInfo(packageName, 0).versionName
    }
}
