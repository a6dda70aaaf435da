/*
 * Shows one multiple-choice test question and reports its score back to the host activity. The
 * question is picked by index from the section list held in a view model shared with that
 * activity. initRecycleView creates the option list and adapter, then initData fills the list with
 * the shuffled options plus a trailing "don't know" entry. For audio questions a clip from the
 * assets plays first, and the ten-second countdown starts after its first completion; for text
 * questions the countdown starts at once. The question ends when an option is tapped, when the
 * user skips to the loading page or when the countdown reaches zero; the fragment itself is the
 * Runnable posted each second.
 */
package com.zalravia.fanzhuan.ui.fragment

import android.content.res.AssetFileDescriptor
import android.media.MediaPlayer
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.zalravia.common.base.CommonFragment
import com.zalravia.common.base.MyBaseQuickAdapter
import com.zalravia.common.config.intentKey_UserLavel
import com.zalravia.common.factory.RouteFactory
import com.zalravia.common.util.LogUtil
import com.zalravia.common.util.OnClickUtils
import com.zalravia.fanzhuan.R
import com.zalravia.fanzhuan.databinding.FlipFragmentTestSelectBinding
import com.zalravia.fanzhuan.ui.activity.CustomizationForTestActivity
import com.zalravia.fanzhuan.viewmodel.CustomizationForTestActViewModel
import com.zalravia.library_model.bean.OptionBean
import com.zalravia.library_model.bean.SectionValue
import com.zalravia.library_model.bean.SelectWithAudio
import java.util.ArrayList
import java.util.Collections

class TestSelectFragment : CommonFragment(), Runnable {

    private var _binding: FlipFragmentTestSelectBinding? = null
    /**
     * Only valid between setView and onDestroyView; reading it outside that span throws.
     */
    private val binding get() = _binding!!

