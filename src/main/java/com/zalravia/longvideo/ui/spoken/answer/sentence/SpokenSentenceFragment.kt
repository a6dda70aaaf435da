/*
 * Runs a sentence-building quiz: the question's JSON content is parsed, the correct options are
 * kept in their listed order, and the options are shuffled and shown as tappable chips in a
 * flexbox. Tapping a chip greys it out and appends its word to a draggable RecyclerView of the
 * answer, while a floating copy flies from the chip to the new item. Tapping an answer item flies
 * a copy back and re-enables the chip. View work after a tap or a layout waits on an AnimTask in a
 * shared TaskQueue, and the continue button compares the answer order with the correct order,
 * shows the result dialog and submits.
 */
package com.zalravia.longvideo.ui.spoken.answer.sentence

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.MarginLayoutParamsCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import cc.taylorzhang.singleclick.onSingleClick
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.zalravia.common.base.BaseFragment
import com.zalravia.common.util.GsonUtils
import com.zalravia.common.util.RequestParamsUtil
import com.zalravia.common.util.ToastUtils
import com.zalravia.common.util.task.AnimTask
import com.zalravia.common.util.task.ITagTask
import com.zalravia.common.util.task.TaskQueue
import com.zalravia.library_model.bean.SpokenOptionInfo
import com.zalravia.library_model.bean.SpokenQuestionContentInfo
import com.zalravia.library_model.bean.SpokenQuestionInfo
import com.zalravia.library_model.bean.SpokenSentenceContentInfo
import com.zalravia.longvideo.R
import com.zalravia.longvideo.adapter.SpokenDragContentAdapter
import com.zalravia.longvideo.databinding.FragmentSpokenSentenceBinding
import com.zalravia.longvideo.dialog.SpokenAnswerResultDialog
import com.zalravia.longvideo.ui.spoken.answer.SpokenAnswerActivity
import com.zalravia.longvideo.utils.view.ItemDragTouchHelperCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/*
 * Declares a file-private string constant holding the key "questionInfo".
 */
private const val ARG_PARAM = "questionInfo"

/**
 * Expects a "questionInfo" parcelable in its arguments, as put there by newInstance.
 */
class SpokenSentenceFragment : BaseFragment<FragmentSpokenSentenceBinding, SpokenSentenceViewModel>() {
    lateinit var questionInfo: SpokenQuestionInfo

    private var answerCorrect: Boolean = false

    lateinit var questionContentInfo: SpokenQuestionContentInfo
    /**
     * Options in shuffled display order; index i here matches optionViews[i] and the tag of that
     * chip.
     */
    private val options: ArrayList<SpokenOptionInfo> = arrayListOf()
    /**
     * Chip views for the options, used by clickContent to find the chip an answer word came from.
     */
    private val optionViews: ArrayList<View> = arrayListOf()
    /**
     * Answer words in their current order; this list is handed to the content adapter, and its
     * size drives the continue button.
     */
    internal val contentList: ArrayList<SpokenSentenceContentInfo> = arrayListOf()
    /**
     * Right options in the order they appear in the parsed JSON, captured before the shuffle;
     * checkResult compares against this order.
     */
    private val correctList: ArrayList<SpokenOptionInfo> = arrayListOf()

    private lateinit var contentAdapter: SpokenDragContentAdapter

    /**
     * Each animation step enqueues a task here and awaits it before touching views; taskIndex only
     * grows and gives each task its tag.
     */
    private val taskQueue = TaskQueue()
    private var taskIndex = 0
    /**
     * No dispatcher is given, so plain launches run on Dispatchers.Default, and view work inside
     * them is wrapped in withContext(Dispatchers.Main).
     */
    private val scope = CoroutineScope(SupervisorJob())

    var resultDialog: SpokenAnswerResultDialog? = null
    /**
     * Set when the user wants to move on before the submit response has arrived, so the
     * submitAnswerInfo observer finishes the dialog later.
     */
    var isAutoNext: Boolean = false

    override fun initView() {
        super.initView()

        viewBinding.tvContinue.onSingleClick(1000, false) {
            checkResult()
        }

        // Set after the click handler is attached so the button starts disabled; controlContinue
        // reads isClickable as the enabled state.
        viewBinding.tvContinue.isClickable = false
    }

    override fun onDestroyView() {
        scope.coroutineContext.cancelChildren()
        super.onDestroyView()
    }

