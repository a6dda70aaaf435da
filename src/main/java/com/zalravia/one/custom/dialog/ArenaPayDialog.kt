/*
 * Shows a non-cancelable panel for buying extra arena attempts with coins, or sending a non-VIP
 * user to the VIP purchase page. When the view is set up, it requests the exchange offer on an IO
 * coroutine of the fragment's view lifecycle and renders the first offer on the main thread. An
 * empty offer list closes the panel. The exchange row sends the exchange request, and on success a
 * refresh event is posted. It keeps a reference to the payment-method dialog it opens so that
 * close() can dismiss both.
 */
package com.zalravia.one.custom.dialog

import android.graphics.Paint
import android.view.View
import androidx.lifecycle.lifecycleScope
import cc.taylorzhang.singleclick.onSingleClick
import com.vo.common.bean.BaseResponse
import com.vo.common.bean.PayTypeInfo
import com.vo.common.util.DataBaseUtil
import com.vo.common.util.factory.RouteFactory
import com.zalravia.common.base.BaseDialog
import com.zalravia.common.util.BuriedPointUtil
import com.zalravia.common.util.RequestParamsUtil
import com.zalravia.common.util.ToastUtils
import com.zalravia.common.util.eventbus.XEventBus
import com.zalravia.one.R
import com.zalravia.one.databinding.DialogArenaPayBinding
import com.zalravia.one.module.arena.honor.ArenaHonorFragment
import com.zalravia.one.util.http.HttpUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.HashMap

class ArenaPayDialog(private val arenaHonorFragment: ArenaHonorFragment, theme: Int) :
    BaseDialog<DialogArenaPayBinding>(arenaHonorFragment.requireContext(), theme, gravity = 3, isCanceledOnTouchOutside = false) {

    /**
     * Holds only the most recently opened payment-method dialog; close() dismisses this one.
     */
    var arenaPayTypeDialog: ArenaPayTypeDialog? = null

    override fun setViewBinding(): DialogArenaPayBinding {
        // Inflates into the window's content view with attachToParent true, so the layout is added
        // there directly.
        return DialogArenaPayBinding.inflate(layoutInflater, window?.decorView?.findViewById(android.R.id.content), true)
    }

    override fun initView() {

        viewBinding.tvArenaGetCoin.paint.flags = Paint.UNDERLINE_TEXT_FLAG

        val userInfo = DataBaseUtil.queryUserInfo()
        // A null user record fails this check, so the user is treated as non-VIP and sees the
        // upgrade row.
        if (userInfo?.vipflag == 1) {
            // vip 用户
            viewBinding.rlArenaUpgradeVip.visibility = View.GONE
        } else {
            viewBinding.rlArenaUpgradeVip.visibility = View.VISIBLE
            // Debounced to 1000 ms so a double tap does not open the VIP page twice; the panel
            // closes after routing.
            viewBinding.rlArenaUpgradeVip.onSingleClick (1000, false) {
                // 去开通VIP
                RouteFactory.goBuyVip("Arena")
                dismiss()
            }
        }
        viewBinding.ivArenaPayClose.onSingleClick(500, false) {
            dismiss()
        }

        viewBinding.rlArenaGetCoin.onSingleClick(500, false) {
            showGetCoinDialog()
        }

        viewBinding.rlCoinExchangeArenaTimes.onSingleClick(500, false) {
            // Each tap starts one exchange request; the 500 ms debounce is the only guard against
            // sending it twice.
            arenaHonorFragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                exchangeArenaTimes()
            }
        }

        // 获取竞技场兑换信息
        arenaHonorFragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // The request is built and subscribed on IO, and observeOn moves its callbacks to the
            // main thread before they touch views.
            requestArenaPayInfo()
        }


    }

    /**
     * 获取兑换信息
     */
    private fun requestArenaPayInfo() {
        val params: HashMap<String, String> = HashMap()
        params["type"] = "1"
        HttpUtils.addDisposable(
            *Array(1) {
                HttpUtils.getOneSentenceRetrofitApi().requestV2ArenaPayType(
                    HttpUtils.getRequestBodyForJson(
                        RequestParamsUtil.generateStringParams(
                            params
                        )
                    )
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { dataBaseResponse: BaseResponse<ArrayList<PayTypeInfo>> ->
                            if (dataBaseResponse.isSuccess) {
                                // A failed response or a null list is silently ignored, which
                                // leaves the layout's default texts in place.
                                dataBaseResponse.datas?.apply {
                                    showPayTypeInfo(this)
                                }
                            }
                        },
                        { throwable: Throwable ->
                            HttpUtils.showErrorToast(throwable, "获取竞技场兑换信息失败")
                        }
                    )
            }
        )
    }

    /**
     * 兑换一次竞技场次数
     */
    fun exchangeArenaTimes() {
        // The body is generated from an empty parameter map, so the call carries only what
        // generateStringParams adds.
        val params: HashMap<String, String> = HashMap()
        HttpUtils.addDisposable(
            *Array(1) {
                HttpUtils.getOneSentenceRetrofitApi()
                    .exchangeArenaTimes(HttpUtils.getRequestBodyForJson(RequestParamsUtil.generateStringParams(params)))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { dataBaseResponse: BaseResponse<Any> ->
                            if (dataBaseResponse.isSuccess && dataBaseResponse.datas != null) {
                                ToastUtils.showShort("兑换竞技场次数成功")
                                // Notifies subscribers of "refresh_arena_info" so that the arena
                                // counts can be reloaded after an exchange.
                                XEventBus.post(
                                    "refresh_arena_info",
                                    "刷新竞技场信息"
                                )
                            }
                        },
                        { throwable: Throwable ->
                            HttpUtils.showErrorToast(throwable, "兑换竞技场次数失败")
                        }
                    )
            }
        )
    }

    /**
     * 显示支付方式选择对话框
     */
    fun showPayTypeDialog(payTypeInfo: PayTypeInfo) {
        BuriedPointUtil.addBuriedPoint(
            "app_jjc_click_buy_times",
            "竞技场大厅点击购买竞技场次数"
        )
        // A new dialog is created on each call and replaces the stored reference.
        arenaPayTypeDialog = ArenaPayTypeDialog(arenaHonorFragment, payTypeInfo, R.style.FullScreenDialogStyle)
        arenaPayTypeDialog?.show()
    }

    /**
     * 如何获取书币
     */
    private fun showGetCoinDialog() {
        // Uses the fragment's own lifecycleScope rather than its view lifecycle scope.
        HowGetCoinDialog(arenaHonorFragment.requireContext(), arenaHonorFragment.lifecycleScope, R.style.FullScreenTransparentDialogStyle).show()
    }

    /**
     * 更新可选的兑换信息
     * @param payTypeList
     */
    private fun showPayTypeInfo(payTypeList: ArrayList<PayTypeInfo>) {
        // Only the first offer is shown; for example, count 3 and amount 50 render as "3个" and
        // "50".
        if (payTypeList.size > 0) {
            viewBinding.tvArenaExchangeTimes.text = "${payTypeList.first().count}个"
            viewBinding.tvArenaExchangeCoin.text = "${payTypeList.first().amount}"
        } else {
            ToastUtils.showShort("竞技场支付信息错误")
            dismiss()
        }

    }

    /**
     * 关闭对话框
     */
    fun close() {
        // The child dialog is dismissed first so that it does not stay on screen after this panel
        // closes.
        arenaPayTypeDialog?.dismiss()
        dismiss()
    }

}
