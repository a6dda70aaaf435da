/*
 * Holds the app's navigation path strings as compile-time constants in one object, so callers
 * refer to a destination by name instead of repeating literals. Each value is a slash-separated
 * path whose first segment groups related screens: "/go" for most general and user screens,
 * "/flip" for the flipped-classroom ones, "/tab" for tab pages, and "/longVideo", "/kids",
 * "/shortmovie", "/upload" and "/flutter" for their own features. Nothing here holds state or runs
 * code, so there is no call order to keep. No two constants share a value, so each name points to
 * a distinct path.
 */
package com.zalravia.common.config

/**
 * As an object with only const vals, it has no instance state. Each value is inlined at compile
 * time into the code that reads it, so a changed path reaches only code rebuilt against it. Being
 * compile-time constants, the values can also be used as annotation arguments.
 */
object RouteConfig {


    /**
     * Entry screen path in the "/go" group, beside SPLASH and LOGIN. LOGIN's value "/go/login" is
     * also the prefix of LOGIN_Mobile_ROUTE's "/go/login/mobile", so the two differ only by their
     * last segment.
     */
    const val MAIN = "/go/main"
    /**
     * Splash screen path, also in the "/go" group.
     */
    const val SPLASH = "/go/splash"
    const val LOGIN = "/go/login"

    //---------------------------------------通用-----------------------------------------------------

    //登录首页
    const val L_MAIN_PAGE = "/go/lanrenMain"

    //用户登入首页
    const val L_LAUNCH_APP = "/go/launchApp"

    //视频列表选择
    const val L_VIDEO_LEANING = "/go/videoNext"

    //视频学习
    const val L_VIDEO_STUDY = "/go/videoStudy"

    //我的消息
    const val L_MESSAGE_CENTER_ROUTE = "/go/messageCenter"

    //扫码登录校验
    const val L_AUTH_PROGRAM_WEB = "/go/qrLoginCheck"

    /**
     * 问答路由 ,原系统中的问答
     */
    const val L_QUESTION_ASK_ROUTE = "/go/lanrenQuestionAsk"

    /**
     * 12个学习板块的问答
     */
    const val L_SYSTEM_QUESTION_ASK_ROUTE = "/go/SysQuestionAsk"

    /**
     * 视频学习问答
     */
    const val L_ASK_DETAIL_ROUTE = "/go/askDetail"

    /**
     * web页路由
     */
    const val L_WEB_ROUTE = "/go/web"

    /**
     * 网页路由
     */
    const val L_BROWSER_ROUTE = "/go/browser"

    //---------------------------------------翻转课堂-----------------------------------------------------

    //视频学习
    const val F_VIDEO = "/flip/video"

    //课程
    const val F_COURSE_LIST = "/flip/courseList"

    //部分
    const val F_PART_LIST = "/flip/partlist"

    //单元列表
    const val F_UNIT_LIST = "/flip/unitList"

    //资源下载
    const val F_RESOURCE_DOWNLOAD = "/flip/resourceDownload"

    //单元详情
    const val F_UNIT_DETAIL = "/flip/unitDetail/major"

    //日历
    const val F_CALENDAR = "/flip/FlipCalendarActivity"

    //提交问题
    const val F_REPORTE_F_POUTE = "/flip/report"


    //---------------------------------------图库-----------------------------------------------------
    const val LR_CLASSIFY = "/go/albumClassify"

    /**
     * Tab page paths sit in their own "/tab" group together with L_TAB_HOME below, not under "/go"
     * like the screens declared around them.
     */
    const val L_TAB_PLANNING = "/tab/planningStudyTab"
    const val L_TAB_VIDEO = "/tab/videoStudyTab"
    const val L_TAB_SYSSTUDT = "/tab/systemStudyTab"
    /**
     * With L_TAB_HOME, the tab constants give five paths, all starting with "/tab".
     */
    const val L_TAB_MINE = "/tab/mineTab"

    //主页
    const val L_TAB_HOME = "/tab/homeTab"

    /**
     * This is the only path in the "/upload" group. Its name also drops the L_ prefix that its
     * neighbours use.
     */
    const val UPLOADER_USER_HOME_ROUTE = "/upload/home"

    //分类下面专辑列表
    const val L_PROGRAMLIST = "/go/programList"

    //专辑下面模块列表
    const val L_MOUDLELIST = "/go/modelProgramList"

    //音频播放
    const val L_RADIODETAIL = "/go/redioDetail"

    //模块下面声音/图列表
    const val LR_ProgramItemListPage = "/go/modelItemList"

    //试听课程
    const val L_PROGRAM_DETAIL = "/go/programDetail"

    //学习
    const val L_PROGRAM_ITEM = "/go/programResource"

