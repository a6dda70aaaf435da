/*
 * Runs a spoken-practice quiz: a JSON question list from the intent is parsed into `questions`,
 * and a ViewPager2 shows one fragment per question, built lazily into the `fragments` map keyed by
 * position. The adapter's item count is the number of built fragments, not the number of
 * questions, so a page becomes reachable only after preloadFragment has created it, and each page
 * selection preloads the next one. Question pages call turnToNextPage, notAnswerSpoken or
 * addWrongAnswerQuestion, which move `currentPage`, edit the list and update the progress bar;
 * going past the end opens the report screen. Resume and pause start and stop study reporting for
 * `partId`.
 */
package com.zalravia.longvideo.ui.spoken.answer

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import cc.taylorzhang.singleclick.onSingleClick

import com.drake.statusbar.immersive
import com.drake.statusbar.statusPadding
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zalravia.common.base.BaseActivity
import com.zalravia.common.config.getIntentIntegerValue
import com.zalravia.common.service.VOStudyReportService
import com.zalravia.common.util.BuriedPointUtil
import com.zalravia.common.util.ToastUtils
import com.zalravia.common.widget.video.manager.CustomManager
import com.zalravia.library_model.bean.SpokenQuestionInfo
import com.zalravia.longvideo.databinding.ActivitySpokenAnswerBinding
import com.zalravia.longvideo.dialog.SpokenQuitDialog
import com.zalravia.longvideo.ui.spoken.answer.blank.SpokenBlankFragment
import com.zalravia.longvideo.ui.spoken.answer.choice.SpokenChoiceFragment
import com.zalravia.longvideo.ui.spoken.answer.input.SpokenInputFragment
import com.zalravia.longvideo.ui.spoken.answer.match.SpokenMatchFragment
import com.zalravia.longvideo.ui.spoken.answer.record.SpokenRecordFragment
import com.zalravia.longvideo.ui.spoken.answer.sentence.SpokenSentenceFragment
import com.zalravia.longvideo.ui.spoken.answer.translate.SpokenTranslateFragment
import com.zalravia.longvideo.ui.spoken.answer.video.SpokenVideoFragment
import com.zalravia.longvideo.ui.spoken.report.SpokenReportActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// 口语学习答题的界面
class SpokenAnswerActivity : BaseActivity<ActivitySpokenAnswerBinding, SpokenAnswerViewModel>() {

    // 缓存的fragment列表
    private val fragments = hashMapOf<Int, Fragment>()

    // 试题列表
    var questions = arrayListOf<SpokenQuestionInfo>()

    // 当前的页面的index
    var currentPage = 0

    // 当前试题的ID
    var partId = -1

    // fragment 的适配器
    lateinit var fragmentAdapter: FragmentStateAdapter

    // 每个fragment对应的item ID
    private val fragmentIds = hashMapOf<Fragment, Long>()

    // 下一个可用的item ID
    private var nextFragmentId = 0L


    override fun setViewBinding(): ActivitySpokenAnswerBinding {
        return ActivitySpokenAnswerBinding.inflate(layoutInflater)
    }

    override fun getPageName(): String {
        return "口语学习答题页面"
    }

    override fun setViewModelClass(): Class<SpokenAnswerViewModel> {
        return SpokenAnswerViewModel::class.java
    }

    override fun initView() {

        // 沉浸式状态栏适配
        immersive(darkMode = true)
        viewBinding.progressSpokenLearning.statusPadding()

        viewBinding.ivClose.onSingleClick(1000, false) {
            SpokenQuitDialog((this@SpokenAnswerActivity), com.zalravia.common.R.style.FullScreenDialogStyle).show()
        }
    }

    override fun initData() {

        val info = intent.getStringExtra("questions_info")

        // A missing or empty extra closes the screen without parsing, so `partId` stays -1, which
        // onResume checks before it starts study reporting.
        if (info.isNullOrEmpty()) {
            ToastUtils.showShort("题目信息异常")
            finish()
        }else{

            partId = intent.getIntentIntegerValue("partId")

            // 内存中反序列化成对象
            val listType = object : TypeToken<ArrayList<SpokenQuestionInfo>>() {}.type
            // Gson throws on malformed JSON, so a bad extra fails here rather than producing an
            // empty quiz.
            val questionList: ArrayList<SpokenQuestionInfo> = Gson().fromJson(info, listType)

            BuriedPointUtil.addEventBuriedPoint("1000", "YJXKY", partId.toString())

            questions.addAll(questionList)

            // The questions must be filled in first, because initViewPager ends with
            // preloadFragment(0), which reads `questions`.
            initViewPager()

            // 设置进度条最大值
            viewBinding.progressSpokenLearning.max = questions.size

            // 设置初始进度
            viewBinding.progressSpokenLearning.progress = 1
        }
    }


