/*
 * Acts as a fullscreen way station that requests one video record, queues its URL for preloading
 * and then hands it to CustomLearningActivity. initData starts the request, and the observers
 * registered in initViewModel decide what happens next: a video forwards and closes this page, a
 * free-quota signal shows the purchase dialog, and an error shows a toast and closes. The
 * orientation and fullscreen fields are only held here for the base activity to read and change.
 */
package com.zalravia.one.module.transit

import com.alibaba.android.arouter.facade.annotation.Route
import com.zalravia.common.config.RouteConfig
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.drake.statusbar.immersive
import com.drake.statusbar.setFullscreen
import com.drake.statusbar.setNavigationBar
import com.vo.common.util.GsonUtils
import com.zalravia.common.base.BaseActivity
import com.zalravia.common.constant.Constant
import com.zalravia.common.util.RequestParamsUtil
import com.zalravia.common.util.ToastUtils
import com.zalravia.common.util.cache.PreloadManager
import com.zalravia.longvideo.dialog.BuyVipDialog
import com.zalravia.one.R
import com.zalravia.one.databinding.ActivityTransitPageBinding
import com.zalravia.one.module.custom.CustomLearningActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Route(path = RouteConfig.CUSTOMIZATION_Study)
class TransitPageActivity : BaseActivity<ActivityTransitPageBinding, TransitPageViewModel>()  {

    override var orientationFlag = 2
    override var isFullScreen = true

    override fun initView() {
        immersive()
        setNavigationBar(false)
        setFullscreen(true)
    }

    override fun initViewModel() {
        super.initViewModel()
        viewModel.videoData.observe(this) {
            // 预加载位置后移一位，并把当前视频加入预加载队列
            Constant.PRELOAD_POSITION += 1
            PreloadManager.getInstance(this@TransitPageActivity).addPreloadTask(it.videoUrl, Constant.PRELOAD_POSITION)

            lifecycleScope.launch(Dispatchers.Main) {
                // This runs inside lifecycleScope, so if the page is destroyed during this
                // one-second pause the forward never happens. The pause runs on IO, and the
                // forward on the main thread.
                withContext(Dispatchers.IO) { delay(1000) }

                // 传递数据给目标页
                val intent = Intent(this@TransitPageActivity, CustomLearningActivity::class.java)
                // The target page receives the record as a JSON string under the key videoInfo, so
                // both sides must use that same key.
                val videoInfoJson: String =  GsonUtils.toJson(it)
                intent.putExtra("videoInfo", videoInfoJson)
                startActivity(intent)

                // 去掉转场动画
                overridePendingTransition(0, 0)
                finish()
            }
        }

        viewModel.freeTimesFinishState.observe(this) {
            // A false value is ignored, and the page stays open.
            if (it) {
                val dialog = BuyVipDialog(this@TransitPageActivity, R.style.FullScreenDialogStyle)
                // The page closes whenever the dialog is dismissed, whatever the user did inside
                // it.
                dialog.setOnDismissListener {
                    finish()
                }
                dialog.show()
            }
        }

        viewModel.errorPageResponse.observe(this) {
            ToastUtils.showShort("视频获取失败，请重试")
            finish()
        }
    }

    override fun initData() {
        // The request is built from an empty parameter map.
        viewModel.requestVideo(RequestParamsUtil.generateStringParams(HashMap()))
    }

    override fun setViewBinding(): ActivityTransitPageBinding = ActivityTransitPageBinding.inflate(
        layoutInflater
    )


    override fun getPageName(): String = "视频资源中转页"

    override fun setViewModelClass(): Class<TransitPageViewModel> = TransitPageViewModel::class.java
}
