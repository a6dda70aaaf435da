/*
 * Lists the ways to earn coins. On init it reads the stored user on the IO dispatcher, posts a
 * coin-list request and receives the response on the main thread. A successful, non-empty parsed
 * list is shown in a RecyclerView together with that user, and request errors appear as a toast.
 * The subscription is registered with HttpUtils.addDisposable.
 */
package com.zalravia.one.custom.dialog

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import cc.taylorzhang.singleclick.onSingleClick
import com.vo.common.bean.GetCoinInfo
import com.vo.common.bean.UserInfo
import com.vo.common.util.DataBaseUtil
import com.vo.common.util.GsonUtils
import com.zalravia.common.base.BaseDialog
import com.zalravia.common.util.RequestParamsUtil
import com.zalravia.one.adapter.GetCoinAdapter
import com.zalravia.one.databinding.DialogGetCoinBinding
import com.zalravia.one.util.http.HttpUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HowGetCoinDialog(context: Context, private val lifecycleScope: LifecycleCoroutineScope, theme: Int) :
    BaseDialog<DialogGetCoinBinding>(
        context,
        theme,
        screenFlag = BaseDialog.SCREEN_VERTICAL_FULLSCREEN
    ) {
    override fun initView() {
        viewBinding.ivGetCoinClose.onSingleClick(500, false) {
            dismiss()
        }
        // The user lookup is a database read, so it runs off the main thread; its result may be
        // null and is passed along as it is.
        lifecycleScope.launch(Dispatchers.IO) {
            requestGetCoinList(DataBaseUtil.queryUserInfo())
        }
        lifecycleScope.launch(Dispatchers.IO) {
            requestGetCoinList(DataBaseUtil.queryUserInfo())
        }
    }

    private fun showGetCoinList(list: MutableList<GetCoinInfo>,queryUserInfo: UserInfo?) {
        // The layout manager and adapter are set again on every successful response, replacing any
        // earlier adapter.
        viewBinding.rvGetCoin.layoutManager = LinearLayoutManager(context)
        viewBinding.rvGetCoin.adapter = GetCoinAdapter(context, lifecycleScope, list,queryUserInfo)
    }

    /**
     * The user is not part of the request, which is built from an empty parameter map; it only
     * reaches the adapter.
     */
    private fun requestGetCoinList(data: UserInfo?) {
        HttpUtils.addDisposable(
            HttpUtils.oneSentenceRetrofitApi.requestGetCoinList(
                HttpUtils.getRequestBodyForJson(
                    RequestParamsUtil.generateStringParams(
                        HashMap()
                    )
                )
            ).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // When isSuccess is false, neither the list nor a toast is shown.
                    if (it.isSuccess) {
                        val list =
                            GsonUtils.fromArray<MutableList<GetCoinInfo>>(
                                it.datas,
                                object :
                                    com.google.gson.reflect.TypeToken<List<GetCoinInfo>>() {}.type
                            )
                        // A null or empty parsed list leaves the RecyclerView untouched.
                        if (list.isNullOrEmpty()) {
                            return@subscribe
                        }
                        showGetCoinList(list,data)
                    }
                }, {
                    // Only the error callback shows a toast, with the given failure message.
                    HttpUtils.showErrorToast(it, "获取金币详情失败")
                })
        )
    }

    override fun setViewBinding(): DialogGetCoinBinding {
        return DialogGetCoinBinding.inflate(
            layoutInflater,
            window?.decorView?.findViewById(android.R.id.content),
            true
        )
    }




}
