/*
 * Two-choice prompt for a CategoryLearningActivity. Confirming asks the activity to show its pay
 * dialog with argument 2, then closes. Cancelling closes and makes the activity exit.
 */
package com.zalravia.one.custom.dialog

import cc.taylorzhang.singleclick.onSingleClick
import com.zalravia.common.base.BaseDialog
import com.zalravia.one.databinding.DialogAlbumTimesFinishBinding
import com.zalravia.one.module.category.CategoryLearningActivity

/**
 * 图鉴学习 - 关闭次数完成提示窗口
 */
class AlbumTimesFinishDialog(
    private val activity: CategoryLearningActivity
) : BaseDialog<DialogAlbumTimesFinishBinding>(activity) {

    override fun setViewBinding(): DialogAlbumTimesFinishBinding {
        return DialogAlbumTimesFinishBinding.inflate(layoutInflater)
    }

    override fun initView() {
        viewBinding.rlSure.onSingleClick {
            activity.showPayDialog(2)
            dismiss()
        }
        // The dialog is dismissed before exit() is called, so it is already closed when the
        // activity leaves.
        viewBinding.rlCancel.onSingleClick {
            dismiss()
            activity.exit()
        }
    }
}
