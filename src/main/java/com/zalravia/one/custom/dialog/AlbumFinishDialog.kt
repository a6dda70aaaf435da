/*
 * Non-cancelable dialog that offers a review. Confirming calls review() on the owning
 * CategoryLearningActivity and then dismisses. Cancelling only dismisses, so the activity is not
 * told.
 */
package com.zalravia.one.custom.dialog

import cc.taylorzhang.singleclick.onSingleClick
import com.zalravia.common.base.BaseDialog
import com.zalravia.one.databinding.DialogAlbumFinishBinding
import com.zalravia.one.module.category.CategoryLearningActivity

class AlbumFinishDialog(
    private val categoryLearningActivity: CategoryLearningActivity
) : BaseDialog<DialogAlbumFinishBinding>(categoryLearningActivity, isCanceledOnTouchOutside = false) {

    /**
     * Inflates into the window's content view with attachToRoot true, so the layout is added there
     * directly.
     */
    override fun setViewBinding(): DialogAlbumFinishBinding {
        return DialogAlbumFinishBinding.inflate(
            layoutInflater,
            window?.decorView?.findViewById(android.R.id.content),
            true
        )
    }

    override fun initView() {
        viewBinding.rlSure.onSingleClick {
            categoryLearningActivity.review()
            dismiss()
        }
        viewBinding.rlCancel.onSingleClick {
            dismiss()
        }
    }
}
