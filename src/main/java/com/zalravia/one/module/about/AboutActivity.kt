/*
 * Shows the app's about screen: a back button, two links that open the user agreement and privacy
 * policy in a web page, and a version line built from the app version plus a stored channel id.
 * Click handlers are set in initView, the texts are filled in initData, and the title bar is kept
 * below the full-screen status bar.
 */
package com.zalravia.one.module.about

import cc.taylorzhang.singleclick.onSingleClick
import com.gyf.immersionbar.ImmersionBar
import com.vo.common.base.EmptyViewModel
import com.vo.common.util.factory.RouteFactory
import com.zalravia.common.base.BaseActivity
import com.zalravia.common.persistence.XKeyValue
import com.zalravia.common.util.DeviceUtil
import com.zalravia.one.R
import com.zalravia.one.databinding.ActivityAboutBinding

class AboutActivity : BaseActivity<ActivityAboutBinding, EmptyViewModel>() {

    override fun initView() {
        // Each handler ignores repeat taps within 1000 ms.
        viewBinding.ivBack.onSingleClick(1000, false) {
            finish()
        }
        viewBinding.tvXieyiUser.onSingleClick(1000, false) {
            val url = "https://docs.example/web/user.html"
            RouteFactory.goWeb(url, "用户协议")
        }
        viewBinding.tvXieyiYinsi.onSingleClick(1000, false) {
            val url = "https://docs.example/web/privacy.html"
            RouteFactory.goWeb(url, "隐私政策")
        }
    }

    override fun initData() {
        viewBinding.tvVersion.text =
            "V" + DeviceUtil.getVersionName(this) + "." + XKeyValue.getString(
                "channel_id",
                ""
            )
        viewBinding.tvXieyiUser.text = "《一句英语用户协议》"
        viewBinding.tvXieyiYinsi.text = "《一句英语隐私政策》"
        viewBinding.tvCopyright.text = "一句英语版权所有"
    }

    override fun immersionBar() {
        ImmersionBar.with(this).fullScreen(true).navigationBarColor(R.color.white)
            .titleBar(viewBinding.rlAboutTitle)
            .statusBarDarkFont(true, 0.2f).init()
    }

    override fun setViewBinding(): ActivityAboutBinding {
        return ActivityAboutBinding.inflate(layoutInflater)
    }

    override fun setViewModelClass(): Class<EmptyViewModel> {
        return EmptyViewModel::class.java
    }

    override fun getPageName(): String {
        return "关于我们页面"
    }
}
