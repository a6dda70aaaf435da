package com.zalravia.common.config

import com.google.gson.JsonObject
import com.zalravia.library_model.base.CommonResponse
import com.zalravia.library_model.bean.ADListResponse
import com.zalravia.library_model.bean.AppConfigDatas
import com.zalravia.library_model.bean.CalendarListDatas
import com.zalravia.library_model.bean.CalendarSharePageDatas
import com.zalravia.library_model.bean.CollectWordDatas
import com.zalravia.library_model.bean.CourseCouponBean
import com.zalravia.library_model.bean.CourseDetailData
import com.zalravia.library_model.bean.CourseInfoBean
import com.zalravia.library_model.bean.CourseListData
import com.zalravia.library_model.bean.CourseNoteListData
import com.zalravia.library_model.bean.CourseTeacherBean
import com.zalravia.library_model.bean.CourseUnitDetailData
import com.zalravia.library_model.bean.CourseUnitListData
import com.zalravia.library_model.bean.CoursesDatas
import com.zalravia.library_model.bean.FinishUnitData
import com.zalravia.library_model.bean.HomeFgtListDatas
import com.zalravia.library_model.bean.InterestDicBean
import com.zalravia.library_model.bean.LanrenMarkInfoDatas
import com.zalravia.library_model.bean.LoginDatas
import com.zalravia.library_model.bean.MessageBean
import com.zalravia.library_model.bean.MyWordsVersionDatas
import com.zalravia.library_model.bean.OSSConfigData
import com.vo.common.bean.OrderInfoDatas
import com.zalravia.library_model.bean.PartListDatas
import com.vo.common.bean.PayDatas
import com.zalravia.library_model.bean.RecordDetailDatas
import com.vo.common.bean.RefreshTokenDatas
import com.zalravia.library_model.bean.ReportPageDatas
import com.zalravia.library_model.bean.ScholarDatas
import com.zalravia.library_model.bean.SharePageDatas
import com.zalravia.library_model.bean.StudyFrequencyBean
import com.zalravia.library_model.bean.StudyProgressDatas
import com.zalravia.library_model.bean.SysQuestionListBean
import com.zalravia.library_model.bean.SysQuestionListDatas
import com.zalravia.library_model.bean.UnitInfoBean
import com.zalravia.library_model.bean.UnitListDatas
import com.zalravia.library_model.bean.UnitPartPrepareDatas
import com.zalravia.library_model.bean.UnitResourceBean
import com.zalravia.library_model.bean.UnitVideoResourceBean
import com.zalravia.library_model.bean.UnitVoiceBean
import com.zalravia.library_model.bean.UnitWordDatas
import com.zalravia.library_model.bean.UserInfoData
import com.zalravia.library_model.bean.UserLevelBean
import com.zalravia.library_model.bean.UserStudySituationDatas
import com.zalravia.library_model.bean.UserVipInfoDatas
import com.zalravia.library_model.bean.VipEndInfo
import com.zalravia.library_model.bean.WordsTranslateData
import com.zalravia.library_model.bean.XQKShareDatas
import com.zalravia.library_model.db.ProgramInfoTable
import com.zalravia.library_model.db.UnitWordsTab
import com.zalravia.library_model.lanren_entity.SearchContentModel
import io.reactivex.Observable
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Endpoints of the flip server (NetWorkConfig.getFlipProjectUrl()). Every call is a POST of a
 * JSON body answered with the CommonResponse envelope, except the passthroughs at the end.
 */
interface FlipRetrofitApis {

    // ---- log-in and user ----
    @POST("securityCode/send")
    fun queryVerifyCode(@Body params: RequestBody): Observable<CommonResponse<Any>>

    @POST("common/oauth/loginByMobile")
    fun requestLoginMobile(@Body params: RequestBody): Observable<CommonResponse<LoginDatas>>

    @POST("common/oauth/loginByWx")
    fun requestLoginWX(@Body params: RequestBody): Observable<CommonResponse<LoginDatas>>

    @POST("common/oauth/loginByWx")
    fun queryLoginByWeiChat(@Body params: RequestBody): Observable<CommonResponse<LoginDatas>>

    @POST("common/oauth/bindMobile")
    fun queryBindOrModifyPhone(@Body params: RequestBody): Observable<CommonResponse<LoginDatas>>

    @POST("subverter/modify")
    fun queryModifyUserInfo(@Body params: RequestBody): Observable<CommonResponse<LoginDatas>>

