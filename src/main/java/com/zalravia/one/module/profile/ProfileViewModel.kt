/*
 * Wraps seven profile requests (modifyNicknameOrAvatar, uploadImage, selectInterest,
 * requestAdvertise, bindWx, requestQQGroup, exchangeVip) so a screen can start a call and observe
 * its outcome. Each request method builds a body, subscribes to a Retrofit call, hands the
 * subscription to addDisposable and returns at once the LiveData field that will later get the
 * result. Only success writes to that LiveData; a failure goes to showErrorToast and leaves its
 * value untouched. The success lambdas read the field when the response arrives, so they write to
 * whatever instance the field holds at that moment.
 */
package com.zalravia.one.module.profile

import androidx.lifecycle.MutableLiveData
import com.vo.common.base.BaseViewModel
import com.vo.common.bean.AdvertiseInfo
import com.vo.common.bean.BaseResponse
import com.vo.common.bean.BindWxResult
import com.vo.common.bean.UpLoadImageInfo
import com.vo.common.bean.UserInfo
import com.vo.common.bean.exception.ExchangeVipInfo
import com.vo.common.util.HttpRequestUtil
import com.zalravia.library_model.bean.QQGroupInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File

class ProfileViewModel: BaseViewModel() {

    /**
     * The fields are var only so the setters can swap them; an observer attached to a replaced
     * instance gets no further results.
     */
    private var modifyResult=MutableLiveData<UserInfo>()
    private var uploadImageResult=MutableLiveData<UpLoadImageInfo>()
    private var selectInterestData=MutableLiveData<Any>()
    private var advertiseData=MutableLiveData<AdvertiseInfo>()
    private var bindWxData=MutableLiveData<BindWxResult>()
    private var qqGroupData=MutableLiveData<QQGroupInfo>()
    private var exchangeVipData=MutableLiveData<BaseResponse<ExchangeVipInfo>>()

    fun getModifyResult(): MutableLiveData<UserInfo> {
        return modifyResult
    }

    /**
     * Call this before observing or requesting, since a later swap cuts off observers of the old
     * instance.
     */
    fun setModifyResult(modifyResult: MutableLiveData<UserInfo>) {
        this.modifyResult = modifyResult
    }

    /**
     * 修改头像或者用户昵称
     */
    fun modifyNicknameOrAvatar(params:String):MutableLiveData<UserInfo>{
        // The params string is sent as a JSON body; observeOn moves the callback to the main
        // thread, where setting LiveData.value is allowed.
        addDisposable(getOneSentenceRetrofitApi().modifyNicknameOrAvatar(getRequestBodyForJson(params))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                   // Only datas is kept; the rest of the response wrapper is dropped.
                   modifyResult.value=it.datas
            },{
                showErrorToast(it)
            }))
        // This returns before the response arrives, so value still holds the previous result (if
        // any) and callers must observe rather than read it here.
        return modifyResult
    }

    fun getUploadImageResult(): MutableLiveData<UpLoadImageInfo> {
        return uploadImageResult
    }

    fun setUploadImageResult(uploadImageResult: MutableLiveData<UpLoadImageInfo>) {
        this.uploadImageResult = uploadImageResult
    }

    /**
     * 文件上传
     */
    fun uploadImage(file: File):MutableLiveData<UpLoadImageInfo>{
        // Unlike the JSON requests, the body is built from the file by HttpRequestUtil and sent
        // through getCommonRetrofitApi.
        addDisposable(getCommonRetrofitApi().uploadImage(HttpRequestUtil.getRequestBodyForFile(file))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                   uploadImageResult.value=it.datas
            },{
                showErrorToast(it)
            }))
        return uploadImageResult
    }

    fun getSelectInterestData(): MutableLiveData<Any> {
        return selectInterestData
    }

    fun setSelectInterestData(selectInterestData: MutableLiveData<Any>) {
        this.selectInterestData = selectInterestData
    }

    /**
     * 选择用户兴趣
     */
    fun selectInterest(params:String):MutableLiveData<Any>{
        addDisposable(getOneSentenceRetrofitApi().selectInterest(getRequestBodyForJson(params))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                   // The payload is typed Any, so observers must cast it themselves.
                   selectInterestData.value=it.datas
            },{
                showErrorToast(it)
            }))
        return selectInterestData
    }

    fun getAdvertiseData(): MutableLiveData<AdvertiseInfo> {
        return advertiseData
    }

    fun setAdvertiseData(advertiseData: MutableLiveData<AdvertiseInfo>) {
        this.advertiseData = advertiseData
    }

    /**
     * 请求广告
     */
    fun requestAdvertise(params:String):MutableLiveData<AdvertiseInfo>{
        addDisposable(getOneSentenceRetrofitApi().requestAdvertise(getRequestBodyForJson(params))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                   advertiseData.value=it.datas
            },{
                showErrorToast(it)
            }))
        return advertiseData
    }

    fun getBindWxData(): MutableLiveData<BindWxResult> {
        return bindWxData
    }

    fun setBindWxData(bindWxData: MutableLiveData<BindWxResult>) {
        this.bindWxData = bindWxData
    }

    /**
     * 绑定微信
     */
    fun bindWx(params:String):MutableLiveData<BindWxResult>{
        // This call goes through getLanRenRetrofitApi rather than the API the other JSON requests
        // use.
        addDisposable(getLanRenRetrofitApi().bindWx(getRequestBodyForJson(params))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                bindWxData.value=it.datas
            },{
                showErrorToast(it)
            }))
        return bindWxData
    }

    fun getQqGroupData(): MutableLiveData<QQGroupInfo> {
        return qqGroupData
    }

    fun setQqGroupData(qqGroupData: MutableLiveData<QQGroupInfo>) {
        this.qqGroupData = qqGroupData
    }

    /**
     * 请求qq群
     */
    fun requestQQGroup(params:String):MutableLiveData<QQGroupInfo>{
        addDisposable(getOneSentenceRetrofitApi().requestQQGroup(getRequestBodyForJson(params))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                   qqGroupData.value=it.datas
            },{
                showErrorToast(it)
            }))
        return qqGroupData
    }

    fun getExchangeVipData(): MutableLiveData<BaseResponse<ExchangeVipInfo>> {
        return exchangeVipData
    }

    fun setExchangeVipData(exchangeVipData: MutableLiveData<BaseResponse<ExchangeVipInfo>>) {
        this.exchangeVipData = exchangeVipData
    }

    /**
     * 兑换vip
     */
    fun exchangeVip(params:String):MutableLiveData<BaseResponse<ExchangeVipInfo>>{
        addDisposable(getOneSentenceRetrofitApi().exchangeVip(getRequestBodyForJson(params))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The whole BaseResponse is posted, not just datas, so observers can read the
                // wrapper's other fields.
                exchangeVipData.value=it
            },{
                // A fixed message is passed to showErrorToast for this request alone.
                showErrorToast(it,"兑换失败")
            }))
        return exchangeVipData
    }
}
