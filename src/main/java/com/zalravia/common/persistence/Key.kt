/*
 * Collects the string names under which app-wide values are saved and read, such as tokens, user
 * flags, playback settings and practice counters. The names are compile-time constants in the
 * companion of an annotation, so callers refer to them as Key.X. Source retention means the
 * annotation itself leaves nothing in compiled classes.
 */
package com.zalravia.common.persistence

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * With SOURCE retention the annotation is dropped after compilation, so reflection cannot find it.
 * The constants are inlined at each place they are used.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class Key {
    /**
     * Each value must stay unique, because two constants with the same string would read and
     * overwrite the same stored entry. Changing a value also loses access to data saved under the
     * old name.
     */
    companion object {
        /**
         *  全局保存
         */
        const val ACCESS_TOKEN: String = "access_token" //登录成功后返回token

        const val CHANNEL_ID: String = "channel_id" //渠道id

        const val USER_NO: String = "user_no" //用户Id

        const val EVENT_SESSION_ID: String = "event_session_id" //会话Id

        const val REFRESH_TOKEN: String = "refresh_token" //刷新token

        const val DEVICE_ID: String = "device_id" //设备id

        const val LONG_VIDEO_SUBTITLE_LANGUAGE: String = "long_video_subtitle_language" //长视频字幕语言

        const val HOME_REFRESH_TIME: String = "home_refresh_time" //首页刷新时间

        const val IS_AGREE_PRIVACY_AGREEMENT: String = "is_agree_privacy_agreement" //是否同意隐私政策

        const val IS_FIRST_LOGIN: String = "is_first_login" //是否第一次登录

        const val IS_HAS_PURPOSE: String = "is_has_purpose" //是否有学习目的

        const val LEARNING_LANGUAGE: String = "learning_language" //学习语言

        const val IS_VIP: String = "is_vip" //是否是vip

        const val DAILY_FREE_VIDEOS: String = "daily_free_videos" //每日免费视频权益剩余数量

        const val IS_SUBTITLE_OPEN: String = "is_subtitle_open" //字幕是否开启

        const val IS_TIPS_SHOW: String = "is_tips_show" //提示是否已经显示

        const val IS_PAD: String = "is_pad" //是否是pad

        const val IS_OPEN_SUBTITLE_ANSWER: String = "is_open_subtitle_answer" //是否开启字幕

        const val TOTAL_TIMES: String = "total_times" //录音总回合数

        const val TIMES: String = "times" //正确次数

        const val CHOICE_ANSWER_TIPS_TIMES: String = "choice_answer_tips_times" //选择答案提示次数

        const val COLLECT_VIDEO_SORT: String = "collect_video_sort" //收藏视频的排序

        const val VOCABULARY_SORT: String = "vocabulary_sort" //生词的排序

        const val VIDEO_LOOP_COUNT: String = "video_loop_count" //视频循环次数

        const val VIDEO_SPEED: String = "video_speed" //视频播放速度

        const val VIDEO_GROUP_ID: String = "video_group_id" //视频所在分组的id

        const val VIDEO_INTERVAL_TIME: String = "video_interval_time" //视频切句时间间隔

        const val VOCABULARY_GROUP_ID: String = "vocabulary_group_id" //生词所在分组的id

        const val FEEDBACK_ADDRESS: String = "feedback_address" //反馈地址

        const val SCORE_SLACK: String = "score_slack"

        const val ANALYSIS_ID: String = "analysis_id"

        const val REPORT_INTENSIVE_LISTENING: String = "report_intensive_listening" //精听报告

        const val SPOKEN_RECORD_TIMES: String = "spoken_record_times" //口语互动当天录音次数

        const val SK_ENGINE_TYPE: String = "sk_engine_type" //sk在线引擎

        const val SK_IS_INIT_OFFLINE: String = "sk_is_init_offline" //sk离线是否初始化完成

        /**
         * Its string differs from the one for DAILY_FREE_VIDEOS, so the two are stored and read as
         * separate entries.
         */
        const val TODAY_FREE_VIDEOS: String = "today_free_videos" //今日免费视频
    }
}
