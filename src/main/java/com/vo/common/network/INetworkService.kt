/*
 * Declares the app's HTTP API as a Retrofit service: each method maps one POST to a path resolved
 * against the Retrofit base URL, sends the caller-built RequestBody unchanged, and decodes the
 * reply into a response wrapper. Almost every method returns an RxJava2 Observable of
 * BaseResponse<T>, so nothing is sent until subscription and each subscription issues its own
 * request. Two methods use CommonResponse instead, and one returns a raw Call. No state is kept
 * here and no call order is enforced, so flows such as match, poll and cancel are ordered only by
 * their callers.
 */
package com.vo.common.network

import com.vo.common.bean.AdvertiseInfo
import com.vo.common.bean.ArenaInfo
import com.vo.common.bean.ArenaMatchResult
import com.vo.common.bean.ArenaRankingResult
import com.vo.common.bean.ArenaResult
import com.vo.common.bean.ArenaRoomInfo
import com.vo.common.bean.BaseResponse
import com.vo.common.bean.BindMobileResult
import com.vo.common.bean.BindWxResult
import com.vo.common.bean.CalenderStudyInfo
import com.vo.common.bean.CollectVideoInfo
import com.vo.common.bean.CustomInfo
import com.vo.common.bean.DailyBonusInfoResult
import com.vo.common.bean.DailyBonusStateResult
import com.vo.common.bean.ExchangeCoinInfo
import com.vo.common.bean.FavoritesGroupListInfo
import com.vo.common.bean.IdentityInfo
import com.vo.common.bean.IdentityInformationData
import com.vo.common.bean.IntersInfo
import com.vo.common.bean.InviteResult
import com.vo.common.bean.LevelInfo
import com.vo.common.bean.OrderInfoDatas
import com.vo.common.bean.PayDatas
import com.vo.common.bean.PayTypeInfo
import com.vo.common.bean.QueryCalenderInfo
import com.vo.common.bean.QueryRankingResult
import com.vo.common.bean.QueryTaskInfo
import com.vo.common.bean.QueryVideoResult
import com.vo.common.bean.QueryWeekInfo
import com.vo.common.bean.QueryWordInfo
import com.vo.common.bean.QueryWordResult
import com.vo.common.bean.RankingListInfo
import com.vo.common.bean.RefreshTokenDatas
import com.vo.common.bean.ReportShareInfo
import com.vo.common.bean.SignShareInfo
import com.vo.common.bean.StudyInfo
import com.vo.common.bean.StudyListInfo
import com.vo.common.bean.SubmitAnswerResult
import com.vo.common.bean.TodaySignInfo
import com.vo.common.bean.UpLoadImageInfo
import com.vo.common.bean.UserInfo
import com.vo.common.bean.VocabularyNoteCountInfo
import com.vo.common.bean.exception.ExchangeVipInfo
import com.zalravia.library_model.base.CommonResponse
import com.zalravia.library_model.bean.ADInfo
import com.zalravia.library_model.bean.AlbumListInfo
import com.zalravia.library_model.bean.AnalysisInfo
import com.zalravia.library_model.bean.CategoryInfo
import com.zalravia.library_model.bean.CourseNoteListData
import com.zalravia.library_model.bean.CustomMadeDatas
import com.zalravia.library_model.bean.HomeListInfo
import com.zalravia.library_model.bean.LoginResult
import com.zalravia.library_model.bean.QQGroupInfo
import com.zalravia.library_model.bean.ReadFollowTimesInfo
import com.zalravia.library_model.bean.ReportIntensiveListeningInfo
import com.zalravia.library_model.bean.ReportStudyInfo
import com.zalravia.library_model.bean.ReportTimesInfo
import com.zalravia.library_model.bean.TimesInfo
import com.zalravia.library_model.bean.UserInfoData
import com.zalravia.library_model.bean.VerifyCodeBean
import com.zalravia.library_model.bean.VideoInfo

import io.reactivex.Observable

import java.util.ArrayList

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * 描述：Retrofit2+Okhttp3+Rxjava2封装的网络框架
 */
interface INetworkService {

    /**
     * 发送自定义请求-旧接口
     */
    @Headers("Accept: application/json")
    @POST
    fun sendPostRequestsOld(@Url url: String, @Body params: RequestBody): Call<ResponseBody>

    @POST("securityCode/send")
    fun requestVerificationCode(@Body params: RequestBody): Observable<BaseResponse<VerifyCodeBean>>

