/*
 * Drives the answer-choice UI of a learning video screen: it builds the subtitle and the two
 * answer rows as tag flow layouts, marks the chosen side as right or wrong, switches the answers
 * between English, Chinese and translated text, and shows word lookups once answered. State lives
 * in this singleton and is shared by every call. init resets it for each video. The build* methods
 * fill the per-side view lists and build flags, and changeResult later reads those lists.
 * controlAnswerShow sets isAnswer, which turns taps on words from choosing an answer into word
 * lookups. releaseMemory stops the timers and animations it started.
 */
package com.zalravia.longvideo.utils.view

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.zalravia.common.databinding.LayoutLearningVideoBinding
import com.zalravia.common.persistence.XKeyValue
import com.zalravia.common.util.BuriedPointUtil
import com.zalravia.common.util.DisplayUtil
import com.zalravia.common.util.SoundEffectUtil
import com.zalravia.common.util.task.PackageTaskManager
import com.zalravia.common.util.task.VideoUtils
import com.zalravia.common.widget.flowlayout.FlowLayout
import com.zalravia.common.widget.flowlayout.TagAdapter
import com.zalravia.common.widget.pop.TimesPopAnimator
import com.zalravia.common.widget.pop.TimesPopWindow
import com.zalravia.library_model.bean.VideoInfo
import com.zalravia.longvideo.R
import com.zalravia.longvideo.dialog.BuyVipDialog
import com.zalravia.longvideo.popwindow.WordPopWindowManager
import com.zalravia.longvideo.utils.CountdownUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.zalravia.common.R as CommonR
import com.zalravia.library_res.R as ResR

/**
 * Holds its state in a process-wide object, so two screens using it at once would overwrite each
 * other's flags, lists and animations.
 */
object LearningViewUtil {

    /**
     * Time in milliseconds of the last accepted word tap. It is shared by the subtitle and both
     * answer rows, so the 500 ms debounce applies across all three together.
     */
    private var clickWordTime = 0L

    /**
     * Filled by the right answer adapter's getView with every word view it creates. changeResult
     * recolours them. It is emptied only by init.
     */
    private val rightAnswerViews = ArrayList<TextView>()
    /**
     * Left-side counterpart of rightAnswerViews, filled by buildLeftAnswer's adapter.
     */
    private val leftAnswerViews = ArrayList<TextView>()

    /**
     * Fade-in started by controlSubtitleShow, kept so releaseMemory can stop it.
     */
    var subtitleAnim: YoYo.YoYoString? = null

    /**
     * Endless shake on the next button started by showNext, kept so releaseMemory can stop it.
     */
    var nextAnim: YoYo.YoYoString? = null

    /**
     * Becomes true once controlAnswerShow has marked a result. While false, tapping an answer word
     * selects that answer. Once true, taps open a word lookup instead.
     */
    var isAnswer = false
    /**
     * Set by controlAnswerShow: true after direction 1, false after direction 2, and dependent on
     * isResultBlur for direction 3. The build adapters read it to decide which side's words turn
     * white after answering.
     */
    var selectAnswer = false

    /**
     * Guards that stop answer content from being built twice for one video. The English pair is
     * set by buildLeftAnswer and buildRightAnswer. The Chinese pair is set by the language method
     * and the translate pair by the translate method; both write the same two TextViews, so
     * setting one pair clears the other. init clears them all.
     */
    var isBuildLeftAnswer = false
    var isBuildRightAnswer = false
    var isBuildLeftChineseAnswer = false
    var isBuildRightChineseAnswer = false
    var isBuildLeftChineseTranslate = false
    var isBuildRightChineseTranslate = false

    /**
     * Call before showing each new video. Otherwise the build flags keep the old video's answers
     * from being rebuilt, and the view lists keep old views that changeResult would still
     * recolour.
     */
    fun init() {

        selectAnswer = false

        isAnswer = false

        isBuildLeftAnswer = false
        isBuildRightAnswer = false
        isBuildLeftChineseAnswer = false
        isBuildRightChineseAnswer = false
        isBuildLeftChineseTranslate = false
        isBuildRightChineseTranslate = false

        // Emptied here because the build adapters only ever append to these lists.
        leftAnswerViews.clear()
        rightAnswerViews.clear()
    }