    override fun initViewModel() {
        super.initViewModel()

        // Only acts when turnToNext ran first; otherwise turnToNext sees the stored value and
        // calls submitSuccess itself.
        viewModel.submitAnswerInfo.observe(this, Observer {
            if (isAutoNext) {
                resultDialog?.submitSuccess()
            }
        })

        viewModel.errorPageResponse.observe(this, Observer {
            resultDialog?.submitFailed()
            ToastUtils.showShort(it.errorStr)
        })
    }

    override fun initData() {
        super.initData()
        arguments?.let { arg ->
            arg.getParcelable<SpokenQuestionInfo>("questionInfo")?.let {
                questionInfo = it

                // With empty content nothing is parsed and no options are built, so the continue
                // button is never enabled.
                if (questionInfo.content.isNullOrEmpty().not()) {
                    questionContentInfo = GsonUtils.fromJson(
                        questionInfo.content,
                        SpokenQuestionContentInfo::class.java
                    )

                    viewBinding.tvSentenceTitle.setText(questionContentInfo.title)
                    viewBinding.tvSentenceQuestion.setText(questionContentInfo.question)

                    questionContentInfo.options?.let { optionList ->
                        if (optionList.isNullOrEmpty().not()) {
                            // filter returns a new list, so the right options keep their JSON
                            // order even though optionList is shuffled in place next.
                            correctList.addAll(
                                optionList.filter {
                                    it.isRight
                                }
                            )

                            optionList.shuffle()

                            options.addAll(optionList)

                            initOptionsAndContents()
                        }
                    }
                }
            }
        }
    }

    private fun initOptionsAndContents() {
        val flexboxLayoutManager = FlexboxLayoutManager(requireContext())
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
        flexboxLayoutManager.alignItems = AlignItems.STRETCH
        viewBinding.rvContent.layoutManager = flexboxLayoutManager

        contentAdapter = SpokenDragContentAdapter(this@SpokenSentenceFragment, contentList)
        viewBinding.rvContent.adapter = contentAdapter

        //RecyclerView关联ItemTouchHelper的回调接口，Touch事件的处理由ItemTouchHelper的静态内部类Callback进行处理
        val callback = ItemDragTouchHelperCallback(contentAdapter)
        ItemTouchHelper(callback).attachToRecyclerView(viewBinding.rvContent)

        viewBinding.flOptions.flexDirection = FlexDirection.ROW
        viewBinding.flOptions.flexWrap = FlexWrap.WRAP
        viewBinding.flOptions.alignItems = AlignItems.STRETCH

        options.forEachIndexed { index, option ->
            createOptionView(option).let {
                // The tag is the option's index, later stored as optionIndex in the answer item so
                // the word can be sent back to this chip.
                it.setTag(index)

                optionViews.add(it)

                viewBinding.flOptions.addView(it)

                it.onSingleClick(500, false) {
                    clickOption(it, option)
                }
            }
        }

        // Flexbox fills flexLines during layout, so the underlines are added only after a 500 ms
        // task, giving the chips time to be laid out.
        scope.launch {
            taskIndex++
            addTask(taskIndex, 500).await()
            withContext(Dispatchers.Main) {
                val flexLines = viewBinding.flOptions.flexLines
                if (flexLines.isNotEmpty()) {
                    for (i in flexLines.indices) {
                        // One underline per line of chips; see createUnderLine for the spacing.
                        viewBinding.rlTopicContent.addView(
                            createUnderLine(i + 1, i == flexLines.size - 1)
                        )
                    }
                }
            }
        }
    }

    private fun clickOption(
        view: View,
        option: SpokenOptionInfo
    ) {
        // The chip's tag becomes the answer item's optionIndex, linking the word back to its chip.
        contentAdapter.addData(
            SpokenSentenceContentInfo(
                option.content,
                view.tag as Int
            )
        )

        // A size of 1 right after adding means the answer was empty before, so this is when the
        // button becomes enabled.
        if (contentList.size == 1) {
            controlContinue(true)
        }

        // The 50 ms task lets the RecyclerView add the new item before its child is looked up for
        // the animation target.
        scope.launch {
            taskIndex++
            addTask(taskIndex, 50).await()
            withContext(Dispatchers.Main) {
                view.findViewById<AppCompatTextView>(R.id.tv_option).apply {
                    setBackgroundResource(R.drawable.grey_blank_bg)
                    setTextColor(ContextCompat.getColor(requireContext(), com.zalravia.library_res.R.color.grey_D9))
                }
                view.isClickable = false

                val animView = createAnimView(view, option.content)
                // Assumes the new word is the last attached child; if no child exists at that
                // index, no flight animation runs.
                viewBinding.rvContent.getChildAt(contentList.size - 1).let {
                    if (it != null) {
                        translate(animView, it, false)
                    }
                }
            }
        }

    }