    @Headers("Accept: application/json")
    @POST("common/oauth/refresToken")
    fun refreshTokenDatas(@Body params: RequestBody): Observable<BaseResponse<RefreshTokenDatas>>

    /**
     * requestUserInfo and modifyNicknameOrAvatar both decode into UserInfo, while getUserInfo
     * below uses a different path, model and wrapper, so callers must pick the method whose data
     * shape they expect.
     */
    @POST("user/info")
    fun requestUserInfo(@Body params: RequestBody): Observable<BaseResponse<UserInfo>>

    /**
     * signOut and logout hit different paths under common/oauth but share BaseResponse<Any>; Any
     * leaves the payload untyped, so callers can only check the wrapper or cast the data
     * themselves.
     */
    @POST("common/oauth/logout")
    fun signOut(@Body params: RequestBody): Observable<BaseResponse<Any>>

    /**
     * requestVideo, requestAlbumVideo and getNewVideoInfo all decode into VideoInfo from separate
     * paths, so that one model must fit every one of those replies.
     */
    @POST("video/getnext")
    fun requestVideo(@Body params: RequestBody): Observable<BaseResponse<VideoInfo>>

    /**
     * submitAnswer, submitAnswerV2, submitArenaAnswer and submitAlbumAnswer share
     * SubmitAnswerResult, so changing that class changes how all four replies are parsed.
     */
    @POST("video/answer")
    fun submitAnswer(@Body params: RequestBody): Observable<BaseResponse<SubmitAnswerResult>>

    @POST("video/v2/answer")
    fun submitAnswerV2(@Body params: RequestBody): Observable<BaseResponse<SubmitAnswerResult>>

    /**
     * saveWord and cancelSaveWord form an add/remove pair with untyped replies, so typed word data
     * comes only from queryWord and queryWordList.
     */
    @POST("word/collect")
    fun saveWord(@Body params: RequestBody): Observable<BaseResponse<Any>>

    @POST("word/query")
    fun queryWord(@Body params: RequestBody): Observable<BaseResponse<QueryWordInfo>>

    @POST("word/list/collect")
    fun queryWordList(@Body params: RequestBody): Observable<BaseResponse<QueryWordResult>>

    @POST("word/cancelCollect")
    fun cancelSaveWord(@Body params: RequestBody): Observable<BaseResponse<Any>>

    /**
     * The user/daka calls from here to queryStudyInfo, plus requestSignShareInfo at the end, share
     * one path prefix, but each has its own reply model.
     */
    @POST("user/daka/queryToday")
    fun queryTodaySignInfo(@Body params: RequestBody): Observable<BaseResponse<TodaySignInfo>>

    @POST("user/daka/queryWeekInfo")
    fun queryWeekInfo(@Body params: RequestBody): Observable<BaseResponse<QueryWeekInfo>>

    @POST("user/daka/queryCalendar")
    fun querySignCalender(@Body params: RequestBody): Observable<BaseResponse<QueryCalenderInfo>>

    @POST("user/daka/queryCalendarDetail")
    fun queryCalenderStudyInfo(@Body params: RequestBody): Observable<BaseResponse<CalenderStudyInfo>>

    @POST("user/daka/reportShare")
    fun reportShare(@Body params: RequestBody): Observable<BaseResponse<ReportShareInfo>>

    /**
     * reportStudy gets back ReportStudyInfo, a model from the other model package, unlike most of
     * its neighbours.
     */
    @POST("user/daka/reportStudy")
    fun reportStudy(@Body params: RequestBody): Observable<BaseResponse<ReportStudyInfo>>

    @POST("user/daka/queryStudy")
    fun queryStudyInfo(@Body params: RequestBody): Observable<BaseResponse<StudyInfo>>

    /**
     * requestAlbumList returns AlbumListInfo, and the videos for an album come from
     * requestAlbumVideo on the v4 path.
     */
    @POST("video/group/list")
    fun requestAlbumList(@Body params: RequestBody): Observable<BaseResponse<AlbumListInfo>>

    @POST("video/v4/next")
    fun requestAlbumVideo(@Body params: RequestBody): Observable<BaseResponse<VideoInfo>>


    /**
     * requestReadFollowTimes and reportReadFollowTimes both decode into ReadFollowTimesInfo, so a
     * report reply has the same shape as the query reply.
     */
    @POST("repeat/query")
    fun requestReadFollowTimes(@Body params: RequestBody): Observable<BaseResponse<ReadFollowTimesInfo>>

