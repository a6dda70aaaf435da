/*
 * Lets the user pick feedback reasons from a right-side panel, working on a copy of the caller's
 * list. The caller's list changes only when confirm is tapped. On dismiss it asks the parent
 * FeedbackDialog to show the selected reason, if that dialog is still showing.
 */
package com.zalravia.longvideo.dialog

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import cc.taylorzhang.singleclick.onSingleClick
import com.zalravia.common.base.BaseDialog
import com.zalravia.library_model.bean.FeedbackReasonInfo
import com.zalravia.longvideo.adapter.FeedbackReasonAdapter
import com.zalravia.longvideo.databinding.DialogFeedbackReasonBinding

class FeedbackReasonDialog(
    private val dialog: FeedbackDialog,
    private val context: Activity,
    private val reasonList: ArrayList<FeedbackReasonInfo>,
    theme: Int
) :
    BaseDialog<DialogFeedbackReasonBinding>(
        context,
        theme,
        Gravity.END,
        screenFlag = BaseDialog.SCREEN_VERTICAL_FULLSCREEN,
        animType = AnimInType.RIGHT.type
    ) {

    override fun initView() {
        // Fresh FeedbackReasonInfo objects go to the adapter, so reasonList stays unchanged if the
        // panel closes without confirm.
        val feedbackReasonList = ArrayList<FeedbackReasonInfo>()
        for (i in reasonList) {
            feedbackReasonList.add(FeedbackReasonInfo(i.name, i.isSelected))
        }
        viewBinding.rvFeedbackReason.layoutManager = LinearLayoutManager(context)
        viewBinding.rvFeedbackReason.adapter =
            FeedbackReasonAdapter(context, feedbackReasonList)
        viewBinding.ivConfirm.onSingleClick(1000, false) {
            // Write-back goes by index: copy item i maps to reasonList[i], which holds because the
            // copy was built in the same order and size.
            var i = 0
            for (item in feedbackReasonList) {
                reasonList[i].name = item.name
                reasonList[i].isSelected = item.isSelected
                i++
            }
            dismiss()
        }
    }

    override fun setViewBinding(): DialogFeedbackReasonBinding {
        return DialogFeedbackReasonBinding.inflate(
            layoutInflater,
            window?.decorView?.findViewById<ViewGroup>(android.R.id.content),
            true
        )
    }

    override fun dismiss() {
        // Skipping when the parent is gone avoids refreshing a dialog that is already closed.
        if (dialog.isShowing) {
            dialog.showSelectReason()
        }
        super.dismiss()
    }
}
