/*
 * Shows a word-matching question and reports it as answered once every pair has been matched.
 * initData parses the question's JSON content into pairs and builds two independently shuffled
 * columns, one per side of each pair, shown in two RecyclerViews through MatchOptionAdapter.
 * showMatchResult compares the pending selectOptions with a newly given option and updates both
 * columns' state and views. When every option reaches state 4, the continue button becomes
 * clickable. Clicking it submits the answer and asks SpokenAnswerActivity for the next page, at
 * most once per fragment.
 */
package com.zalravia.longvideo.ui.spoken.answer.match

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cc.taylorzhang.singleclick.onSingleClick
import com.zalravia.common.base.BaseFragment
import com.zalravia.common.util.GsonUtils
import com.zalravia.common.util.RequestParamsUtil
import com.zalravia.common.util.SoundEffectUtil
import com.zalravia.common.util.ToastUtils
import com.zalravia.library_model.bean.SpokenMatchOptionInfo
import com.zalravia.library_model.bean.SpokenQuestionContentInfo
import com.zalravia.library_model.bean.SpokenQuestionInfo
import com.zalravia.library_res.R
import com.zalravia.longvideo.adapter.MatchOptionAdapter
import com.zalravia.longvideo.databinding.FragmentSpokenMatchBinding
import com.zalravia.longvideo.ui.spoken.answer.SpokenAnswerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// the fragment initialization parameters
private const val ARG_PARAM = "questionInfo"

class SpokenMatchFragment : BaseFragment<FragmentSpokenMatchBinding, SpokenMatchViewModel>() {
    override var lazyFlag: Int = BaseFragment.LAZY_RESUME
    private lateinit var questionInfo: SpokenQuestionInfo
    private lateinit var questionContentInfo: SpokenQuestionContentInfo
    /**
     * Set on the first call to turnToNextPage so the activity advances only once. Both the submit
     * observer and the delayed call in submitSpokenAnswer reach that method.
     */
    private var isAlreadyNext = false

    var englishOptionAdapter: MatchOptionAdapter? = null
    var chineseOptionAdapter: MatchOptionAdapter? = null
    /**
     * The first half of a pending pair. It is public and never given a non-null value in this
     * class. showMatchResult does nothing while it is null and clears it before comparing.
     */
    var selectOptions: SpokenMatchOptionInfo? = null
    /**
     * Each parsed pair appears once in each list, with its two halves stored in opposite order.
     * That lets content on one side equal related on its partner in the other list.
     */
    var chineseOptions: ArrayList<SpokenMatchOptionInfo> = arrayListOf()
    var englishOptions: ArrayList<SpokenMatchOptionInfo> = arrayListOf()

    override fun initView() {
        super.initView()
        // The button starts unclickable and is enabled only after every pair is matched. On an
        // error response it is enabled again so the user can retry.
        viewBinding.tvContinue.onSingleClick(1000, false) {
            submitSpokenAnswer()
        }
        viewBinding.tvContinue.setClickable(false)
    }

    override fun initViewModel() {
        super.initViewModel()
        // A successful submission moves straight on. The delayed call in submitSpokenAnswer may
        // also try, and isAlreadyNext keeps only the first.
        viewModel.submitAnswerInfo.observe(this) {
            //下一大题
            turnToNextPage()
        }
        viewModel.errorPageResponse.observe(this) { bean ->
            viewBinding.tvContinue.setClickable(true)
            ToastUtils.showShort(bean.errorStr)
        }
    }

