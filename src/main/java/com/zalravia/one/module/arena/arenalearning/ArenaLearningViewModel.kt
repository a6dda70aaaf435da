/*
 * Wraps four arena network calls, each of which delivers its response on the main thread into a
 * LiveData field that the method also returns. The state fields use 1 for in flight, 2 for success
 * and 3 for failure. Errors show a toast unless the caller silences them. Answer submission
 * retries on error.
 */
package com.zalravia.one.module.arena.arenalearning

import androidx.lifecycle.MutableLiveData
import com.vo.common.base.BaseViewModel
import com.vo.common.bean.ArenaResult
import com.vo.common.bean.ArenaRoomInfo
import com.vo.common.bean.BaseResponse
import com.vo.common.bean.SubmitAnswerResult
import io.reactivex.android.schedulers.AndroidSchedulers

class ArenaLearningViewModel : BaseViewModel() {
	var submitAnswerResult = MutableLiveData<BaseResponse<SubmitAnswerResult>>()
	var submitAnswerState = MutableLiveData<Int>()
	/**
	 * Counts retries of the answer submission. After three failed attempts (counts 0, 1 and 2),
	 * the state becomes 3.
	 */
	var submitAnswerFailedCount = 0

	var roomInfo = MutableLiveData<BaseResponse<ArenaRoomInfo>>()
	var roomState = MutableLiveData<Int>()

	var arenaResult = MutableLiveData<BaseResponse<ArenaResult>>()

	var exitArenaRoomResult = MutableLiveData<BaseResponse<Any>>()

	/**
	 * 提交答案，失败时重试
	 */
	fun submitArenaAnswer(params: String): MutableLiveData<BaseResponse<SubmitAnswerResult>> {
		// Set again on every retry, so the state stays 1 until the final outcome.
		submitAnswerState.value = 1
		addDisposable(
			getOneSentenceRetrofitApi().submitArenaAnswer(
				getRequestBodyForJson(
					params
				)
			).observeOn(
				AndroidSchedulers.mainThread()
			).subscribe({
				submitAnswerResult.value = it
				submitAnswerFailedCount = 0
				submitAnswerState.value = 2
			}, {
				// Example: the first failure raises the count to 1 and the second raises it to 2.
				// A third failure then reports state 3 and shows the toast.
				if (submitAnswerFailedCount == 2) {
					submitAnswerFailedCount = 0
					submitAnswerState.value = 3
					showErrorToast(it, "提交答案失败")
				} else {
					submitAnswerFailedCount++
					submitArenaAnswer(params)
				}
			})
		)
		// Returned at once; the response arrives in it later.
		return submitAnswerResult
	}

	/**
	 * 查询房间信息
	 */
	fun queryRoomInfo(params: String, isSilence: Boolean = false): MutableLiveData<BaseResponse<ArenaRoomInfo>> {
		roomState.postValue(1)
		addDisposable(getOneSentenceRetrofitApi().queryRoomInfo(getRequestBodyForJson(params)).observeOn(
			AndroidSchedulers.mainThread()
		).subscribe({
			// postValue applies later, while roomInfo is set right away, so observers may see
			// roomInfo before state 2.
			roomState.postValue(2)
			roomInfo.value = it
		}, {
			roomState.postValue(3)
			// Silencing only hides the toast; the state still becomes 3.
			if (!isSilence){
				showErrorToast(it, "获取房间信息失败")
			}
		}))
		return roomInfo
	}

	/**
	 * 获取竞技结果
	 */
	fun requestArenaResult(params:String, isSilence: Boolean = false): MutableLiveData<BaseResponse<ArenaResult>> {
		addDisposable(getOneSentenceRetrofitApi().requestArenaResult(getRequestBodyForJson(params)).observeOn(
			AndroidSchedulers.mainThread()
		).subscribe({
			arenaResult.value = it
		}, {
			if (!isSilence){
				showErrorToast(it, "获取竞技结果失败")
			}
		}))
		return arenaResult
	}

	fun exitArenaRoom(params: String): MutableLiveData<BaseResponse<Any>> {
		addDisposable(getOneSentenceRetrofitApi().exitArenaRoom(getRequestBodyForJson(params)).observeOn(
			AndroidSchedulers.mainThread()
		).subscribe({
			// Errors are ignored, so this field keeps its previous value on failure.
			exitArenaRoomResult.value = it
		}, {}))
		return exitArenaRoomResult
	}


}