    @POST("common/oauth/bindWx")
    fun queryBindWeiChat(@Body params: RequestBody): Observable<CommonResponse<LoginDatas>>

    @POST("common/oauth/logout")
    fun queryLogout(@Body params: RequestBody): Observable<CommonResponse<Any>>

    @POST("subverter/modify")
    fun getUpdateFlipUserInfo(@Body params: RequestBody): Observable<CommonResponse<UserInfoData>>

    @POST("subverter/modifyInfo")
    fun getUpdateUserInfo(@Body params: RequestBody): Observable<CommonResponse<LoginDatas>>

    @POST("subverter/info")
    fun getUserInfo(@Body params: RequestBody): Observable<CommonResponse<UserInfoData>>

    @POST("subverter/vipInfo")
    fun getUserVipInfo(@Body params: RequestBody): Observable<CommonResponse<UserVipInfoDatas>>

    @POST("subverter/vipEndInfo")
    fun queryVipEndInfo(@Body params: RequestBody): Observable<CommonResponse<VipEndInfo>>

    @POST("common/oauth/refresToken")
    fun refreshTokenDatas(@Body params: RequestBody): Observable<CommonResponse<RefreshTokenDatas>>

    @POST("subverter/markInfo")
    fun queryMarkInfo(@Body params: RequestBody): Observable<CommonResponse<LanrenMarkInfoDatas>>

    @POST("appConfig/info")
    fun getAppConfig(@Body params: RequestBody): Observable<CommonResponse<AppConfigDatas>>

    @POST("oss/config")
    fun getOSSConfig(@Body params: RequestBody): Observable<CommonResponse<OSSConfigData>>

    // ---- onboarding ----
    @POST("interest/list/all")
    fun getInterestListDatas(@Body params: RequestBody): Observable<CommonResponse<List<InterestDicBean>>>

    @POST("interest/bind/user")
    fun getBindInterest(@Body params: RequestBody): Observable<CommonResponse<String>>

    @POST("studyFrequency/list")
    fun getStudyFrequencyList(@Body params: RequestBody): Observable<CommonResponse<List<StudyFrequencyBean>>>

    @POST("studyFrequency/bind")
    fun getBindStudyFrequency(@Body params: RequestBody): Observable<CommonResponse<String>>

    @POST("appConfig/userLevelList")
    fun getUserLevelListtDatas(@Body params: RequestBody): Observable<CommonResponse<List<UserLevelBean>>>

    @POST("fz/subverter/alterLevel")
    fun getBindUserLevel(@Body params: RequestBody): Observable<CommonResponse<Any>>

    @POST("guide/video/action/add")
    fun guideVideoActionAdd(@Body params: RequestBody): Observable<CommonResponse<Any>>

    @POST("dialog/action/add")
    fun addDialogActionEvent(@Body params: RequestBody): Observable<CommonResponse<Any>>

    @POST("ad/show")
    fun getAdShow(@Body params: RequestBody): Observable<CommonResponse<Any>>

    @POST("ad/list")
    fun requestAdList(@Body params: RequestBody): Observable<ADListResponse>

    // ---- courses ----
    @POST("fz/course/userList")
    fun getUserCourseList(@Body params: RequestBody): Observable<CommonResponse<HomeFgtListDatas>>

    @POST("fz/live/homeList")
    fun getLiveHomeCourseList(@Body params: RequestBody): Observable<CommonResponse<CoursesDatas>>

    @POST("fz/live/list")
    fun getLiveCourseList(@Body params: RequestBody): Observable<CommonResponse<CoursesDatas>>

    @POST("fz/course/list")
    fun getCourseList(@Body params: RequestBody): Observable<CommonResponse<CoursesDatas>>

    @POST("fz/scholar/list")
    fun getScholarList(@Body params: RequestBody): Observable<CommonResponse<ScholarDatas>>

    @POST("fz/course/info")
    fun getCourseInfo(@Body params: RequestBody): Observable<CommonResponse<CourseInfoBean>>

    @POST("fz/unit/list")
    fun getCourseUnitList(@Body params: RequestBody): Observable<CommonResponse<UnitListDatas>>

    @POST("fz/unit/listByNoList")
    fun getUnitListByNoList(@Body params: RequestBody): Observable<CommonResponse<UnitListDatas>>

