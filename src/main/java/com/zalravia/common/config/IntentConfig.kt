package com.zalravia.common.config

// Intent extra keys shared by the sender and the receiving screen (read from Java as
// IntentConfigKt.getXXX()).

val INTENTKEY_TITLE = "intentkey_title"
val INTENTKEY_URL = "intentkey_url"
val INTENTKEY_TYPE = "intentkey_type"
val INTENTKEY_PARAM = "intentkey_param"
val INTENTKEY_MAPPARAM = "intentkey_mapparam"
val INTENTKEY_POSITION = "intentkey_position"
val INTENTKEY_SPEED = "intentkey_speed"
val INTENTKEY_PREFIX = "intentkey_prefix"
val INTENTKEY_VIDEO_URL = "intentkey_video_url"
val INTENTKEY_STUDYDATE = "intentkey_studydate"
val INTENTKEY_SHOWPOP = "intentkey_showpop"
val INTENTKEY_SHOW_NOTE = "intentkey_show_note"
val INTENTKEY_REQUEST_LOGIN = "intentkey_request_login"
val INTENTKEY_IS_SWITCH_ACCOUNT_FROM_BUY_VIP = "intentkey_is_switch_account_from_buy_vip"
val INTENTKEY_WEB_VIP_SOURCE = "intentkey_web_vip_source"
val INTENTKEY_Web_TAG = "intentkey_web_tag"
val INTENTKEY_NEDDRECORD = "intentkey_needrecord"
val INTENTKEY_COURSE_NO = "intentkey_course_no"
val INTENTKEY_COURSE_TYPE = "intentkey_course_type"
val INTENTKEY_UNIT_NO = "intentkey_unit_no"
val INTENTKEY_UNITID = "unitId"
val INTENTKEY_UNIT_TYPE = "intentkey_unit_type"
val INTENTKEY_UNIT_RESOURCE_Version = "intentkey_unit_resource_version"
val INTENTKEY_PART_NO = "intentkey_part_no"
val INTENTKEY_PART_NOs = "intentkey_part_nos"
val INTENTKEY_PARTKEY = "intentkey_partkey"
val INTENTKEY_PART_CN_NAMES = "intentkey_part_cn_names"
val INTENTKEY_PART_EN_NAMES = "intentkey_part_en_names"
val INTENTKEY_PART_KEY_NAMES = "intentkey_part_key_names"
val INTENTKEY_SYS_FORMPUSH = "intentkey_sys_formpush"
val INTENTKEY_SYS_RECORDID = "intentkey_sys_recordid"
val INTENTKEY_SYS_TASKID = "intentkey_sys_taskid"
val INTENTKEY_SYS_TERMID = "intentkey_sys_termid"

/** Read under this name by the web page, sent under intentKey_CUSTOM_CANBACK: one key. */
const val IntentKey_CUSTOM_CANBACK = "intentkey_custom_canback"
const val intentKey_CUSTOM_CANBACK = IntentKey_CUSTOM_CANBACK
val intentKey_IsFromUserLevel = "intentkey_is_from_user_level"
val intentKey_UserLavel = "intentkey_user_level"
val intentKey_ItemScore = "intentkey_item_score"
val intentKey_PartPosition = "intentkey_part_position"
val intentKey_PartTotal = "intentkey_part_total"
val intentKey_ToppicPosition = "intentkey_toppic_position"
val intentKey_ToppicTotal = "intentkey_toppic_total"

// Flutter page start: the cached engine and the extras FlutterActivity reads.
val ENGINE_ID = "flutter_engine_id"
val EXTRA_INITIAL_ROUTE = "route"
val EXTRA_CACHED_ENGINE_ID = "cached_engine_id"
val EXTRA_DESTROY_ENGINE_WITH_ACTIVITY = "destroy_engine_with_activity"

/** Kind of a flip unit passed under INTENTKEY_UNIT_TYPE. */
object UnitType {
    const val AI = "AI"
    const val SYS = "SYS"
}