    @POST("repeat/report")
    fun reportReadFollowTimes(@Body params: RequestBody): Observable<BaseResponse<ReadFollowTimesInfo>>


    /**
     * reportIntensiveListening shares the repeat/ prefix but returns its own
     * ReportIntensiveListeningInfo model.
     */
    @POST("repeat/reportListen")
    fun reportIntensiveListening(@Body params: RequestBody): Observable<BaseResponse<ReportIntensiveListeningInfo>>


    @POST("video/group/lableList")
    fun requestVideoCategory(@Body params: RequestBody): Observable<BaseResponse<CategoryInfo>>

    /**
     * reportTimes and queryTimes use different paths under video/common and different reply
     * models, ReportTimesInfo and TimesInfo.
     */
    @POST("video/common/report/time")
    fun reportTimes(@Body params: RequestBody): Observable<BaseResponse<ReportTimesInfo>>

    @POST("video/common/translate/time")
    fun queryTimes(@Body params: RequestBody): Observable<BaseResponse<TimesInfo>>

    @POST("video/analysis")
    fun requestAnalysisInfo(@Body params: RequestBody): Observable<BaseResponse<AnalysisInfo>>

    /**
     * 竞技场 ------------------------------------------------------------------------------------
     */
    @POST("user/duaninfo")
    fun requestArenaInfo(@Body params: RequestBody): Observable<BaseResponse<ArenaInfo>>

    /**
     * startArenaMatch, queryArenaMatchResult and cancelArenaMatch are independent POSTs. Only
     * queryArenaMatchResult returns typed data, so match state is read from its ArenaMatchResult
     * rather than from the start call.
     */
    @POST("jjc/pk/match")
    fun startArenaMatch(@Body params: RequestBody): Observable<BaseResponse<Any>>

    @POST("jjc/pk/matchstatus")
    fun queryArenaMatchResult(@Body params: RequestBody): Observable<BaseResponse<ArenaMatchResult>>

    @POST("jjc/pk/cancelmatch")
    fun cancelArenaMatch(@Body params: RequestBody): Observable<BaseResponse<Any>>

    /**
     * The room calls use friend/pk paths, while matching uses jjc/pk; only queryRoomInfo and
     * requestArenaResult return typed room or result data.
     */
    @POST("friend/pk/room/exit")
    fun exitArenaRoom(@Body params: RequestBody): Observable<BaseResponse<Any>>

    @POST("friend/pk/room/status")
    fun queryRoomInfo(@Body params: RequestBody): Observable<BaseResponse<ArenaRoomInfo>>

    @POST("friend/pk/user/ready")
    fun arenaReady(@Body params: RequestBody): Observable<BaseResponse<Any>>

    @POST("friend/pk/user/pkresult")
    fun requestArenaResult(@Body params: RequestBody): Observable<BaseResponse<ArenaResult>>

    @POST("friend/pk/user/answer")
    fun submitArenaAnswer(@Body params: RequestBody): Observable<BaseResponse<SubmitAnswerResult>>

    /**
     * The v1 and v2 exchange list calls return the same ArrayList<PayTypeInfo>; Retrofit reads the
     * generic return type, so the element type reaches the converter intact.
     */
    @POST("exchange/list")
    fun requestArenaPayType(@Body params: RequestBody): Observable<BaseResponse<ArrayList<PayTypeInfo>>>

    @POST("exchange/v2/list")
    fun requestV2ArenaPayType(@Body params: RequestBody): Observable<BaseResponse<ArrayList<PayTypeInfo>>>

    /**
     * exchangeArenaTimes and exchangeVideoTimes return untyped data, so these calls give no
     * updated count as a typed field.
     */
    @POST("exchange/jjcCount")
    fun exchangeArenaTimes(@Body params: RequestBody): Observable<BaseResponse<Any>>

    @POST("exchange/videoCount")
    fun exchangeVideoTimes(@Body params: RequestBody): Observable<BaseResponse<Any>>

    @POST("invite/list")
    fun requestInviteList(@Body params: RequestBody): Observable<BaseResponse<InviteResult>>

    @POST("rank/list/duan")
    fun requestArenaRanking(@Body params: RequestBody): Observable<BaseResponse<ArenaRankingResult>>

    /**
     * requestArenaReview and requestV2ArenaReview return lists with the same CollectVideoInfo
     * element type for both path versions.
     */
    @POST("pk/room/review")
    fun requestArenaReview(@Body params: RequestBody): Observable<BaseResponse<ArrayList<CollectVideoInfo>>>

