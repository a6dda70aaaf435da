/*
 * Sends requests through the flip Retrofit API and publishes the datas of each response into a
 * LiveData field that screens observe. Every method builds a JSON request body with
 * HttpRequestUtil and uses observeOn to move to the main thread, so the success callback may set
 * LiveData.value directly. A success overwrites that method's own field. A failure goes to
 * showErrorPage, showErrorToast, a log line or nowhere, depending on the method. The calls do not
 * depend on each other and may run in any order; a later response replaces the earlier value.
 */
package com.zalravia.fanzhuan.viewmodel

import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.JSONObject
import com.apkfuns.logutils.LogUtils
import com.zalravia.common.http.HttpRequestUtil
import com.zalravia.library_model.bean.CourseCouponBean
import com.zalravia.library_model.bean.PartListDatas
import com.zalravia.library_model.bean.UnitInfoBean
import com.zalravia.library_model.bean.UnitPartPrepareDatas
import com.zalravia.library_model.bean.UnitResourceBean
import com.zalravia.library_model.bean.UnitVideoResourceBean
import com.zalravia.library_model.bean.UnitVoiceBean
import com.zalravia.library_model.bean.UserStudySituationDatas

import io.reactivex.android.schedulers.AndroidSchedulers

class PartListViewModel : QuestionInfoActViewModel() {
    var requestUnitVioce = MutableLiveData<UnitVoiceBean>()

    var requestUnitWebResource = MutableLiveData<UnitPartPrepareDatas>()

    var requestPartListData = MutableLiveData<PartListDatas>()

    var requestUnitInfo = MutableLiveData<UnitInfoBean>()

    var unitResourceUrl = MutableLiveData<UnitResourceBean>()

    var unitDownloadResourceUrl = MutableLiveData<UnitResourceBean>()

    var unitVideoResourceUrl = MutableLiveData<UnitVideoResourceBean>()

    //查询用户学习情况
    val requestQueryStudySituation = MutableLiveData<UserStudySituationDatas>()

    val courseCoupon = MutableLiveData<CourseCouponBean>()

    /**
     * Returns the same LiveData instance that requestUnitVioce holds, so a caller may observe
     * either the return value or the field. The error callback is empty, so a failed call leaves
     * the last value in place and shows nothing.
     */
    fun requestUnitVioce(params: JSONObject): MutableLiveData<UnitVoiceBean> {
        val subscribe = getFlipRetrofitApi()
            .getVoiceExplainDatas(HttpRequestUtil.getRequestBodyForJson(params))
            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                { t ->
                    requestUnitVioce.value = t.datas
                },
                {})
        addDisposable(subscribe)
        return requestUnitVioce
    }

    /**
     * Sends only unitNo. For example, unitNo "U1" becomes the body {"unitNo":"U1"}. Nothing is
     * returned, so callers must observe requestUnitWebResource to get the result.
     */
    fun requestUnitWebResource(unitNo: String) {
        val subscribe = getFlipRetrofitApi()
            .getUnitWebResource(
                HttpRequestUtil.getRequestBodyForJson(
                    JSONObject().apply {
                        put("unitNo", unitNo)
                    }
                )
            )
            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                { t ->
                    requestUnitWebResource.value = t.datas
                },
                { t ->
                    showErrorPage(t)
                }
            )
        addDisposable(subscribe)
    }

    /**
     * 课程 关卡列表
     */
    fun requestPartListData(params: JSONObject): MutableLiveData<PartListDatas> {
        // A failure here only raises a toast and keeps the previous part list. The resource
        // requests below switch to an error page instead.
        val subscribe = getFlipRetrofitApi()
            .getUnitPartList(HttpRequestUtil.getRequestBodyForJson(params))
            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                { t ->
                    requestPartListData.value = t.datas
                },
                { t ->
                    showErrorToast(t)
                }
            )
        addDisposable(subscribe)
        return requestPartListData
    }

    /**
     * Like requestPartListData, this reports a failure with a toast and leaves requestUnitInfo
     * unchanged.
     */
    fun requestUnitInfo(params: JSONObject): MutableLiveData<UnitInfoBean> {
        val subscribe = getFlipRetrofitApi()
            .getUnitInfo(HttpRequestUtil.getRequestBodyForJson(params))
            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                { t ->
                    requestUnitInfo.value = t.datas
                },
                { t ->
                    showErrorToast(t)
                }
            )

        addDisposable(subscribe)
        return requestUnitInfo
    }

    /**
     * Posts to the same getUnitResourseUrl endpoint as requestDownloadResource but writes
     * unitResourceUrl. A download lookup therefore never fires observers of this result, and the
     * reverse also holds.
     */
    fun requestResource(params: JSONObject): MutableLiveData<UnitResourceBean> {
        val subscribe = getFlipRetrofitApi()
            .getUnitResourseUrl(HttpRequestUtil.getRequestBodyForJson(params))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { t ->
                    unitResourceUrl.value = t.datas
                },
                { t ->
                    showErrorPage(t)
                }
            )
        addDisposable(subscribe)
        return unitResourceUrl
    }

    /**
     * Passes params on unchanged. Any difference from requestResource comes from the body the
     * caller builds and from the separate LiveData that receives the result.
     */
    fun requestDownloadResource(params: JSONObject): MutableLiveData<UnitResourceBean> {
        val subscribe = getFlipRetrofitApi()
            .getUnitResourseUrl(HttpRequestUtil.getRequestBodyForJson(params))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { t ->
                    unitDownloadResourceUrl.value = t.datas
                },
                { t ->
                    showErrorPage(t)
                }
            )
        addDisposable(subscribe)
        return unitDownloadResourceUrl
    }

    /**
     * Resolves video resources through a separate endpoint into unitVideoResourceUrl and shows the
     * error page on failure.
     */
    fun requestVideoResource(params: JSONObject):MutableLiveData<UnitVideoResourceBean> {
        val subscribe = getFlipRetrofitApi()
            .getUnitVideoResourseUrl(HttpRequestUtil.getRequestBodyForJson(params))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { t ->
                    unitVideoResourceUrl.value = t.datas
                },
                { t ->
                    showErrorPage(t)
                }
            )
        addDisposable(subscribe)
        return unitVideoResourceUrl

    }


    //查询用户学习情况
    fun requestQueryStudySituation() {
        // The body is an empty JSON object, so this query takes no input from the caller.
        val subscribe = getFlipRetrofitApi().getQueryStudySituation(
            HttpRequestUtil.getRequestBodyForJson(JSONObject())
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(
            {
                // A response with null datas is ignored, so observers keep the last known study
                // situation instead of receiving null.
                if (it.datas != null) {
                    requestQueryStudySituation.value = it.datas;
                }
            },
            {
                showErrorPage(it)
            }
        )
        addDisposable(subscribe)
    }


    //获取体验课优惠券
    fun getExperienceCourseCoupon() {
        // Also sends an empty JSON object, so the coupon lookup takes no parameters.
        val subscribe = getFlipRetrofitApi()
            .getCourseCoupon(
                HttpRequestUtil.getRequestBodyForJson(
                    JSONObject()
                )
            ).observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    courseCoupon.value = it.datas
                },
                {
                    // A failure is only logged. courseCoupon keeps its previous value and no error
                    // page or toast appears.
                    LogUtils.e(it)
                }
            )
        addDisposable(subscribe)
    }

}
