/*
 * Plays one video whose URL and title arrive in the intent, using the GSY player from the view
 * binding. initData checks the extras, sets the title and passes the URL to autoPlayVideo.
 * autoPlayVideo sets the show type, builds the player options with a callback and starts playback.
 * One OrientationUtils instance is shared by the callbacks, the fullscreen button, back handling
 * and configuration changes: it stays disabled until onPrepared, the lock button toggles it, and
 * onDestroy releases it. isPlay is set once the video is prepared and decides whether rotation
 * reaches the player.
 */
package com.zalravia.fanzhuan.ui.activity

import com.zalravia.common.config.RouteConfig
import com.alibaba.android.arouter.facade.annotation.Route
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import cc.taylorzhang.singleclick.onSingleClick

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.drake.statusbar.immersive
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.Debuger
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer
import com.zalravia.common.R
import com.zalravia.common.base.CommonActivity
import com.zalravia.common.config.INTENTKEY_TITLE
import com.zalravia.common.config.INTENTKEY_VIDEO_URL
import com.zalravia.common.config.getIntentStingValue
import com.zalravia.common.util.showToast
import com.zalravia.fanzhuan.databinding.ActivityFlipVideoPlayBinding

@Route(path = RouteConfig.F_VIDEO)
class FlipVideoPlayActivity : CommonActivity() {

    /**
     * Only onPrepared sets isPlay to true; onConfigurationChanged forwards rotation only while
     * isPlay is true and isPause is false.
     */
    private var isPlay = false
    private var isPause = false

    /**
     * Null until autoPlayVideo runs, and every use is a safe call, so back handling and onDestroy
     * still work when initData closed the page early.
     */
    private var orientationUtils: OrientationUtils? = null

    /**
     * Assigned in getLayoutView; every other method reads it, so getLayoutView must run first.
     */
    private lateinit var binding: ActivityFlipVideoPlayBinding