    /**
     * Called from the content adapter when an answer word is tapped.
     */
    public fun clickContent(
        view: View,
        contentInfo: SpokenSentenceContentInfo
    ) {
        // Ignores items whose optionIndex does not point at a chip, such as a negative or stale
        // index.
        if (contentInfo.optionIndex >= 0 && contentInfo.optionIndex < optionViews.size) {
            // Checked before removal: a size of 1 means this tap empties the answer, so the button
            // is disabled.
            if (contentList.size == 1) {
                controlContinue(false)
            }

            // isDown true animates toward the chip, and at the end the chip is restored to white
            // with dark text and made clickable again.
            translate(
                createAnimView(view, contentInfo.content),
                optionViews[contentInfo.optionIndex],
                true
            )

            viewBinding.rvContent.removeView(view)
        }
    }

    private fun createOptionView(
        option: SpokenOptionInfo
    ): View =
        layoutInflater.inflate(R.layout.item_blank_option, null).apply {
            findViewById<AppCompatTextView>(R.id.tv_option).setText(option.content)
        }

    /**
     * Creates a floating copy of a word inside rlContent, placed with margins equal to the source
     * view's screen coordinates, so translate can move it from there.
     */
    internal fun createAnimView(
        view: View,
        option: String
    ): View {
        val animView = layoutInflater.inflate(R.layout.item_blank_anim, null)
        animView.findViewById<AppCompatTextView>(R.id.tv_anim).setText(option)
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val relativeLayout = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        relativeLayout.setMargins(
            location[0],
            location[1],
            0,
            0
        )
        animView.layoutParams = relativeLayout
        viewBinding.rlContent.addView(animView)
        return animView
    }