    companion object {
        @JvmStatic
        fun newInstance(questionNum: Int): TestSelectFragment {
            val fragment = TestSelectFragment()
            val bundle = Bundle()
            bundle.putInt("question_num", questionNum)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Scoped to the activity, so it holds the section list loaded before this page opened.
     */
    private val mViewModel by activityViewModels<CustomizationForTestActViewModel>()

    private var mediaPlayer: MediaPlayer? = null

    private var mPageData: SectionValue? = null

    private var mQuestionNum = 0
    /**
     * Holds the audio question's data; handlePlayResouce builds the asset path from its audio
     * field.
     */
    var audioBean: SelectWithAudio? = null

    var topicTotal = 0// 总共有多少题目
    /**
     * Divided by topicTotal with integer division to get one question's score.
     */
    var totalScore = 100//总分

    /**
     * Null until initRecycleView creates it; the additions in initData use safe calls and do
     * nothing while it is still null.
     */
    private var mRecycleViewData: ArrayList<OptionBean>? = null //题目的数据
    /**
     * Cleared on the first playback completion, so replays never post a second countdown.
     */
    var isFirstPaly = true
    /**
     * Letter prefixes are chosen by the option's adapter position: position 0 gets A, position 1
     * gets B.
     */
    val optionFirst = arrayOf(
        "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
        "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"
    )

    override fun setView(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FlipFragmentTestSelectBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
        // Removes the pending countdown so run never touches the binding after it is cleared.
        mActivity.removeCallbacks(this)
        mediaPlayer?.release()
        mediaPlayer = null
    }

    override fun init(view: View) {
        arguments?.let {
            mQuestionNum = it.getInt("question_num")
        }

        // Taps while the clip is playing are ignored; otherwise the clip is loaded or replayed
        // from the start.
        binding.ivPlay.setOnClickListener {
            if (mediaPlayer?.isPlaying != true) {
                handlePlayResouce()
            }
        }
        initRecycleView()
    }

    /**
     * Seconds left. Each run call decrements first, so the label shows 9’ one second after
     * posting, and closePage(0) fires on the tenth call.
     */
    var countDown = 10
    override fun run() {
        countDown--
        binding.topView.tvTopTime.text = (countDown).toString() + "’"
        // Reaching zero counts as an unanswered question scored 0.
        if (countDown == 0) {
            mActivity.removeCallbacks(this)
            closePage(0)
        } else {
            mActivity.postDelayed(this, 1000)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        //特别注意，这个地方的数据是上个页面传递过来的。所以需要基类共享此ViewModel数据

        //得到本页面需要展示哪道题目的数据
        mPageData = mViewModel.mPageData.value?.sectionValue?.get(mQuestionNum)
        //这里通过取得评测的所有题目列表得知总题目数量(适配不同等级不同题目数量现象),除以总分100 后，可计算出每一题的分值
        topicTotal = mViewModel.mPageData.value?.sectionValue?.size ?: 0

        binding.topView.tvTopDesc.text = "选择正确的选项"
        // The "don't know" option is marked isfoot, so the adapter draws it centered on a white
        // background without a letter.
        val optionAbandon = OptionBean()
        optionAbandon.sentence = "我不知道"
        optionAbandon.isfoot = true
        //跳过
        binding.topView.tvTopSkip.setOnClickListener {
            // Skipping stops the countdown and opens the loading page with user level "A1". The
            // host activity is finished only after the route has arrived.
            mActivity.removeCallbacks(this@TestSelectFragment)//停止本页面的倒计时
            val bundle = Bundle()
            bundle.putString(intentKey_UserLavel, "A1")

            RouteFactory.go(
                "/flip/CustomizationForLoadingActivity",
                bundle,
                object : NavCallback() {
                    override fun onArrival(postcard: Postcard?) {
                        mActivity.finish()
                    }
                }
            )
        }
        // The two question types differ in when the countdown starts: here after the clip's first
        // full play, in the text branch right away. Any other type adds no options and starts no
        // countdown.
        if (mPageData?.questionType == mViewModel.questionType_select_with_audio) {
            binding.llQuestionTitleAudio.visibility = View.VISIBLE
            //音频选择题
            audioBean = mPageData?.select_with_audio
            mPageData?.select_with_audio?.options?.let {
                for (bean in it) {
                    mRecycleViewData?.add(bean)
                }
            }
            // Shuffling before the "don't know" entry is appended keeps that entry last.
            mRecycleViewData?.let { Collections.shuffle(it) }
            mRecycleViewData?.add(optionAbandon)
            handlePlayResouce()
        } else if (mPageData?.questionType == mViewModel.questionType_select_with_character) {
            binding.llQuestionTitleText.visibility = View.VISIBLE
            //文字选择题，去掉#号后按HTML显示题目
            val select_with_character = mPageData?.select_with_character
            // '#' characters are removed before the sentence is parsed as HTML.
            binding.tvQuestionTitleText.text =
                Html.fromHtml(select_with_character?.sentence?.replace("#", "").toString())

            select_with_character?.options?.let {
                for (bean in it) {
                    mRecycleViewData?.add(bean)
                }
            }
            mRecycleViewData?.let { Collections.shuffle(it) }
            mRecycleViewData?.add(optionAbandon)
            mActivity.postDelayed(this, 1000)//文字选择题开始倒计时
        }
    }

    private fun initRecycleView() {
        val manager = LinearLayoutManager(mActivity)
        manager.orientation = RecyclerView.VERTICAL
        mRecycleViewData = ArrayList()
        binding.rcvList.layoutManager = manager
        // The adapter is given mRecycleViewData, the list that initData fills.
        val mAdapter: MyBaseQuickAdapter<OptionBean, BaseViewHolder> =
            object : MyBaseQuickAdapter<OptionBean, BaseViewHolder>(
                R.layout.flip_test_qurstion_item,
                mRecycleViewData
            ) {
                override fun convert(helper: BaseViewHolder, item: OptionBean?) {
                    val textView = helper.getView<TextView>(R.id.tv_content)
                    // Footer entries show their sentence alone. Other options get a letter from
                    // their layout position; for example, position 2 shows "C." followed by two
                    // tabs and the sentence.
                    if (item!!.isfoot!!) {
                        helper.setText(R.id.tv_content, item.sentence.toString())
                        textView.gravity = Gravity.CENTER
                        helper.setBackgroundRes(
                            R.id.tv_content,
                            com.zalravia.library_res.R.drawable.sel_flip_test_questiom_bg_white
                        )
                    } else {
                        helper.setText(
                            R.id.tv_content,
                            optionFirst[helper.layoutPosition] + ".\t\t" + item.sentence
                        )
                        textView.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
                        helper.setBackgroundRes(
                            R.id.tv_content,
                            com.zalravia.library_res.R.drawable.sel_flip_test_questiom_bg_gray
                        )
                    }
                }
            }
        mAdapter.bindToRecyclerView(binding.rcvList)
        mAdapter.disableLoadMoreIfNotFullPage()
        mAdapter.setEnableLoadMore(false)

        // 选项点击事件
        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (OnClickUtils.isOnDoubleClick()) {
                return@setOnItemClickListener
            }
            mActivity.removeCallbacks(this@TestSelectFragment)
            var itemScore = 0
            val selectedOption = mRecycleViewData?.get(position)
            if (selectedOption?.isRight == true) {
                // For example, 100 / 10 questions gives 10 points, and 100 / 3 gives 33 because
                // the division truncates; wrong answers and "don't know" stay at 0.
                itemScore = totalScore / topicTotal//获取正确选项一次可得多少分数
            }
            // Marks the row selected for its background selector; closePage runs only after the
            // 500 ms pulse ends.
            view.isSelected = true
            YoYo.with(Techniques.Pulse)
                .duration(500)
                .onEnd {
                    closePage(itemScore)
                }.playOn(view)
        }
    }

    /**
     *关闭本页面，把本题得分、题目总数和题号交给所在的CustomizationForTestActivity
     */
    fun closePage(itemScore: Int) {
        (mActivity as? CustomizationForTestActivity)?.setResultAndClosePage(
            itemScore,
            topicTotal,
            mQuestionNum
        )
    }

    /**
     * 播放资源文件
     */
    private fun handlePlayResouce() {
        // The first call loads the asset and plays once it is prepared; later calls rewind and
        // replay the existing player.
        if (mediaPlayer == null) {
            initResourceMediaPlayer("topics/${audioBean?.audio}")
        } else {
            mediaPlayer?.let {
                // Rewinds to 1 ms and restarts, then swaps the icon to the playing animation.
                it.seekTo(1)
                it.start()
                setReoucePlayerBtnStatus()
            }
        }
    }

    /**
     * 初始化音频播放器
     */
    private fun initResourceMediaPlayer(sourceUrl: String) {
        try {
            // Only a player that is playing is stopped and released here before it is replaced.
            if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
                mediaPlayer!!.stop()
                mediaPlayer!!.release()
                mediaPlayer = null
            }
            mediaPlayer = MediaPlayer()
            // Opens the clip from the app's assets; the offset and length passed below select the
            // clip within the asset file.
            val afd: AssetFileDescriptor = mActivity.assets.openFd(sourceUrl)
            mediaPlayer?.apply {
                setDataSource(
                    afd.getFileDescriptor(),
                    afd.getStartOffset(), afd.getLength()
                );
                afd.close()
                // Playback starts only when asynchronous preparation completes. The icon is
                // updated here because isPlaying becomes true only after start.
                setOnPreparedListener {
                    it.start()
                    setReoucePlayerBtnStatus()
                }
                prepareAsync()
                // The icon returns to the static image on every completion.
                setOnCompletionListener {
                    setReoucePlayerBtnStatus()
                    if (isFirstPaly) {
                        isFirstPaly = false
                        mActivity.postDelayed(this@TestSelectFragment, 1000)//音频播放完毕开始倒计时
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.e(e.message ?: "")
            // Any failure leaves the player null, so the next tap tries to load it again.
            mediaPlayer = null
        }
    }

    fun setReoucePlayerBtnStatus() {
        // Skips icon updates once the fragment is detached or the activity is exiting, so no image
        // is loaded into a view that is going away.
        if (isDetached || mActivity.activityIsExit()) {
            return
        }
        // Shows an animated GIF while audio plays and the static image otherwise.
        if (mediaPlayer?.isPlaying == true) {
            Glide.with(mActivity)
                .asGif()
                .load(com.zalravia.library_res.R.drawable.gif_flip_test_read_yuanyin)
                .into(binding.ivPlay)
        } else {
            Glide.with(mActivity)
                .load(com.zalravia.library_res.R.drawable.svg_flip_customization_yuanyin)
                .into(binding.ivPlay)
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses only a clip that is playing and resets the icon; the countdown keeps running.
        mediaPlayer?.let {
            if (it.isPlaying) {
                mediaPlayer!!.pause()
                setReoucePlayerBtnStatus()
            }
        }
    }

}
