/*
 * Drives a timed progress-bar countdown for a learning video and a repeating text-switch loop,
 * both through one Timer field shared by this singleton. startCountdown fills the bar, then each
 * timer tick posts a coroutine to the main thread that lowers learningProgress, recolours the bar
 * at the two-thirds and one-third marks and, at zero, stops the timer and calls showAnswer.
 * startVideoLoop stores its timer in the same field, so stopCountDownAndRelease cancels whichever
 * timer was started last.
 */
package com.zalravia.longvideo.utils

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import com.zalravia.common.databinding.LayoutLearningVideoBinding
import com.zalravia.longvideo.R
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object CountdownUtil {
    private var timer: Timer? = null
    /**
     * Tick period in ms; with a step of 2 per tick the bar falls 100 units per second, which is
     * why duration is multiplied by 100.
     */
    const val delay = 20L //延时多少ms更新

    //倒计时剩余进度
    var learningProgress = 0

    //进度停顿点
    var firstNode = 0 //2/3阶段 progressBarReachedColor2
    var secondNode = 0 //1/3阶段 progressBarReachedColor3


    /**
     * duration is taken as seconds: for 30 the bar starts at 3000 and empties after 1500 ticks of
     * 20 ms, about 30 s; since duration*100 is even, stepping down by 2 lands exactly on 0.
     */
    fun startCountdown(activity: AppCompatActivity, learningBinding: LayoutLearningVideoBinding, duration : Int, showAnswer : () -> Unit) {


        //根据剩余时间，更新进度条

        //进度条初始化
        learningProgress = duration * 100
        learningBinding.countdownProgress.progress = learningProgress
        learningBinding.countdownProgress.max = learningProgress

        //进度停顿点 -> 显示
        firstNode = learningProgress / 3 * 2
        // For 3000, firstNode is 2000 and secondNode 1000; the division happens before the
        // multiply, so the marks round down when the total is not a multiple of 3.
        secondNode = learningProgress / 3

        val progressBarReachedColor2: Int = ContextCompat.getColor(activity, R.color.learning_progress_reached2)
        val progressBarReachedColor3: Int = ContextCompat.getColor(activity, R.color.learning_progress_reached3)

        //开始倒计时
        timer?.cancel()
        timer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    // Timer ticks run on the timer's background thread, so view updates and
                    // showAnswer are moved to the main thread and tied to the activity's lifecycle
                    // scope.
                    activity.lifecycleScope.launch(Dispatchers.Main) {
                        // A tick queued before the countdown stopped does nothing, so its end
                        // shows the answer once.
                        if (timer == null) return@launch
                        if (learningProgress == 0) {

                            //释放计时器
                            stopCountDownAndRelease()

                            //显示答案
                            showAnswer()
                        } else {
                            // secondNode is tested first because it is the lower mark; testing
                            // firstNode first would keep color2 through the final third.
                            learningProgress -= 2
                            //progress:2/3的时候变色色 + progress:1/3的时候变色色

                            if (learningProgress <= secondNode) {

                                //当前颜色尚未更换
                                if (learningBinding.countdownProgress.reachedBarColor != progressBarReachedColor3) {
                                    //进度条变色
                                    learningBinding.countdownProgress.reachedBarColor = progressBarReachedColor3
                                }

                            } else if ((learningProgress <= firstNode)) {

                                //当前颜色尚未更换
                                if (learningBinding.countdownProgress.reachedBarColor != progressBarReachedColor2) {
                                    //进度条变色
                                    learningBinding.countdownProgress.reachedBarColor = progressBarReachedColor2
                                }

                            }

                            //递减
                            learningBinding.countdownProgress.setProgress(learningProgress)
                        }
                    }
                }
            }, 0, delay)
        }
    }

    /**
     * 携程实现，每隔一段时间，刷新当前文本
     * @param lifeScope
     * @param intervalTime
     * @param switchSentence : ->每隔intervalTime毫秒刷新一次，更新下一句文本
     */
    fun startVideoLoop(lifeScope: LifecycleCoroutineScope, intervalTime : Long,switchSentence : () -> Unit){
        // The first switchSentence call runs immediately, then one follows every intervalTime ms
        // until the timer is cancelled.
        timer?.cancel()
        timer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    //依赖Jetpack库的lifeScope
                    lifeScope.launch(Dispatchers.Main) {
                        switchSentence()
                    }
                }
            }, 0, intervalTime)
        }
    }



    /**
     * 关闭倒计时
     *
     * 释放定时器
     */
    fun stopCountDownAndRelease() {
        // A cancelled Timer cannot be scheduled again, so the field is cleared and each start
        // builds a new one; a second call does nothing because of the null-safe call.
        timer?.cancel()
        timer = null
    }
}
