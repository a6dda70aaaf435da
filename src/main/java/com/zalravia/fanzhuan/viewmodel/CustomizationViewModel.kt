/*
 * Fetches three option lists (interests, daily study durations, user levels) and submits the
 * user's choice for each, publishing every result through its own MutableLiveData for the screen
 * to observe. Each method wraps a JSONObject as a JSON request body, calls flipRetrofitApi, and
 * switches to the Android main thread before setting a value, which LiveData requires. The list
 * calls send an empty object, while the bind calls send whatever the caller built. Errors are
 * shown as a toast, and some bind calls also post a marker value.
 */
package com.zalravia.fanzhuan.viewmodel

import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.JSONObject
import com.zalravia.common.base.mvvm.CommonViewModel
import com.zalravia.common.http.HttpRequestUtil
import com.zalravia.library_model.bean.InterestDicBean
import com.zalravia.library_model.bean.StudyFrequencyBean
import com.zalravia.library_model.bean.UserLevelBean

import io.reactivex.android.schedulers.AndroidSchedulers

class CustomizationViewModel : CommonViewModel() {
    //兴趣爱好列表
    var requestInterestListDatas = MutableLiveData<List<InterestDicBean>>()
    /**
     * Holds the server's datas on success, or an empty string on failure, so an observer learns
     * that the request finished either way.
     */
    var requestBindInterest = MutableLiveData<String>()
    //每日学习时长列表
    var requestStudyFrequencyList = MutableLiveData<List<StudyFrequencyBean>>()
    /**
     * Set only on success; a failed bind shows a toast but posts nothing here.
     */
    var requestBindStudyFrequency = MutableLiveData<String>()

    /**
     * These two constants are the only values ever posted to requestBindUserLevel; the server
     * payload itself is never forwarded.
     */
    val userLevelBindSucc = "success"
    val userLevelBindFaild = "faild"
    //用户等级列表
    var requestUserLevelListtDatas = MutableLiveData<List<UserLevelBean>>()
    var requestBindUserLevel = MutableLiveData<Any>()
    /**
     * 获取兴趣爱好列表
     */
    fun requestInterestListDatas() {
        val param = JSONObject()
        addDisposable(flipRetrofitApi.getInterestListDatas(
            HttpRequestUtil.getRequestBodyForJson(param)
        ).observeOn(AndroidSchedulers.mainThread()).subscribe({
            requestInterestListDatas.value = it.datas?.interest_dic_list!!

        }, { this.showErrorToast(it) }))
    }
    /**
     * 调用接口，绑定兴趣爱好
     */
    fun requestBindInterest(params: JSONObject) {
        addDisposable(flipRetrofitApi.getBindInterest(
            HttpRequestUtil.getRequestBodyForJson(params)
        ).observeOn(AndroidSchedulers.mainThread()).subscribe({
            requestBindInterest.value= it.datas
        }, {
            //标识已进入处理完成
            requestBindInterest.value= ""
            this.showErrorToast(it) }))
    }
    /**
     * 获取每日学习列表
     */
    fun requestStudyFrequencyList() {
        val param = JSONObject()
        addDisposable(flipRetrofitApi.getStudyFrequencyList(
            HttpRequestUtil.getRequestBodyForJson(param)
        ).observeOn(AndroidSchedulers.mainThread()).subscribe({
            // If the response has no datas, observers get null rather than an empty list.
            requestStudyFrequencyList.value = it.datas?.study_frequency_dic_list

        }, { this.showErrorToast(it) }))
    }
    /**
     * * 调用接口，绑定每日学习时长
     */
    fun requestBindStudyFrequency(params: JSONObject) {
        addDisposable(flipRetrofitApi.getBindStudyFrequency(
            HttpRequestUtil.getRequestBodyForJson(params)
        ).observeOn(AndroidSchedulers.mainThread()).subscribe({
            requestBindStudyFrequency.value= it.datas
        }, {  this.showErrorToast(it) }))
    }

    /**
     * 获取用户等级列表
     */
    fun requestUserLevelListtDatas() {
        val param = JSONObject()
        addDisposable(flipRetrofitApi.getUserLevelListtDatas(
            HttpRequestUtil.getRequestBodyForJson(param)
        ).observeOn(AndroidSchedulers.mainThread()).subscribe({
            requestUserLevelListtDatas.value = it.datas?.user_level_dic_list

        }, { this.showErrorToast(it) }))
    }

    /**
     * 调用接口，绑定用户等级
     */
    fun requestBindUserLevel(params: JSONObject) {
        addDisposable(flipRetrofitApi.getBindUserLevel(
            HttpRequestUtil.getRequestBodyForJson(params)
        ).observeOn(AndroidSchedulers.mainThread()).subscribe({
            // Only the success flag of the response is examined; a rejected reply counts as a
            // failed bind.
            requestBindUserLevel.value= if (it.isSuccess) userLevelBindSucc else userLevelBindFaild
        }, {  requestBindUserLevel.value= userLevelBindFaild
            this.showErrorToast(it)
        }))
    }

}
