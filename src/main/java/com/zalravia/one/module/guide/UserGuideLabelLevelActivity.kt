/*
 * Shows a list of user levels loaded by UserGuideLevelViewModel and lets the user check exactly
 * one. Tapping a row moves the check mark to that row and enables the Complete button. Complete
 * routes to the custom loading page with the checked level, and Ignore routes there with the
 * default "A1". Either way, this screen then closes, and the back button is disabled.
 */
package com.zalravia.one.module.guide

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import cc.taylorzhang.singleclick.onSingleClick
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.zalravia.common.base.BaseActivity
import com.zalravia.common.config.intentKey_IsFromUserLevel
import com.zalravia.common.config.intentKey_UserLavel
import com.zalravia.common.factory.RouteFactory
import com.zalravia.library_model.bean.UserLevelBean
import com.zalravia.one.R
import com.zalravia.one.databinding.FragmentUserLabelLevelBinding
import com.zalravia.one.module.guide.viewmodel.UserGuideLevelViewModel
import java.util.NoSuchElementException

class UserGuideLabelLevelActivity : BaseActivity<FragmentUserLabelLevelBinding, UserGuideLevelViewModel>() {

    private val levelAdapter: LevelAdapter by lazy { LevelAdapter() }

    private inner class LevelAdapter :
        BaseQuickAdapter<UserLevelBean, BaseViewHolder>(R.layout.flip_rcv_item_custom_made_big) {
        override fun convert(holder: BaseViewHolder, item: UserLevelBean?) {
            // The view's selected state follows isChecked so the row layout can style the chosen
            // row; a null item shows as unselected with empty text.
            holder.getView<TextView>(R.id.tv_content).isSelected = item?.isChecked ?: false
            holder.setText(R.id.tv_content, item?.levelDesc ?: "")
        }
    }

    override fun setViewModelClass(): Class<UserGuideLevelViewModel> =
        UserGuideLevelViewModel::class.java

    override fun setViewBinding(): FragmentUserLabelLevelBinding =
        FragmentUserLabelLevelBinding.inflate(layoutInflater)

    override fun initView() {
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        viewBinding.recyclerView.adapter = levelAdapter
        levelAdapter.setOnItemClickListener { adapter, view, position ->
            levelAdapter.apply {
                // Single choice: every item is reset so only the tapped index stays true, and the
                // whole list is redrawn because the old checked row could be anywhere.
                data.forEachIndexed { index, userLevelBean ->  userLevelBean.isChecked = position == index }
                notifyDataSetChanged()
                // Once any row is tapped, the button becomes enabled and fully opaque, and a
                // checked item then exists for getLevel.
                viewBinding.btnComplete.isEnabled = true
                viewBinding.btnComplete.alpha = 1.0f
            }
        }
        viewBinding.btnComplete.onSingleClick {
            goCustomLoadingPage(getLevel())
        }
        // Skipping uses goCustomLoadingPage's default level "A1".
        viewBinding.tvIgnore.onSingleClick {
            goCustomLoadingPage()
        }
    }

    override fun initData() {
        // The request starts before the observer is attached, which works because LiveData
        // delivers its latest value on subscription; a null list is shown as empty.
        viewModel.getUserGuideLevelList()
        viewModel.userGuideLevelList.observe(this) {
            levelAdapter.setNewData(it ?: emptyList())
        }
    }

    /**
     * The bundle flags that the next page was opened from level selection and carries the level,
     * and finishing afterwards keeps this page off the back stack.
     */
    private fun goCustomLoadingPage(level: String = "A1") {
        val bundle = Bundle().apply {
            putBoolean(intentKey_IsFromUserLevel, true)
            putString(intentKey_UserLavel, level)
        }
        RouteFactory.go("/go/customLoading", bundle)
        finishAfterTransition()
    }

    fun goMainPage() {
        RouteFactory.goMain()
        finish()
    }

    /**
     * Returns the level of the first checked item, or "A0" when that item's level is null; it
     * throws NoSuchElementException when nothing is checked.
     */
    private fun getLevel(): String {
        levelAdapter.data.forEach {
            if (it.isChecked==true) return it.level ?: "A0"
        }
        throw NoSuchElementException("Collection contains no element matching the predicate.")
    }

    override fun immersionBar() {
        ImmersionBar.with(this)
            .fullScreen(true)
            .navigationBarColor(R.color.white_F9)
            .titleBar(getViewBinding().tvMiddleTitle)
            .statusBarDarkFont(true, 0.2f)
            .init()
    }

    override fun getPageName(): String {
        return "UserLabelLevelFragment"
    }

    /**
     * Left empty without calling super, so Back does nothing and the user must complete or ignore.
     */
    override fun onBackPressed() {
    }

}
