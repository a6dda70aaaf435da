/*
 * Loads and updates the data behind the "mine" screen: daily bonus details, sign-in, advertising,
 * VIP exchange and the vocabulary note count. Every request method sends its JSON string as a
 * request body through oneSentenceRetrofitApi and switches the result to the main thread. It then
 * writes the result into its own LiveData field and hands that same field back. Failures only show
 * a toast.
 */
package com.zalravia.one.module.mine

import androidx.lifecycle.MutableLiveData

import com.vo.common.base.BaseViewModel
import com.vo.common.bean.AdvertiseInfo
import com.vo.common.bean.BaseResponse
import com.vo.common.bean.DailyBonusInfoResult
import com.vo.common.bean.DailyBonusStateResult
import com.vo.common.bean.VocabularyNoteCountInfo
import com.vo.common.bean.exception.ExchangeVipInfo

import io.reactivex.android.schedulers.AndroidSchedulers

class MineViewModel : BaseViewModel() {
    /**
     * Each field is one LiveData shared by every call of its matching method, so observers from an
     * earlier call also see later results, and a failed request leaves the previous value in
     * place.
     */
    var dailyBonusInfo = MutableLiveData<DailyBonusInfoResult?>()
    var signInInfo = MutableLiveData<DailyBonusStateResult?>()
    var advertiseData = MutableLiveData<AdvertiseInfo?>()
    var exchangeVipData = MutableLiveData<BaseResponse<ExchangeVipInfo>?>()
    var vocabularyNoteCountData = MutableLiveData<VocabularyNoteCountInfo?>()
    fun requestDailyBonusInfo(params: String): MutableLiveData<DailyBonusInfoResult?> {
        // addDisposable registers the subscription with the view model, and observeOn moves
        // delivery to the main thread, where setValue must run.
        addDisposable(
            oneSentenceRetrofitApi.requestDailyBonusInfo(getRequestBodyForJson(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ bonusInfo ->
                    dailyBonusInfo.setValue(bonusInfo.datas)
                }, { t ->
                    showErrorToast(t!!, "获取签到详情失败")
                })
        )
        return dailyBonusInfo
    }

    fun signIn(params: String): MutableLiveData<DailyBonusStateResult?> {
        addDisposable(
            oneSentenceRetrofitApi.requestDailyBonusState(getRequestBodyForJson(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ state ->
                    signInInfo.setValue(state.datas)
                }, { t ->
                    showErrorToast(t!!, "签到失败")
                })
        )
        return signInInfo
    }

    fun requestAdvertise(params: String): MutableLiveData<AdvertiseInfo?> {
        addDisposable(
            oneSentenceRetrofitApi.requestAdvertise(getRequestBodyForJson(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ info ->
                    advertiseData.setValue(info.datas)
                }, { t ->
                    showErrorToast(t!!)
                })
        )
        return advertiseData
    }

    /**
     * Unlike the other requests, this one stores the whole BaseResponse rather than getDatas(), so
     * observers can read the wrapper as well as the payload.
     */
    fun exchangeVip(params: String): MutableLiveData<BaseResponse<ExchangeVipInfo>?> {
        addDisposable(
            oneSentenceRetrofitApi.exchangeVip(getRequestBodyForJson(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ exchangeVipInfo ->
                    exchangeVipData.setValue(exchangeVipInfo)
                }, { t ->
                    showErrorToast(t!!, "兑换失败")
                })
        )
        return exchangeVipData
    }

    fun getVocabularyNoteCount(params: String): MutableLiveData<VocabularyNoteCountInfo?> {
        addDisposable(
            oneSentenceRetrofitApi.getVocabularyNoteCount(getRequestBodyForJson(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ vocabularyNoteCountInfo ->
                    vocabularyNoteCountData.setValue(vocabularyNoteCountInfo.datas)
                }, { t ->
                    showErrorToast(t!!)
                })
        )
        // The field is returned at once, before the request finishes, so callers must observe it
        // to get the count.
        return vocabularyNoteCountData
    }
}
