/*
 * Holds the string keys used as event names with XEventBus, where each constant names one channel.
 * The bus looks at the string value only, not the constant's name. Two constants with the same
 * text would share a channel. Changing a value splits posters from any observers still using the
 * old text.
 */
package com.zalravia.common.util.eventbus

import kotlin.annotation.AnnotationRetention

/**
 * SOURCE retention keeps the annotation out of class files, so it cannot be read by reflection at
 * runtime; the constants declared in its companion are not affected.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class EventName {
    /**
     * The constants live in the companion, so callers write EventName.LOGIN_SUCCESS. Several
     * values do not match their names: for example, EVENT_DICT_TRY is "event_dic_try" and
     * BUY_VIP_SWITCH_ACCOUNT ends in "_result". Some values use mixed or upper case, such as
     * "ListeningProgram". Since HashMap keys are compared exactly, copy the string rather than
     * derive it from the name.
     */
    companion object {
        /*UNI_APP*/
        const val UNI_LOGIN_RESULT = "uni_login_result"

        /*单词收藏状态*/
        const val WORD_COLLECT_STATE = "word_collect_state"

        /*清除用户信息*/
        const val CLEAR_USER_INFO = "clear_user_info"

        /*支付结果*/
        const val WX_PAY_STATE = "wx_pay_state"


        /*切换讲义，刷新笔记*/
        const val PROGRAM_CHANGE_POSITION = "program_change_position"

        /*课程详情刷新课程进度*/
        const val REFRESH_COURSE_DETAIL = "refresh_course_detail"

        /*programDetail刷新*/
        const val PROGRAM_POSITION_CHANGE = "program_position_change"

        /*listeningProgram刷新*/
        const val EVENT_LISTENING_PROGRAM = "ListeningProgram"

        /*刷新口语列表*/
        const val REFRESH_SPOKEN_LIST = "refresh_spoken_list"

        /*刷新擂台列表*/
        const val REFRESH_ARENA_INFO = "refresh_arena_info"

        /*关闭页面*/
        const val FLUTTER_CLOSE = "flutter_close"

        /*WebView后退*/
        const val FLUTTER_CAN_BACK = "flutter_can_back"


        /*刷新生词库*/
        const val REFRESH_VOCABULARY = "refresh_vocabulary"

        /*刷新生词库分组*/
        const val REFRESH_VOCABULARY_GROUP = "refresh_vocabulary_group"

        /*清除已选单词*/
        const val EVENT_CLEAR_SELECTED_WORD = "event_clear_select_words"

        /*切换段落朗读次数*/
        const val VIDEO_CHANGE_LOOP_COUNT = "video_change_loop_count"

        /*切换播放速度*/
        const val VIDEO_CHANGE_SPEED = "video_change_speed"

        /*播放出错*/
        const val VIDEO_PLAY_ERROR = "video_play_error"

        /*展示/隐藏翻译*/
        const val PROGRAM_SHOW_TRANSLATION = "program_show_translation"

        /*修改翻译文字大小*/
        const val PROGRAM_TEXT_SIZE_CHANGE = "program_text_size_change"

        /*刷新收藏视频*/
        const val REFRESH_COLLECT_VIDEO = "refresh_collect_video"

        /*收藏视频排序变化*/
        const val COLLECT_VIDEO_SORT_CHANGE = "collect_video_sort_change"


        /*录音后接口调用成功*/
        const val PROGRAM_READ_AFTER = "PROGRAM_READ_AFTER"

        /*展示单词释义*/
        const val EVENT_QUERY_WORD = "event_query_word"


        /*词典试用*/
        const val EVENT_DICT_TRY = "event_dic_try"





        /*切换翻译类型*/
        const val PROGRAM_TRANSLATION_TYPE = "program_translation_type"

        /*阅读模式删除*/
        const val EVENT_READ_MODE_DELETE = "EventDeleteReadMode"

        /*上传笔记*/
        const val OPEN_UPLOAD_NOTE = "open_upload_note"

        // 取消收藏
        const val CANCEL_COLLECT = "cancel_collect"

        /*刷新收藏分组*/
        const val REFRESH_COLLECT_VIDEO_GROUP = "refresh_collect_video_group"

        /*刷新用户信息*/
        const val REFRESH_USER_INFO = "refresh_user_info"

        /*删除分组*/
        const val REMOVE_GROUP = "remove_group"

        /**
         * LOGIN_SUCCESS is separate from UNI_LOGIN_RESULT, so a listener on one does not receive
         * posts made to the other.
         */
        const val LOGIN_SUCCESS = "login_success"


        /*显示、隐藏顶部标题*/
        const val HIDDEN_TAB_BAR = "hidden_tab_bar"
        /**
         * Showing and hiding use two separate channels, so a screen that reacts to both must
         * observe both names.
         */
        const val SHOW_TAB_BAR = "show_tab_bar"



        /*编辑分组*/
        const val EDIT_GROUP = "edit_group"

        /*笔记编辑或删除结果*/
        const val NOTE_EDIT_OR_DELETE_RESULT = "note_edit_or_delete_result"

        /*阅读模式刷新*/
        const val EVENT_READ_MODE_EDIT_OR_DELETE = "event_readMode_edit_or_delete"


        /*切换主题讲义*/
        const val SHOW_TOPIC_INFO = "show_topic_info"


        /*刷新收藏列表*/
        const val REFRESH_COLLECTION_LIST = "refresh_collection_list"

        /* 优惠码开通购买VIP信息 */
        const val CUSTOM_SUCCESS = "custom_success"
        // 微信授权回调
        const val WX_AUTHORIZATION_SUCCESS = "wx_authorization_success"
        // 微信分享成功
        const val WX_SHARE_SUCCESS = "wx_share_success"
        // 购买VIP信息（刷新状态）
        const val BUY_VIP_SUCCESS = "buy_vip_success"
        // 切换账号刷新购买信息
        const val BUY_VIP_SWITCH_ACCOUNT = "buy_vip_switch_account_result"
        // 签到成功
        const val SIGN_IN_SUCCESS = "sign_in_success"
        // SK初始化成功
        const val SK_INIT_SUCCESS = "sk_init_success"
        // 开始倒计时
        const val START_COUNTDOWN = "start_countdown"
        // 开始刷新数据
        const val START_REFRESH = "start_refresh"
        // 用户提交答案
        const val SUBMIT_ANSWER = "submit_answer"

        // 评论成功
        const val COMMENT_SUCCESS = "comment_success"


    }
}
