/*
 * Lets the user pick a learning stage from a server-provided list and submit it. initData reads
 * whether the screen was opened from the profile, swaps the skip and close icons, and asks the
 * view model for the stages. The identityData observer refills the shared list, stores the
 * preselected stage and binds a new adapter, which receives this activity. Choosing a different
 * stage through setIdentityType enables the confirm button, which posts the stage. On a successful
 * reply the screen finishes, first opening LevelActivity unless it came from the profile.
 */
package com.zalravia.one.module.identity

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cc.taylorzhang.singleclick.onSingleClick
import com.gyf.immersionbar.ImmersionBar
import com.vo.common.bean.IdentityInformationTypeData
import com.zalravia.common.base.BaseActivity
import com.zalravia.common.util.RequestParamsUtil
import com.zalravia.one.R
import com.zalravia.one.adapter.IdentityInformationAdapter
import com.zalravia.one.databinding.ActivityIdentityBinding
import com.zalravia.one.module.level.LevelActivity

class IdentityActivity : BaseActivity<ActivityIdentityBinding, IdentityViewModel>() {
    /**
     * Set from the "is_profile" extra in initData; when true, skipping or confirming only closes
     * this screen instead of moving on to LevelActivity.
     */
    private var isProfile = false
    /**
     * Current selection, seeded from the server's selected value and sent as the "stage" parameter
     * on confirm.
     */
    private var identityType: String = ""
    /**
     * One list instance handed to each adapter; it is cleared and refilled on every identityData
     * emission so it mirrors the latest server list.
     */
    private val identityList = ArrayList<IdentityInformationTypeData>()
    private var adapter: IdentityInformationAdapter? = null

    fun getIdentityType(): String {
        return identityType
    }

    // A newly chosen stage enables the confirm button
    fun setIdentityType(type: String) {
        // Reselecting the current stage does nothing, so the button and list change only on a real
        // change.
        if (type != identityType) {
            identityType = type
            viewBinding.tvIdentityConfirm.alpha = 1f
            viewBinding.tvIdentityConfirm.isClickable = true
            // Rebinds every row after identityType changes.
            adapter?.notifyDataSetChanged()
        }
    }

    override fun initView() {
        // The 500 interval guard drops repeated taps, so LevelActivity is not started twice.
        viewBinding.rlIdentitySkip.onSingleClick(500, false) {
            if (!isProfile) {
                startActivity(Intent(this, LevelActivity::class.java))
            }
            finish()
        }
        viewBinding.tvIdentityConfirm.onSingleClick(500, false) {
            // The loading indicator is hidden when a reply arrives in the modifyIdentityData
            // observer, or when the request fails, in the errorPageResponse observer.
            showLoading(this)
            val params = HashMap<String, String>()
            params["stage"] = identityType

            viewModel.modifyUserIdentityInformation(
                RequestParamsUtil.generateStringParams(
                    params
                )
            )
        }
        // Confirm starts unclickable; only setIdentityType makes it clickable again, so a stage
        // different from the current one must be chosen first.
        viewBinding.tvIdentityConfirm.isClickable = false
    }

    override fun initViewModel() {
        super.initViewModel()
        viewModel.identityData.observe(this) {
            viewBinding.tvIdentityTitle.text = it.title
            // Assigned directly rather than through setIdentityType, so the server's preselection
            // leaves confirm disabled.
            identityType = it.selected
            identityList.clear()
            identityList.addAll(it.stage)
            // A new layout manager and adapter are built on each emission.
            viewBinding.rvIdentity.layoutManager = LinearLayoutManager(this)
            adapter = IdentityInformationAdapter(
                this,
                identityList
            )
            viewBinding.rvIdentity.adapter = adapter
        }
        viewModel.modifyIdentityData.observe(this) {
            hideLoading()
            // Any reply without success keeps the screen open.
            if (it.isSuccess) {
                if (!isProfile) {
                    val intent = Intent(this, LevelActivity::class.java)
                    // "is_custom" is passed as false here, while the skip path starts
                    // LevelActivity without this extra.
                    intent.putExtra("is_custom", false)
                    startActivity(intent)
                }
                finish()
            }
        }
        viewModel.errorPageResponse.observe(this) {
            hideLoading()
        }
    }

    override fun initData() {
        // Defaults to false, so an intent without the extra shows skip and leads on to
        // LevelActivity.
        isProfile = intent.getBooleanExtra("is_profile", false)
        if (isProfile) {
            viewBinding.ivIdentitySkip.visibility = View.GONE
            viewBinding.ivIdentityClose.visibility = View.VISIBLE
        } else {
            viewBinding.ivIdentitySkip.visibility = View.VISIBLE
            viewBinding.ivIdentityClose.visibility = View.GONE
        }
        // The reply arrives through identityData, observed in initViewModel.
        viewModel.requestUserIdentity()
    }

    override fun immersionBar() {
        ImmersionBar.with(this)
            .fullScreen(true)
            .navigationBarColor(R.color.white_F9)
            .titleBar(viewBinding.llIdentityTitle)
            .statusBarDarkFont(true, 0.2f)
            .init()
    }

    override fun setViewBinding(): ActivityIdentityBinding {
        return ActivityIdentityBinding.inflate(layoutInflater)
    }

    override fun getPageName(): String = "选择学习阶段"

    override fun setViewModelClass(): Class<IdentityViewModel> = IdentityViewModel::class.java
}
