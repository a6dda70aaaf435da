/*
 * Shows a match-in-progress dialog over the arena honor fragment, with a spinning image, an
 * elapsed-seconds label and a cancel button. initView starts the spin, asks the fragment to query
 * the match result, and launches a ticker in the fragment's lifecycle scope. The cancel click is
 * forwarded to the fragment. close stops the ticker and the animation before dismissing. Plain
 * dismiss leaves the ticker running until the fragment's scope ends.
 */
package com.zalravia.one.custom.dialog

import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import cc.taylorzhang.singleclick.onSingleClick
import com.zalravia.common.base.BaseDialog
import com.zalravia.one.R
import com.zalravia.one.databinding.DialogArenaMatchBinding
import com.zalravia.one.module.arena.honor.ArenaHonorFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * desc   : 竞技场模块-正在匹配弹窗
 */
class ArenaMatchDialog(private val arenaHonorFragment: ArenaHonorFragment,theme:Int) :
    BaseDialog<DialogArenaMatchBinding>(
        arenaHonorFragment.requireActivity(), theme,
        screenFlag = BaseDialog.SCREEN_FULLSCREEN, animType = BaseDialog.AnimInType.NONE.type, backgroundColor = R.color.grey_transparent_B2161616
    ) {
    /**
     * Kept so close can cancel the endless rotation.
     */
    private var rotateAnimation: RotateAnimation? = null
    /**
     * Counts the seconds shown on the label. Only the ticker increments it, and nothing here
     * resets it.
     */
    private var currentSecond = 0
    /**
     * Handle to the ticker coroutine, which close cancels.
     */
    var matchJob: Job? = null

    override fun initView() {
        val ivMatchProgress = viewBinding.ivMatchProgress
        rotate(ivMatchProgress)
        arenaHonorFragment.queryArenaMatchResult()
        // Waits 1 s, then each second increments the counter and updates the label on Main, so
        // after 3 s it shows 3s. It loops until cancelled.
        matchJob = arenaHonorFragment.lifecycleScope.launch(Dispatchers.IO) {
            delay(1000)
            while (true){
                currentSecond++
                withContext(Dispatchers.Main) {
                    viewBinding.tvMatchTime.text = "正在匹配 (${currentSecond}s) …"
                }
                delay(1000)
            }
        }
        val ivCancelMatch = viewBinding.ivCancelMatch
        // Taps closer together than 500 ms are ignored, so a double tap sends only one
        // cancelMatch.
        ivCancelMatch.onSingleClick(500,false) {
            arenaHonorFragment.cancelMatch()
        }
    }

    fun close () {
        // Stops the ticker first so it no longer updates the label once the dialog is gone.
        matchJob?.cancel()
        rotateAnimation?.cancel()
        dismiss()
    }

    /***
     * 图片旋转动画
     * @param srcView 旋转的图片
     */
    private fun rotate(srcView: AppCompatImageView) {
        // Rotating from 0 to -360 degrees around the view's own centre (pivot 0.5, 0.5) turns it
        // counter-clockwise once per cycle.
        rotateAnimation = RotateAnimation(0f, -360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f) // 相对自身中心逆时针旋转
        // Animation.INFINITE makes the image spin until close cancels it.
        rotateAnimation?.repeatCount = Animation.INFINITE
        rotateAnimation?.interpolator = LinearInterpolator()
        rotateAnimation?.duration = 2000 // 旋转每周的时间
        srcView.startAnimation(rotateAnimation)
    }

    override fun setViewBinding(): DialogArenaMatchBinding {
        val rootView = window?.decorView?.findViewById<ViewGroup>(android.R.id.content)
        return DialogArenaMatchBinding.inflate(layoutInflater, rootView, true)
    }
}