    /**
     * Handles an answer choice. direction 1 is the left side, 2 is the right side, and 3 marks
     * both sides. When isResultBlur is true the left side is treated as the correct one, otherwise
     * the right side is. changeResult receives each side to recolour, and submitAnswerResult
     * receives 1 for correct or 0 for wrong.
     */
    fun controlAnswerShow(
        activity:AppCompatActivity,
        learningBinding: LayoutLearningVideoBinding,
        videoInfo: VideoInfo?,
        direction:Int,
        isResultBlur:Boolean,
        changeResult:(Int)->Unit,
        submitAnswerResult:(Int)->Unit
    ) {

        // Records the selection event as soon as the method is entered, before the UI work is
        // posted to the coroutine.
        BuriedPointUtil.addBuriedPoint("app_video_answer_selected", "选择答案")

        // Runs on the main thread in the activity's lifecycle scope, so the view changes are
        // dropped if the activity is destroyed before the block starts.
        activity.lifecycleScope.launch(Dispatchers.Main) {

            // Stops the answer countdown first, so the timer cannot also fire a result after the
            // user has chosen.
            CountdownUtil.stopCountDownAndRelease()

            // Disables both answer containers so a second tap cannot submit again. The build
            // adapters also read isClickable being false as meaning the question is answered.
            learningBinding.rlLeftAnswer.isClickable = false
            learningBinding.rlRightAnswer.isClickable = false
            // Shows the language toggle only after answering, since the language methods may then
            // rewrite the answer rows.
            learningBinding.ivSwitchLanguage.visibility = View.VISIBLE
            // The show-subtitle button appears only when the subtitle panel is hidden. If the
            // subtitle is already open, nothing is offered.
            if(learningBinding.rlSubtitle.visibility == View.GONE){
                learningBinding.rlShowSubtitle.visibility = View.VISIBLE
            }

            learningBinding.tvChoiceAnswerTips.visibility = View.GONE
            learningBinding.ivPractice.visibility = View.VISIBLE
            learningBinding.ivAnswerType.visibility = View.INVISIBLE

            // The analysis icon is shown only when hasAnalysis is exactly 1. A null videoInfo or
            // any other value leaves it invisible but still taking space.
            if (videoInfo?.hasAnalysis == 1) {
                learningBinding.ivAnalysis.visibility = View.VISIBLE
            } else {
                learningBinding.ivAnalysis.visibility = View.INVISIBLE
            }

            // 1.判断做的对不对
            // 2.标记结果
            // 3.上报记录
            // 4.显示操作提示
            when(direction){
                // 选择了左边答案
                1->{
                    // Passes 1 so the caller can reset the left side's text colours before the
                    // result drawables are applied.
                    changeResult.invoke(1)

                    // 做对了
                    if(isResultBlur){
                        // Left was chosen and isResultBlur says left is correct. For example, with
                        // direction 1 and isResultBlur true, the correct sound plays, 1 is
                        // submitted and the left row gets the correct icon and background.
                        SoundEffectUtil.playCorrectSoundEffect(activity, activity.lifecycleScope)
                        selectAnswer = true
                        submitAnswerResult.invoke(1)

                        learningBinding.ivLeftAnswerTag.setImageResource(ResR.drawable.icon_answer_correct)

                        learningBinding.rlLeftAnswer.background = ContextCompat.getDrawable(
                            activity,
                            ResR.drawable.learning_answer_correct
                        )

                    }else{
                        // 做错了

                        SoundEffectUtil.playMistakeSoundEffect(activity, activity.lifecycleScope)

                        selectAnswer = true
                        submitAnswerResult.invoke(0)


                        learningBinding.ivLeftAnswerTag.setImageResource(ResR.drawable.icon_answer_mistake)

                        learningBinding.rlLeftAnswer.background = ContextCompat.getDrawable(
                            activity,
                            ResR.drawable.learning_answer_mistake_bg
                        )

                    }

                }

                // 选择了右边答案
                2->{

                    // Passes 2 so the caller can reset the right side's text colours.
                    changeResult.invoke(2)

                    // 做错了
                    if(isResultBlur){
                        // Right was chosen while isResultBlur marks the left as correct, so this
                        // branch is the wrong answer and submits 0.
                        SoundEffectUtil.playMistakeSoundEffect(activity, activity.lifecycleScope)

                        selectAnswer = false
                        submitAnswerResult.invoke(0)


                        learningBinding.ivRightAnswerTag.setImageResource(ResR.drawable.icon_answer_mistake)

                        learningBinding.rlRightAnswer.background = ContextCompat.getDrawable(
                            activity,
                            ResR.drawable.learning_answer_mistake_bg
                        )

                    }else{
                        // 做对了
                        SoundEffectUtil.playCorrectSoundEffect(activity, activity.lifecycleScope)

                        selectAnswer = false
                        submitAnswerResult.invoke(1)


                        learningBinding.ivRightAnswerTag.setImageResource(ResR.drawable.icon_answer_correct)

                        learningBinding.rlRightAnswer.background = ContextCompat.getDrawable(
                            activity,
                            ResR.drawable.learning_answer_correct
                        )

                    }
                }

                // Recolours both sides and always scores 0. The side isResultBlur designates as
                // correct gets the correct marking and the other side gets the mistake marking.
                3->{

                    // Both sides are passed to changeResult, because both rows are revealed here.
                    changeResult.invoke(1)
                    changeResult.invoke(2)

                    // Plays the mistake sound in both branches, matching the 0 submitted below.
                    SoundEffectUtil.playMistakeSoundEffect(activity, activity.lifecycleScope)


                    // With isResultBlur true, left is marked correct and right wrong, and
                    // selectAnswer is false. The else branch mirrors this, with selectAnswer true.
                    if(isResultBlur){
                        selectAnswer = false
                        submitAnswerResult.invoke(0)



                        learningBinding.ivLeftAnswerTag.setImageResource(ResR.drawable.icon_answer_correct)
                        learningBinding.ivRightAnswerTag.setImageResource(ResR.drawable.icon_answer_mistake)

                        learningBinding.rlLeftAnswer.background = ContextCompat.getDrawable(
                            activity,
                            ResR.drawable.learning_answer_correct
                        )
                        learningBinding.rlRightAnswer.background = ContextCompat.getDrawable(
                            activity,
                            ResR.drawable.learning_answer_mistake_bg
                        )

                    }else{
                        selectAnswer = true
                        submitAnswerResult.invoke(0)



                        learningBinding.ivLeftAnswerTag.setImageResource(ResR.drawable.icon_answer_mistake)
                        learningBinding.ivRightAnswerTag.setImageResource(ResR.drawable.icon_answer_correct)
                        learningBinding.rlLeftAnswer.background = ContextCompat.getDrawable(
                            activity,
                            ResR.drawable.learning_answer_mistake_bg
                        )
                        learningBinding.rlRightAnswer.background = ContextCompat.getDrawable(
                            activity,
                            ResR.drawable.learning_answer_correct
                        )

                    }
                }
            }

            // Set only after the results are reported, so submitAnswerResult and changeResult
            // still run while taps would select an answer.
            isAnswer = true


            // Starts the next-video prompt once the result is shown.
            showNext(learningBinding)

        }
    }