    @POST("pk/room/v2/review")
    fun requestV2ArenaReview(@Body params: RequestBody): Observable<BaseResponse<ArrayList<CollectVideoInfo>>>

    @POST("invite/adpage")
    fun requestAdvertise(@Body params: RequestBody): Observable<BaseResponse<AdvertiseInfo>>

    /**
     * requestRecentlyPlayed and queryVideoList decode into the same QueryVideoResult from
     * different paths.
     */
    @POST("user/answerList")
    fun requestRecentlyPlayed(@Body params: RequestBody): Observable<BaseResponse<QueryVideoResult>>

    /**
     * phoneLogin and the other login calls below all yield LoginResult, so one handler can process
     * every sign-in reply.
     */
    @POST("common/oauth/loginByMobile")
    fun phoneLogin(@Body params: RequestBody): Observable<BaseResponse<LoginResult>>

    /**
     * exchangeVip's reply model, ExchangeVipInfo, comes from the bean.exception package.
     */
    @POST("exchange/code")
    fun exchangeVip(@Body params: RequestBody): Observable<BaseResponse<ExchangeVipInfo>>

    /**
     * getTradeCreate returns OrderInfoDatas and getQueryOrder returns PayDatas; the interface does
     * not link them, so callers must put whatever identifies the order into the second body.
     */
    @POST("payment/tradeCreate")
    fun getTradeCreate(@Body params: RequestBody): Observable<BaseResponse<OrderInfoDatas>>

    @POST("payment/queryOrder")
    fun getQueryOrder(@Body params: RequestBody): Observable<BaseResponse<PayDatas>>

    @POST("rank/list/all")
    fun queryRanking(@Body params: RequestBody): Observable<BaseResponse<QueryRankingResult>>

    /**
     * moveToFavoritesGroup is one of the store/ calls for favorites groups, along with
     * editFavoritesGroup, requestFavoritesGroupList and the remove calls further down.
     */
    @POST("store/move")
    fun moveToFavoritesGroup(@Body params: RequestBody): Observable<BaseResponse<Any>>

    @POST("user/exchangeCoin")
    fun exchangeCoin(@Body params: RequestBody): Observable<BaseResponse<ExchangeCoinInfo>>

    @POST("store/list")
    fun queryVideoList(@Body params: RequestBody): Observable<BaseResponse<QueryVideoResult>>

    /**
     * collectVideo and cancelCollectVideo form an add/remove pair on store/ with untyped replies.
     */
    @POST("store/addVideo")
    fun collectVideo(@Body params: RequestBody): Observable<BaseResponse<Any>>

    @POST("store/cancelVideo")
    fun cancelCollectVideo(@Body params: RequestBody): Observable<BaseResponse<Any>>

    /**
     * The bind calls return BindWxResult and BindMobileResult rather than LoginResult, so binding
     * replies need their own handling.
     */
    @POST("common/oauth/loginByWx")
    fun wechatLogin(@Body params: RequestBody): Observable<BaseResponse<LoginResult>>

    @POST("common/oauth/bindWx")
    fun bindWx(@Body params: RequestBody): Observable<BaseResponse<BindWxResult>>

    @POST("common/oauth/bindMobile")
    fun bindMobile(@Body params: RequestBody): Observable<BaseResponse<BindMobileResult>>

    /**
     * submitComment posts to user/submitCommend exactly as spelled; the method name and path
     * differ, so match them by path.
     */
    @POST("user/submitCommend")
    fun submitComment(@Body params: RequestBody): Observable<BaseResponse<Any>>

    @POST("user/modify")
    fun modifyNicknameOrAvatar(@Body params: RequestBody): Observable<BaseResponse<UserInfo>>

    /** 任务中心 ------------------------------------------------ */
    @POST("novice/quests/list")
    fun queryNewbieTaskList(@Body params: RequestBody): Observable<BaseResponse<QueryTaskInfo>>

    /**
     * queryNewbieTaskList and queryRewardRecord both decode into QueryTaskInfo, one from the list
     * path and one from the finished path.
     */
    @POST("novice/quests/finished")
    fun queryRewardRecord(@Body params: RequestBody): Observable<BaseResponse<QueryTaskInfo>>

    /**
     * claimReward and claimAllRewards return untyped data, so typed task state is available only
     * from the two query calls above.
     */
    @POST("novice/quests/award")
    fun claimReward(@Body params: RequestBody): Observable<BaseResponse<Any>>

    @POST("novice/quests/awardAll")
    fun claimAllRewards(@Body params: RequestBody): Observable<BaseResponse<Any>>

