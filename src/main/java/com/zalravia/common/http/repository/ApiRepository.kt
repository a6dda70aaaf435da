/*
 * Turns screen-level requests into network calls. Each public method wraps its fastjson parameters
 * into a request body, calls the matching FlipRetrofitApis endpoint and hands that observable,
 * with a new MutableLiveData, to observeGo, returning whatever observeGo returns. Posting a
 * question is the one multi-step flow: images and recordings are uploaded first, and their
 * returned paths are written into a shared JSONObject. Only after both uploads have emitted is the
 * question request built from that object and sent. Every method dereferences api with !!, so api
 * must be set before any of them runs.
 */
package com.zalravia.common.http.repository

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSONObject
import com.google.gson.JsonObject
import com.zalravia.common.base.BaseParamsBuilder
import com.zalravia.common.base.BaseRepository
import com.zalravia.common.config.FlipRetrofitApis
import com.zalravia.common.factory.FlipFileUpLoadFactory
import com.zalravia.common.http.HttpRequestUtil
import com.zalravia.common.util.ListUtil
import com.zalravia.library_model.base.Resource
import com.zalravia.library_model.bean.CollectWordDatas
import com.zalravia.library_model.bean.LoginDatas
import com.zalravia.library_model.bean.MessageBean
import com.vo.common.bean.RefreshTokenDatas
import com.zalravia.library_model.bean.XQKShareDatas
import com.zalravia.library_model.db.ProgramInfoTable
import com.zalravia.library_model.db.UnitWordsTab
import com.zalravia.library_model.lanren_entity.RecordModel
import com.zalravia.library_model.lanren_entity.SearchContentModel
import io.reactivex.Observable
import java.io.File

/**
 * Typed to FlipRetrofitApis, so the inherited api property exposes the endpoint methods called
 * below.
 */
class ApiRepository : BaseRepository<FlipRetrofitApis>() {

    /**
     * Returns the class object of the same interface given as BaseRepository's type argument.
     */
    override fun createApiClass(): Class<FlipRetrofitApis> {
        return FlipRetrofitApis::class.java
    }

    /**
     * 获取短信验证码
     */
    fun queryVerifyCode(params: JSONObject): MutableLiveData<Resource<RefreshTokenDatas>> {
        // A new LiveData is created on every call and is not stored, so two calls give two
        // independent result streams, and observers must subscribe to the one returned.
        val liveData = MutableLiveData<Resource<RefreshTokenDatas>>()
        // observeGo gets the endpoint observable and this LiveData, and its return value is passed
        // straight back, which is why the return type matches liveData's type.
        return observeGo(
            api!!.queryVerifyCode(HttpRequestUtil.getRequestBodyForJson(params)),
            liveData
        )
    }

    /**
     * 绑定或修改手机号
     */
    fun queryBindOrModifyPhone(params: JSONObject): MutableLiveData<Resource<LoginDatas>> {
        val liveData = MutableLiveData<Resource<LoginDatas>>()
        return observeGo(
            api!!.queryBindOrModifyPhone(HttpRequestUtil.getRequestBodyForJson(params)),
            liveData
        )
    }

    /**
     * 修改用户信息
     */
    fun queryModifyUserInfo(params: JSONObject): MutableLiveData<Resource<LoginDatas>> {
        val liveData = MutableLiveData<Resource<LoginDatas>>()
        return observeGo(
            api!!.queryModifyUserInfo(HttpRequestUtil.getRequestBodyForJson(params)),
            liveData
        )
    }

    /**
     * 绑定微信
     */
    fun queryBindWeiChat(params: JSONObject): MutableLiveData<Resource<LoginDatas>> {
        val liveData = MutableLiveData<Resource<LoginDatas>>()
        return observeGo(
            api!!.queryBindWeiChat(HttpRequestUtil.getRequestBodyForJson(params)),
            liveData
        )
    }

    /**
     * 微信登录
     */
    fun queryLoginByWeiChat(params: JSONObject): MutableLiveData<Resource<LoginDatas>> {
        val liveData = MutableLiveData<Resource<LoginDatas>>()
        return observeGo(
            api!!.queryLoginByWeiChat(HttpRequestUtil.getRequestBodyForJson(params)),
            liveData
        )
    }

    /**
     * 获取用户消息
     */
    fun queryMessageList(params: JSONObject): MutableLiveData<Resource<MessageBean>> {
        val liveData = MutableLiveData<Resource<MessageBean>>()
        return observeGo(
            api!!.queryMessageList(HttpRequestUtil.getRequestBodyForJson(params)),
            liveData
        )
    }

    /**
     * 设置用户消息已读
     */
    fun queryMessageRead(params: JSONObject): MutableLiveData<Resource<String>> {
        val liveData = MutableLiveData<Resource<String>>()
        return observeGo(
            api!!.queryMessageRead(HttpRequestUtil.getRequestBodyForJson(params)),
            liveData
        )
    }