    //词条详情
    const val L_TERM_DETAIL = "/go/termDetail"

    //新的声音
    const val L_NEW_TERM_DETAIL = "/go/termDetailNew"

    //收听单词
    const val LR_Word_Detail = "/go/wordDetail"

    //长视频
    const val LR_LONG_VIDEO_LIST = "/go/longVideoList"

    //AI口语
    const val LR_AI_COURSELIST = "/go/aiCourseList"

    /**
     * AI speaking part list, the step after LR_AI_COURSELIST. These AI list paths stay in "/go",
     * while the spoken-practice screens further down (SPOKEN_LIST, SPOKEN_START,
     * SPOKEN_REVIEW_START) use "/longVideo".
     */
    const val LR_AI_PARTLIST = "/go/aiPartList"
    /**
     * AI speaking unit list, the step after the part list in the same "/go" group.
     */
    const val LR_AI_UNITLIST = "/go/aiUnitList"

    //配音新界面
    const val LR_VIDEO_CATEGORY = "/go/videoCategory"

    /**
     * Dub group list in "/go". These values use dubGroup and modelDub segments, while the L_DUB_*
     * constants further down use dubHome, dubMaterialList and similar, so the two sets never
     * collide.
     */
    const val LR_DUB_COLLECTION = "/go/dubGroupList"

    /**
     * Detail page for a single dub group, paired with LR_DUB_COLLECTION.
     */
    const val LR_DUB_COLLECTION_MATERIAL = "/go/dubGroupDetail"

    /**
     * Its value "/go/modelDubMaterialList" differs from L_DUB_MATERIALCLASSIFY's
     * "/go/dubMaterialList" only by the model prefix, so take care to pick the intended one.
     */
    const val LR_DUB_MATERIAL = "/go/modelDubMaterialList"

    //最近更新
    const val L_ProgramLatestPage = "/go/recentUpdate"


    /** ----------------------------用户模块---------------------------- */
    const val LOGIN_Mobile_ROUTE = "/go/login/mobile"

    //绑定账号
    const val L_BIND_ACCOUNT_ROUTE = "/go/bindAccount"

    //绑定手机
    const val L_BIND_PHONE = "/go/bindPhone"

    //修改账号
    const val L_MODIFY_ACCOUNT_ROUTE = "/go/modifyAccount"

    //我的成就
    const val L_MINE_ACHIEVEMENT_ROUTE = "/go/achievement"

    const val L_IPA_MAIN = "/go/yinbiaoHome"  //音标

    const val L_HELP_FEEDBACK_ROUTE = "/go/helpFeedBack"  //帮助与反馈路由路径

    /**
     * This is one of several values whose last segment has an Activity-style name, along with
     * L_SYS_SHARESHOW, L_AI_REPORTE_ONE and F_CALENDAR. They are still plain strings like every
     * other path here.
     */
    const val L_COMBINECLASS_PAGE = "/go/CombineClassActivity" //课程预览


    /**
     * 系统消息二级界面分享界面
     */
    const val L_SYS_SHARESHOW = "/go/SysShareShowActivity"

    //提交问题
    const val L_REPORTE_POUTE = "/go/report"
    /**
     * 路由信息:开启AI的报告模式页面
     */
    const val L_AI_REPORTE_ONE = "/go/ReportOneActivity"


    //单词查音标
    const val WORD_TRANSLATE_PAGE = "/go/wordTranslateInfo"


    //我的资料
    const val L_MY_PROGRAM_ROUTE = "/go/my_program"

    /**
     * 用户登录页面
     */
    const val F_LOGIN_WECHAT_ROUTE = "/flip/login"

    /**
     * 手机号登录页面
     */
    const val F_LOGIN_PGONE_ROUTE = "/flip/LoginForPhoneActivity"
    //------------------------------------------套课--------------------------------------------
    /**
     * 加载页
     */
    const val F_CUSTOM_LOADING = "/flip/CustomizationForLoadingActivity"


    /**
     * 定制化页面
     */
    const val F_CUSTOMIZATION_LABEL = "/flip/CustomizationForLabel"
    //------------------------------------------每日晨读--------------------------------------------
    /**
     * 每日晨读首页
     */
    const val L_TODAY_MORNING_READING = "/go/dailyMoringReading"
    //------------------------------------------加载页--------------------------------------------
    /**
     * 主图进入加载页
     */
    const val GO_ONE_ENG_GUIDE_CUSTOM_LOADING = "/go/customLoading"
    //------------------------------------------调课进入加载页--------------------------------------------
    /**
     * 选课程跳转套课
     */
    const val CUSTOMIZATION_Study = "/go/customizationStudy"