    @POST("appConfig/userLevelList")
    fun getUserGuideLevelList(@Body params: RequestBody): Observable<BaseResponse<CustomMadeDatas>>

    @POST("user/bindLabel")
    fun bindLabel(@Body params: RequestBody): Observable<BaseResponse<Any>>

    @POST("subverter/updateLabel")
    fun modifyUserIdentityInformation(@Body params: RequestBody): Observable<BaseResponse<Any>>

    /**
     * getUserInfo and getBindUserLevel are the only methods wrapped in CommonResponse rather than
     * BaseResponse, so code that unwraps BaseResponse does not apply to them.
     */
    @POST("subverter/info")
    fun getUserInfo(@Body params: RequestBody): Observable<CommonResponse<UserInfoData>>

    /**
     * This path starts with fz/, unlike the other subverter calls.
     */
    @POST("fz/subverter/alterLevel")
    fun getBindUserLevel(@Body params: RequestBody): Observable<CommonResponse<Any>>

    /**
     * submitFeedBack and requestGetCoinList decode their data as a String rather than as an object
     * model.
     */
    @POST("feedBack/submit")
    fun submitFeedBack(@Body params: RequestBody): Observable<BaseResponse<String>>

    @POST("subverter/markInfo")
    fun queryMarkInfo(@Body params: RequestBody): Observable<BaseResponse<Any>>

    /**
     * The interest list and bind calls come in v1 and v2 paths with the same IntersInfo element
     * type.
     */
    @POST("interest/list/all")
    fun requestInterestList(@Body params: RequestBody): Observable<BaseResponse<ArrayList<IntersInfo>>>

    @POST("interest/bind/user")
    fun selectInterest(@Body params: RequestBody): Observable<BaseResponse<Any>>

    @POST("interest/v2/list/all")
    fun requestNewInterestList(@Body params: RequestBody): Observable<BaseResponse<ArrayList<IntersInfo>>>

    @POST("interest/v2/bind/user")
    fun selectNewInterest(@Body params: RequestBody): Observable<BaseResponse<Any>>

    @POST("user/queryNoCommendFree")
    fun queryCommentFree(@Body params: RequestBody): Observable<BaseResponse<Any>>

    /**
     * requestHomeStudyInfo decodes into the same StudyInfo as queryStudyInfo, though the paths
     * differ.
     */
    @POST("rank/v3/info")
    fun requestHomeStudyInfo(@Body params: RequestBody): Observable<BaseResponse<StudyInfo>>

    @POST("rank/v3/list")
    fun requestRankList(@Body params: RequestBody): Observable<BaseResponse<RankingListInfo>>

    @POST("store/add-or-edit")
    fun editFavoritesGroup(@Body params: RequestBody): Observable<BaseResponse<Any?>>

    /**
     * requestFavoritesGroupList returns FavoritesGroupListInfo; the two remove calls below are
     * split by path into removing content and removing a whole group.
     */
    @POST("store/list/dir")
    fun requestFavoritesGroupList(@Body params: RequestBody): Observable<BaseResponse<FavoritesGroupListInfo>>

    @POST("store/count")
    fun getVocabularyNoteCount(@Body params: RequestBody): Observable<BaseResponse<VocabularyNoteCountInfo>>

    @POST("store/remove/collect")
    fun removeFavoritesGroupContent(@Body params: RequestBody): Observable<BaseResponse<Any>>

    @POST("store/remove/store")
    fun removeFavoritesGroup(@Body params: RequestBody): Observable<BaseResponse<Any?>>

    /**
     * requestLevelList and requestIdentityList declare List rather than ArrayList, leaving the
     * concrete list class to the converter.
     */
    @POST("user/hardList")
    fun requestLevelList(@Body params: RequestBody): Observable<BaseResponse<List<LevelInfo>>>

    /**
     * The ad calls all return ArrayList<ADInfo>, so a reply with no ads can arrive as an empty
     * list that callers must handle.
     */
    @POST("ad/novice")
    fun queryNewbieAD(@Body params: RequestBody): Observable<BaseResponse<ArrayList<ADInfo>>>

    @POST("ad/home")
    fun requestHomeAD(@Body params: RequestBody): Observable<BaseResponse<ArrayList<ADInfo>>>

    @POST("ad/home/v2")
    fun requestHomeADV2(@Body params: RequestBody): Observable<BaseResponse<ArrayList<ADInfo>>>

    @POST("video/long/home")
    fun requestHomeLongVideo(@Body params: RequestBody): Observable<BaseResponse<HomeListInfo>>

