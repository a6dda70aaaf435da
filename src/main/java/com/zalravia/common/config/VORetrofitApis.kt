/*
 * Declares the video, word, long-video, spoken-practice, study-time and feedback endpoints as a
 * Retrofit service interface. Every method sends a POST to a path resolved against the Retrofit
 * instance's base URL. Each takes a request body the caller has already built and returns an
 * RxJava 2 Observable of CommonResponse wrapping the typed payload. No method depends on another
 * having run first, and a request goes out only when its returned Observable is subscribed.
 */
package com.zalravia.common.config

import com.zalravia.library_model.base.CommonResponse
import com.zalravia.library_model.bean.AlbumListInfo
import com.zalravia.library_model.bean.AnalysisInfo
import com.zalravia.library_model.bean.CategoryInfo
import com.zalravia.library_model.bean.CollectionInfo
import com.zalravia.library_model.bean.CollectionListInfo
import com.zalravia.library_model.bean.CollectionNewVideoBean
import com.zalravia.library_model.bean.CommonListInfo
import com.zalravia.library_model.bean.DailyLongVideoInfo
import com.zalravia.library_model.bean.HomeListInfo
import com.zalravia.library_model.bean.LongVideoResultInfo
import com.zalravia.library_model.bean.QQGroupInfo
import com.vo.common.bean.QueryWordInfo
import com.zalravia.library_model.bean.ReadFollowTimesInfo
import com.zalravia.library_model.bean.ReportIntensiveListeningInfo
import com.zalravia.library_model.bean.ReportStudyInfo
import com.zalravia.library_model.bean.ReportTimesInfo
import com.zalravia.library_model.bean.SpokenPart
import com.zalravia.library_model.bean.SpokenQuestionListInfo
import com.zalravia.library_model.bean.SpokenReportInfo
import com.zalravia.library_model.bean.SpokenSubmitAnswerInfo
import com.zalravia.library_model.bean.SpokenUnitInfo
import com.vo.common.bean.SubmitAnswerResult
import com.zalravia.library_model.bean.TimesInfo
import com.zalravia.library_model.bean.VideoInfo

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit builds the implementation from these annotations. The paths have no leading slash, so
 * they are appended to the base URL's path, which Retrofit requires to end in a slash.
 */
interface VORetrofitApis {
    /**
     * The path text, including "lableList", is sent exactly as written and must match the server.
     * The same segment with "/longvideo" appended serves requestLongVideoCategory, and both calls
     * return CategoryInfo.
     */
    @POST("video/group/lableList")
    fun requestVideoCategory(@Body params: RequestBody): Observable<CommonResponse<CategoryInfo>>


    @POST("video/group/list")
    fun requestCategoryList(@Body params: RequestBody): Observable<CommonResponse<AlbumListInfo>>


    @POST("video/group/info")
    fun requestCollectionInfo(@Body params: RequestBody): Observable<CommonResponse<CollectionInfo>>

    /**
     * Fetches the next video under the "v2" path. The long-video counterpart requestLongVideoInfo
     * also returns VideoInfo, so one payload type serves both.
     */
    @POST("video/v2/getnext")
    fun getNewVideoInfo(@Body params: RequestBody): Observable<CommonResponse<VideoInfo>>


    /**
     * Returns SubmitAnswerResult, the same type that submitLongVideoAnswer returns for the
     * long-video path.
     */
    @POST("video/v2/answer")
    fun submitAnswerV2(@Body params: RequestBody): Observable<CommonResponse<SubmitAnswerResult>>


    @POST("video/analysis")
    fun requestAnalysisInfo(@Body params: RequestBody): Observable<CommonResponse<AnalysisInfo>>


    @POST("word/query")
    fun queryWord(@Body params: RequestBody): Observable<CommonResponse<QueryWordInfo>>


    /**
     * Collect and cancelCollect both declare Any as the payload, so only the CommonResponse
     * wrapper gives callers typed data.
     */
    @POST("word/collect")
    fun saveWord(@Body params: RequestBody): Observable<CommonResponse<Any>>


    @POST("word/cancelCollect")
    fun cancelSaveWord(@Body params: RequestBody): Observable<CommonResponse<Any>>


    /**
     * Video favourites use the "store" prefix rather than "video". Like the word calls above,
     * adding and cancelling both return CommonResponse<Any>.
     */
    @POST("store/addVideo")
    fun collectVideo(@Body params: RequestBody): Observable<CommonResponse<Any>>

    @POST("store/cancelVideo")
    fun cancelCollectVideo(@Body params: RequestBody): Observable<CommonResponse<Any>>


    //--------------------------长视频-------------------------------------