    override fun initData() {
        super.initData()
        arguments?.let {
            // The early returns below leave the lists empty, so no adapters are attached and the
            // continue button is never enabled.
            it.getParcelable<SpokenQuestionInfo>("questionInfo")?.let { info ->
                questionInfo = info
                if (info.content.isNullOrEmpty()) {
                    return
                }
                questionContentInfo =
                    GsonUtils.fromJson(info.content, SpokenQuestionContentInfo::class.java)

                viewBinding.tvMatchTitle.text = questionContentInfo.title
                if (questionContentInfo.options.isNullOrEmpty()) {
                    return
                }

                // Each option must hold exactly one "|". For example, "apple|苹果" adds ("apple",
                // "苹果") to englishOptions and ("苹果", "apple") to chineseOptions. Options with no
                // "|", or with more than one, are skipped.
                questionContentInfo.options.forEach { option ->
                    val split = option.content.split("|")
                    if (split.size == 2) {
                        englishOptions.add(SpokenMatchOptionInfo(split[0], split[1]))
                        chineseOptions.add(SpokenMatchOptionInfo(split[1], split[0]))
                    }
                }

                // The two lists are shuffled separately so a row's position does not reveal its
                // partner. They are refilled in place, so the same list objects stay in the
                // fields.
                val shuffledEnglish = englishOptions.shuffled()
                englishOptions.clear()
                englishOptions.addAll(shuffledEnglish)
                val shuffledChinese = chineseOptions.shuffled()
                chineseOptions.clear()
                chineseOptions.addAll(shuffledChinese)
                if (englishOptions.size != chineseOptions.size) {
                    ToastUtils.showShort("题目信息异常")
                    return
                }

                // Both adapters get this fragment and the very lists that showMatchResult edits
                // and indexes. notifyItemChanged positions therefore match these lists.
                englishOptionAdapter = MatchOptionAdapter(this, englishOptions)
                viewBinding.rvEnglishOption.layoutManager = LinearLayoutManager(requireContext())
                viewBinding.rvEnglishOption.adapter = englishOptionAdapter
                chineseOptionAdapter = MatchOptionAdapter(this, chineseOptions)
                viewBinding.rvChineseOption.layoutManager = LinearLayoutManager(requireContext())
                viewBinding.rvChineseOption.adapter = chineseOptionAdapter
            }
        }
    }


    private fun submitSpokenAnswer() {
        // The answer value is always 1. The request is not awaited: the button is disabled, and
        // after one second the page advances whatever the response.
        lifecycleScope.launch(Dispatchers.Main) {
            val requestBean = HashMap<String, Any>()
            requestBean["id"] = questionInfo.partId
            requestBean["sort"] = questionInfo.sort
            requestBean["answer"] = 1
            viewModel.submitSpokenAnswer(RequestParamsUtil.generateParams(requestBean))

            viewBinding.tvContinue.setClickable(false)
            delay(1000)
            turnToNextPage()
        }
    }

    private fun turnToNextPage() {
        // Guards against the fragment having left its activity, since this runs from an observer
        // and from a delayed coroutine.
        if (!isAdded || isDetached || requireActivity().isDestroyed) return

        if (!isAlreadyNext) {
            isAlreadyNext = true
            when (activity) {
                is SpokenAnswerActivity -> (activity as SpokenAnswerActivity).turnToNextPage()
            }
        }
    }

