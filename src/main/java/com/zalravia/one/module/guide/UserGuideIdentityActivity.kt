/*
 * Lets the user pick a learning stage from a list loaded from the server, or skip the choice.
 * Loading the identity data fills the adapter and records the stage the server marks as selected.
 * A new pick goes through setIdentityType, which unlocks the confirm button. Confirming posts the
 * stage and, on a success reply, opens the level-label page. Skipping routes to the custom loading
 * page with level "A1". Back navigation is blocked.
 */
package com.zalravia.one.module.guide

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import cc.taylorzhang.singleclick.onSingleClick
import com.gyf.immersionbar.ImmersionBar
import com.vo.common.bean.IdentityInformationTypeData
import com.zalravia.common.base.BaseActivity
import com.zalravia.common.config.intentKey_IsFromUserLevel
import com.zalravia.common.config.intentKey_UserLavel
import com.zalravia.common.factory.RouteFactory
import com.zalravia.common.util.RequestParamsUtil
import com.zalravia.one.R
import com.zalravia.one.adapter.IdentityInformationAdapter
import com.zalravia.one.databinding.ActivityIdentityBinding
import com.zalravia.one.module.identity.IdentityViewModel

/**
 * @description 用户身份页面
 */
class UserGuideIdentityActivity : BaseActivity<ActivityIdentityBinding, IdentityViewModel>() {

    /**
     * Stage sent on confirm. It stays empty until identityData arrives.
     */
    private var identityType: String = ""

    fun getIdentityType(): String {
        return identityType
    }

    fun setIdentityType(type: String) {
        // Picking the current stage again changes nothing. A stage preselected by the server
        // therefore does not unlock the button by itself.
        if(type != identityType){

            identityType = type
            viewBinding.tvIdentityConfirm.alpha = 1f
            viewBinding.tvIdentityConfirm.isClickable = true
            adapter?.notifyDataSetChanged()
        }
    }

    private val identityList: ArrayList<IdentityInformationTypeData> = arrayListOf()

    private var adapter: IdentityInformationAdapter ?= null

    override fun getPageName() = "选择学习阶段"

    /**
     * 沉浸式状态栏
     */
    override fun immersionBar() {
        ImmersionBar.with(this).fullScreen(true).navigationBarColor(R.color.white_F9)
            .titleBar(viewBinding.llIdentityTitle).statusBarDarkFont(true, 0.2f).init()
    }

    override fun setViewBinding(): ActivityIdentityBinding {
        return ActivityIdentityBinding.inflate(layoutInflater)
    }

    override fun setViewModelClass(): Class<IdentityViewModel> {
        return IdentityViewModel::class.java
    }

    override fun initView() {

        viewBinding.rlIdentitySkip.onSingleClick(500, false) {
            // 跳过直接跳到自定义页面
            RouteFactory.go(
                "/go/customLoading",
                Bundle().apply {
                    putBoolean(intentKey_IsFromUserLevel, true)
                    // Fixed level used when the stage choice is skipped.
                    putString(intentKey_UserLavel, "A1")
                }
            )
            finishAfterTransition()
        }

        viewBinding.tvIdentityConfirm.onSingleClick(500, false) {
            showLoading(this)
            val map = hashMapOf<String, String>()
            map["stage"] = identityType
            viewModel.modifyUserIdentityInformation(RequestParamsUtil.generateStringParams(map))
        }

        // Confirm starts unclickable and is unlocked only through setIdentityType.
        viewBinding.tvIdentityConfirm.isClickable = false
    }

    override fun initViewModel() {
        super.initViewModel()
        viewModel.identityData.observe(this){
            viewBinding.tvIdentityTitle.text = it.title
            // Assigned directly rather than through setIdentityType, so the confirm button stays
            // locked after loading.
            identityType = it.selected
            identityList.clear()
            identityList.addAll(it.stage)
            // Each emission builds a new layout manager and adapter, replacing the previous ones.
            viewBinding.rvIdentity.layoutManager = LinearLayoutManager(this)
            adapter = IdentityInformationAdapter(this, identityList)
            viewBinding.rvIdentity.adapter = adapter
        }
        viewModel.modifyIdentityData.observe(this){
            hideLoading()
            if (it.isSuccess) {
                // The page is finished on success, and onBackPressed stops the user from leaving
                // any other way.
                startActivity(Intent(this,UserGuideLabelLevelActivity::class.java))
                finish()
            }
        }
        // A failed update only hides the loading, so the stage can be confirmed again.
        viewModel.errorPageResponse.observe(this) {
            hideLoading()
        }
    }

    override fun initData() {
        viewModel.requestUserIdentity()
    }

    override fun onBackPressed() {
        // 跳转到下一个页面就不能跳转回上一个页面了
    }
}