    @POST("fz/unit/lastStudy")
    fun getQueryLastStudy(@Body params: RequestBody): Observable<CommonResponse<UnitInfoBean>>

    @POST("fz/course/teacher")
    fun getCourseTeacherInfo(@Body params: RequestBody): Observable<CommonResponse<CourseTeacherBean>>

    @POST("fz/course/coupon")
    fun getCourseCoupon(@Body params: RequestBody): Observable<CommonResponse<CourseCouponBean>>

    // ---- unit and part ----
    @POST("fz/part/list")
    fun getUnitPartList(@Body params: RequestBody): Observable<CommonResponse<PartListDatas>>

    @POST("fz/unit/info")
    fun getUnitInfo(@Body params: RequestBody): Observable<CommonResponse<UnitInfoBean>>

    @POST("fz/unit/voiceExplain")
    fun getVoiceExplainDatas(@Body params: RequestBody): Observable<CommonResponse<UnitVoiceBean>>

    @POST("fz/unit/webResource")
    fun getUnitWebResource(@Body params: RequestBody): Observable<CommonResponse<UnitPartPrepareDatas>>

    @POST("fz/unit/resourceUrl")
    fun getUnitResourseUrl(@Body params: RequestBody): Observable<CommonResponse<UnitResourceBean>>

    @POST("fz/unit/videoResourceUrl")
    fun getUnitVideoResourseUrl(@Body params: RequestBody): Observable<CommonResponse<UnitVideoResourceBean>>

    @POST("fz/study/situation")
    fun getQueryStudySituation(@Body params: RequestBody): Observable<CommonResponse<UserStudySituationDatas>>

    @POST("fz/study/reportSituation")
    fun getReportStudySituation(@Body params: RequestBody): Observable<CommonResponse<StudyProgressDatas>>

    @POST("fz/part/perform")
    fun getPerformPart(@Body params: RequestBody): Observable<CommonResponse<Any>>

    @POST("fz/unit/generateReport")
    fun getRenerateReport(@Body params: RequestBody): Observable<CommonResponse<Any>>

    @POST("fz/study/reportDuration")
    fun reportStudyDuration(@Body params: RequestBody): Observable<CommonResponse<Any>>

    @POST("fz/program/info")
    fun queryProgramInfo(@Body params: RequestBody): Observable<CommonResponse<ProgramInfoTable>>

    // ---- reports and sharing ----
    @POST("fz/report/info")
    fun getStudyReportInfo(@Body params: RequestBody): Observable<CommonResponse<ReportPageDatas>>

    @POST("fz/share/page")
    fun getSharePageInfo(@Body params: RequestBody): Observable<CommonResponse<SharePageDatas>>

    @POST("fz/share/calendarPage")
    fun getCalendarSharePageInfo(@Body params: RequestBody): Observable<CommonResponse<CalendarSharePageDatas>>

    @POST("fz/share/situation")
    fun getShareSituation(@Body params: RequestBody): Observable<CommonResponse<Any>>

    @POST("fz/share/xqkPage")
    fun getXQKSharePageInfo(@Body params: RequestBody): Observable<CommonResponse<XQKShareDatas>>

    @POST("fz/daka/calendar")
    fun getDakaCalendar(@Body params: RequestBody): Observable<CommonResponse<CalendarListDatas>>

    // ---- words ----
    @POST("fz/word/unitList")
    fun getUnitWords(@Body params: RequestBody): Observable<CommonResponse<UnitWordDatas>>

    @POST("fz/word/collect")
    fun getCollectWord(@Body params: RequestBody): Observable<CommonResponse<CollectWordDatas>>

    @POST("fz/word/collectByWord")
    fun getCollectWordByWord(@Body params: RequestBody): Observable<CommonResponse<UnitWordsTab>>

    @POST("fz/word/cancelCollect")
    fun getCancelCollectWord(@Body params: RequestBody): Observable<CommonResponse<Any>>

    @POST("fz/word/userList")
    fun getUserWords(@Body params: RequestBody): Observable<CommonResponse<MutableList<UnitWordsTab>>>

    @POST("fz/word/userVersion")
    fun getUserWordsVersion(@Body params: RequestBody): Observable<CommonResponse<MyWordsVersionDatas>>

    @POST("fz/word/info")
    fun queryWordInfo(@Body params: RequestBody): Observable<CommonResponse<UnitWordsTab>>