    /**
     * Each underline is 2 px high with 20 dp side margins, and its top sits at index * 56 + 50 dp;
     * e.g. with three chip lines the tops are 106, 162 and 218 dp, and only the third gets a 62 dp
     * bottom margin.
     */
    internal fun createUnderLine(
        index: Int,
        isLast: Boolean
    ): View {
        val view = layoutInflater.inflate(R.layout.layout_underline, null)
        val relativeLayout = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            2
        )
        relativeLayout.setMargins(
            QMUIDisplayHelper.dp2px(requireContext(), 20),
            QMUIDisplayHelper.dp2px(
                requireContext(),
                index * 56 + 50
            ),
            QMUIDisplayHelper.dp2px(requireContext(), 20),
            if (isLast) QMUIDisplayHelper.dp2px(requireContext(), 62) else 0
        )
        view.layoutParams = relativeLayout
        return view
    }

    /**
     * Moves animView from its margin position to targetView over 200 ms, then removes it; the
     * offsets come from targetView's screen location minus animView's start margins.
     */
    internal fun translate(
        animView: View,
        targetView: View,
        isDown: Boolean
    ) {
        val location = IntArray(2)
        // Launching on Main posts the body to a later message, so locations and animView.height
        // are read after the views just added have had a chance to lay out.
        this.scope.launch(Dispatchers.Main) {
            targetView.getLocationOnScreen(location)
            val leftMargin =
                (animView.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                    MarginLayoutParamsCompat.getMarginStart(it)
                } ?: 0
            val topMargin =
                (animView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
            // Going down, the copy stops one own height above the chip's top; e.g. margins (100,
            // 400), target at (60, 900), height 40 give dx = -40 and dy = 460. Going up, the copy
            // lands exactly on the target's top-left.
            val translateAnimation =
                if (isDown) {
                    TranslateAnimation(
                        0F,
                        location[0] - leftMargin.toFloat(),
                        0F,
                        location[1] - topMargin.toFloat() - animView.height
                    )
                } else {
                    TranslateAnimation(
                        0F,
                        -(leftMargin - location[0]).toFloat(),
                        0F,
                        -(topMargin - location[1]).toFloat()
                    )
                }

            translateAnimation.duration = 200
            translateAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation?) {
                    viewBinding.rlContent.removeView(animView)
                    // The flight back restores the chip; the flight up makes the answer item's
                    // rl_content visible.
                    if (isDown) {
                        targetView.findViewById<AppCompatTextView>(R.id.tv_option).apply {
                            setBackgroundResource(R.drawable.white_blank_bg)
                            setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    com.zalravia.library_res.R.color.black_333
                                )
                            )
                        }
                        targetView.isClickable = true
                    } else {
                        targetView.findViewById<RelativeLayout>(R.id.rl_content)
                            .setVisibility(View.VISIBLE)
                    }
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }

                override fun onAnimationStart(animation: Animation?) {
                }
            })
            animView.startAnimation(translateAnimation)
        }
    }

    /**
     * Only changes colors and background when the state actually flips, so repeated calls are
     * harmless.
     */
    private fun controlContinue(canContinue: Boolean) {
        if (canContinue) {
            if (viewBinding.tvContinue.isClickable.not()) {
                viewBinding.tvContinue.apply {
                    isClickable = true
                    setTextColor(ContextCompat.getColor(requireContext(), com.zalravia.library_res.R.color.white))
                    setBackgroundResource(com.zalravia.library_res.R.drawable.red_btn_bg)
                }
            }
        } else {
            if (viewBinding.tvContinue.isClickable) {
                viewBinding.tvContinue.apply {
                    isClickable = false
                    setTextColor(ContextCompat.getColor(requireContext(), com.zalravia.library_res.R.color.grey_90))
                    setBackgroundResource(com.zalravia.library_res.R.drawable.grey_btn_bg)
                }
            }
        }
    }

    /**
     * Correct only when the lengths match and every word equals the expected one at the same
     * position, compared by content string; e.g. expected [I, like, tea] against [I, tea, like]
     * fails at index 1.
     */
    private fun checkResult() {
        var isCorrect = correctList.size == contentList.size
        if (isCorrect) {
            contentList.forEachIndexed { index, optionInfo ->
                if (optionInfo.content != correctList[index].content) {
                    isCorrect = false
                    // This only skips to the next element; isCorrect is already false and stays
                    // false.
                    return@forEachIndexed
                }
            }
        }

        submitResult(isCorrect)
    }

    /**
     * The result is stored in answerCorrect because submitSpokenAnswer reads it, including on
     * retries from the dialog.
     */
    private fun submitResult(isCorrect: Boolean) {
        answerCorrect = isCorrect
        // The dialog's first callback moves on via turnToNext, and the second re-sends the answer
        // after a failure.
        if (activity is SpokenAnswerActivity) {
            resultDialog = SpokenAnswerResultDialog(
                activity as SpokenAnswerActivity,
                questionContentInfo.explanation ?: "",
                isCorrect,
                {
                    turnToNext()
                },
                {
                    submitSpokenAnswer()
                }
            ).apply {
                show()
            }
        }
        // Submits even when the host is not a SpokenAnswerActivity, in which case no dialog is
        // shown.
        submitSpokenAnswer()
    }

    /**
     * If the submit response has already arrived, the dialog is told at once; otherwise isAutoNext
     * defers that to the observer.
     */
    private fun turnToNext() {
        if (viewModel.submitAnswerInfo.value != null) {
            if (activity is SpokenAnswerActivity) {
                resultDialog?.submitSuccess()
            }
        } else {
            isAutoNext = true
        }
    }

    /**
     * Sends partId, sort and answer (1 when right, 0 when wrong) through RequestParamsUtil.
     */
    private fun submitSpokenAnswer() {
        val map = HashMap<String, Any?>()
        map["id"] = questionInfo.partId
        map["sort"] = questionInfo.sort
        if (answerCorrect) {
            map["answer"] = 1
        } else {
            // A wrong answer is also reported to the host activity on every send, including
            // retries.
            if (activity is SpokenAnswerActivity) {
                (activity as SpokenAnswerActivity).addWrongAnswerQuestion(questionInfo)
            }
            map["answer"] = 0
        }
        viewModel.submitSpokenAnswer(
            RequestParamsUtil.generateParams(map)
        )
    }


    /**
     * Wraps a delay in an AnimTask tagged with the index and enqueues it; callers suspend on its
     * await before doing view work.
     */
    private suspend fun addTask(index: Int, delay: Long): ITagTask {
        val task = AnimTask(index.toString(), delay)

        taskQueue.enqueue(task)

        return task
    }

    override fun setViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentSpokenSentenceBinding = FragmentSpokenSentenceBinding.inflate(
        layoutInflater,
        container,
        false
    )

    override fun setViewModelClass(): Class<SpokenSentenceViewModel> = SpokenSentenceViewModel::class.java

    override fun getPageName(): String = "口语学习连词成句界面"

    companion object {

        /**
         * The "questionInfo" key must match the one read in initData.
         */
        fun newInstance(
            questionInfo: SpokenQuestionInfo
        ): SpokenSentenceFragment {
            val args = Bundle()
            args.putParcelable("questionInfo", questionInfo)
            val fragment = SpokenSentenceFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
