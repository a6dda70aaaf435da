/*
 * Shows a non-cancelable dialog where the user exchanges coins for study times. initView wires the
 * buttons and fetches the exchange offer, whose first entry fills the count and coin labels. Users
 * without VIP, or with no stored user info, see an upgrade row that opens the VIP purchase route,
 * tagged by sourceType. The exchange request runs through HttpUtils and observes on the main
 * thread. On success it toasts and posts a user-info refresh event.
 */
package com.zalravia.one.custom.dialog

import android.graphics.Paint
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import cc.taylorzhang.singleclick.onSingleClick
import com.vo.common.bean.PayTypeInfo
import com.vo.common.util.DataBaseUtil
import com.vo.common.util.factory.RouteFactory
import com.zalravia.common.base.BaseDialog
import com.zalravia.common.util.RequestParamsUtil
import com.zalravia.common.util.ToastUtils
import com.zalravia.common.util.eventbus.XEventBus
import com.zalravia.one.R
import com.zalravia.one.databinding.DialogVideoPayBinding
import com.zalravia.one.util.http.HttpUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 学习次数兑换dialog
 */
class VideoPayDialog(private val activity: AppCompatActivity, theme: Int, private val sourceType: Int, private val type: Int = 1) :
    BaseDialog<DialogVideoPayBinding>(activity, theme, Gravity.CENTER, BaseDialog.SCREEN_FULLSCREEN, isCanceledOnTouchOutside = false) {

    override fun initView() {
        viewBinding.tvVideoGetCoin.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        // Only vipflag == 1 hides the upgrade row; any other flag value shows it and attaches the
        // click handler.
        DataBaseUtil.queryUserInfo()?.let {
            if (it.vipflag == 1) {
                viewBinding.rlVideoUpgradeVip.visibility = View.GONE
            } else {
                viewBinding.rlVideoUpgradeVip.visibility = View.VISIBLE
                viewBinding.rlVideoUpgradeVip.onSingleClick(1000, false) {
                    // sourceType 1, 2 and 3 map to the route tags Home, Study and Category; any
                    // other value leaves the click doing nothing.
                    when(sourceType) {
                        1 -> {
                            RouteFactory.goBuyVip("Home")
                        }
                        2 -> {
                            RouteFactory.goBuyVip("Study")
                        }
                        3 -> {
                            RouteFactory.goBuyVip("Category")
                        }
                    }
                }
            }
        } ?: {
            // Runs only when queryUserInfo returns null, because the let block yields Unit
            // otherwise. The trailing () invokes this lambda at once, so the row is set up exactly
            // as for a user without VIP.
            viewBinding.rlVideoUpgradeVip.visibility = View.VISIBLE
            viewBinding.rlVideoUpgradeVip.onSingleClick(1000, false) {
                when(sourceType) {
                    1 -> {
                        RouteFactory.goBuyVip("Home")
                    }
                    2 -> {
                        RouteFactory.goBuyVip("Study")
                    }
                    3 -> {
                        RouteFactory.goBuyVip("Category")
                    }
                }
            }
        }()
        viewBinding.ivVideoPayClose.onSingleClick(500, false) {
            dismiss()
            // type defaults to 1, so only callers passing 2 also close the host activity when the
            // dialog is closed.
            if (type == 2) {
                activity.finish()
            }
        }
        viewBinding.rlVideoGetCoin.onSingleClick(500, false) {
            showGetCoinDialog()
        }
        viewBinding.rlCoinExchangeVideoTimes.onSingleClick(500, false) {
            activity.lifecycleScope.launch(Dispatchers.IO) {
                exchangeVideoTimes()
            }
        }
        // The offer is requested each time initView runs; the labels keep their layout defaults
        // until a successful response arrives.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            requestVideoPayInfo()
        }
    }

    private fun requestVideoPayInfo() {
        val map: HashMap<String, String> = HashMap()
        map["type"] = "2"
        HttpUtils.addDisposable(
            HttpUtils.getOneSentenceRetrofitApi().requestV2ArenaPayType(HttpUtils.getRequestBodyForJson(RequestParamsUtil.generateStringParams(map)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A response with isSuccess false or null datas changes nothing and shows no
                    // toast; only errors delivered to the error callback produce a toast.
                    if (it.isSuccess) {
                        it.datas?.let {
                            showPayTypeInfo(it)
                        }
                    }
                }, {
                    HttpUtils.showErrorToast(it, "获取学习次数兑换信息失败")
                })
        )
    }

    /**
     * 兑换学习次数
     */
    fun exchangeVideoTimes() {
        // Sends an empty parameter map, so the request carries only what generateStringParams
        // adds. The success toast and refresh event fire only when datas is non-null.
        HttpUtils.addDisposable(
            HttpUtils.getOneSentenceRetrofitApi().exchangeVideoTimes(
                HttpUtils.getRequestBodyForJson(
                    RequestParamsUtil.generateStringParams(
                        HashMap<String, Any>()
                    )
                )
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.isSuccess) {
                        it.datas?.let {
                            ToastUtils.showShort("兑换学习次数成功")
                            XEventBus.post("refresh_user_info", "刷新用戶信息")
                        }
                    }
                },
                    {
                        HttpUtils.showErrorToast(it, "兑换学习次数失败")
                    })
        )
    }

    /**
     * 显示册币获取途径
     */
    private fun showGetCoinDialog() {
        // Opens on top of this dialog without dismissing it, so closing the coin dialog returns
        // the user here.
        HowGetCoinDialog(activity, activity.lifecycleScope, R.style.FullScreenTransparentDialogStyle).show()
    }

    /**
     * 显示兑换方式
     */
    private fun showPayTypeInfo(payTypeList: ArrayList<PayTypeInfo>) {
        // An empty list leaves both labels untouched. Only the first entry is used, so a first
        // entry with count 5 and amount 100 shows "5个" and "100".
        if (payTypeList.isNotEmpty()) {
            val payTypeInfo = payTypeList.first()
            viewBinding.tvVideoExchangeTimes.text = "${payTypeInfo.count}个"
            viewBinding.tvVideoExchangeCoin.text = payTypeInfo.amount.toString()
        }
    }

    override fun setViewBinding(): DialogVideoPayBinding {
        // Inflates straight into the window's content view with attachToParent true, so the
        // binding's root is already placed in the dialog.
        return DialogVideoPayBinding.inflate(layoutInflater, this.window?.decorView?.findViewById(android.R.id.content), true)
    }

}