    /**
     *
     * 显示下一个视频的操作提醒
     */
    private fun showNext(learningBinding: LayoutLearningVideoBinding) {

        // Makes the next button visible and starts a 5000 ms shake repeated forever. It only stops
        // through releaseMemory, or when another YoYo call replaces nextAnim's target.
        learningBinding.ivNext.visibility = View.VISIBLE

        nextAnim = YoYo.with(Techniques.Shake)
            .duration(5000)
            .repeat(YoYo.INFINITE)
            .playOn(learningBinding.ivNext)
    }


    /**
     * Recolours one side's answer words. With no specialWord, only that side goes back to white.
     * With a specialWord, words on the chosen side that contain it turn orange and the rest turn
     * white, while on the other side only the matching words are turned orange and the rest keep
     * their colour.
     */
    fun changeResult(activity:AppCompatActivity,direction:Int,learningBinding: LayoutLearningVideoBinding, specialWord:String? = null){
        // An empty specialWord counts as none, which avoids contains(""), a check that would match
        // every word.
        if(specialWord.isNullOrEmpty()){
            // 重置颜色
            when(direction){


                1->{

                    leftAnswerViews.forEach {
                        it.setTextColor(ContextCompat.getColor(activity,R.color.white))
                    }

                    learningBinding.tvChineseLeftAnswer.setTextColor(ContextCompat.getColor(activity,R.color.white))
                }

                2->{
                    rightAnswerViews.forEach {
                        it.setTextColor(ContextCompat.getColor(activity,R.color.white))
                    }

                    learningBinding.tvChineseRightAnswer.setTextColor(ContextCompat.getColor(activity,R.color.white))
                }
            }

        }else{
            // Matching is by substring on the trimmed text. For example, specialWord "cat" also
            // highlights "category" and "cat,".
            when(direction){
                1->{

                    leftAnswerViews.forEach {

                        // Relies on leftAnswerViews holding the current row's views, which is true
                        // only if init ran before the row was built.
                        if (it.text.toString().trim().contains(specialWord)) {
                            // 重点单词高亮
                            it.setTextColor(ContextCompat.getColor(activity,ResR.color.orange_FFA34F))
                        }else{
                            it.setTextColor(ContextCompat.getColor(activity,R.color.white))
                        }

                    }

                    learningBinding.tvChineseLeftAnswer.setTextColor(ContextCompat.getColor(activity,R.color.white))

                    // 再将重点单词设置成黄色
                    rightAnswerViews.forEach {
                        // The opposite side only receives the orange highlight. Its other words
                        // keep whatever colour they already had.
                        if (it.text.toString().trim().contains(specialWord)) {
                            // 重点单词高亮
                            it.setTextColor(ContextCompat.getColor(activity,ResR.color.orange_FFA34F))
                        }
                    }
                }

                2->{

                    rightAnswerViews.forEach {
                        if (it.text.toString().trim().contains(specialWord)) {
                            // 重点单词高亮
                            it.setTextColor(ContextCompat.getColor(activity,ResR.color.orange_FFA34F))
                        }else{
                            it.setTextColor(ContextCompat.getColor(activity,R.color.white))
                        }
                    }

                    learningBinding.tvChineseRightAnswer.setTextColor(ContextCompat.getColor(activity,R.color.white))

                    // 再将重点单词设置成黄色
                    leftAnswerViews.forEach {
                        if (it.text.toString().trim().contains(specialWord)) {
                            // 重点单词高亮
                            it.setTextColor(ContextCompat.getColor(activity,ResR.color.orange_FFA34F))
                        }
                    }
                }
            }
        }
    }