    /**
     * Which column each option belongs to is decided by whether select is in englishOptions.
     * optionInfo is taken to be in the other column, and each adapter is notified at that option's
     * own index.
     */
    fun showMatchResult(optionInfo: SpokenMatchOptionInfo) {
        selectOptions?.let { select ->
            selectOptions = null
            // A match needs the selected option's content to equal the given option's related
            // value, as with the mirrored pairs built in initData.
            if (select.content == optionInfo.related) {
                //正确
                SoundEffectUtil.playCorrectSoundEffect(requireActivity(), lifecycleScope)
                select.state = 2
                optionInfo.state = 2
                if (englishOptions.contains(select)) {
                    englishOptionAdapter?.notifyItemChanged(englishOptions.indexOf(select))
                    chineseOptionAdapter?.notifyItemChanged(chineseOptions.indexOf(optionInfo))
                } else {
                    englishOptionAdapter?.notifyItemChanged(englishOptions.indexOf(optionInfo))
                    chineseOptionAdapter?.notifyItemChanged(chineseOptions.indexOf(select))
                }

                // After 200 ms, the row views at the two list indexes pulse together from scale 1
                // to 1.1 and back over 600 ms.
                lifecycleScope.launch(Dispatchers.Main) {
                    delay(200)
                    val englishView: View? = if (englishOptions.contains(select)) {
                        viewBinding.rvEnglishOption.layoutManager?.findViewByPosition(englishOptions.indexOf(select))
                    } else {
                        viewBinding.rvEnglishOption.layoutManager?.findViewByPosition(englishOptions.indexOf(optionInfo))
                    }
                    val chineseView: View? = if (englishOptions.contains(select)) {
                        viewBinding.rvChineseOption.layoutManager?.findViewByPosition(chineseOptions.indexOf(optionInfo))
                    } else {
                        viewBinding.rvChineseOption.layoutManager?.findViewByPosition(chineseOptions.indexOf(select))
                    }
                    val scaleXUp = englishView?.let { ObjectAnimator.ofFloat(it, "scaleX", 1f, 1.1f, 1f) }
                    val scaleYUp = englishView?.let { ObjectAnimator.ofFloat(it, "scaleY", 1f, 1.1f, 1f) }
                    val scaleXDown = chineseView?.let { ObjectAnimator.ofFloat(it, "scaleX", 1f, 1.1f, 1f) }
                    val scaleYDown = chineseView?.let { ObjectAnimator.ofFloat(it, "scaleY", 1f, 1.1f, 1f) }

                    val animatorSet = AnimatorSet()
                    animatorSet.duration = 600 // 动画总时长
                    animatorSet.interpolator = AccelerateDecelerateInterpolator()
                    animatorSet.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {

                        }

                        // After the pulse both options move to state 4. The continue button is
                        // enabled only when no option in either column has any other state.
                        override fun onAnimationEnd(animation: Animator) {
                            select.state = 4
                            optionInfo.state = 4
                            if (englishOptions.contains(select)) {
                                englishOptionAdapter?.notifyItemChanged(englishOptions.indexOf(select))
                                chineseOptionAdapter?.notifyItemChanged(chineseOptions.indexOf(optionInfo))
                            } else {
                                englishOptionAdapter?.notifyItemChanged(englishOptions.indexOf(optionInfo))
                                chineseOptionAdapter?.notifyItemChanged(chineseOptions.indexOf(select))
                            }
                            val notMatchEnglish = englishOptions.firstOrNull { optionInfo ->
                                optionInfo.state != 4
                            }
                            val notMatchChinese = chineseOptions.firstOrNull { optionInfo ->
                                optionInfo.state != 4
                            }
                            // Both columns are checked, though each pair is added to both lists
                            // together, so their counts are equal.
                            if (notMatchEnglish == null && notMatchChinese == null) {
                                viewBinding.tvContinue.setClickable(true)
                                viewBinding.tvContinue.setTextColor(
                                    ContextCompat.getColor(
                                        requireContext(),
                                        R.color.white
                                    )
                                )
                                viewBinding.tvContinue.setBackgroundResource(R.drawable.red_btn_bg)
                            }
                        }

                        override fun onAnimationCancel(animation: Animator) {

                        }

                        override fun onAnimationRepeat(animation: Animator) {

                        }
                    })
                    animatorSet.playTogether(listOfNotNull<Animator>(scaleXUp, scaleYUp, scaleXDown, scaleYDown))
                    animatorSet.start()
                }
            } else {
                // On a mismatch both options show state 3 for 800 ms. Then they return to state 0,
                // and either can be selected again.
                SoundEffectUtil.playMistakeSoundEffect(requireActivity(), lifecycleScope)
                select.state = 3
                optionInfo.state = 3
                if (englishOptions.contains(select)) {
                    englishOptionAdapter?.notifyItemChanged(englishOptions.indexOf(select))
                    chineseOptionAdapter?.notifyItemChanged(chineseOptions.indexOf(optionInfo))
                } else {
                    englishOptionAdapter?.notifyItemChanged(englishOptions.indexOf(optionInfo))
                    chineseOptionAdapter?.notifyItemChanged(chineseOptions.indexOf(select))
                }

                lifecycleScope.launch(Dispatchers.Main) {
                    delay(800)
                    select.state = 0
                    optionInfo.state = 0
                    if (englishOptions.contains(select)) {
                        englishOptionAdapter?.notifyItemChanged(englishOptions.indexOf(select))
                        chineseOptionAdapter?.notifyItemChanged(chineseOptions.indexOf(optionInfo))
                    } else {
                        englishOptionAdapter?.notifyItemChanged(englishOptions.indexOf(optionInfo))
                        chineseOptionAdapter?.notifyItemChanged(chineseOptions.indexOf(select))
                    }
                }
            }
        }
    }

    override fun setViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentSpokenMatchBinding {
        // The inflater parameter is not used; the layout comes from getLayoutInflater().
        return FragmentSpokenMatchBinding.inflate(getLayoutInflater(), container, false)
    }

    override fun getPageName(): String {
        return "口语学习匹配题界面"
    }

    override fun setViewModelClass(): Class<SpokenMatchViewModel> {
        return SpokenMatchViewModel::class.java
    }


    companion object {
        /**
         * The argument key "questionInfo" must match the key initData reads back.
         */
        fun newInstance(questionInfo: SpokenQuestionInfo): SpokenMatchFragment {
            val fragment = SpokenMatchFragment()
            val bundle = Bundle()
            bundle.putParcelable("questionInfo", questionInfo)
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
