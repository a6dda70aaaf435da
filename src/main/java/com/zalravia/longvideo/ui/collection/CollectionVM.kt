/*
 * Loads a collection's details and one page of its videos by gid, each into its own LiveData. Both
 * requests observe on the main thread and send failures to showErrorPage. Each method returns the
 * field it fills, so callers can observe the result directly.
 */
package com.zalravia.longvideo.ui.collection

import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.JSONObject
import com.zalravia.common.base.mvvm.CommonViewModel
import com.zalravia.common.http.HttpRequestUtil
import com.zalravia.library_model.bean.CollectionInfo
import com.zalravia.library_model.bean.CollectionListInfo

import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * @ClassName CollectionVM
 * @Description 合集详情
 */
class CollectionVM : CommonViewModel() {
    var collectionInfo = MutableLiveData<CollectionInfo>()
    var longVideoListData = MutableLiveData<CollectionListInfo>()

    /**
     * 合集详情  包含合辑页的信息
     */
    fun requestCollectionInfo(gid: String): MutableLiveData<CollectionInfo> {
        var disposable = getOneSentenceRetrofitApi().requestCollectionInfo(HttpRequestUtil.getRequestBodyForJson(JSONObject().apply {
            put("gid", gid)
        })).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                collectionInfo.value = data.datas
            },{ error ->
                showErrorPage(error)
            })
        addDisposable(disposable)
        // Repeated calls share this one LiveData, and it keeps only the latest response.
        return collectionInfo
    }

    /**
     * 合集详情 , 视频列表
     */
    fun requestLongVideoList(gid: String, pageNum: Int): MutableLiveData<CollectionListInfo> {
        var disposable = getOneSentenceRetrofitApi().requestLongVideoList(HttpRequestUtil.getRequestBodyForJson(JSONObject().apply {
            put("gid", gid)
            put("pageNum", pageNum)
            // Page size is fixed at 10. For example, pageNum 2 asks the server for the second
            // block of ten.
            put("pageSize", 10)
        })).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                longVideoListData.value = data.datas
            },{ error ->
                showErrorPage(error)
            })
        addDisposable(disposable)
        return longVideoListData
    }
}
