/*
 * Lets the user choose how the vocabulary list is ordered: by time or by letter, each optionally
 * reversed, all held as one int from 0 to 3. Clicks on the time, letter and reverse rows rewrite
 * vocabularySort, then controlSort redraws the check marks and switch icon and works out
 * isInverseOrder again from it. The starting value is read from XKeyValue in initData, and the
 * value held at that point is posted on XEventBus when the screen is destroyed.
 */
package com.zalravia.one.module.vocabulary.setting

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View

import cc.taylorzhang.singleclick.onSingleClick

import com.gyf.immersionbar.ImmersionBar
import com.vo.common.base.EmptyViewModel
import com.zalravia.common.base.BaseActivity
import com.zalravia.common.persistence.XKeyValue
import com.zalravia.common.util.eventbus.XEventBus
import com.zalravia.one.R
import com.zalravia.one.databinding.ActivityVocabularySettingBinding
import com.zalravia.one.module.vocabulary.group.VocabularyGroupActivity

@SuppressLint("CheckResult")
class VocabularySettingActivity : BaseActivity<ActivityVocabularySettingBinding, EmptyViewModel>() {

    /**
     * Sort code shared by every click handler; only values 0 to 3 have any effect on the UI.
     */
    private var vocabularySort = 0
    /**
     * Mirrors whether vocabularySort is 2 or 3, but only controlSort sets it, so every handler
     * must call controlSort after changing the code or the two drift apart.
     */
    private var isInverseOrder = false

    override fun initView() {

        viewBinding.ivBack.onSingleClick(2000, false) {
            finish()
        }

        viewBinding.tvVocabularyGroup.onSingleClick(1000, false) {
            startActivity(Intent(this@VocabularySettingActivity, VocabularyGroupActivity::class.java))
        }

        viewBinding.rlVocabularyTime.onSingleClick(300, false) {
            // Keeps the current direction: with the reverse switch on, tapping time gives 2, not
            // 0; with it off, it gives 0.
            vocabularySort = if (isInverseOrder) 2 else 0
            controlSort()
        }

        viewBinding.rlVocabularyLetter.onSingleClick(300, false) {
            vocabularySort = if (isInverseOrder) 3 else 1
            controlSort()
        }

        viewBinding.rlVocabularyInverseOrder.onSingleClick(300, false) {

            // Flips the direction and keeps the key: when on, 2 becomes 0 and 3 becomes 1; when
            // off, 0 becomes 2 and 1 becomes 3; any other code stays as it is.
            if (isInverseOrder) {
                when (vocabularySort) {
                    2 -> vocabularySort = 0
                    3 -> vocabularySort = 1
                }
            } else {
                when (vocabularySort) {
                    0 -> vocabularySort = 2
                    1 -> vocabularySort = 3
                }
            }

            controlSort()
        }

    }

    override fun initViewModel() {
        super.initViewModel()

    }

    override fun initData() {
        // Falls back to 0, time and not reversed, when nothing is stored under this key.
        vocabularySort = XKeyValue.getInt("vocabulary_sort", 0)
        controlSort()
    }


    // 0: by time, 1: by letter, 2: by time inverse, 3: by letter inverse
    private fun controlSort() {
        // A code outside 0 to 3 matches no branch, so the icons and isInverseOrder keep their
        // earlier state.
        when (vocabularySort) {
            0 -> {
                viewBinding.ivVocabularyTime.visibility = View.VISIBLE
                viewBinding.ivVocabularyLetter.visibility = View.INVISIBLE
                viewBinding.ivVocabularyInverseOrder.setImageResource(R.drawable.icon_switch_close)
                isInverseOrder = false
            }
            1 -> {
                viewBinding.ivVocabularyTime.visibility = View.INVISIBLE
                viewBinding.ivVocabularyLetter.visibility = View.VISIBLE
                viewBinding.ivVocabularyInverseOrder.setImageResource(R.drawable.icon_switch_close)
                isInverseOrder = false
            }
            2 -> {
                viewBinding.ivVocabularyTime.visibility = View.VISIBLE
                viewBinding.ivVocabularyLetter.visibility = View.INVISIBLE
                viewBinding.ivVocabularyInverseOrder.setImageResource(R.drawable.icon_switch_open)
                isInverseOrder = true
            }
            3 -> {
                viewBinding.ivVocabularyTime.visibility = View.INVISIBLE
                viewBinding.ivVocabularyLetter.visibility = View.VISIBLE
                viewBinding.ivVocabularyInverseOrder.setImageResource(R.drawable.icon_switch_open)
                isInverseOrder = true
            }

        }
    }

    override fun onDestroy() {
        // Runs before super.onDestroy so listeners get the final choice; it is posted on every
        // destroy, even when the user changed nothing.
        XEventBus.post("vocabulary_sort_change", vocabularySort)
        super.onDestroy()
    }

    override fun immersionBar() {
        ImmersionBar.with(this)
            .fullScreen(true)
            .navigationBarColor(R.color.white_F9)
            .titleBar(viewBinding.rlVocabularySetting)
            .statusBarDarkFont(true, 0.2f)
            .init()
    }

    override fun setViewBinding(): ActivityVocabularySettingBinding {
        return ActivityVocabularySettingBinding.inflate(layoutInflater)
    }

    override fun getPageName(): String {
        return "生词本设置页"
    }

    override fun setViewModelClass(): Class<EmptyViewModel> {
        return EmptyViewModel::class.java
    }

}
