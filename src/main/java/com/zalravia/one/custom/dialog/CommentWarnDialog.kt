/*
 * Non-cancelable prompt that asks the user to leave a review. The go button opens the app's detail
 * page through JumpUtil, then reports the comment to the server after a ten-second delay. A
 * successful response marks the stored user info as commented and posts a comment_success event.
 * The close button only dismisses the dialog.
 */
package com.zalravia.one.custom.dialog

import androidx.appcompat.app.AppCompatActivity
import cc.taylorzhang.singleclick.onSingleClick
import com.vo.common.util.DataBaseUtil
import com.zalravia.common.base.BaseDialog
import com.zalravia.common.util.RequestParamsUtil
import com.zalravia.common.util.eventbus.XEventBus
import com.zalravia.one.databinding.DialogCommentWarnBinding
import com.zalravia.one.util.JumpUtil
import com.zalravia.one.util.http.HttpUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import java.util.HashMap

class CommentWarnDialog(private val activity: AppCompatActivity, theme: Int) : BaseDialog<DialogCommentWarnBinding>(activity, theme, screenFlag = BaseDialog.SCREEN_FULLSCREEN, isCanceledOnTouchOutside = false) {
    override fun initView() {
        viewBinding.ivCommentCancel.onSingleClick(interval = 1000, isShareSingleClick = false) {
            this@CommentWarnDialog.dismiss()
        }
        viewBinding.ivGoComment.onSingleClick(interval = 1000, isShareSingleClick = false) {
            JumpUtil.launchAppDetail(activity, context.packageName)
            // Runs on the activity's lifecycleScope, not the dialog's, so the delayed submit still
            // runs after the dialog is dismissed but is cancelled if the activity is destroyed.
            activity.lifecycleScope.launch(Dispatchers.Main) {
                // 等待 10 秒
                delay(10000L)
                submitComment()
            }
        }
    }


    fun submitComment() {
        // Sends an empty parameter map built by RequestParamsUtil as a JSON body, and registers
        // the subscription with HttpUtils.addDisposable.
        HttpUtils.addDisposable(HttpUtils.getOneSentenceRetrofitApi().submitComment(HttpUtils.getRequestBodyForJson(RequestParamsUtil.generateStringParams(HashMap())))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val result = it
                if (result.isSuccess) {
                    val userInfo = DataBaseUtil.queryUserInfo()
                    // When no user row is stored, both the flag update and the event are skipped,
                    // even on success.
                    if (userInfo != null) {
                        userInfo.commend = 1
                        DataBaseUtil.updateUserInfo(userInfo)
                        XEventBus.post("comment_success", "评论成功")
                    }
                }
            }, { error ->
                HttpUtils.showErrorToast(error!!, "获取金币详情失败")
            }))
    }

    override fun setViewBinding(): DialogCommentWarnBinding {
        return DialogCommentWarnBinding.inflate(layoutInflater)
    }

}
