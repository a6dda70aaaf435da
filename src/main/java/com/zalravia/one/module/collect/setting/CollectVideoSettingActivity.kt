/*
 * Settings screen where the user switches the reverse order of collected videos on or off.
 * initData reads the stored sort value and controlSort draws the switch from it. Each tap flips
 * sort in memory, and the final value is sent on the event bus when the screen is destroyed.
 */
package com.zalravia.one.module.collect.setting

import android.content.Intent

import cc.taylorzhang.singleclick.onSingleClick

import com.gyf.immersionbar.ImmersionBar
import com.vo.common.base.EmptyViewModel
import com.zalravia.common.base.BaseActivity
import com.zalravia.common.persistence.XKeyValue
import com.zalravia.common.util.eventbus.XEventBus
import com.zalravia.one.R
import com.zalravia.one.databinding.ActivityCollectVideoSettingBinding
import com.zalravia.one.module.collect.group.CollectVideoGroupActivity

class CollectVideoSettingActivity : BaseActivity<ActivityCollectVideoSettingBinding, EmptyViewModel>() {

    /**
     * 0 means normal order and 1 means reverse order; isInverseOrder mirrors it through
     * controlSort.
     */
    private var sort: Int = 0
    private var isInverseOrder: Boolean = false

    override fun setViewBinding(): ActivityCollectVideoSettingBinding = ActivityCollectVideoSettingBinding.inflate(layoutInflater)

    override fun setViewModelClass(): Class<EmptyViewModel> = EmptyViewModel::class.java

    override fun immersionBar() {
        ImmersionBar.with(this).fullScreen(true).navigationBarColor(R.color.white_F9).titleBar(viewBinding.rlVideoSettingTitle)
            .statusBarDarkFont(true, 0.2f).init()
    }

    override fun initViewModel() {
        super.initViewModel()
    }

    override fun initData() {
        // Defaults to 0, normal order, when nothing is stored.
        sort = XKeyValue.getInt("collect_video_sort",0)
        controlSort()
    }

    override fun initView() {
        viewBinding.ivBack.onSingleClick(2000, false) {
            finish()
        }
        viewBinding.tvVideoGroup.onSingleClick(1000, false) {
            startActivity(Intent(this, CollectVideoGroupActivity::class.java))
        }
        viewBinding.rlVideoInverseOrder.onSingleClick(300, false) {
            // Flips from the current switch state: when isInverseOrder is false, sort becomes 1
            // and controlSort turns the switch on.
            sort = if (!isInverseOrder) 1 else 0
            controlSort()
        }
    }

    private fun controlSort() {
        // Any value other than 0 or 1 leaves both the icon and isInverseOrder unchanged.
        when(sort) {
            0 -> {
                viewBinding.ivVideoInverseOrder.setImageResource(R.drawable.icon_switch_close)
                isInverseOrder = false
            }
            1 -> {
                viewBinding.ivVideoInverseOrder.setImageResource(R.drawable.icon_switch_open)
                isInverseOrder = true
            }
        }
    }

    override fun onDestroy() {
        // Posted on every destroy, even when the value did not change, so listeners get the final
        // choice once.
        XEventBus.post("collect_video_sort_change",sort)
        super.onDestroy()
    }

    override fun getPageName(): String = "\u89c6\u9891\u6536\u85cf\u8bbe\u7f6e\u9875"
}