    /**
     * 切换语言时，控制答案展示
     * @param learningBinding
     */
    fun controlShowAnswerByLanguage(
        learningBinding: LayoutLearningVideoBinding,
        isResultBlur:Boolean,
        videoInfo: VideoInfo?,
        buildLeftAnswer:(String)->Unit,
        buildRightAnswer:(String)->Unit
    ){

        // isResultBlur decides the mapping. When it is true, the left side shows cnanswer or
        // enanswer and the right side shows cnanswerBlur or enanswerBlur. When it is false the
        // sides are swapped.
        if(isResultBlur){
            // Chinese is used only when VideoUtils.language is 1 and both Chinese strings are
            // non-empty. If either is missing, it falls back to the English flow rows even in
            // Chinese mode.
            if(VideoUtils.language == 1 && !TextUtils.isEmpty(videoInfo?.cnanswer?:"") && !TextUtils.isEmpty(videoInfo?.cnanswerBlur?:"")){
                learningBinding.tbLeftAnswerResult.visibility = View.GONE
                learningBinding.tbRightAnswerResult.visibility = View.GONE

                learningBinding.tvChineseLeftAnswer.visibility = View.VISIBLE
                learningBinding.tvChineseRightAnswer.visibility = View.VISIBLE

                // The Chinese text is written once per video. Later switches only toggle
                // visibility until init or a shown translation clears the flag.
                if(!isBuildLeftChineseAnswer){
                    isBuildLeftChineseAnswer = true
                    isBuildLeftChineseTranslate = false
                    learningBinding.tvChineseLeftAnswer.text = videoInfo?.cnanswer?:""
                }

                if(!isBuildRightChineseAnswer){
                    isBuildRightChineseAnswer = true
                    isBuildRightChineseTranslate = false
                    learningBinding.tvChineseRightAnswer.text = videoInfo?.cnanswerBlur?:""
                }
            }else{
                learningBinding.tbLeftAnswerResult.visibility = View.VISIBLE
                learningBinding.tbRightAnswerResult.visibility = View.VISIBLE

                learningBinding.tvChineseLeftAnswer.visibility = View.GONE
                learningBinding.tvChineseRightAnswer.visibility = View.GONE

                // The English rows are built through the callbacks only while the flag is false.
                // The flag itself is set inside buildLeftAnswer and buildRightAnswer, so it blocks
                // rebuilding only if the callbacks lead there.
                if(!isBuildLeftAnswer){
                    buildLeftAnswer.invoke(videoInfo?.enanswer?:"")
                }

                if(!isBuildRightAnswer){
                    buildRightAnswer.invoke(videoInfo?.enanswerBlur?:"")
                }

            }
        }else{
            // Same test as above, with the sides swapped because the correct answer sits on the
            // right.
            if(VideoUtils.language == 1 && !TextUtils.isEmpty(videoInfo?.cnanswer?:"") && !TextUtils.isEmpty(videoInfo?.cnanswerBlur?:"")){
                learningBinding.tbLeftAnswerResult.visibility = View.GONE
                learningBinding.tbRightAnswerResult.visibility = View.GONE

                learningBinding.tvChineseLeftAnswer.visibility = View.VISIBLE
                learningBinding.tvChineseRightAnswer.visibility = View.VISIBLE

                if(!isBuildLeftChineseAnswer){
                    isBuildLeftChineseAnswer = true
                    isBuildLeftChineseTranslate = false
                    learningBinding.tvChineseLeftAnswer.text = videoInfo?.cnanswerBlur?:""
                }

                if(!isBuildRightChineseAnswer){
                    isBuildRightChineseAnswer = true
                    isBuildRightChineseTranslate = false
                    learningBinding.tvChineseRightAnswer.text = videoInfo?.cnanswer?:""
                }
            }else{
                learningBinding.tbLeftAnswerResult.visibility = View.VISIBLE
                learningBinding.tbRightAnswerResult.visibility = View.VISIBLE

                learningBinding.tvChineseLeftAnswer.visibility = View.GONE
                learningBinding.tvChineseRightAnswer.visibility = View.GONE


                if(!isBuildLeftAnswer){
                    buildLeftAnswer.invoke(videoInfo?.enanswerBlur?:"")
                }

                if(!isBuildRightAnswer){
                    buildRightAnswer.invoke(videoInfo?.enanswer?:"")
                }
            }

        }
    }


