/*
 * Shows a bottom-animated ad popup on the home fragment and waits 400 ms before loading the ad
 * image. A tap records a tracking event, routes to the ad's redirect scheme and closes the dialog.
 * The image-loading coroutine runs in the fragment's lifecycle scope, so it is cancelled if that
 * lifecycle is destroyed before the delay ends.
 */
package com.zalravia.one.custom.dialog

import cc.taylorzhang.singleclick.onSingleClick
import androidx.lifecycle.lifecycleScope
import com.vo.common.util.GlideUtil
import com.vo.common.util.factory.RouteFactory
import com.zalravia.common.base.BaseDialog
import com.zalravia.common.util.BuriedPointUtil
import com.zalravia.library_model.bean.ADInfo
import com.zalravia.one.databinding.DialogHomePopAdBinding
import com.zalravia.one.module.home.HomeFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HomePopAdDialog(val fragment: HomeFragment, private val adInfo: ADInfo, theme: Int) :
    BaseDialog<DialogHomePopAdBinding>(
        fragment.requireContext(),
        theme,
        animType = BaseDialog.AnimInType.BOTTOM.type
    ) {
    override fun initView() {
        fragment.lifecycleScope.launch(Dispatchers.Main){
            // This suspends the coroutine without blocking the main thread, so the dialog can
            // appear before the image is requested.
            delay(400)
            GlideUtil.loadImage(fragment,adInfo.adImgUrl,viewBinding.ivHomePopAd)
        }
        // Taps within 1000 ms of an accepted tap are ignored, so one tap gives one tracking event
        // and one navigation.
        viewBinding.ivHomePopAd.onSingleClick(1000, false) {
            // The event name carries the ad id; for example, id 12 gives "app_pop_ad_click_12".
            BuriedPointUtil.addBuriedPoint("app_pop_ad_click_${adInfo.id}", "弹窗点击")
            RouteFactory.goPageWithScheme(adInfo.adRedirectUrl)
            dismiss()
        }
    }

    /**
     * Inflates into the window's content view with attachToRoot true; if the window is null, the
     * parent is null too.
     */
    override fun setViewBinding(): DialogHomePopAdBinding {
        return DialogHomePopAdBinding.inflate(
            layoutInflater,
            window?.decorView?.findViewById(android.R.id.content),
            true
        )
    }
}
