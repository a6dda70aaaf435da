/*
 * Runs one fill-in-the-blank spoken-English question: the question text becomes tappable word tags
 * with empty slots, and the shuffled options become tags that fill those slots. Tapping an option
 * puts it in the first empty slot. Tapping a filled slot sends that option back. The Continue
 * button, clickable once any slot is filled, checks the placed options in slot order against the
 * options marked right. It then shows a result dialog and posts the answer at once. Parsed data
 * goes in from the fragment arguments in initData, before any tag is built. The adapters, click
 * handlers and submit flow share the lists and flags held here.
 */
package com.zalravia.longvideo.ui.spoken.answer.blank

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import cc.taylorzhang.singleclick.onSingleClick
import com.zalravia.common.base.BaseFragment
import com.zalravia.common.util.GsonUtils
import com.zalravia.common.util.RequestParamsUtil
import com.zalravia.common.util.ToastUtils
import com.zalravia.common.widget.flowlayout.FlowLayout
import com.zalravia.common.widget.flowlayout.TagAdapter
import com.zalravia.longvideo.R
import com.zalravia.library_model.bean.SpokenQuestionInfo
import com.zalravia.library_model.bean.SpokenTextInfo
import com.zalravia.longvideo.databinding.FragmentSpokenBlankBinding
import com.zalravia.longvideo.dialog.SpokenAnswerResultDialog
import com.zalravia.longvideo.ui.spoken.answer.SpokenAnswerActivity
import com.zalravia.longvideo.utils.view.SpokenViewUtil

/*
 * Declares a file-private key string used for the question argument.
 */
private const val ARG_PARAM = "questionInfo"

/**
 * 口语填空类型
 */