    /**
     * 语变时，控制译文展示
     * @param learningBinding
     */
    fun controlShowAnswerTranslate(
        learningBinding: LayoutLearningVideoBinding,
        isResultBlur:Boolean,
        language:Int,
        videoInfo: VideoInfo?,
        buildLeftAnswer:(String)->Unit,
        buildRightAnswer:(String)->Unit){

        // Does nothing while VideoUtils.language is 1. Translations apply only outside that mode,
        // and the language argument then picks between translated and English text.
        if(VideoUtils.language != 1){

            if(isResultBlur){
                // Translated text is used only when language is 1 and both enAnswerTran and
                // enAnswerBlurTran are non-empty. Otherwise the English rows are shown. The
                // left/right mapping follows isResultBlur as in controlShowAnswerByLanguage.
                if(language == 1 && !TextUtils.isEmpty(videoInfo?.enAnswerTran?:"") && !TextUtils.isEmpty(videoInfo?.enAnswerBlurTran?:"")){
                    learningBinding.tbLeftAnswerResult.visibility = View.GONE
                    learningBinding.tbRightAnswerResult.visibility = View.GONE

                    learningBinding.tvChineseLeftAnswer.visibility = View.VISIBLE
                    learningBinding.tvChineseRightAnswer.visibility = View.VISIBLE

                    if(!isBuildLeftChineseTranslate){
                        isBuildLeftChineseTranslate = true
                        isBuildLeftChineseAnswer = false
                        learningBinding.tvChineseLeftAnswer.text = videoInfo?.enAnswerTran?:""
                    }

                    if(!isBuildRightChineseTranslate){
                        isBuildRightChineseTranslate = true
                        isBuildRightChineseAnswer = false
                        learningBinding.tvChineseRightAnswer.text = videoInfo?.enAnswerBlurTran?:""
                    }
                }else{
                    learningBinding.tbLeftAnswerResult.visibility = View.VISIBLE
                    learningBinding.tbRightAnswerResult.visibility = View.VISIBLE

                    learningBinding.tvChineseLeftAnswer.visibility = View.GONE
                    learningBinding.tvChineseRightAnswer.visibility = View.GONE

                    if(!isBuildLeftAnswer){
                        buildLeftAnswer.invoke(videoInfo?.enanswer?:"")
                    }

                    if(!isBuildRightAnswer){
                        buildRightAnswer.invoke(videoInfo?.enanswerBlur?:"")
                    }

                }
            }else{
                if(language == 1 && !TextUtils.isEmpty(videoInfo?.enAnswerTran?:"") && !TextUtils.isEmpty(videoInfo?.enAnswerBlurTran?:"")){
                    learningBinding.tbLeftAnswerResult.visibility = View.GONE
                    learningBinding.tbRightAnswerResult.visibility = View.GONE

                    learningBinding.tvChineseLeftAnswer.visibility = View.VISIBLE
                    learningBinding.tvChineseRightAnswer.visibility = View.VISIBLE

                    if(!isBuildLeftChineseTranslate){
                        isBuildLeftChineseTranslate = true
                        isBuildLeftChineseAnswer = false
                        learningBinding.tvChineseLeftAnswer.text = videoInfo?.enAnswerBlurTran?:""
                    }

                    if(!isBuildRightChineseTranslate){
                        isBuildRightChineseTranslate = true
                        isBuildRightChineseAnswer = false
                        learningBinding.tvChineseRightAnswer.text = videoInfo?.enAnswerTran?:""
                    }
                }else{
                    learningBinding.tbLeftAnswerResult.visibility = View.VISIBLE
                    learningBinding.tbRightAnswerResult.visibility = View.VISIBLE

                    learningBinding.tvChineseLeftAnswer.visibility = View.GONE
                    learningBinding.tvChineseRightAnswer.visibility = View.GONE

                    if(!isBuildLeftAnswer){
                        buildLeftAnswer.invoke(videoInfo?.enanswerBlur?:"")
                    }

                    if(!isBuildRightAnswer){
                        buildRightAnswer.invoke(videoInfo?.enanswer?:"")
                    }

                }

            }
        }
    }



