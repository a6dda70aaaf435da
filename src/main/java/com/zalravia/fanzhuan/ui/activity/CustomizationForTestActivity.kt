/*
 * Shows one test question of a customization part inside a ViewPager and returns the answer to the
 * calling screen. initView reads the part and topic positions from the intent, and initData asks
 * the view model to load that part. The page-data observer takes the section at the topic position
 * and builds a fragment for its question type. setResultAndClosePage puts the score and positions
 * into a result intent under mResultCode and finishes.
 */
package com.zalravia.fanzhuan.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import com.zalravia.common.base.CommonFragment
import com.zalravia.common.base.mvvm.CommonVMActivity
import com.zalravia.common.config.intentKey_PartPosition
import com.zalravia.common.config.intentKey_PartTotal
import com.zalravia.common.config.intentKey_ItemScore
import com.zalravia.common.config.intentKey_ToppicPosition
import com.zalravia.common.config.intentKey_ToppicTotal
import com.zalravia.fanzhuan.databinding.FlipActivityCustomMadeForTestBinding
import com.zalravia.fanzhuan.ui.fragment.TestReadFragment
import com.zalravia.fanzhuan.ui.fragment.TestSelectFragment
import com.zalravia.fanzhuan.viewmodel.CustomizationForTestActViewModel
import com.zalravia.library_model.bean.CustomMadeForTestBean
import com.zalravia.library_model.bean.SectionValue

class CustomizationForTestActivity : CommonVMActivity<CustomizationForTestActViewModel>() {
    private lateinit var binding: FlipActivityCustomMadeForTestBinding
    var mPartPosition = 0
    var mTopicPosition = 0
    /**
     * Pages for the pager, filled only by initPages, which appends to this list.
     */
    var mFragmentList = ArrayList<CommonFragment>()

    companion object {
        // Passed to setResult in place of RESULT_OK, so the caller must compare the result code
        // against 3001.
        val mResultCode = 3001
    }

    override fun getLayoutView(): View {
        binding = FlipActivityCustomMadeForTestBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Both positions default to 0 when the intent lacks them.
        mPartPosition = intent.getIntExtra(intentKey_PartPosition, 0)
        mTopicPosition = intent.getIntExtra(intentKey_ToppicPosition, 0)
    }

    override fun initVMObserve() {
        mViewModel.mPageData.observe(this, Observer<CustomMadeForTestBean> {
            // A null sectionValue or a null entry builds no page.
            it.sectionValue?.get(mTopicPosition)?.let {
                initPages(it)
            }
        })
    }

    fun initPages(datas: SectionValue) {
        // Reading-blank and retell questions share TestReadFragment, and both select types share
        // TestSelectFragment. Any other type adds nothing, which leaves the pager empty.
        if (datas.questionType == mViewModel.questionType_read_blank) {
            var fragment = TestReadFragment()
            var bundle = Bundle()
            // The fragment reads its topic index from these arguments, which must be set before
            // the fragment is attached.
            bundle.putInt(TestReadFragment.INTETNKEY_QuestionNum, mTopicPosition)
            fragment.arguments = bundle
            mFragmentList.add(fragment)
        } else if (datas.questionType == mViewModel.questionType_retell_evaluate) {
            var fragment = TestReadFragment()
            var bundle = Bundle()
            bundle.putInt(TestReadFragment.INTETNKEY_QuestionNum, mTopicPosition)
            fragment.arguments = bundle
            mFragmentList.add(fragment)
        } else if (datas.questionType == mViewModel.questionType_select_with_audio) {
            mFragmentList.add(TestSelectFragment.newInstance(mTopicPosition))
        } else if (datas.questionType == mViewModel.questionType_select_with_character) {
            mFragmentList.add(TestSelectFragment.newInstance(mTopicPosition))
        }



        initViewPager()
    }

    override fun initData() {
        mViewModel.getPageData(mPartPosition)
    }

    fun initViewPager() {
        val fragments = mFragmentList
        val mAdapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment = fragments[position]

            override fun getCount(): Int = fragments.size
        }

        binding.vpContent.apply {
            adapter = mAdapter
            // A limit equal to the page count keeps every page's fragment alive instead of
            // recreating it on swipe.
            this.offscreenPageLimit = mFragmentList.size
        }
    }

    fun setResultAndClosePage(itemScore:Int, toppicTotal:Int, toppicPosition:Int) {
        var intent = Intent()
        var size = 0
        // The part total is the number of sections in the loaded data, or 0 if nothing has loaded
        // yet.
        mViewModel.mPageData.value?.sectionValue?.let {
            size = it.size
        }
        intent.putExtra(intentKey_PartTotal, size)
        intent.putExtra(intentKey_PartPosition, mPartPosition)
        intent.putExtra(intentKey_ItemScore, itemScore)
        intent.putExtra(intentKey_ToppicPosition, toppicPosition)
        intent.putExtra(intentKey_ToppicTotal, toppicTotal)
        setResult(mResultCode, intent)
        finish()
    }

    override fun onBackPressed() {

    }

    override fun setPageName(): String {
        return "课程定制-测试题环节"
    }
}