    /**
     * 获取用户未读消息数
     */
    fun queryMessageUnReadCount(params: JSONObject): MutableLiveData<Resource<Int>> {
        // The type argument Int must match what this endpoint's observable emits, because
        // observeGo ties the observable and the LiveData to the same Resource content type.
        val liveData = MutableLiveData<Resource<Int>>()
        return observeGo(
            api!!.queryMessageUnReadCount(HttpRequestUtil.getRequestBodyForJson(params)),
            liveData
        )
    }

    /**
     * 删除消息
     */
    fun queryMessageDelete(params: JSONObject): MutableLiveData<Resource<String>> {
        val liveData = MutableLiveData<Resource<String>>()
        return observeGo(
            api!!.queryMessageDelete(HttpRequestUtil.getRequestBodyForJson(params)),
            liveData
        )
    }

    /**
     * 获取课表详情列表(课本)
     */
    fun queryProgramInfo(params: JSONObject): MutableLiveData<Resource<ProgramInfoTable>> {
        val liveData = MutableLiveData<Resource<ProgramInfoTable>>()
        return observeGo(
            api!!.queryProgramInfo(HttpRequestUtil.getRequestBodyForJson(params)),
            liveData
        )
    }

    /**
     * 获取课程单元词汇
     */
    fun queryWordInfo(params: JSONObject): MutableLiveData<Resource<UnitWordsTab>> {
        val liveData = MutableLiveData<Resource<UnitWordsTab>>()
        // This is the only request here that passes a third argument, built by BaseParamsBuilder
        // with isDispose(true); keep it when editing so this request keeps that setting.
        return observeGo(
            api!!.queryWordInfo(HttpRequestUtil.getRequestBodyForJson(params)),
            liveData, BaseParamsBuilder.build().isDispose(true)
        )
    }

    /**
     * XQK分享页面信息
     */
    fun queryXQKSharePageInfo(params: JSONObject): MutableLiveData<Resource<XQKShareDatas>> {
        val liveData = MutableLiveData<Resource<XQKShareDatas>>()
        // The repository method and the endpoint differ in name here (query versus get), as they
        // also do for the share, collect and cancel-collect calls below.
        return observeGo(
            api!!.getXQKSharePageInfo(HttpRequestUtil.getRequestBodyForJson(params)),
            liveData
        )
    }

    /**
     * 分享记录请求接口
     */
    fun requestShareSituation(params: JSONObject): MutableLiveData<Resource<Any>> {
        // The content type is Any, so callers get an untyped result and must cast it themselves.
        val liveData = MutableLiveData<Resource<Any>>()
        return observeGo(
            api!!.getShareSituation(HttpRequestUtil.getRequestBodyForJson(params)),
            liveData
        )
    }

    /**
     * 获取收藏单词列表
     */
    fun queryCollectWord(params: JSONObject): MutableLiveData<Resource<CollectWordDatas>> {
        val liveData = MutableLiveData<Resource<CollectWordDatas>>()
        return observeGo(
            api!!.getCollectWord(HttpRequestUtil.getRequestBodyForJson(params)),
            liveData
        )
    }

    /**
     * 取消收藏
     */
    fun queryCancelCollectWord(params: JSONObject): MutableLiveData<Resource<Any>> {
        val liveData = MutableLiveData<Resource<Any>>()
        return observeGo(
            api!!.getCancelCollectWord(HttpRequestUtil.getRequestBodyForJson(params)),
            liveData
        )
    }

    /**
     * 搜索热词
     */
    fun queryHotSearch(params: JSONObject): MutableLiveData<Resource<JsonObject>> {
        val liveData = MutableLiveData<Resource<JsonObject>>()
        return observeGo(
            api!!.queryHotSearch(HttpRequestUtil.getRequestBodyForJson(params)),
            liveData
        )
    }

    /**
     * 查找搜索内容
     */
    fun querySearchContent(params: JSONObject): MutableLiveData<Resource<SearchContentModel>> {
        val liveData = MutableLiveData<Resource<SearchContentModel>>()
        return observeGo(
            api!!.querySearchContent(HttpRequestUtil.getRequestBodyForJson(params)),
            liveData
        )
    }