    /**
     * Hides the subtitle chooser and shows the detail controls, then opens or closes the subtitle
     * panel. It also moves the answer tip so it sits above whichever panel is visible.
     */
    fun controlSubtitleShow(learningBinding: LayoutLearningVideoBinding, isOpenSubtitle:Boolean){
        learningBinding.llChoiceSubtitle.visibility = View.GONE
        learningBinding.rlShowSubtitle.visibility = View.GONE
        learningBinding.rlLearningDetailControl.visibility = View.VISIBLE


        // A persisted counter, 3 when absent, limits how often the tip is shown. Each call made
        // while the tip is visible uses one. For example, 3 becomes 2, then 1, then 0, and the
        // next call hides the tip.
        val times = XKeyValue.getInt("choice_answer_tips_times", 3)

        if(isOpenSubtitle){


            // The counter is decremented only when the tip is currently visible, so calls made
            // while it is hidden use nothing.
            if(times > 0){
                // With subtitles open, the tip is placed above the subtitle panel.
                if(learningBinding.tvChoiceAnswerTips.visibility == View.VISIBLE){
                    XKeyValue.putInt("choice_answer_tips_times", times - 1)
                    // Assumes the tip's parent is a RelativeLayout. Any other parent makes this
                    // cast throw.
                    val params = learningBinding.tvChoiceAnswerTips.layoutParams as RelativeLayout.LayoutParams
                    params.addRule(RelativeLayout.ABOVE, CommonR.id.rl_subtitle)
                    learningBinding.tvChoiceAnswerTips.layoutParams = params
                }
            }else{
                learningBinding.tvChoiceAnswerTips.visibility = View.GONE
            }

            learningBinding.rlSubtitle.visibility = View.VISIBLE


            subtitleAnim = YoYo.with(Techniques.FadeIn)
                .duration(300).repeat(0)
                .playOn(learningBinding.rlSubtitle)
        }else{

            // With subtitles closed, the same counter rule applies, and the tip is placed above
            // the answer row instead.
            if(times > 0){
                if(learningBinding.tvChoiceAnswerTips.visibility == View.VISIBLE){
                    XKeyValue.putInt("choice_answer_tips_times", times - 1)
                    val params = learningBinding.tvChoiceAnswerTips.layoutParams as RelativeLayout.LayoutParams
                    // addRule for ABOVE replaces the previous anchor, because RelativeLayout
                    // stores one anchor per rule verb.
                    params.addRule(RelativeLayout.ABOVE, CommonR.id.ll_answer)
                    learningBinding.tvChoiceAnswerTips.layoutParams = params
                }
            }else{
                learningBinding.tvChoiceAnswerTips.visibility = View.GONE
            }

            learningBinding.rlSubtitle.visibility = View.GONE
        }

    }


