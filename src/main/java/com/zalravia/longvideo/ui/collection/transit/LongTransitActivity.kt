/*
 * Turns a "lid" from the launching intent into a video-info request, then forwards to a learning
 * screen once the data arrives. The view model's three LiveData drive the outcome. On video data,
 * the page preloads the URL, starts study-time reporting, waits one second, then opens
 * SynonymActivity or CollectionLearningActivity with the video as JSON under "videoInfo" and
 * closes itself. If free plays are used up, a VIP dialog appears and dismissing it closes the
 * page. Any error shows a toast and closes the page.
 */
package com.zalravia.longvideo.ui.collection.transit

import com.alibaba.android.arouter.facade.annotation.Route
import com.zalravia.common.config.RouteConfig
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.drake.statusbar.immersive
import com.drake.statusbar.setFullscreen
import com.drake.statusbar.setNavigationBar
import com.zalravia.common.R
import com.zalravia.common.base.BaseActivity
import com.zalravia.common.config.getIntentStingValue
import com.zalravia.common.constant.Constant
import com.zalravia.common.service.VOStudyReportService
import com.zalravia.common.util.GsonUtils
import com.zalravia.common.util.RequestParamsUtil
import com.zalravia.common.util.ToastUtils
import com.zalravia.common.util.cache.PreloadManager
import com.zalravia.longvideo.databinding.ActivityLongTransitBinding
import com.zalravia.longvideo.dialog.BuyVipDialog
import com.zalravia.longvideo.ui.collection.learning.CollectionLearningActivity
import com.zalravia.longvideo.ui.collection.synonym.SynonymActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 长视频中转页
 */
@Route(path = RouteConfig.LONG_VIDEO_COLLECTION_VIDEO)
class LongTransitActivity : BaseActivity<ActivityLongTransitBinding, LongTransitViewModel>() {

    /**
     * 屏幕方向标记
     */
    override var orientationFlag: Int = 2

    override var isFullScreen: Boolean = true

    override fun initView() {
        immersive()
        setFullscreen(true)
        setNavigationBar(false)
    }

    override fun initViewModel() {
        super.initViewModel()
        viewModel.videoData.observe(this) {
            //预加载下一个视频播放链接
            val preloadPosition = 1
            // Constant.PRELOAD_POSITION is a shared counter that grows by one per loaded video, so
            // each preload task gets the next position (for example 3 becomes 4).
            Constant.PRELOAD_POSITION += preloadPosition
            val preloadManager = PreloadManager.getInstance(this)
            preloadManager.addPreloadTask(it.videoUrl, Constant.PRELOAD_POSITION)

            //打开视频学习时长计数
            VOStudyReportService.controlStudyReport(this, true, it.lid?.toInt())
            // The one-second delay runs before navigation, so study reporting and preloading start
            // while this page is still showing.
            lifecycleScope.launch(Dispatchers.Main) {
                withContext(Dispatchers.IO) { delay(1000) }
                // A videoType of 0 routes to SynonymActivity, and every other value routes to
                // CollectionLearningActivity; both branches send the same JSON payload.
                if (it.videoType==0) {
                    val toIntent = Intent(this@LongTransitActivity, SynonymActivity::class.java)
                    val videoJson = GsonUtils.toJson(it)
                    toIntent.putExtra("videoInfo", videoJson)
                    startActivity(toIntent)
                    // Passing zero animations hides the screen switch, and finish() removes this
                    // page from the back stack so Back never returns to it.
                    overridePendingTransition(0, 0)
                    finish()
                }else {
                    val toIntent = Intent(this@LongTransitActivity, CollectionLearningActivity::class.java)
                    val videoJson = GsonUtils.toJson(it)
                    toIntent.putExtra("videoInfo", videoJson)
                    startActivity(toIntent)
                    overridePendingTransition(0, 0)
                    finish()
                }
            }
        }
        viewModel.freeTimesFinishState.observe(this) {
            if (it) {
                val buyVipDialog = BuyVipDialog(this, R.style.FullScreenDialogStyle)
                // Any dismissal closes the page, whether or not a purchase happened, because no
                // video data will come to move it forward.
                buyVipDialog.setOnDismissListener {
                   finish()
                }
                buyVipDialog.show()
            }
        }
        viewModel.errorPageResponse.observe(this) {
            ToastUtils.showShort("视频获取失败，请重试")
            finish()
        }
    }

    override fun initData() {
        val lid = intent.getIntentStingValue("lid")
        // An empty lid stops here; the return keeps the request from being sent while the page is
        // finishing.
        if (lid.isEmpty()) {
            ToastUtils.showShort("长视频参数缺失")
            finish()
            return
        }
        val params = hashMapOf<String, Any>("lid" to lid)
        viewModel.requestVideo(RequestParamsUtil.generateStringParams(params))
    }

    override fun setViewBinding() = ActivityLongTransitBinding.inflate(layoutInflater)

    override fun getPageName() = "长视频中转页"

    override fun setViewModelClass() = LongTransitViewModel::class.java

}