class SpokenBlankFragment :
    BaseFragment<FragmentSpokenBlankBinding, SpokenBlankViewModel>() {
    // 声明 SpokenQuestionInfo 类型的变量 questionInfo
    lateinit var questionInfo: com.zalravia.library_model.bean.SpokenQuestionInfo

    // 声明 SpokenQuestionContentInfo 类型的变量 questionContentInfo
    lateinit var questionContentInfo: com.zalravia.library_model.bean.SpokenQuestionContentInfo


    // 是否是自动提交下一题
    var isAutoNext = false

    // 显示结果的弹窗
    var resultDialog: SpokenAnswerResultDialog? = null

    // 用于存储问题列表的 ArrayList
    var questionList = arrayListOf<com.zalravia.library_model.bean.SpokenTextInfo>()
    // 用于存储选项列表的 ArrayList
    var optionList = arrayListOf<com.zalravia.library_model.bean.SpokenOptionInfo>()

    // 用于存储用户选中答案列表的 ArrayList
    var answerList = arrayListOf<com.zalravia.library_model.bean.SpokenOptionInfo>()
    // 用于存储正确答案列表的 ArrayList
    var correctList = arrayListOf<com.zalravia.library_model.bean.SpokenOptionInfo>()

    // 记录点击时间
    private var clickTime = 0L

    // 是否作答正确
    private var answerCorrect = false

    // 标记答案是否已经被提交
    private var isAnswerComplete = false

    // 绿色
    var greenColor = 0

    // 红色
    var redColor = 0

    // 黑色
    var blackColor = 0

    /**
     * Resolves the three answer colours once, so the text adapter's getView can read them as ints
     * on every redraw.
     */
    override fun initView() {
        super.initView()
        greenColor = ContextCompat.getColor(requireContext(), R.color.green_83D75B)
        redColor = ContextCompat.getColor(requireContext(), R.color.red_D55556)
        blackColor =
            ContextCompat.getColor(requireContext(), com.zalravia.library_res.R.color.black_333)

        // The Continue button is debounced to one press per 1000 ms, so checkResult, and with it a
        // dialog and a submit, cannot run twice from a double tap.
        viewBinding.tvContinue.onSingleClick(1000, false) {
            checkResult()
        }
        // Starts disabled, after the handler is attached; controlContinue only restyles when the
        // clickable state really changes, so it relies on this starting value.
        viewBinding.tvContinue.setClickable(false)
    }

    override fun initViewModel() {
        super.initViewModel()
        // A submit result arriving while isAutoNext is set means the user pressed continue before
        // the request finished, so the dialog is told now that the submit succeeded.
        viewModel.submitAnswerInfo.observe(this) {
            if (isAutoNext) {
                resultDialog?.submitSuccess()
            }
        }
        // Any error response marks the open dialog's submit as failed, so its retry callback can
        // post again, and shows the error text.
        viewModel.errorPageResponse.observe(this) { bean ->
            resultDialog?.submitFailed()
            ToastUtils.showShort(bean.errorStr)
        }
    }

    // 初始化数据
    override fun initData() {
        super.initData()
        arguments?.apply {
            getParcelable<com.zalravia.library_model.bean.SpokenQuestionInfo>("questionInfo")?.let {
                // Option lists are only filled when the content JSON is non-empty and has options;
                // otherwise no tags are built.
                questionInfo = it
                // 获取当前问题的内容
                val content = questionInfo.content
                if (!content.isNullOrEmpty()) {
                    questionContentInfo = GsonUtils.fromJson(
                        content,
                        com.zalravia.library_model.bean.SpokenQuestionContentInfo::class.java
                    )
                    // 设置填空题的标题
                    viewBinding.tvBlankTitle.text = questionContentInfo.title

                    val options = questionContentInfo.options
                    // 如果选项不为空
                    if (!options.isNullOrEmpty()) {
                        // correctList keeps the options' original order and is the answer key for
                        // positional checks; only optionList is shuffled for display. For example,
                        // options [A(right), B, C(right)] give correctList [A, C] while the tags
                        // may show C, B, A.
                        correctList.addAll(options.filter { it.isRight })
                        // 随机打乱选项顺序
                        val shuffled = options.shuffled()
                        // 将打乱后的选项添加到 optionList 中
                        optionList.addAll(shuffled)
                        // 显示填空题的内容
                        showFillBlankTopic()
                    }
                }
            }
        }
    }

    /**
     * Correct only when the counts match and each placed option, taken in slot order, has the
     * same content as the right option at that index. With correctList [A, C], A in the first
     * slot and C in the second passes, whatever order they were placed in.
     */
    private fun checkResult() {
        var isCorrect = false
        if (correctList.size == answerList.size) {
            var index = 0
            if (answerList.sortedBy { it.selectPosition }.all { it.content == correctList[index++].content }) {
                isCorrect = true
            }
        }
        submitResult(isCorrect)
    }

    /**
     * 作答完成，展示结果弹窗
     */
    private fun submitResult(isCorrect: Boolean) {
        // Setting isAnswerComplete before the redraw makes the text adapter colour filled slots
        // green or red instead of black. The dialog's first callback goes to turnToNext and its
        // second reposts the answer, while the answer is also posted straight away whether or not
        // the dialog was shown.
        answerCorrect = isCorrect
        // 标记答案完成的标志位为 true
        isAnswerComplete = true
        // 通知适配器数据已经改变，刷新文本标签布局
        viewBinding.tflText.adapter.notifyDataChanged()

        // 如果当前活动是 SpokenAnswerActivity 的实例
        if (activity is SpokenAnswerActivity) {
            // 将当前 Activity 强制转换为 SpokenAnswerActivity
            val activity = activity as SpokenAnswerActivity
            // 创建一个 SpokenAnswerResultDialog 对话框
            resultDialog = SpokenAnswerResultDialog(
                activity,
                questionContentInfo.explanation ?: "",
                isCorrect,
                {
                    // 点击执行的方法
                    turnToNext()
                },
                {
                    // 失败重试的方法
                    submitSpokenAnswer()
                }
            )
            // 显示对话框
            resultDialog?.show()
        }
        //直接提交
        submitSpokenAnswer()
    }

    /**
     * 继续：答案已提交则通知弹窗，否则在提交成功后自动进入下一题
     */
    private fun turnToNext() {
        // A non-null submitAnswerInfo means the post already returned, so the dialog can move on
        // now; otherwise isAutoNext defers that to the observer in initViewModel.
        if (viewModel.submitAnswerInfo.value != null) {
            // 检查当前 Activity 是否是 SpokenAnswerActivity 的实例
            if (activity is SpokenAnswerActivity) {
                resultDialog?.submitSuccess()
            }
        } else {
            isAutoNext = true
        }
    }

    /**
     * 提交答案
     */
    private fun submitSpokenAnswer() {
        // The request carries the part id, the question's sort value and answer 1 or 0. A wrong
        // answer also records the question in the host activity's wrong-answer list.
        val hashMap = HashMap<String, Any>()
        hashMap["id"] = questionInfo.partId
        hashMap["sort"] = questionInfo.sort
        if (answerCorrect) {
            hashMap["answer"] = 1
        } else {
            if (activity is SpokenAnswerActivity) {
                val activity = activity as SpokenAnswerActivity
                activity.addWrongAnswerQuestion(questionInfo)
            }
            hashMap["answer"] = 0
        }
        viewModel.submitSpokenAnswer(RequestParamsUtil.generateParams(hashMap))
    }

    /**
     * 控制继续按钮是否可点击
     */
    private fun controlContinue(canContinue: Boolean) {
        // Each branch first checks the current clickable state, so repeat calls with the same
        // value leave the colours and background alone.
        if (canContinue) {
            if (!viewBinding.tvContinue.isClickable) {
                viewBinding.tvContinue.setClickable(true)
                viewBinding.tvContinue.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        com.zalravia.library_res.R.color.white
                    )
                )
                viewBinding.tvContinue.setBackgroundResource(com.zalravia.library_res.R.drawable.red_btn_bg)
            }
        } else {
            if (viewBinding.tvContinue.isClickable) {
                viewBinding.tvContinue.setClickable(false)
                viewBinding.tvContinue.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        com.zalravia.library_res.R.color.grey_90
                    )
                )
                viewBinding.tvContinue.setBackgroundResource(com.zalravia.library_res.R.drawable.grey_btn_bg)

            }
        }
    }

    /**
     * 显示填词类型的题目和选项
     */
    private fun showFillBlankTopic() {
        try {
            // Cleared first so that a rebuild does not add the tokens to the ones already in the
            // list.
            questionList.clear()
            // 获取填空题的问题文本
            val question = questionContentInfo.question
            // 获取选项列表
            val options = questionContentInfo.options
            // 如果问题文本为空或选项列表为空
            if (question.isNullOrEmpty() || options.isNullOrEmpty()) {
                // With no question text or no options nothing is shown, and the adapters and click
                // listeners are never set.
                return
            }
            // 将问题文本 question 按照空格进行拆分，并遍历拆分后的每个字符串 str
            question.split(" ".toRegex()).toTypedArray().forEach { str ->
                if (!TextUtils.isEmpty(str.trim { it <= ' ' })) {
                    // 判断当前字符串 str 是否包含下划线 "_"
                    if (str.contains("_")) {
                        // 如果当前字符串 str 不等于 "___"，拆分为空位和后面的文本
                        if (str != "___") {
                            val start = str.indexOf("___")
                            if (start < 0) {
                                questionList.add(SpokenTextInfo(str, false, false))
                            } else {
                                // 提取空位前后的部分
                                val headStr = str.substring(0, start)
                                val blankStr = str.substring(start + 3, str.length)
                                // A token that holds "___" but is not exactly "___" is treated as
                                // a blank with the text around it as word tags, so "___," becomes
                                // a blank slot plus a "," word tag.
                                val blankText = SpokenTextInfo("___", true, false)
                                val endText = SpokenTextInfo(blankStr, false, false)
                                if (headStr.isNotEmpty()) questionList.add(SpokenTextInfo(headStr, false, false))
                                questionList.add(blankText)
                                if (blankStr.isNotEmpty()) questionList.add(endText)
                            }
                        } else {
                            // An exact "___" token becomes one empty slot with isBlank set.
                            val textInfo = SpokenTextInfo(str, false, false)
                            textInfo.isBlank = true
                            questionList.add(textInfo)
                        }
                    } else {
                        // Any other non-blank token becomes a plain word tag; tokens made only of
                        // whitespace were skipped above.
                        questionList.add(SpokenTextInfo(str, false, false))
                    }
                }
            }

            viewBinding.tflText.adapter = object :
                TagAdapter<com.zalravia.library_model.bean.SpokenTextInfo>(
                    questionList
                ) {
                override fun getView(
                    parent: FlowLayout,
                    position: Int,
                    textInfo: com.zalravia.library_model.bean.SpokenTextInfo
                ): View {
                    // Blank slots use the blank layout and show the placed option's content only
                    // while isAnswer is set. That text is black during answering, then green or
                    // red by isCorrect once isAnswerComplete is true. Empty slots show no text.
                    return if (textInfo.isBlank) {
                        val view = LayoutInflater.from(requireContext())
                            .inflate(R.layout.layout_spoken_fill_blank, parent, false)
                        val tvContent = view.findViewById<AppCompatTextView>(R.id.tv_content)
                        if (textInfo.isAnswer) {
                            if (isAnswerComplete) {
                                if (textInfo.isCorrect) {
                                    tvContent.setTextColor(greenColor)
                                } else {
                                    tvContent.setTextColor(redColor)
                                }
                            } else {
                                tvContent.setTextColor(blackColor)
                            }
                            tvContent.text = textInfo.content
                        } else {
                            tvContent.text = ""
                        }
                        view
                    } else {
                        val view = LayoutInflater.from(requireContext())
                            .inflate(R.layout.layout_spoken_normal, parent, false)
                        val tvContent = view.findViewById<AppCompatTextView>(R.id.tv_content)
                        tvContent.text = textInfo.content
                        view
                    }
                }

            }

            // Clicks on question tags either undo a filled slot or, for ordinary words, hand the
            // word to SpokenViewUtil.clickWord with the question's part id and the tapped view.
            viewBinding.tflText.setOnTagClickListener { view, position, parent ->
                val currentTimeMillis = System.currentTimeMillis()
                // clickTime is shared with the option listener, so any two taps on either layout
                // less than 200 ms apart only act on the first.
                if (currentTimeMillis - clickTime > 200) {
                    clickTime = currentTimeMillis
                    questionList[position].apply {
                        // Empty blank slots do nothing when tapped; only filled slots and plain
                        // words react.
                        if (isBlank && isAnswer) {
                            isAnswer = false
                            viewBinding.tflText.adapter.notifyDataChanged()
                            // The option to return is the selected one whose selectPosition equals
                            // this slot's index in questionList. Clearing its flags shows its tag
                            // again, and it leaves answerList. When no answers remain, Continue is
                            // disabled again.
                            optionList.first { option ->
                                return@first option.isSelect && option.selectPosition == position
                            }.apply {
                                selectPosition = -1
                                isSelect = false
                                viewBinding.tflOption.adapter.notifyDataChanged()
                                answerList.remove(this)
                                if (answerList.isEmpty()) {
                                    controlContinue(false)
                                }
                            }
                        } else if (!isBlank) {
                            SpokenViewUtil.clickWord(
                                requireContext(),
                                content,
                                questionInfo.partId,
                                view
                            )
                        }
                    }

                }
                false
            }

            // Options stay in their shuffled order. A selected option keeps its place but hides
            // its text on a grey background, so the layout does not shift when options are placed
            // or returned.
            viewBinding.tflOption.adapter = object :
                TagAdapter<com.zalravia.library_model.bean.SpokenOptionInfo>(
                    optionList
                ) {
                override fun getView(
                    parent: FlowLayout,
                    position: Int,
                    optionInfo: com.zalravia.library_model.bean.SpokenOptionInfo
                ): View {
                    val view = LayoutInflater.from(requireContext())
                        .inflate(R.layout.layout_spoken_answer, parent, false)
                    val rlBlank = view.findViewById<RelativeLayout>(R.id.rl_topic_answer)
                    val tvContent = view.findViewById<AppCompatTextView>(R.id.tv_topic_answer)
                    tvContent.text = optionInfo.content
                    if (optionInfo.isSelect) {
                        tvContent.visibility = View.INVISIBLE
                        rlBlank.setBackgroundResource(R.drawable.grey_blank_bg)
                    } else {
                        tvContent.visibility = View.VISIBLE
                        rlBlank.setBackgroundResource(R.drawable.white_blank_bg)
                    }
                    return view
                }
            }
            // Placing an option needs three things: the debounce has passed, the option is not yet
            // selected and fewer options are placed than there are right answers. The number of
            // fills is therefore limited by correctList's size, not by the number of slots.
            viewBinding.tflOption.setOnTagClickListener { view, position, parent ->
                val item = optionList[position]
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - clickTime > 200) {
                    if (!item.isSelect && answerList.size < correctList.size) {
                        clickTime = currentTimeMillis
                        // Takes the first empty blank in reading order. It records that slot index
                        // on the option so a later tap on the slot can find the option again, and
                        // it copies the option's text into the slot.
                        questionList.forEachIndexed { index, textInfo ->
                            if (textInfo.isBlank && !textInfo.isAnswer) {
                                // 找到空位
                                item.selectPosition = index
                                item.isSelect = true
                                answerList.add(item)
                                textInfo.isAnswer = true
                                textInfo.content = item.content
                                // The slot's place among the blanks is scored against the right
                                // option at that index. For example, an option in the second
                                // blank is compared with correctList[1].
                                val slot = questionList.take(index).count { it.isBlank }
                                if (slot < correctList.size) {
                                    textInfo.isCorrect =
                                        item.content == correctList[slot].content
                                } else {
                                    textInfo.isCorrect = false
                                }
                                viewBinding.tflOption.adapter.notifyDataChanged()
                                viewBinding.tflText.adapter.notifyDataChanged()
                                // Continue turns on only when the first option is placed; later
                                // placements leave it on.
                                if (answerList.size == 1) {
                                    controlContinue(true)
                                }
                                // Stops the loop once one slot is filled, so a single tap never
                                // fills more than one blank.
                                return@setOnTagClickListener false
                            }
                        }
                    }
                }
                false
            }
        } catch (e: Exception) {
            ToastUtils.showShort("题目信息异常")
        }
    }

    override fun getPageName(): String {
        return "口语学习选词填空界面"
    }

    /**
     * 获取 ViewModel 的 Class 对象
     * @return 返回当前 ViewModel 的 Class 对象
     */
    override fun setViewModelClass(): Class<SpokenBlankViewModel> {
        return SpokenBlankViewModel::class.java
    }

    /**
     * 设置 ViewBinding 视图绑定
     * @param inflater LayoutInflater 对象，用于将布局文件转换为视图对象
     * @param container ViewGroup 对象，用于指定视图的父容器
     * @param savedInstanceState Bundle 对象，保存了视图的状态和数据
     * @return 返回视图绑定对象 FragmentSpokenBlankBinding 的实例
     */
    override fun setViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentSpokenBlankBinding {
        return FragmentSpokenBlankBinding.inflate(layoutInflater, container, false)
    }

    companion object {
        fun newInstance(
            questionInfo: SpokenQuestionInfo
        ): SpokenBlankFragment {
            val fragment = SpokenBlankFragment()
            val args = Bundle()
            // The key must match the one initData reads; without it the question is never parsed
            // and no tags are shown.
            args.putParcelable("questionInfo", questionInfo)
            fragment.arguments = args
            return fragment
        }
    }
}