    // 点击完成答题的时候来跳转到下一页
    fun turnToNextPage() {
        currentPage += 1

        // The bound is fragments.size, not questions.size, so it only allows a page that has
        // already been preloaded. With 3 questions and fragments 0 to 2 built, moving from page 1
        // to 2 switches pages, while moving from page 2 to 3 fails the check and opens the report.
        if (currentPage >= 0 && currentPage < fragments.size) {
            viewBinding.vpSpokenLearning.setCurrentItem(currentPage, true)

            // 设置进度条进度
            viewBinding.progressSpokenLearning.progress = currentPage + 1

        } else {
            jumpReport()
        }
    }

    // 不知道答案的时候，点击跳过
    // 跳过的规则
    // 删除当前页及之后的所有跟读题目
    fun notAnswerSpoken() {
        currentPage += 1

        // Removal runs from the end down to the new page so that each removeAt doesn't shift
        // indices still to be checked. For [choice, reading, reading, choice] with currentPage
        // 0→1, it removes 2 and then 1, which leaves [choice, choice] with page 1 in range.
        for (i in (questions.size - 1) downTo (currentPage)) {
            if (questions[i].type == "reading") {
                questions.removeAt(i)
            }
        }

        // 当前的页面已经大于了集合的大小，则直接跳转到结果页
        if (currentPage >= questions.size) {
            jumpReport()
        } else {
            if (currentPage >= 0 && currentPage < fragments.size) {
                // 判断当前页已缓存的是否是跟读题目
                if (fragments[currentPage] is SpokenRecordFragment) {

                    // 先显示loading
                    showLoading(this)

                    // 删除后的item
                    fragments.remove(currentPage)?.let { fragmentIds.remove(it) }
                    // Removing the key also makes containsItem false for this id, so the adapter
                    // discards the old fragment, and the new one that preloadFragment inserts under
                    // the same position gets its own id.
                    fragmentAdapter.notifyItemRemoved(currentPage)

                    // 添加新的fragment
                    preloadFragment(currentPage)

                    // lifecycleScope cancels this wait if the activity is destroyed; after one
                    // second the UI steps run back on the main thread.
                    lifecycleScope.launch(Dispatchers.IO) {
                        delay(1000)
                        withContext(Dispatchers.Main) {
                            hideLoading()

                            viewBinding.vpSpokenLearning.setCurrentItem(currentPage, true)

                            // 设置进度条最大值
                            viewBinding.progressSpokenLearning.max = questions.size

                            // 设置进度条进度
                            viewBinding.progressSpokenLearning.progress = currentPage + 1
                        }
                    }

                } else {
                    // The max is reset here as well, since the removal loop may have shortened the
                    // list.
                    viewBinding.vpSpokenLearning.setCurrentItem(currentPage, true)

                    // 设置进度条最大值
                    viewBinding.progressSpokenLearning.max = questions.size

                    // 设置进度条进度
                    viewBinding.progressSpokenLearning.progress = currentPage + 1
                }
            }
        }
    }


    // 外部提供的添加当前页面的答错的试题
    fun addWrongAnswerQuestion(questionInfo: SpokenQuestionInfo){
        // Appends the question at the end, so it is asked again after the remaining ones.
        questions.add(questionInfo)

        // 当前页原本是最后一页时，预加载新加入的错题页面
        if (currentPage == questions.size - 2) {
            preloadFragment(currentPage + 1)
        }

        viewBinding.progressSpokenLearning.max = questions.size
    }

    // 删除异常的页面
    private fun deleteExceptionPage(index: Int) {
        if (index >= 0 && index < questions.size) {
            // After removal the next question shifts into `index`, and preloadFragment builds it;
            // unknown types keep being removed in turn until a known type or the end of the list
            // is reached.
            questions.removeAt(index)
            viewBinding.progressSpokenLearning.max = questions.size
            preloadFragment(index)
        }
    }

