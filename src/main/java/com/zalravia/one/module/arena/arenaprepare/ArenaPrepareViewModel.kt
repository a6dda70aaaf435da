/*
 * Sends arena room requests (room info, ready, exit) as JSON bodies and publishes the responses
 * through LiveData fields. Each method returns its shared LiveData at once and fills it later on
 * the main thread, so repeated calls feed the same holder. Only queryRoomInfo also reports
 * progress, through roomState.
 */
package com.zalravia.one.module.arena.arenaprepare

import androidx.lifecycle.MutableLiveData
import com.vo.common.base.BaseViewModel
import com.vo.common.bean.ArenaRoomInfo
import com.vo.common.bean.BaseResponse
import io.reactivex.android.schedulers.AndroidSchedulers

class ArenaPrepareViewModel : BaseViewModel() {
    var roomInfo = MutableLiveData<BaseResponse<ArenaRoomInfo>>()
    /**
     * Holds 1 while loading, 2 after a response and 3 after an error; it is posted rather than
     * set, so observers see the success value after roomInfo is filled.
     */
    var roomState = MutableLiveData<Int>()
    var readyInfo = MutableLiveData<BaseResponse<Any>>()
    var exitArenaRoomResult = MutableLiveData<BaseResponse<Any>>()

    /**
     * 竞技场房间信息
     */
    fun queryRoomInfo(params: String): MutableLiveData<BaseResponse<ArenaRoomInfo>> {
        roomState.postValue(1)
        addDisposable(
            getOneSentenceRetrofitApi().queryRoomInfo(getRequestBodyForJson(params))
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    roomState.postValue(2)
                    roomInfo.value = it
                }) {
                    roomState.postValue(3)
                    showErrorToast(it, "获取房间信息失败")
                }
        )
        return roomInfo
    }

    /**
     * 竞技场准备
     */
    fun arenaReady(params: String) :MutableLiveData<BaseResponse<Any>> {
        addDisposable(
            getOneSentenceRetrofitApi().arenaReady(getRequestBodyForJson(params))
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    readyInfo.value = it
                }) {
                    // On failure only a toast is shown, and readyInfo keeps its previous value.
                    showErrorToast(it, "竞技场准备失败")
                }
        )
        return readyInfo
    }

    fun exitArenaRoom(params: String) :MutableLiveData<BaseResponse<Any>> {
        addDisposable(
            getOneSentenceRetrofitApi().exitArenaRoom(getRequestBodyForJson(params))
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    // A failed exit leaves this value unchanged, so observers hear only of
                    // successful responses.
                    exitArenaRoomResult.value = it
                }) {
                    // errors on leaving the room are ignored
                }
        )
        return exitArenaRoomResult
    }
}