    /**
     * 发布问答
     */
    fun queryCommitAsk(
        unitNo: String, text: String?, imageFileList: List<File>, recordList: List<RecordModel>
    ): MutableLiveData<Resource<String>> {
        val liveData = MutableLiveData<Resource<String>>()
        // This single object is shared: unitNo and text are set now, and the two upload helpers
        // later add imageList and audioList to it before it is serialized.
        val jsonObject = JSONObject()
        jsonObject["unitNo"] = unitNo
        // TextUtils.isEmpty is true for both null and a zero-length string, so in either case the
        // text key is left out of the body rather than sent empty.
        if (!TextUtils.isEmpty(text)) {
            jsonObject["text"] = text
        }
        // zip waits until the image source and the audio source have each emitted once. Its
        // combined value is ignored by flatMap, so the zip is there for ordering: both helpers
        // must have written their lists into jsonObject before the body is built.
        return observeGo(
            Observable.zip(
                arrayListOf(
                    getImageObserver(jsonObject, imageFileList),
                    getAudioObserver(jsonObject, recordList)
                ),
            ) { objects ->
                if (!isEmptyArray(objects)) {
                    for (`object` in objects) {
                        for (string in `object` as Array<*>) {
                        }
                    }
                }
                ""
            }.flatMap {
                // The body is serialized here, inside flatMap, not before the zip; building it
                // earlier would capture jsonObject without the uploaded imageList and audioList.
                api!!.queryCommitAsk(HttpRequestUtil.getRequestBodyForJson(jsonObject))
            }, liveData
        )
    }

    // 上传图片，并把返回的路径写入 imageList
    private fun getImageObserver(
        params: JSONObject, imageFileList: List<File>,
    ): Observable<Array<String>> {
        // Starts as null but is assigned on both branches, so the !! at the return always finds a
        // value.
        var observable: Observable<Array<String>>? = null
        if (!ListUtil.isEmpty(imageFileList)) {
            val uploadObservable =
                FlipFileUpLoadFactory.multipleFileUpload(0, imageFileList)
            // Runs once the upload emits its result list, and keeps the paths in the order the
            // results arrive.
            observable = uploadObservable.flatMap { uploadFileDatas ->
                val stringList = ArrayList<String>()
                if (!ListUtil.isEmpty(uploadFileDatas)) {
                    for (datas in uploadFileDatas) {
                        // Each upload result must carry a path, because !! throws on null, which
                        // errors this stream and with it the whole ask request.
                        stringList.add(datas.path!!)
                    }
                }
                val array = stringList.toTypedArray()
                // Writing into params changes the caller's JSONObject, and that is how the
                // uploaded paths reach the final request body.
                params["imageList"] = array
                Log.e("result", "imageList --> $stringList")
                Observable.just(array)
            }
        } else {
            // With no images, imageList is set at once to an empty list while the chain is
            // assembled. A fixed one-element array is emitted only so that zip still receives a
            // value from this side; that array is not written into params.
            params["imageList"] = ArrayList<Any>()
            observable = Observable.just(arrayOf("image_url"))
        }
        return observable!!
    }

    // 上传录音，并把 "路径||时长" 写入 audioList
    private fun getAudioObserver(
        params: JSONObject, recordResultList: List<RecordModel>
    ): Observable<Array<String>> {
        var observable: Observable<Array<String>>? = null
        if (!ListUtil.isEmpty(recordResultList)) {
            // audioList and timeList are filled together, so index i in both always refers to the
            // same recording.
            val audioList: MutableList<File> = ArrayList()
            val timeList: MutableList<String> = ArrayList()
            for (recordModel in recordResultList) {
                // A record is kept only if its duration and local path are both non-empty and the
                // path names an existing regular file; any other record is skipped without error.
                if (!TextUtils.isEmpty(recordModel.time_total) && !TextUtils.isEmpty(recordModel.path_own)) {
                    val audioFile = File(recordModel.path_own)
                    if (audioFile.isFile) {
                        audioList.add(audioFile)
                        timeList.add(recordModel.time_total!!)
                    }
                }
            }
            val uploadObservable =
                FlipFileUpLoadFactory.multipleFileUpload(1, audioList)
            // Uploads only the filtered files, so the result list lines up with timeList rather
            // than with recordResultList.
            observable = uploadObservable.flatMap { uploadFileDatas ->
                val resultList = ArrayList<String>()
                if (!ListUtil.isEmpty(uploadFileDatas)) {
                    for (i in uploadFileDatas.indices) {
                        // Pairs each uploaded path with the duration at the same index, which
                        // depends on results coming back in the order the files were given.
                        // Example: records (a.aac, "12") and (b.aac, "7") uploaded as p1 and p2
                        // give [p1||12, p2||7].
                        resultList.add(uploadFileDatas[i].path + "||" + timeList[i])
                    }
                }
                val array = resultList.toTypedArray()
                params["audioList"] = array
                Log.e("result", "audioList --> $resultList")
                Observable.just(array)
            }
        } else {
            // Same as the image case: an empty audioList is written at once, and a fixed
            // one-element array is emitted only to satisfy zip.
            params["audioList"] = ArrayList<Any>()
            observable = Observable.just(arrayOf("audio_url"))
        }
        return observable!!
    }


    /**
     * 判断数组是否为空
     *
     * @param sourceList 数组
     * @return 数组为 null 或长度为 0 时返回 true
     */
    private fun isEmptyArray(sourceList: Array<out Any?>?): Boolean {
        // True for a null reference or a zero-length array; it guards the loop over zip's combined
        // values.
        return sourceList == null || sourceList.isEmpty()
    }
}
