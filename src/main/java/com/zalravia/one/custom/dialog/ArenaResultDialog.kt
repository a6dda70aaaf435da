/*
 * Shows an arena match result and animates how the player's tier experience bar, stars and medal
 * change. initView fills the static views from arenaResult.pre. The first confirm tap reveals the
 * progress area and, after 600 ms, chooses to increase or reduce by a clamped amount, sizes the
 * per-tick step with calculateStep and schedules one of two Timer tasks every 30 ms. Each tick
 * switches to the main thread through the activity's lifecycleScope and moves the shared counters
 * progress, currentProgress and maxProgress, wrapping into arenaResult.after's range when the bar
 * passes an end. When the target is reached the task cancels its timer and updates stars and
 * medal; the second tap cancels both timers and leaves the room.
 */
package com.zalravia.one.custom.dialog

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import cc.taylorzhang.singleclick.onSingleClick
import com.bumptech.glide.Glide
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.vo.common.bean.ArenaResult
import com.zalravia.common.base.BaseDialog
import com.zalravia.common.util.BuriedPointUtil
import com.zalravia.one.R
import com.zalravia.one.custom.anim.CustomRubberBandAnimator
import com.zalravia.one.databinding.DialogArenaResultBinding
import com.zalravia.one.module.arena.arenalearning.ArenaLearningActivity
import com.zalravia.one.module.arena.review.ArenaReviewActivity
import java.util.Timer
import java.util.TimerTask
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Takes the concrete ArenaLearningActivity because the second confirm tap calls its leaveRoom()
 * and all animations launch in its lifecycleScope; roomId is only passed on to the review screen.
 */