    /**
     * 长视频专辑分类
     */
    @POST("video/group/lableList/longvideo")
    fun requestLongVideoCategory(@Body params: RequestBody): Observable<CommonResponse<CategoryInfo>>

    /**
     * 长视频专辑列表分类
     */
    @POST("video/long/list")
    fun requestLongVideoList(@Body params: RequestBody): Observable<CommonResponse<CollectionListInfo>>

    /**
     * "V2" is upper case here, unlike the "video/v2/..." paths above. URL paths are
     * case-sensitive, so this exact casing must be kept.
     */
    @POST("video/long/detail/V2")
    fun requestLongNewVideoDetail(@Body params: RequestBody): Observable<CommonResponse<CollectionNewVideoBean>>

    /**
     * 长视频专辑的视频
     */
    @POST("video/long/next/V2")
    fun requestLongVideoInfo(@Body params: RequestBody): Observable<CommonResponse<VideoInfo>>

    /**
     * 获取用户答题结果
     */
    @POST("video/long/result")
    fun requestLongVideoResult(@Body params: RequestBody): Observable<CommonResponse<LongVideoResultInfo>>


    /**
     * 提交测试题答案
     */
    @POST("video/long/answer")
    fun submitLongVideoAnswer(@Body params: RequestBody): Observable<CommonResponse<SubmitAnswerResult>>

    /**
     * 每日长视频
     */
    @POST("video/long/new")
    fun requestDailyLongVideo(@Body params: RequestBody): Observable<CommonResponse<DailyLongVideoInfo>>

    /**
     * 长视频主页面
     */
    @POST("video/long/home")
    fun requestHomeLongVideo(@Body params: RequestBody): Observable<CommonResponse<HomeListInfo>>

    //以下是跟读新接口

    @POST("repeat/report")
    fun reportReadFollowTimes(@Body params: RequestBody): Observable<CommonResponse<ReadFollowTimesInfo>>

    /**
     * Query and report share ReadFollowTimesInfo as their payload, so the response to a report and
     * a later query come back in the same shape.
     */
    @POST("repeat/query")
    fun requestReadFollowTimes(@Body params: RequestBody): Observable<CommonResponse<ReadFollowTimesInfo>>


    //以下是逐句精听新接口

    @POST("repeat/reportListen")
    fun reportIntensiveListening(@Body params: RequestBody): Observable<CommonResponse<ReportIntensiveListeningInfo>>


    //--------------------------AI口语-------------------------------------

    @POST("video/spoken/unit/list")
    fun requestSpecifiedSpokenList(@Body params: RequestBody): Observable<CommonResponse<CommonListInfo<SpokenUnitInfo>>>

    /**
     * This "v2" list and requestSpecifiedSpokenList above both return
     * CommonListInfo<SpokenUnitInfo>, so their results have the same shape.
     */
    @POST("video/spoken/list/v2")
    fun requestSpokenList(@Body params: RequestBody): Observable<CommonResponse<CommonListInfo<SpokenUnitInfo>>>


    @POST("video/spoken/info")
    fun requestSpokenPartInfo(@Body params: RequestBody): Observable<CommonResponse<SpokenPart>>

    /**
     * Returns SpokenQuestionListInfo. Answers go back through submitSpokenAnswer and the outcome
     * through requestSpokenResult, each as a separate POST.
     */
    @POST("video/spoken/question/list")
    fun requestSpokenQuestions(@Body params: RequestBody): Observable<CommonResponse<SpokenQuestionListInfo>>

    /**
     * 提交ai口语答案
     */
    @POST("video/spoken/question/answer")
    fun submitSpokenAnswer(@Body params: RequestBody): Observable<CommonResponse<SpokenSubmitAnswerInfo>>

    @POST("video/spoken/result")
    fun requestSpokenResult(@Body params: RequestBody): Observable<CommonResponse<SpokenReportInfo>>


    // 学习时间上报
    @POST("video/common/report/time")
    fun reportTimes(@Body params: RequestBody): Observable<CommonResponse<ReportTimesInfo>>

    // 学习时间查询
    @POST("video/common/translate/time")
    fun queryTimes(@Body params: RequestBody): Observable<CommonResponse<TimesInfo>>


    @POST("feedBack/qqGroupInfo")
    fun requestQQGroup(@Body params: RequestBody): Observable<CommonResponse<QQGroupInfo>>

    /**
     * Feedback submission is the only call in this interface whose payload type is String.
     */
    @POST("feedBack/submit")
    fun submitFeedBack(@Body params: RequestBody): Observable<CommonResponse<String>>

    /**
     * This is the only call here that uses the "user" path prefix.
     */
    @POST("user/daka/reportStudy")
    fun reportStudy(@Body params: RequestBody): Observable<CommonResponse<ReportStudyInfo>>

}
