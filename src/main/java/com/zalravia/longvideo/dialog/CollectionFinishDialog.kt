/*
 * Shows a result dialog once a long video in a collection is finished. initView wires two buttons,
 * then at once requests the viewer's study result for lid. The response is handled on the main
 * thread, where it fills the avatar, study time, rate and rank change into the binding, and a
 * failed request shows an error toast. The complete button posts a refresh event, dismisses the
 * dialog and then invokes close, while the share button opens a share dialog built from lid, cover
 * and title.
 */
package com.zalravia.longvideo.dialog

import android.graphics.Typeface
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import cc.taylorzhang.singleclick.onSingleClick
import com.bumptech.glide.Glide
import com.zalravia.common.base.BaseDialog
import com.zalravia.common.constant.Constant
import com.zalravia.common.http.HttpUtils
import com.zalravia.common.util.RequestParamsUtil
import com.zalravia.common.util.ShareUtil
import com.zalravia.common.util.eventbus.XEventBus
import com.zalravia.common.util.span.dsl.buildSpannableString
import com.zalravia.longvideo.R
import com.zalravia.longvideo.databinding.DialogCollectionFinishBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * The activity serves as the dialog context, the lifecycle scope for the request and the Glide
 * owner, and close is the caller's callback that runs after dismissal.
 */
class CollectionFinishDialog(
    val activity: AppCompatActivity,
    private val lid: String,
    private val cover: String,
    private val title: String,
    private val close: () -> Unit,
    theme: Int
) : BaseDialog<DialogCollectionFinishBinding>(
    activity,
    theme,
    screenFlag = BaseDialog.SCREEN_VERTICAL_FULLSCREEN,
    isCanceledOnTouchOutside = false
) {
    override fun initView() {
        // The 1000 ms interval keeps a quick double tap from posting the event and calling close
        // twice.
        viewBinding.tvCompleteStudy.onSingleClick(1000, false) {
            // The event is posted before dismissal so listeners on this key reload the collection
            // list, and close runs last, after the dialog is gone.
            XEventBus.post("refresh_collection_list", "刷新合计详情长视频列表")
            dismiss()
            close.invoke()
        }

        viewBinding.tvShareStudy.onSingleClick(1000, false) {
            // The share dialog opens on top without dismissing this one, so the result stays
            // visible behind it.
            ShareInformationDialog(
                activity,
                ShareUtil.getShareLongVideoUrl(lid),
                cover,
                "${Constant.APP_NAME} · 沉浸式看剧学英语：${title}",
                "${Constant.APP_NAME} - 海量视频轻松学",
                98,
                com.zalravia.common.R.style.FullScreenDialogStyle
            ).show()
        }

        // The fields stay at their layout defaults until the response arrives.
        requestLongVideoResult()
    }

    private fun requestLongVideoResult() {
        // The coroutine only builds and subscribes the call, and observeOn moves result handling
        // onto the main thread, where the views may be touched.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            //1.请求观看视频数据
            val map = HashMap<String, String>()
            // lid is the only parameter, and the map passes through generateParams before being
            // sent as a JSON body.
            map["lid"] = lid
            HttpUtils.oneSentenceRetrofitApi
                .requestLongVideoResult(
                    HttpUtils.getRequestBodyForJson(
                        RequestParamsUtil.generateParams(map)
                    )
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A non-success response leaves every view untouched and shows no toast.
                    if (it.isSuccess()){
                        Glide.with(activity)
                            .load(it.datas?.headImg)
                            .into(viewBinding.ivAvatar)

                        //学习时长
                        viewBinding.tvStudyDuration.buildSpannableString {
                            // The value is interpolated into a string, so a null datas or
                            // studyTime appears as the text "null".
                            addText("${it.datas?.studyTime}") {
                                setTypeface(Typeface.createFromAsset(activity.resources.assets, "inter_semibold.otf"))
                            }
                            addText("分钟") {
                                // The unit is drawn at 70% of the number's size.
                                setScale(0.7f)
                            }
                        }

                        //学习率
                        viewBinding.tvStudyRate.buildSpannableString {
                            addText("${it.datas?.rate}") {
                                setTypeface(Typeface.createFromAsset(activity.resources.assets, "inter_semibold.otf"))
                            }
                            addText("%") {
                                setScale(0.7f)
                            }
                        }

                        //学习排名变化 rankChange（rankChange >= 0 向上变化否则向下变化）
                        val rankChange = it.datas?.rankChange
                        // When rankChange is missing, the rank text and arrow keep their layout
                        // defaults.
                        if (rankChange != null) {
                            viewBinding.tvRankChange.buildSpannableString {
                                // The arrow carries the sign and the text shows only the
                                // magnitude, so -3 shows "3名" with a down arrow and 0 shows "0名"
                                // with an up arrow.
                                addText("${abs(rankChange)}") {
                                    setTypeface(Typeface.createFromAsset(activity.resources.assets, "inter_semibold.otf"))
                                }
                                addText("名") {
                                    setScale(0.7f)
                                }
                            }

                            //是否升序
                            if (rankChange >= 0) {
                                viewBinding.ivRankChange.setImageResource(R.drawable.icon_rank_up)
                            } else {
                                viewBinding.ivRankChange.setImageResource(R.drawable.icon_rank_down)
                            }
                        }
                    }
                }, {
                    HttpUtils.showErrorToast(it, "获取学习结果失败")
                }).also {
                    // The subscription is handed to HttpUtils.addDisposable instead of being held
                    // by this dialog.
                    HttpUtils.addDisposable(it)
                }
        }
    }

    override fun setViewBinding(): DialogCollectionFinishBinding {
        // The layout is inflated into the window's content view with attach set to true, so it is
        // added there during inflation.
        return DialogCollectionFinishBinding.inflate(layoutInflater, window?.decorView?.findViewById(
            android.R.id.content), true)
    }
}
