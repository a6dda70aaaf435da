/*
 * Backs the question detail screen. Each request method posts a JSON body through a Retrofit API
 * and switches the response to the main thread. It writes the result into the matching LiveData
 * field and returns that same field, so repeated calls feed one stream that observers keep
 * watching. Failures either show an error page or a toast.
 */
package com.zalravia.fanzhuan.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.zalravia.common.base.mvvm.CommonViewModel
import com.zalravia.common.http.HttpRequestUtil
import com.zalravia.library_model.bean.EmptyPageBean
import com.zalravia.library_model.bean.RecordDetailDatas
import com.zalravia.library_model.bean.SysQuestionListBean
import com.zalravia.library_model.bean.SysQuestionListDatas
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File

/**
 * 咨询详情界面viewmodel
 */
open class QuestionInfoActViewModel : CommonViewModel() {

    /**
     * Every LiveData field is created once and returned by its request method, so the returned
     * object is always this field.
     */
    val requestQuestionInfo: MutableLiveData<RecordDetailDatas> = MutableLiveData()

    var requestDeleteRecord: MutableLiveData<String> = MutableLiveData()

    var requestCommitAnswer: MutableLiveData<SysQuestionListBean> = MutableLiveData()

    var requestQuestionList: MutableLiveData<SysQuestionListDatas> = MutableLiveData()

    var requestReplyList: MutableLiveData<SysQuestionListDatas> = MutableLiveData()

    var requestLike: MutableLiveData<String> = MutableLiveData()

    /**
     * 获取咨询问答详情
     */
    fun requestQuestionInfo(params: JSONObject): MutableLiveData<RecordDetailDatas> {
        val subscribe = flipRetrofitApi.getRecordDetail(HttpRequestUtil.getRequestBodyForJson(params))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                requestQuestionInfo.value = it.datas
            }, {
                showErrorPage(it)
            })
        addDisposable(subscribe)
        return requestQuestionInfo
    }

    /**
     * 删除问答（记录）
     */
    fun requestDeleteRecord(params: JSONObject): MutableLiveData<String> {
        val subscribe = flipRetrofitApi.getDeleteRecord(HttpRequestUtil.getRequestBodyForJson(params))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The posted value is the "recordId" taken from the request params, not from the
                // response, so observers learn which record to remove.
                requestDeleteRecord.value = params.getString("recordId")
            }, {
                showErrorPage(it)
            })
        addDisposable(subscribe)
        return requestDeleteRecord
    }

    /**
     * 提交答案
     */
    fun requestCommitAnswer(params: JSONObject, audioFile: File? = null): MutableLiveData<SysQuestionListBean> {
        // The audio must be uploaded before the answer is submitted, because the submit body needs
        // the uploaded path in "audioList".
        if (audioFile != null) {
            val subscribe = commonRetrofitApi.requestUploadFile(HttpRequestUtil.getRequestBodyForFile(audioFile))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The uploaded path and the "audios" param are joined with "||". For example,
                    // path "x.mp3" and audios 12 give "x.mp3||12".
                    val audioUrl = "${it.datas?.path}||${params["audios"]}"
                    val jsonArray = JSONArray()
                    jsonArray.add(audioUrl)
                    // This writes into the caller's params object, which then also carries
                    // "audioList".
                    params["audioList"] = jsonArray
                    // This resolves to the one-argument overload, because Kotlin prefers the
                    // candidate that needs no default argument, so the call does not recurse.
                    requestCommitAnswer(params)
                }, {
                    showErrorToast(it)
                })
            addDisposable(subscribe)
        } else{
            requestCommitAnswer(params)
        }
        // The method returns before either request finishes; the answer arrives later through this
        // LiveData.
        return requestCommitAnswer
    }

    /**
     * 提交答案
     */
    fun requestCommitAnswer(params: JSONObject) {
        val subscribe = flipRetrofitApi.getSubmmitReply(HttpRequestUtil.getRequestBodyForJson(params))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Only thisReplyDetail is posted, so it becomes null when datas is null.
                requestCommitAnswer.value = it.datas?.thisReplyDetail
            }, {
                // A failed submit shows a toast rather than an error page, so the screen keeps its
                // content.
                showErrorToast(it)
            })
        addDisposable(subscribe)
    }


    /**
     * 查询问题列表
     */
    fun requestQuestionList(params: JSONObject): MutableLiveData<SysQuestionListDatas> {
        val subscribe = flipRetrofitApi.getRecordPageList(HttpRequestUtil.getRequestBodyForJson(params))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                requestQuestionList.value = it.datas
            }, {
                showErrorPage(it)
            })
        addDisposable(subscribe)
        return requestQuestionList
    }


    /**
     * 查询问题回复列表
     */
    fun requestReplyList(params: JSONObject): MutableLiveData<SysQuestionListDatas> {
        val subscribe = flipRetrofitApi.getReplyPageList(HttpRequestUtil.getRequestBodyForJson(params))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                requestReplyList.value = it.datas
            }, {
                // The throwable is dropped, and any failure shows the fixed no-data empty page for
                // this list.
                showErrorPage(EmptyPageBean(emptyType = EmptyPageBean.EMPTY_TYPE_NO_DATA_SYS_QA_INFO_RCV))
            })
        addDisposable(subscribe)
        return requestReplyList
    }

    /**
     * 点赞接口
     */
    fun requestLike(params: JSONObject): MutableLiveData<String> {
        val subscribe = flipRetrofitApi.getLikeRecord(HttpRequestUtil.getRequestBodyForJson(params))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The like response's datas string is posted as it is.
                requestLike.value = it.datas
            }, {
                showErrorToast(it)
            })
        addDisposable(subscribe)
        return requestLike
    }

}
