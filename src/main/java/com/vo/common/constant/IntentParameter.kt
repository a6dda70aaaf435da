/*
 * String keys for passing extras between screens through intents; the SOURCE-retained annotation
 * has no members and only groups these companion constants, so callers use the constants directly.
 */
package com.vo.common.constant

/**
 * @Description:intent数据传递时的key
 */
@Retention(AnnotationRetention.SOURCE)
annotation class IntentParameter {

    companion object {

        const val FROM_PREVIOUS = "from_previous"

        const val VIDEO_POSITION = "video_position"

        const val VIDEO_LIST_INFO = "video_list_info"

        const val IDENTITY = "identity"

        const val GROUP_ID = "gid"

        const val IS_PROFILE = "is_profile"

        const val IS_CUSTOM = "is_custom"

        // 是否可以浏览studyreport页面
        const val CAN_REPORT_STUDY = "can_report_study"

    }

}