    //------------------------------------------长视频--------------------------------------------
    /**
     * 长视频页面
     */
    const val LONG_VIDEO_COLLECTION_VIDEO = "/longVideo/collectionVideo"

    /**
     * 长视频跟读
     */
    const val READ_FOLLOW = "/longVideo/readFollow"

    //------------------------------------------长视频新版--------------------------------------------
    /**
     * 长视频页面
     */
    const val LONG_NEW_VIDEO = "/longVideo/collectionVideoV2"
    //------------------------------------------单词学习--------------------------------------------
    /**
     * 单词播放
     */
    const val WORD_PLAY = "/longVideo/wordPlay"
    //-----------------------------------------长视频详情--------------------------------------------
    /**
     * 长视频详情
     */
    const val LONG_VIDEO_COLLECTION_DETAIL = "/longVideo/collectionDetailV2"

    //-----------------------------------------AI口语--------------------------------------------
    /**
     * ai口语列表
     */
    const val SPOKEN_LIST = "/longVideo/spokenList"

    /**
     * ai口语
     */
    const val SPOKEN_START = "/longVideo/spokenStart"

    /**
     * ai口语复习
     */
    const val SPOKEN_REVIEW_START = "/longVideo/spokenReview"

    /**
     * AI口语微调路由路径
     */
    const val SPEAK_AI ="/go/speakAI"
    //-------------------------------------------------短视频--------------------------------------------
    const val SHORE_MOVIE_OVERVIEW = "/shortmovie/overview"

    //---------------------------------------逐句精听-----------------------------------------------------
    const val INTENSIVE_LISTENING = "/longVideo/intensiveListening"

    //----------------------------------K12-----------
    /**
     * k12 课程列表
     */
    const val KIDS_COURSE_DETAIL = "/kids/kidsCourseDetail"

    /**
     * k12 单元列表
     */
    const val KIDS_UNIT_DETAIL = "/kids/kidsUnitDetail"

    /**
     * k12 registered login
     */
    const val KIDS_LOGIN = "/go/kidsLogin"

    //-----------------------------------儿童版---------------------------------------------
    /**
     * 儿童版首页
     */
    const val L_KIDS_MAIN_PAGE = "/go/kidsMain"

    /**
     * 首页短视频页面
     */
    const val SHORT_MOVIE_HOME = "/shortmovie/home"


    //-----------------------------------离线课程---------------------------------------------
    /**
     * 离线课程列表
     */
    const val L_OFFLINE_COURSE_LIST_ROUTE = "/go/offlineCourseList"

    /**
     * 离线中心
     */
    const val L_OFFLINE_CENTER_ROUTE = "/go/offlineCenter"

    /**
     * 我的单词
     */
    const val F_MY_WORDS = "/flip/myWords"

    /**
     * 单元单词列表
     */
    const val F_UNIT_WORDS = "/flip/unitWords"

    /**
     * 问答详情页
     */
    const val F_ASK_DETAIL_ROUTE = "/flip/askDetail"

    /**
     * 翻转课堂跟读界面
     */
    const val F_REPEAT_READ_ROUTE = "/flip/repeatRead"

    /**
     * 翻转课堂问答界面
     */
    const val F_QUESTION_ASK_ROUTE = "/flip/flippedQuestionAsk"



    //web页路由
    const val F_WEB_ROUTE = "/flip/web"


    /**
     * 等级规划描述
     */
    const val LEVEL = "/go/level"
    /**
     * 课程讲解
     */
    const val LESSON_LECTURE = "/go/lesson_lecture"

    /**
     * 课程讲解音频路由路径
     */
    const val LESSON_INTEREST_AUDIO_ROUTE = "/go/lessonInterestAudio"

    /**
     * 课程讲解视频路由路径
     */
    const val LESSON_INTEREST_VIDEO_ROUTE = "/go/lessonInterestVideo"

    //-----------------------------------配音---------------------------------------------
    /**
     * 配音首页
     */
    const val L_DUB_MAIN = "/go/dubHome"
    /**
     * 配音素材分类页面
     */
    const val L_DUB_MATERIALCLASSIFY = "/go/dubMaterialList"
    /**
     * 配音素材详情
     */
    const val L_DUB_MATERIAL = "/go/dubMaterialDetail"
    /**
     * 配音录制
     */
    const val L_DUB_RECORD = "/go/dubRecord"
    /**
     * 配音作品
     */
    const val L_DUB_PRODUCTION = "/go/dubWork"


    /**
     * Flutter页面
     */
    const val FLUTTER_ROUTE = "/flutter/flutterpage"

    /**
     * AI对话
     */
    const val FLUTTER_AI_ROUTE = "/flutter/AiFlutterpage"

    /**
     * 社区详情
     */
    const val L_COMMUNITY_DETAIL = "/go/communityDetail"
}