    /**
     * 构建字幕
     */
    fun buildSubtitle(activity:AppCompatActivity, learningBinding: LayoutLearningVideoBinding, subtitle:String, specialWord:String? = null){
        // An empty subtitle leaves the previous adapter and click listener in place.
        if(!TextUtils.isEmpty(subtitle)){

            // Splits on single spaces only, so double spaces yield empty tags. For example, "a  b"
            // gives ["a", "", "b"].
            val subtitles = subtitle.split(" ").toTypedArray()

            // Each word becomes its own text view with a 4 dp left margin, centered in its cell.
            learningBinding.tbSubtitle.adapter = object : TagAdapter<String>(subtitles) {
                override fun getView(parent: FlowLayout, position: Int, word: String?): View {
                    val view = LayoutInflater.from(activity)
                        .inflate(CommonR.layout.item_subtitle_word, null)
                        .findViewById<AppCompatTextView>(CommonR.id.tv_subtitle_word)

                    val params =
                        FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    params.gravity = Gravity.CENTER
                    params.setMargins(DisplayUtil.dp2px(4f), 0, 0, 0)

                    view.layoutParams = params
                    // Words are black by default. A word turns orange when its trimmed text
                    // contains specialWord as a substring.
                    if(specialWord.isNullOrEmpty()){
                        view.setTextColor(ContextCompat.getColor(parent.context,R.color.black))
                    }else{
                        if (word.toString().trim().contains(specialWord)) {
                            // 重点单词高亮
                            view.setTextColor(ContextCompat.getColor(parent.context,ResR.color.orange_FFA34F))
                        }else{
                            view.setTextColor(ContextCompat.getColor(parent.context,R.color.black))
                        }
                    }
                    view.text = word

                    return view
                }
            }

            // Word taps on the subtitle only act after answering. Before that they are ignored.
            // Returning false leaves the tap unconsumed.
            learningBinding.tbSubtitle.setOnTagClickListener { widget, position, parent ->
                if(isAnswer){
                    // Debounce of 500 ms using the shared clickWordTime. For example, taps at
                    // 1000, 1300 and 1600 ms open lookups only at 1000 and 1600.
                    if(System.currentTimeMillis()- clickWordTime > 500){
                        clickWordTime = System.currentTimeMillis()
                        widget.setBackgroundResource(R.drawable.yellow_bg)
                        val word = subtitles[position]
                        clickWord(activity,word,widget)
                    }
                }

                false
            }

        }
    }

    /**
     * 构建左边答案
     */
    fun buildLeftAnswer(activity:AppCompatActivity, learningBinding: LayoutLearningVideoBinding, answer:String, controlAnswerShow:()->Unit){

        // Marked built before the adapter exists, so controlShowAnswerByLanguage will not call
        // this again for the same video.
        isBuildLeftAnswer = true

        // Same single-space split as the subtitle, so empty tokens become empty tags.
        val answers = answer.split(" ").toTypedArray()
        learningBinding.tbLeftAnswerResult.adapter = object : TagAdapter<String>(answers) {
            override fun getView(parent: FlowLayout, position: Int, word: String?): View {
                val view = LayoutInflater.from(activity)
                    .inflate(CommonR.layout.item_answer_word, null)
                    .findViewById<AppCompatTextView>(CommonR.id.tv_answer_word)

                val params =
                    FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                params.gravity = Gravity.CENTER
                params.setMargins(DisplayUtil.dp2px(4f), 0, 0, 0)

                view.layoutParams = params
                // After answering, the left container is not clickable. Its words turn white when
                // selectAnswer is true. Otherwise, and always before answering, they use
                // video_learning_text.
                if(!learningBinding!!.rlLeftAnswer.isClickable && selectAnswer){
                    view.setTextColor(ContextCompat.getColor(parent.context,R.color.white))
                }else{
                    view.setTextColor(ContextCompat.getColor(parent.context,R.color.video_learning_text))
                }
                view.text = word



                // Every view the adapter creates is appended, so changeResult can recolour the row
                // later.
                leftAnswerViews.add(view)

                return view
            }
        }

        // Before answering, tapping any word in the left row submits through the supplied
        // controlAnswerShow callback. After answering, it opens a debounced word lookup instead.
        learningBinding.tbLeftAnswerResult.setOnTagClickListener { widget, position, parent ->

            if (!isAnswer) {
                // The caller's callback is expected to reach controlAnswerShow, which sets
                // isAnswer and disables both rows.
                controlAnswerShow?.invoke()
            }else{
                if(System.currentTimeMillis()- clickWordTime > 500){
                    clickWordTime = System.currentTimeMillis()
                    widget.setBackgroundResource(R.drawable.yellow_bg)
                    val word = answers[position]
                    clickWord(activity,word,widget)
                }
            }
            false
        }
    }

