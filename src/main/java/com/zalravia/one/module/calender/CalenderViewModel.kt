/*
 * Backs the check-in calendar screen. Each query method sends its JSON string as a request body
 * through getOneSentenceRetrofitApi, switches to the main thread and writes the reply into one
 * long-lived MutableLiveData field. It returns that same field at once, before the reply arrives.
 * Because the same instance is returned on every call, an observer attached once receives the
 * result of every later call of that query. Calls do not depend on each other, so no order between
 * them is needed.
 */
package com.zalravia.one.module.calender

import androidx.lifecycle.MutableLiveData
import com.vo.common.base.BaseViewModel
import com.vo.common.bean.BaseResponse
import com.vo.common.bean.CalenderStudyInfo
import com.vo.common.bean.QueryCalenderInfo
import com.vo.common.bean.QueryWeekInfo
import com.vo.common.bean.ReportShareInfo
import com.vo.common.bean.StudyInfo
import com.zalravia.library_model.bean.ADInfo
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 日历页面  viewmodel
 */
class CalenderViewModel : BaseViewModel() {
    //查询每月每日打卡日历数据返回实体
    var calenderData: MutableLiveData<QueryCalenderInfo> = MutableLiveData()

    //查询每日打卡日历对应每日学习详情
    var calenderStudyData: MutableLiveData<CalenderStudyInfo> = MutableLiveData()

    //一键领取
    var claimAllRewardsData: MutableLiveData<BaseResponse<Any>> = MutableLiveData()

    //查询新手活动入口
    var newbieADData: MutableLiveData<ArrayList<ADInfo>> = MutableLiveData()

    //查询用户总学习信息
    var studyInfo: MutableLiveData<StudyInfo> = MutableLiveData()

    /**
     * Filled only by queryWeekInfo; a failed request leaves its earlier value in place.
     */
    var weekInfo: MutableLiveData<QueryWeekInfo> = MutableLiveData()

    /**
     * Filled only by reportShare; a failed request leaves its earlier value in place.
     */
    var reportShareData: MutableLiveData<ReportShareInfo> = MutableLiveData()

    /**
     * 获取日历签到
     */
    fun querySignCalender(params: String): MutableLiveData<QueryCalenderInfo> {
        // Only a non-null datas is ever posted here, because the !! throws inside the success
        // callback when a reply has no datas.
        val disposable = getOneSentenceRetrofitApi().querySignCalender(getRequestBodyForJson(params))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ resp ->
                calenderData.value = resp.datas!!
            }, { e ->
                showErrorToast(e,"获取打卡日历详情")
            })
        // Hands the subscription to the base class so it is tracked with every other request this
        // view model starts.
        addDisposable(disposable)
        // Returned before the request finishes, so its current value is still the previous result,
        // or unset, until the reply arrives.
        return calenderData
    }

    //查询每日打卡日历对应每日学习详情
    fun queryCalenderStudyInfo(params: String, date: String? = null): MutableLiveData<CalenderStudyInfo> {
        // Unlike querySignCalender there is no !!, so a reply without datas posts null to
        // observers. A reply carries the day it was asked for (date, yyyyMMdd) as studyDate.
        val disposable =
            getOneSentenceRetrofitApi().queryCalenderStudyInfo(getRequestBodyForJson(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ resp ->
                    calenderStudyData.value = resp.datas?.apply { studyDate = date }
                }, { e ->
                    showErrorToast(e,"获取日历学习详情失败")
                })
        addDisposable(disposable)
        return calenderStudyData
    }

    /**
     * Unlike the other queries, this posts the whole BaseResponse rather than its datas, so
     * observers see the wrapper itself.
     */
    fun claimAllRewards(params: String): MutableLiveData<BaseResponse<Any>> {
        val disposable =
            getOneSentenceRetrofitApi().claimAllRewards(getRequestBodyForJson(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ resp ->
                    claimAllRewardsData.value = resp
                }, { e ->
                    showErrorToast(e,"一键领取失败")
                })
        addDisposable(disposable)
        return claimAllRewardsData
    }

    //查询新手活动入口
    fun queryNewbieAD(params: String): MutableLiveData<ArrayList<ADInfo>> {
        // The error handler passes no message text, so showErrorToast receives only the throwable.
        val disposable =
            getOneSentenceRetrofitApi().queryNewbieAD(getRequestBodyForJson(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ resp ->
                    newbieADData.value = resp.datas
                }, { e ->
                    showErrorToast(e)
                })
        addDisposable(disposable)
        return newbieADData
    }

    fun queryStudyInfo(params: String): MutableLiveData<StudyInfo> {
        val disposable =
            getOneSentenceRetrofitApi().queryStudyInfo(getRequestBodyForJson(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ resp ->
                    studyInfo.value = resp.datas
                }, { e ->
                    showErrorToast(e,"查询用户学习信息失败")
                })
        addDisposable(disposable)
        return studyInfo
    }

    /**
     * 查询周报告
     */
    fun queryWeekInfo(params: String): MutableLiveData<QueryWeekInfo> {
        // On failure an error toast is shown and weekInfo keeps its earlier value.
        val disposable = getOneSentenceRetrofitApi().queryWeekInfo(
            getRequestBodyForJson(params)
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ resp ->
                weekInfo.value = resp.datas
            }, { e ->
                showErrorToast(e,"获取周报告失败")
            })
        addDisposable(disposable)
        return weekInfo
    }

    /**
     * 获取报告分享信息
     */
    fun reportShare(params: String): MutableLiveData<ReportShareInfo> {
        // As with queryWeekInfo, errors show a toast and reportShareData keeps whatever it
        // held before.
        val disposable = getOneSentenceRetrofitApi().reportShare(
            getRequestBodyForJson(params)
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ resp ->
                reportShareData.value = resp.datas
            }, { e ->
                showErrorToast(e,"获取报告分享信息失败")
            })
        addDisposable(disposable)
        return reportShareData
    }


}