    override fun getLayoutView(): View {
        binding = ActivityFlipVideoPlayBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setPageName(): String {
        return "视频播放页"
    }


    override fun initView(savedInstanceState: Bundle?) {

        immersive(Color.parseColor("#f9f9f9"), true)

        // Pauses before finishing so playback stops as soon as the page is left; taps within 1000
        // ms of each other are ignored.
        binding.ivFlipVideoBack.onSingleClick(1000, false) {
            binding.flipVideoPlayer.onVideoPause()
            finish()
        }

    }

    override fun initData() {

        val url: String = getIntentStingValue(intent, INTENTKEY_VIDEO_URL)
        val title: String = getIntentStingValue(intent, INTENTKEY_TITLE)

        // An empty URL closes the page with a toast before any player is set up; an empty title
        // falls back to the app name.
        if (url.isEmpty()) {
            showToast(this, "视频地址错误")
            finish()
            return
        }
        if (title.isEmpty()) {
            binding.tvFlipVideoTitle.text = getString(R.string.app_name)
        } else {
            binding.tvFlipVideoTitle.text = title
        }
        autoPlayVideo(url)
    }

    private fun autoPlayVideo(videoUrl: String) {
        // GSYVideoType holds a static, process-wide setting, so this change also applies to
        // players created later.
        val showType: Int = GSYVideoType.getShowType()
        if (showType != GSYVideoType.SCREEN_TYPE_16_9) {
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_16_9)
        }
        resolveNormalVideoUI()
        //外部辅助的旋转，帮助全屏
        orientationUtils = OrientationUtils(this, binding.flipVideoPlayer)
        //初始化不打开外部的旋转
        orientationUtils?.isEnable = false
        // Touch gestures are on, automatic rotation and landscape lock are off, the lock button is
        // shown, and the video is cached while playing; build applies the options to the player.
        val gsyVideoOption = GSYVideoOptionBuilder()
        gsyVideoOption.setIsTouchWiget(true)
            .setRotateViewAuto(false)
            .setLockLand(false)
            .setAutoFullWithSize(false)
            .setShowFullAnimation(false)
            .setNeedLockFull(true)
            .setUrl(videoUrl) //设置播放url
            .setCacheWithPlay(true)
            .setVideoTitle("视频播放")
            .setVideoAllCallBack(object : GSYSampleCallBack() {
                // Rotation is switched on only after the video is prepared, and only if the player
                // follows system rotation, so turning the device earlier does nothing.
                override fun onPrepared(url: String, vararg objects: Any) {
                    super.onPrepared(url, *objects)
                    //开始播放了才能旋转和全屏
                    if (orientationUtils != null) {
                        orientationUtils?.setEnable(binding.flipVideoPlayer.isRotateWithSystem())
                    }
                    isPlay = true
                }

                override fun onEnterFullscreen(url: String, vararg objects: Any) {
                    super.onEnterFullscreen(url, *objects)
                    // Logs the first two extra callback arguments, which the trailing comments
                    // name as the title and the inline player.
                    Debuger.printfError("***** onEnterFullscreen **** " + objects[0]) //title
                    Debuger.printfError("***** onEnterFullscreen **** " + objects[1]) //当前非全屏player
                }

                override fun onAutoComplete(url: String, vararg objects: Any) {
                    super.onAutoComplete(url, *objects)
                }

                override fun onClickStartError(url: String, vararg objects: Any) {
                    super.onClickStartError(url, *objects)
                }

                override fun onQuitFullscreen(url: String, vararg objects: Any) {
                    super.onQuitFullscreen(url, *objects)
                    //退出全屏时回到竖屏
                    if (orientationUtils != null) {
                        orientationUtils?.backToProtVideo()
                    }
                }
            }).setLockClickListener { view, lock ->
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils?.setEnable(!lock)
                }
            }.build(binding.flipVideoPlayer)
        binding.flipVideoPlayer.getFullscreenButton().setOnClickListener {
            //直接横屏
            orientationUtils?.resolveByClick()
            //第一个参数是否需要隐藏actionbar，第二个参数是否需要隐藏statusbar
            binding.flipVideoPlayer.startWindowFullscreen(this, false, true)
        }
        // Starts loading the URL; onPrepared fires later and enables rotation.
        binding.flipVideoPlayer.startPlayLogic()
    }

    /**
     * Returns to portrait and pauses first. If a window fullscreen was showing, backFromWindowFull
     * closes it and the page stays; only otherwise does the default back finish the activity.
     */
    override fun onBackPressed() {
        orientationUtils?.backToProtVideo()
        binding.flipVideoPlayer.onVideoPause()
        if (GSYVideoManager.backFromWindowFull(this)) {
            return
        }
        super.onBackPressed()
    }

    override fun onPause() {
        getCurPlay()?.onVideoPause()
        super.onPause()
        isPause = true
    }

    override fun onResume() {
        getCurPlay()?.onVideoResume(false)
        super.onResume()
        isPause = false
    }

    override fun onDestroy() {
        // Removes the callback before release so its handlers, which use this activity's fields,
        // do not run during teardown.
        binding.flipVideoPlayer.setVideoAllCallBack(null)
        binding.flipVideoPlayer.release()
        orientationUtils?.releaseListener()
        super.onDestroy()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            // The two trailing true flags are passed to the player as they stand; orientationUtils
            // may still be null here when playback never started.
            binding.flipVideoPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true)
        }
    }
    /**
     * 处理普通视频UI
     */
    private fun resolveNormalVideoUI() {
        //隐藏title和返回按钮
        binding.flipVideoPlayer.getTitleTextView().visibility = View.GONE
        binding.flipVideoPlayer.getBackButton().visibility = View.GONE
    }

    /**
     * 获取当前播放的 GSYVideoPlayer
     * @return GSYVideoPlayer
     */
    private fun getCurPlay(): GSYVideoPlayer? {
        // Returns the fullscreen window player when one exists, otherwise the inline player.
        return if (binding.flipVideoPlayer.getFullWindowPlayer() != null) {
            binding.flipVideoPlayer.getFullWindowPlayer()
        } else binding.flipVideoPlayer
    }

    /**
     * 加载图片
     *
     * @param imageView
     * @param url
     */
    private fun loadCover(imageView: ImageView, url: String) {
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        // Glide's frame takes microseconds, so 3000000 picks the frame 3 seconds into the video as
        // the cover.
        Glide.with(this)
            .setDefaultRequestOptions(
                RequestOptions()
                    .frame(3000000)
                    .centerCrop()
            )
            .load(url)
            .into(imageView)
    }


}