    @POST("video/v3/getnext")
    fun getNewVideoInfo(@Body params: RequestBody): Observable<BaseResponse<VideoInfo>>

    @POST("video/v3/answer")
    fun submitAlbumAnswer(@Body params: RequestBody): Observable<BaseResponse<SubmitAnswerResult>>

    /**
     * uploadImage also takes a plain RequestBody, so any multipart or binary body must be fully
     * built by the caller.
     */
    @POST("portal/upload/publicImage")
    fun uploadImage(@Body params: RequestBody): Observable<BaseResponse<UpLoadImageInfo>>

    @POST("feedBack/qqGroupInfo")
    fun requestQQGroup(@Body params: RequestBody): Observable<BaseResponse<QQGroupInfo>>

    @POST("common/oauth/loginByAliToken")
    fun loginByAliToken(@Body params: RequestBody): Observable<BaseResponse<LoginResult>>

    @POST("kids/course/queryNoteList")
    fun requestUserNoteList(@Body params: RequestBody): Observable<BaseResponse<CourseNoteListData>>

    /**
     * Custom settings come in v1, v2 and v3 paths: v1 and v2 have submit and get pairs, v3 has
     * only a get, and every get decodes into CustomInfo.
     */
    @POST("user/submitCustom")
    fun submitCustom(@Body params: RequestBody): Observable<BaseResponse<Any>>

    @POST("user/getCustom")
    fun requestCustom(@Body params: RequestBody): Observable<BaseResponse<CustomInfo>>

    @POST("user/submitCustomV2")
    fun submitCustomV2(@Body params: RequestBody): Observable<BaseResponse<Any>>

    @POST("user/getCustomV2")
    fun requestCustomV2(@Body params: RequestBody): Observable<BaseResponse<CustomInfo>>

    @POST("user/getCustomV3")
    fun requestCustomV3(@Body params: RequestBody): Observable<BaseResponse<CustomInfo>>

    @POST("user/identityList")
    fun requestIdentityList(@Body params: RequestBody): Observable<BaseResponse<List<IdentityInfo>>>

    /**
     * requestUserIdentityInformation is the typed read among the subverter calls;
     * modifyUserIdentityInformation above returns untyped data.
     */
    @POST("subverter/queryLabelCustom")
    fun requestUserIdentityInformation(@Body params: RequestBody): Observable<BaseResponse<IdentityInformationData>>

    @POST("intro/coin")
    fun requestGetCoinList(@Body params: RequestBody): Observable<BaseResponse<String>>

    /** 签到页 ------------------------------------------------ */
    @POST("user/qd/signflag")
    fun requestDailyBonusInfo(@Body params: RequestBody): Observable<BaseResponse<DailyBonusInfoResult>>

    /**
     * requestDailyBonusState posts to user/qd/sign for DailyBonusStateResult, while
     * requestDailyBonusInfo reads from user/qd/signflag.
     */
    @POST("user/qd/sign")
    fun requestDailyBonusState(@Body params: RequestBody): Observable<BaseResponse<DailyBonusStateResult>>

    /**
     * logout posts to common/oauth/unbind, a different path from signOut's common/oauth/logout.
     */
    @POST("common/oauth/unbind")
    fun logout(@Body params: RequestBody): Observable<BaseResponse<Any>>

    @POST("ad/pop")
    fun requestHomePopAD(@Body params: RequestBody): Observable<BaseResponse<ArrayList<ADInfo>>>

    /**
     * loginByTourists is the one login call outside common/oauth, yet it still decodes into
     * LoginResult.
     */
    @POST("tourists/login")
    fun loginByTourists(@Body params: RequestBody): Observable<BaseResponse<LoginResult>>

    /**
     * requestStudyInfoList sits beside requestRankList under rank/v3 and returns StudyListInfo.
     */
    @POST("rank/v3/listScore")
    fun requestStudyInfoList(@Body params: RequestBody): Observable<BaseResponse<StudyListInfo>>

    /**
     * requestSignShareInfo shares the user/daka prefix with the group near the top of the
     * interface.
     */
    @POST("user/daka/share")
    fun requestSignShareInfo(@Body params: RequestBody): Observable<BaseResponse<SignShareInfo>>

    /** Uploads the stored usage events (EventStatisticsService): {data: [EventStatisticsInfo]}. */
    @POST("event/data/add")
    fun uploadEvent(@Body params: RequestBody): Observable<BaseResponse<Any>>
}