    /**
     * 构建右边答案
     */
    fun buildRightAnswer(activity:AppCompatActivity, learningBinding: LayoutLearningVideoBinding, answer:String, controlAnswerShow:()->Unit){

        // Right-side counterpart of buildLeftAnswer. It marks the right row as built before its
        // adapter is set.
        isBuildRightAnswer = true

        val answers = answer.split(" ").toTypedArray()
        learningBinding.tbRightAnswerResult.adapter = object : TagAdapter<String>(answers) {
            override fun getView(parent: FlowLayout, position: Int, word: String?): View {
                val view = LayoutInflater.from(activity)
                    .inflate(CommonR.layout.item_answer_word, null)
                    .findViewById<AppCompatTextView>(CommonR.id.tv_answer_word)

                val params =
                    FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                params.gravity = Gravity.CENTER
                params.setMargins(DisplayUtil.dp2px(4f), 0, 0, 0)

                view.layoutParams = params
                // Right-side words turn white only after answering when selectAnswer is false, the
                // opposite condition from the left row.
                if(!learningBinding!!.rlRightAnswer.isClickable && !selectAnswer){
                    view.setTextColor(ContextCompat.getColor(parent.context,R.color.white))
                }else{
                    view.setTextColor(ContextCompat.getColor(parent.context,R.color.video_learning_text))
                }

                view.text = word

                rightAnswerViews.add(view)

                return view
            }
        }

        learningBinding.tbRightAnswerResult.setOnTagClickListener { widget, position, parent ->

            if (!isAnswer) {
                // Before answering, tapping a right-row word submits through the caller's
                // callback, as on the left.
                controlAnswerShow?.invoke()
            }else{
                if(System.currentTimeMillis()- clickWordTime > 500){
                    clickWordTime = System.currentTimeMillis()
                    widget.setBackgroundResource(R.drawable.yellow_bg)
                    val word = answers[position]
                    clickWord(activity,word,widget)
                }
            }



            false
        }
    }

    /**
     * 点击单词逻辑处理
     */
    private fun clickWord(activity:AppCompatActivity, word: String, showView: View) {
        // Records the tap, then opens the word popup anchored on the tapped tag.
        BuriedPointUtil.addBuriedPoint("app_video_answer_word_selected", "点击单词")
        // 一个单词
        if (word.matches(Regex("[a-zA-Z]+"))) {
            // A token made only of ASCII letters is looked up as it is.
            WordPopWindowManager.show(activity, showView, word)
            return
        }

        // 包含标点符号
        var query = ""
        // Otherwise it keeps only ASCII letters and apostrophes. For example, "don't" stays
        // "don't", "hello," becomes "hello" and "3rd" becomes "rd". An empty token passes an empty
        // query.
        word.toCharArray().forEach {
            if (it.toString().matches(Regex("[a-zA-Z]+"))) {
                query += it
            } else {
                // Apostrophes are kept so contractions and possessives stay as one word.
                if (it.toString() == "'") {
                    query += it
                }
            }

        }

        // Shown even when nothing survives the filter, for example for a token like "—".
        WordPopWindowManager.show(activity, showView, query)


    }

    /**
     * 显示 TimesPopWindow 提示
     */
    fun showTimesPop(view: View,context:Context,isHasShadowBg:Boolean = false) {
        // Anchors a TimesPopWindow above the given view, horizontally centered, with the custom
        // animator. The shadow is off unless requested.
        XPopup.Builder(context)
            .atView(view)
            .hasShadowBg(isHasShadowBg)
            .hasNavigationBar(false)
            .hasStatusBar(false)
            .isCenterHorizontal(true)
            .popupPosition(PopupPosition.Top)
            .customAnimator(
                TimesPopAnimator()
            )
            .asCustom(TimesPopWindow(context))
            .show()


    }


    /**
     * 显示购买会员弹窗
     */
    fun showBuyVipDialog(context:Context){
        // Opens the membership purchase dialog with the full-screen style.
        val dialog = BuyVipDialog(context, CommonR.style.FullScreenDialogStyle)
        dialog.show()
    }

    /**
     * 释放使用过的内存及缓存
     */
    fun releaseMemory(videoPlayer: StandardGSYVideoPlayer,ivShotVideo: AppCompatImageView){

        // Clears pending package tasks and the countdown first, so nothing fires against a player
        // that is about to be released.
        PackageTaskManager.clear()

        CountdownUtil.stopCountDownAndRelease()
        // Stops the animations only if they are running, and always drops the references so a
        // later call does nothing.
        if (subtitleAnim?.isRunning == true) {
            subtitleAnim?.stop()
        }
        subtitleAnim = null

        if (nextAnim?.isRunning == true) {
            nextAnim?.stop()
        }
        nextAnim = null

        // Captures the current frame into ivShotVideo so the screen keeps a still image after the
        // player goes. Any exception from the capture is swallowed, and release still happens.
        try {
            videoPlayer?.taskShotPic {
                ivShotVideo?.setImageBitmap(it)
                ivShotVideo?.visibility = View.VISIBLE
            }
        } catch (e: java.lang.Exception) {
        }

        // Released after the frame capture was requested.
        videoPlayer?.release()

        // Clears the callbacks last, so no player callback reaches this screen after release.
        videoPlayer?.setVideoAllCallBack(null)
    }
}