class ArenaResultDialog(
    private val activity: ArenaLearningActivity,
    private val arenaResult: ArenaResult,
    private val roomId: String,
    private val isRunAway: Boolean,
    theme: Int
) : BaseDialog<DialogArenaResultBinding>(activity, theme, screenFlag = BaseDialog.SCREEN_FULLSCREEN, isCanceledOnTouchOutside = false, backgroundColor = R.color.black70) {

    /**
     * True until the first confirm tap, which flips the same button from revealing and animating
     * to stopping the timers and leaving.
     */
    var isFirstStep = true
    /**
     * Amount already animated, counted up from 0 in both directions and compared against
     * increaseProgress or reduceProgress; nothing here resets it, and isFirstStep lets a run start
     * only once.
     */
    var progress = 0                 //进度基准值
    private var increaseProgress = 0 //向上增长的进度
    private var reduceProgress = 0   //向下增长的进度
    /**
     * Value drawn on the bar within the current tier range; it is rebased to a new range when the
     * bar wraps past either end.
     */
    private var currentProgress = 0  //当前进度
    private var maxProgress = 0      //最大进度
    var step = 0                     //进度条增加步长

    /**
     * Both timers exist from construction but only the one for the chosen direction gets a task; a
     * java.util.Timer rejects new tasks once cancelled, and after the second tap nulls them, the
     * ?. calls do nothing.
     */
    private var increaseTimer:Timer? = Timer()
    private var reduceTimer:Timer? = Timer()

    override fun initView() {
        viewBinding.ivArenaResultConfirm.onSingleClick(500, false) {
            // The first tap sets up the result view and starts the bar animation; every later tap
            // goes to the else branch.
            if (isFirstStep){
                BuriedPointUtil.addBuriedPoint("app_room_result_ok","房间页面结果点击OK")
                isFirstStep = false
                viewBinding.ivArenaResult.visibility = View.GONE
                viewBinding.ivArenaResultReview.visibility = View.VISIBLE
                viewBinding.rlArenaResultInfo.visibility = View.VISIBLE
                if (viewBinding.tvArenaResultRunAway.visibility == View.VISIBLE){
                    viewBinding.tvArenaResultRunAway.visibility = View.INVISIBLE
                }


                // Re-applies the pre-match stars, or hides the row from level 5 up, so the
                // animation starts from the pre state.
                if (arenaResult.pre.level >= 5){
                    viewBinding.llArenaResultStar.visibility = View.INVISIBLE
                }else{
                    controlStarShow(arenaResult.pre.starts)
                }
                viewBinding.llArenaResultProgress.visibility = View.VISIBLE
                // Runs on the main thread in the activity's lifecycle scope, pausing 600 ms after
                // the progress area is shown before the bar moves.
                activity.lifecycleScope.launch (Dispatchers.Main){
                    delay(600L)
                    // An exp of exactly 0 matches neither branch, so no timer starts and the stars
                    // and medal keep their pre state.
                    if (arenaResult.exp < 0){
                        var realReduce = abs(arenaResult.exp)
                        // At duanId 1 with 0 stars the loss is capped at the current experience,
                        // so the bar stops at 0; e.g. jjcExp 30 and exp -50 give realReduce 30.
                        if (arenaResult.pre.duanId == 1 && arenaResult.pre.starts == 0 && realReduce > arenaResult.pre.jjcExp){
                            realReduce = arenaResult.pre.jjcExp
                        }
                        // A cap of 0, for example jjcExp 0, means there is nothing to animate.
                        if (realReduce > 0){
                            calculateStep(realReduce)
                            startReduce(realReduce)
                        }
                    }else if (arenaResult.exp > 0){
                        // With nextId 0 the gain is capped so the bar ends at maxExp; e.g. jjcExp
                        // 90, maxExp 100, exp 25 give realIncrease 10, and a bar already at maxExp
                        // gets no animation.
                        if (arenaResult.pre.nextId == 0){
                            if (arenaResult.pre.jjcExp < arenaResult.pre.maxExp){
                                if (arenaResult.pre.jjcExp + arenaResult.exp > arenaResult.pre.maxExp){
                                    val realIncrease = arenaResult.pre.maxExp - arenaResult.pre.jjcExp
                                    calculateStep(realIncrease)
                                    startIncrease(realIncrease)
                                }else{
                                    calculateStep(arenaResult.exp)
                                    startIncrease(arenaResult.exp)
                                }
                            }
                        }else{
                            calculateStep(arenaResult.exp)
                            startIncrease(arenaResult.exp)
                        }
                    }
                }
            }else{
                // Second tap: the timers are stopped before leaving so no further ticks post bar
                // updates.
                BuriedPointUtil.addBuriedPoint("app_room_result_ok_ok","房间页面结果点击游戏回顾")

                increaseTimer?.cancel()
                increaseTimer = null
                reduceTimer?.cancel()
                reduceTimer = null

                activity.leaveRoom()
            }
        }
        // Opens the review screen for this room, passing roomId under the "roomId" extra.
        viewBinding.ivArenaResultReview.onSingleClick(500, false) {
            BuriedPointUtil.addBuriedPoint("app_room_result_lookback","房间页面结果点击游戏回顾")
            val intent = Intent(context,ArenaReviewActivity::class.java)
            intent.putExtra("roomId",roomId)
            context.startActivity(intent)
        }
        // Initial star state from pre; INVISIBLE keeps the row's layout space when hidden.
        if (arenaResult.pre.level >= 5){
            viewBinding.llArenaResultStar.visibility = View.INVISIBLE
        }else{
            controlStarShow(arenaResult.pre.starts)
        }
        viewBinding.tvArenaResultRanking.text = arenaResult.pre.duanName
        viewBinding.tvArenaResultCoin.text = arenaResult.coin.toString()
        // Shown as current/max, e.g. "90/100".
        viewBinding.tvArenaResultProgress.text = "${arenaResult.pre.jjcExp}/${arenaResult.pre.maxExp}"

        Glide.with(activity).load(arenaResult.pre.icon).into(viewBinding.ivArenaResultMedal)
        // The next medal is loaded only when the tier name changes, which is also the only case in
        // which changeMedal runs.
        if (arenaResult.pre.duanName != arenaResult.after.duanName){
            Glide.with(activity).load(arenaResult.after.icon).into(viewBinding.ivArenaResultMedalNext)
        }

        // Max is set before progress because ProgressBar clamps progress to the current max.
        viewBinding.arenaResultProgress.max = arenaResult.pre.maxExp
        viewBinding.arenaResultProgress.progress = arenaResult.pre.jjcExp
        // Any result string other than these three keeps the layout's default image; the run-away
        // text is shown only on a victory.
        if (arenaResult.result == "lose"){
            viewBinding.ivArenaResult.setImageResource(R.drawable.label_arena_result_defeat)
        }else if (arenaResult.result == "victory"){
            if (isRunAway){
                viewBinding.tvArenaResultRunAway.visibility = View.VISIBLE
            }
            viewBinding.ivArenaResult.setImageResource(R.drawable.label_arena_result_victory)
        }else if (arenaResult.result == "draw"){
            viewBinding.ivArenaResult.setImageResource(R.drawable.label_arena_result_draw)
        }
    }

    /**
     * Suspends for the 1000 ms fade-out, then swaps the two medal views and fades the next one in;
     * it is called from the timer-task coroutines on the main thread.
     */
    private suspend fun changeMedal(){
        YoYo.with(Techniques.FadeOut)
            .duration(1000)
            .repeat(0)
            .playOn(viewBinding.ivArenaResultMedal)
        delay(1000)
        viewBinding.ivArenaResultMedal.visibility = View.INVISIBLE
        viewBinding.ivArenaResultMedalNext.visibility = View.VISIBLE
        YoYo.with(Techniques.FadeIn)
            .duration(1000)
            .repeat(0)
            .playOn(viewBinding.ivArenaResultMedalNext)
    }

    /**
     * Each of the three slots has an empty and a full image, and the first starCount slots show
     * full; values outside 0..3 change nothing.
     */
    private fun controlStarShow(starCount: Int){
        when(starCount){
            0->{
                viewBinding.ivFirstStarEmpty.visibility = View.VISIBLE
                viewBinding.ivFirstStarFull.visibility = View.INVISIBLE
                viewBinding.ivSecondStarEmpty.visibility = View.VISIBLE
                viewBinding.ivSecondStarFull.visibility = View.INVISIBLE
                viewBinding.ivThirdStarEmpty.visibility = View.VISIBLE
                viewBinding.ivThirdStarFull.visibility = View.INVISIBLE
            }
            1->{
                viewBinding.ivFirstStarEmpty.visibility = View.INVISIBLE
                viewBinding.ivFirstStarFull.visibility = View.VISIBLE
                viewBinding.ivSecondStarEmpty.visibility = View.VISIBLE
                viewBinding.ivSecondStarFull.visibility = View.INVISIBLE
                viewBinding.ivThirdStarEmpty.visibility = View.VISIBLE
                viewBinding.ivThirdStarFull.visibility = View.INVISIBLE
            }
            2->{
                viewBinding.ivFirstStarEmpty.visibility = View.INVISIBLE
                viewBinding.ivFirstStarFull.visibility = View.VISIBLE
                viewBinding.ivSecondStarEmpty.visibility = View.INVISIBLE
                viewBinding.ivSecondStarFull.visibility = View.VISIBLE
                viewBinding.ivThirdStarEmpty.visibility = View.VISIBLE
                viewBinding.ivThirdStarFull.visibility = View.INVISIBLE
            }
            3->{
                viewBinding.ivFirstStarEmpty.visibility = View.INVISIBLE
                viewBinding.ivFirstStarFull.visibility = View.VISIBLE
                viewBinding.ivSecondStarEmpty.visibility = View.INVISIBLE
                viewBinding.ivSecondStarFull.visibility = View.VISIBLE
                viewBinding.ivThirdStarEmpty.visibility = View.INVISIBLE
                viewBinding.ivThirdStarFull.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Shows the new star count and plays the rubber-band animation on the highest filled star, the
     * one just gained; 0 only updates the images.
     */
    private fun increaseStarAnim(starCount: Int){
        when(starCount){
            0->{controlStarShow(0)}
            1->{
                controlStarShow(1)
                YoYo.with(CustomRubberBandAnimator()).duration(1000).repeat(0).playOn(viewBinding.ivFirstStarFull)
            }
            2->{
                controlStarShow(2)
                YoYo.with(CustomRubberBandAnimator()).duration(1000).repeat(0).playOn(viewBinding.ivSecondStarFull)
            }
            3->{
                controlStarShow(3)
                YoYo.with(CustomRubberBandAnimator()).duration(1000).repeat(0).playOn(viewBinding.ivThirdStarFull)
            }
        }
    }

    /**
     * Losing a star is shown without animation, only by switching the images.
     */
    private fun reduceStarAnim(starCount: Int){
        when(starCount){
            0->{controlStarShow(0)}
            1->{controlStarShow(1)}
            2->{controlStarShow(2)}
            3->{controlStarShow(3)}
        }
    }

    /**
     * Larger changes move faster at 30 ms per tick; e.g. 250 gives step 3, about 84 ticks or
     * roughly 2.5 s, and anything over 700 uses 10.
     */
    private fun calculateStep(progress: Int){
        when{
            progress <= 100 -> step = 1
            progress <= 200 -> step = 2
            progress <= 300 -> step = 3
            progress <= 400 -> step = 4
            progress <= 500 -> step = 5
            progress <= 600 -> step = 6
            progress <= 700 -> step = 7
            else -> step = 10
        }
    }

    /**
     * Resets the bar to the pre-match values, then ticks start immediately and repeat every 30 ms.
     */
    private fun startIncrease(progress: Int){
        increaseProgress = progress
        currentProgress = arenaResult.pre.jjcExp
        maxProgress = arenaResult.pre.maxExp
        viewBinding.arenaResultProgress.progress = currentProgress
        viewBinding.arenaResultProgress.max = maxProgress
        increaseTimer?.schedule(increaseTimerTask,0L,30L)
    }

    /**
     * Same setup as startIncrease, but for the reduce timer and target.
     */
    private fun startReduce(progress: Int){
        reduceProgress = progress
        currentProgress = arenaResult.pre.jjcExp
        maxProgress = arenaResult.pre.maxExp
        viewBinding.arenaResultProgress.progress = currentProgress
        viewBinding.arenaResultProgress.max = maxProgress
        reduceTimer?.schedule(reduceTimerTask,0L,30L)
    }

    /**
     * Runs on the Timer thread, so each tick launches onto Main and all counter changes and view
     * updates happen on the UI thread.
     */
    private val increaseTimerTask = object : TimerTask() {
        override fun run() {
            activity.lifecycleScope.launch (Dispatchers.Main){
                // Target reached: the timer is stopped and stars and medal move to the after
                // state; at level 5 and above the star row is hidden.
                if (progress >= increaseProgress){
                    increaseTimer?.cancel()
                    if (arenaResult.after.level < 5){
                        if (arenaResult.pre.starts != arenaResult.after.starts){
                            increaseStarAnim(arenaResult.after.starts)
                        }
                    }else{
                        viewBinding.llArenaResultStar.visibility = View.INVISIBLE
                    }

                    if (arenaResult.pre.duanName != arenaResult.after.duanName){
                        changeMedal()
                    }
                }else if (progress + step >= increaseProgress){
                    val realStep = increaseProgress - progress
                    progress += realStep
                    currentProgress += realStep
                    if (currentProgress > maxProgress){
                        currentProgress -= maxProgress
                        switchToAfterTier()
                    }
                    viewBinding.tvArenaResultProgress.text = "$currentProgress/$maxProgress"
                    viewBinding.arenaResultProgress.progress = currentProgress
                }else{
                    progress += step
                    // Wrap into the next tier: with jjcExp 90, max 100, exp 25 and step 1, the bar
                    // climbs to 100 over 10 ticks, then the 11th gives 100-100+1 = 1 under
                    // after.maxExp, and it ends at 15, which is 90+25-100.
                    if (currentProgress >= maxProgress){
                        currentProgress = currentProgress - maxProgress + step
                        switchToAfterTier()
                        viewBinding.arenaResultProgress.progress = currentProgress
                        viewBinding.tvArenaResultProgress.text = "$currentProgress/$maxProgress"
                    }else{
                        currentProgress += step
                        viewBinding.tvArenaResultProgress.text = "$currentProgress/$maxProgress"
                        viewBinding.arenaResultProgress.progress = currentProgress
                    }
                }
            }
        }
    }

    /**
     * Mirror of increaseTimerTask that counts currentProgress down.
     */
    private val reduceTimerTask = object : TimerTask() {
        override fun run() {
            activity.lifecycleScope.launch (Dispatchers.Main){
                // At the target, the star row is shown again if the player drops from level 5 or
                // above to below 5, and the stars switch without animation.
                if (progress >= reduceProgress){
                    reduceTimer?.cancel()
                    if (arenaResult.after.level < 5){
                        if (arenaResult.pre.level >= 5){
                            viewBinding.llArenaResultStar.visibility = View.VISIBLE
                        }

                        if (arenaResult.pre.starts != arenaResult.after.starts){
                            reduceStarAnim(arenaResult.after.starts)
                        }
                    }

                    if (arenaResult.pre.duanName != arenaResult.after.duanName){
                        changeMedal()
                    }
                }else if (progress + step >= reduceProgress){
                    val realStep = reduceProgress - progress
                    progress += realStep
                    currentProgress -= realStep
                    if (currentProgress < 0){
                        currentProgress += arenaResult.after.maxExp
                        switchToAfterTier()
                    }
                    viewBinding.tvArenaResultProgress.text = "$currentProgress/$maxProgress"
                    viewBinding.arenaResultProgress.progress = currentProgress
                }else{
                    progress += step
                    // Wrap into the lower tier: with jjcExp 5, exp -20, step 1 and both max values
                    // at 100, the bar reaches 0 after 5 ticks, the 6th gives 100-0-1 = 99, and it
                    // ends at 85.
                    if (currentProgress <= 0){
                        currentProgress = arenaResult.after.maxExp - abs(currentProgress)- step
                        switchToAfterTier()
                        viewBinding.arenaResultProgress.progress = currentProgress
                        viewBinding.tvArenaResultProgress.text = "$currentProgress/$maxProgress"
                    }else{
                        currentProgress -= step
                        viewBinding.tvArenaResultProgress.text = "$currentProgress/$maxProgress"
                        viewBinding.arenaResultProgress.progress = currentProgress
                    }
                }
            }
        }
    }

    /**
     * Inflates the layout attached to the window's content view, using the dialog's own
     * layoutInflater.
     */
    override fun setViewBinding(): DialogArenaResultBinding {
        return DialogArenaResultBinding.inflate(layoutInflater,window?.decorView?.findViewById(android.R.id.content),true)
    }

    /**
     * The bar moves into the after tier: its maximum becomes that tier's, and the tier's name
     * shows when it differs from the one before.
     */
    private fun switchToAfterTier() {
        maxProgress = arenaResult.after.maxExp
        viewBinding.arenaResultProgress.max = maxProgress
        if (arenaResult.pre.duanName != arenaResult.after.duanName){
            viewBinding.tvArenaResultRanking.text = arenaResult.after.duanName
        }
    }

    /**
     * Stops both timer threads when the dialog's window goes away.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        increaseTimer?.cancel()
        increaseTimer = null
        reduceTimer?.cancel()
        reduceTimer = null
    }
}
