/*
 * The word translation page that RouteConfig.WORD_TRANSLATE_PAGE names (the Flip word book opens
 * it for a tapped row with ?words=WORD), missing from the first commit: it looks the word up with
 * CommonViewModel.queryWordInfo, shows the answer in WordTranslateBottomFragmentDialog as the
 * spoken screens do, and closes when the sheet is dismissed.
 */
package com.zalravia.common.translate

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.vo.common.util.getIntentStingValue
import com.zalravia.common.base.mvvm.CommonVMActivity
import com.zalravia.common.base.mvvm.CommonViewModel
import com.zalravia.common.config.RouteConfig
import com.zalravia.common.widget.dialog.WordTranslateBottomFragmentDialog

@Route(path = RouteConfig.WORD_TRANSLATE_PAGE)
class WordTranslateActivity : CommonVMActivity<CommonViewModel>() {

    override fun getLayoutView(): View? = null

    override fun initView(savedInstanceState: Bundle?) {}

    override fun setPageName() = "单词翻译"

    override fun initVMObserve() {
        mViewModel.wordInfo.observe(this) {
            val wordBottomDialog = WordTranslateBottomFragmentDialog.newInstance(it)
            wordBottomDialog.show(supportFragmentManager, "wordBottomDialog")
            wordBottomDialog.onDismiss = { finish() }
        }
    }

    override fun initData() {
        mViewModel.queryWordInfo(intent.getIntentStingValue("words"))
    }
}
