/*
 * Gives screens one entry point to the network requests in ApiRepository. Each method forwards its
 * arguments unchanged to the repository method with the same purpose and returns that method's
 * LiveData. The repository comes from the base class through createRepository, and every call is a
 * safe call on it, so when repository is null the method returns null and no request is sent.
 * Callers must therefore handle a nullable result and observe the LiveData returned by each call,
 * since every call creates a new one.
 */
package com.zalravia.common.http.repository

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSONObject
import com.google.gson.JsonObject
import com.zalravia.common.base.mvvm.BaseViewModel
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
import java.io.File

/**
 * Typed to ApiRepository, so the inherited repository property exposes the request methods
 * forwarded below.
 */
class ApiViewModel : BaseViewModel<ApiRepository>() {

    /**
     * Builds a new ApiRepository on every call; nothing in this class keeps or reuses the
     * instance.
     */
    override fun createRepository(): ApiRepository {
        return ApiRepository()
    }

    /**
     * 获取短信验证码
     */
    fun queryVerifyCode(
        params: JSONObject
    ): MutableLiveData<Resource<RefreshTokenDatas>>? {
        // A null repository makes this return null; otherwise the repository's LiveData is
        // returned unchanged, and the request was already handed to observeGo inside the
        // repository.
        return repository?.queryVerifyCode(params)
    }

    /**
     * 绑定或修改手机号
     */
    fun queryBindOrModifyPhone(
        params: JSONObject
    ): MutableLiveData<Resource<LoginDatas>>? {
        return repository?.queryBindOrModifyPhone(params)
    }
    /**
     * 修改用户信息
     */
    fun queryModifyUserInfo(
        params: JSONObject
    ): MutableLiveData<Resource<LoginDatas>>? {
        return repository?.queryModifyUserInfo(params)
    }
    /**
     * 绑定微信
     */
    fun queryBindWeiChat(
        params: JSONObject
    ): MutableLiveData<Resource<LoginDatas>>? {
        return repository?.queryBindWeiChat(params)
    }
    /**
     * 微信登录
     */
    fun queryLoginByWeiChat(
        params: JSONObject
    ): MutableLiveData<Resource<LoginDatas>>? {
        return repository?.queryLoginByWeiChat(params)
    }
    /**
     * 获取用户消息
     */
    fun queryMessageList(
        params: JSONObject
    ): MutableLiveData<Resource<MessageBean>>? {
        return repository?.queryMessageList(params)
    }
    /**
     * 设置用户消息已读
     */
    fun queryMessageRead(
        params: JSONObject
    ): MutableLiveData<Resource<String>>? {
        return repository?.queryMessageRead(params)
    }
    /**
     * 获取用户未读消息数
     */
    fun queryMessageUnReadCount(
        params: JSONObject
    ): MutableLiveData<Resource<Int>>? {
        return repository?.queryMessageUnReadCount(params)
    }
    /**
     * 删除消息
     */
    fun queryMessageDelete(
        params: JSONObject
    ): MutableLiveData<Resource<String>>? {
        return repository?.queryMessageDelete(params)
    }
    /**
     * 获取课表详情列表(课本)
     */
    fun queryProgramInfo(
        params: JSONObject
    ): MutableLiveData<Resource<ProgramInfoTable>>? {
        return repository?.queryProgramInfo(params)
    }
    /**
     * 获取课程单元词汇
     */
    fun queryWordInfo(
        params: JSONObject
    ): MutableLiveData<Resource<UnitWordsTab>>? {
        // Forwards to the only repository request that passes the isDispose(true) builder, so that
        // setting applies without the caller doing anything.
        return repository?.queryWordInfo(params)
    }
    /**
     * 发布问答
     */
    fun queryCommitAsk(
        unitNo:String,text:String?,imageFileList: List<File>, recordList: List<RecordModel>
    ): MutableLiveData<Resource<String>>? {
        // Takes raw files and recording records instead of a JSONObject, because the repository
        // uploads them and builds the request body itself; an empty text is left out of that body.
        return repository?.queryCommitAsk(unitNo,text,imageFileList, recordList)
    }
    /**
     * XQK分享页面信息
     */
    fun queryXQKSharePageInfo(
        params: JSONObject
    ): MutableLiveData<Resource<XQKShareDatas>>? {
        return repository?.queryXQKSharePageInfo(params)
    }
    /**
     * 分享记录请求接口
     */
    fun requestShareSituation(
        params: JSONObject
    ): MutableLiveData<Resource<Any>>? {
        return repository?.requestShareSituation(params)
    }
    /**
     * 获取收藏单词列表
     */
    fun queryCollectWord(
        params: JSONObject
    ): MutableLiveData<Resource<CollectWordDatas>>? {
        return repository?.queryCollectWord(params)
    }
    /**
     * 取消收藏
     */
    fun queryCancelCollect(
        params: JSONObject
    ): MutableLiveData<Resource<Any>>? {
        // Named queryCancelCollect here but forwards to queryCancelCollectWord, so the name
        // differs between the two layers.
        return repository?.queryCancelCollectWord(params)
    }
    /**
     * 搜索热词
     */
    fun queryHotSearch(
        params: JSONObject
    ): MutableLiveData<Resource<JsonObject>>? {
        // The parameters are a fastjson JSONObject while the result is a Gson JsonObject, so
        // callers read the hot-search result with Gson types.
        return repository?.queryHotSearch(params)
    }
    /**
     * 查找搜索内容
     */
    fun querySearchContent(
        params: JSONObject
    ): MutableLiveData<Resource<SearchContentModel>>? {
        // Like every method here, it adds no checks or changes of its own, so any validation of
        // params has to happen before the call.
        return repository?.querySearchContent(params)
    }
}