    // 答题完成后，跳转的结果页面
    private fun jumpReport() {
        val intent = Intent(this, SpokenReportActivity::class.java)
        // The report screen receives the same part ID that the study reporting uses.
        intent.putExtra("partId", partId)

        // 跳转答案解析报告界面
        startActivity(intent)
        // Finishing means that going back from the report does not return to this quiz.
        finish()
    }


    private fun initViewPager() {

        fragmentAdapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                // Fragments are built in index order, so the map keys run from 0 to size - 1
                // without gaps.
                return fragments.size;
            }

            override fun createFragment(position: Int): Fragment {
                // The non-null assertion relies on that: every position below the item count has a
                // built fragment.
                return fragments[position]!!
            }

            override fun containsItem(itemId: Long): Boolean {
                return fragments.values.any { fragmentIds[it] == itemId }
            }

            // Each built fragment gets its own item ID, so a replaced page never reuses the ID of
            // the fragment it replaces.
            override fun getItemId(position: Int): Long {
                return fragmentIds.getOrPut(fragments[position]!!) { nextFragmentId++ }
            }
        }

        viewBinding.vpSpokenLearning.apply {

            // 禁止左右划动
            isUserInputEnabled = false

            // 缓冲一个页面
            offscreenPageLimit = 1

            adapter = fragmentAdapter

            // 切换监听
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // This keeps `currentPage` in step with the pager, so the next page is built
                    // ahead of time.
                    currentPage = position
                    preloadFragment(position + 1)
                }
            })
        }

        preloadFragment(0)
    }

    private fun preloadFragment(index: Int) {
        // Out-of-range indexes and positions that are already built are skipped, so repeated calls
        // are harmless.
        if (index >= 0 && index < questions.size && fragments[index] == null) {
            val item = questions[index]
            when (item.type) {
                "choice" -> {
                    fragments[index] = SpokenChoiceFragment.newInstance(item)
                    fragmentAdapter.notifyItemInserted(index)
                }

                "sort" -> {
                    fragments[index] = SpokenSentenceFragment.newInstance(item)
                    fragmentAdapter.notifyItemInserted(index)
                }

                "blank" -> {
                    fragments[index] = SpokenBlankFragment.newInstance(item)
                    fragmentAdapter.notifyItemInserted(index)
                }

                "input" -> {
                    fragments[index] = SpokenInputFragment.newInstance(item)
                    fragmentAdapter.notifyItemInserted(index)
                }

                "match" -> {
                    fragments[index] = SpokenMatchFragment.newInstance(item)
                    fragmentAdapter.notifyItemInserted(index)
                }

                "trans" -> {
                    fragments[index] = SpokenTranslateFragment.newInstance(item)
                    fragmentAdapter.notifyItemInserted(index)
                }

                "video" -> {
                    fragments[index] = SpokenVideoFragment.newInstance(item)
                    fragmentAdapter.notifyItemInserted(index)
                }

                "reading" -> {
                    fragments[index] = SpokenRecordFragment.newInstance(item)
                    fragmentAdapter.notifyItemInserted(index)
                }

                else -> {
                    // An unrecognised type removes its question instead of showing a page.
                    deleteExceptionPage(index)
                }
            }
        }
    }


    override fun onBackPressed() {
        // 返回键弹出退出确认框
        SpokenQuitDialog((this@SpokenAnswerActivity), com.zalravia.common.R.style.FullScreenDialogStyle).show()
    }

    override fun onResume() {
        super.onResume()

        // 开始学习上报
        if (partId != -1) {
            // Reporting starts only once initData has set a part ID from the intent.
            VOStudyReportService.controlStudyReport(this, true, partId = partId)
        }
    }

    override fun onPause() {
        super.onPause()

        // 停止学习上报
        VOStudyReportService.controlStudyReport(this, false)
    }


    override fun onDestroy() {
        // 退出时埋点
        BuriedPointUtil.addEventBuriedPoint("1001", "YJXKY", partId.toString())

        // 退出的时候关闭播放器
        CustomManager.removeManager("spoken")

        super.onDestroy()
    }
}
