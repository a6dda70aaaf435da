/*
 * Plays a one-time 3-2-1 countdown in a dialog for the arena challenge, then hands control back to
 * the hosting activity. initView starts one coroutine that shows three digit images in turn and
 * finally calls the activity's jumpNext.
 */
package com.zalravia.one.custom.dialog

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.zalravia.common.base.BaseDialog
import com.zalravia.one.R
import com.zalravia.one.databinding.DialogArenaAnswerCountdownBinding
import com.zalravia.one.module.arena.arenalearning.ArenaLearningActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * desc   : 挑战赛答题倒计时
 */
class ArenaAnswerCountdownDialog(private val activity: ArenaLearningActivity,theme:Int) :
    BaseDialog<DialogArenaAnswerCountdownBinding>(
        activity, theme,
        screenFlag = BaseDialog.SCREEN_FULLSCREEN, animType = BaseDialog.AnimInType.NONE.type, backgroundColor = R.color.black70
    ) {

    override fun initView() {
        // The coroutine runs on the activity's lifecycle scope, so it stops when the activity is
        // destroyed, not when this dialog is dismissed.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            YoYo.with(Techniques.FadeIn)
                .duration(600)
                .repeat(0)
                .playOn(viewBinding.ivArenaCountdown3)
            // Each digit stays up for 1000 ms, so its 600 ms fade-in finishes before the next
            // swap.
            delay(1000)
            // INVISIBLE, not GONE, keeps the hidden digit's layout space so the layout does not
            // reflow between steps.
            viewBinding.ivArenaCountdown3.visibility = View.INVISIBLE
            viewBinding.ivArenaCountdown2.visibility = View.VISIBLE
            YoYo.with(Techniques.FadeIn)
                .duration(600)
                .repeat(0)
                .playOn(viewBinding.ivArenaCountdown2)
            delay(1000)
            viewBinding.ivArenaCountdown2.visibility = View.INVISIBLE
            viewBinding.ivArenaCountdown1.visibility = View.VISIBLE
            YoYo.with(Techniques.FadeIn)
                .duration(600)
                .repeat(0)
                .playOn(viewBinding.ivArenaCountdown1)
            // The last wait is shorter, so jumpNext runs about 1000 + 1000 + 800 = 2800 ms after
            // initView.
            delay(800)
            activity.jumpNext()
        }
    }

    override fun setViewBinding(): DialogArenaAnswerCountdownBinding {
        // Inflates the layout and attaches it to the window's content container in one step.
        val rootView = window?.decorView?.findViewById<ViewGroup>(android.R.id.content)
        return DialogArenaAnswerCountdownBinding.inflate(layoutInflater, rootView, true)
    }
}