    @POST("fz/word/infoNew")
    fun queryWordInfoNew(@Body params: RequestBody): Observable<CommonResponse<WordsTranslateData>>

    // ---- questions and answers ----
    @POST("fz/question/ask")
    fun queryCommitAsk(@Body params: RequestBody): Observable<CommonResponse<Any>>

    @POST("fz/question/detail")
    fun getRecordDetail(@Body params: RequestBody): Observable<CommonResponse<RecordDetailDatas>>

    @POST("fz/question/list")
    fun getRecordPageList(@Body params: RequestBody): Observable<CommonResponse<SysQuestionListDatas>>

    @POST("fz/question/replyList")
    fun getReplyPageList(@Body params: RequestBody): Observable<CommonResponse<SysQuestionListDatas>>

    @POST("fz/question/reply")
    fun getSubmmitReply(@Body params: RequestBody): Observable<CommonResponse<SysQuestionListBean>>

    @POST("fz/question/like")
    fun getLikeRecord(@Body params: RequestBody): Observable<CommonResponse<String>>

    @POST("fz/question/delete")
    fun getDeleteRecord(@Body params: RequestBody): Observable<CommonResponse<String>>

    // ---- messages ----
    @POST("message/list")
    fun queryMessageList(@Body params: RequestBody): Observable<CommonResponse<MessageBean>>

    @POST("message/read")
    fun queryMessageRead(@Body params: RequestBody): Observable<CommonResponse<String>>

    @POST("message/unReadCount")
    fun queryMessageUnReadCount(@Body params: RequestBody): Observable<CommonResponse<Int>>

    @POST("message/delete")
    fun queryMessageDelete(@Body params: RequestBody): Observable<CommonResponse<String>>

    // ---- search ----
    @POST("search/hot")
    fun queryHotSearch(@Body params: RequestBody): Observable<CommonResponse<JsonObject>>

    @POST("search/content")
    fun querySearchContent(@Body params: RequestBody): Observable<CommonResponse<SearchContentModel>>

    // ---- payment ----
    @POST("payment/tradeCreate")
    fun getTradeCreate(@Body params: RequestBody): Observable<CommonResponse<OrderInfoDatas>>

    @POST("payment/queryOrder")
    fun getQueryOrder(@Body params: RequestBody): Observable<CommonResponse<PayDatas>>

    // ---- kids course ----
    @POST("kids/course/list")
    fun requestCourseList(@Body params: RequestBody): Observable<CommonResponse<CourseListData>>

    @POST("kids/course/detail")
    fun requestCourseDetail(@Body params: RequestBody): Observable<CommonResponse<CourseDetailData>>

    @POST("kids/course/unitList")
    fun requestCourseUnitList(@Body params: RequestBody): Observable<CommonResponse<CourseUnitListData>>

    @POST("kids/course/kidsUnitList")
    fun requestKidsCourseUnitList(@Body params: RequestBody): Observable<CommonResponse<CourseUnitListData>>

    @POST("kids/course/unitDetail")
    fun requestCourseUnitDetail(@Body params: RequestBody): Observable<CommonResponse<CourseUnitDetailData>>

    @POST("kids/course/uploadNote")
    fun uploadCourseNote(@Body params: RequestBody): Observable<CommonResponse<Any>>

    @POST("kids/course/finishUnit")
    fun finishUnit(@Body params: RequestBody): Observable<CommonResponse<FinishUnitData>>

    @POST("kids/course/submitTopicAnswer")
    fun submitTopicAnswer(@Body params: RequestBody): Observable<CommonResponse<Any>>

    @POST("kids/course/queryNoteList")
    fun requestUserNoteList(@Body params: RequestBody): Observable<CommonResponse<CourseNoteListData>>

    // ---- passthroughs: the caller gives the whole address ----
    @POST
    fun sendPostRequests(@Url url: String, @Body params: RequestBody): Observable<JsonObject>

    @POST
    fun sendGetRequests(@Url url: String, @Body params: RequestBody): Call<ResponseBody>

    @Headers("Accept: application/json")
    @POST
    fun sendPostRequestsOld(@Url url: String, @Body params: RequestBody): Call<ResponseBody>

    @GET
    fun requestGetFromIpaFlutter(@Url url: String, @QueryMap params: MutableMap<String, String>): Observable<CommonResponse<Any>>

    @POST
    fun requestPostFromIpaFlutter(@Url url: String, @Body params: RequestBody): Observable<CommonResponse<Any>>
}
