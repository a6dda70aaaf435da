/*
 * Holds one arena video record: media and cover URLs, duration, machine-corrected (blur) and
 * hand-corrected English and Chinese answer texts, staff assignments, view counts, weight and
 * timestamps. It has no logic of its own.
 */
package com.vo.common.bean

/**
 * Every field is non-null and has no default, so callers must supply all values when constructing
 * a record.
 */
data class ArenaVideoInfo(
    var prefix: String,
    var available: Int,//	是否可用
    var remark: String,//		备注
    var source: String,//		视频来源
    var cn_answer_blur: String,//		正确文字（中文翻译）-机器校正
    var cover: String,//	封面url
    var duration: Int,//		时长
    var vid: String,//		视频id
    var en_answer_blur: String,//		标准答案（英文原文）-机器校正
    var update_time: Long,//		最后更新时间
    var update_user: String,//		更新人
    var video_url: String,//		视频url
    var auth_video_url: String,//		有权限查看的视频
    var view_count_incr: Int,//		查看自增数
    var cn_answer: String,//		正确文字（中文翻译）-人工校正
    var create_time: Long,//		创建时间
    var en_manager: String,//		英文负责人
    var recommend_weight: Int,//	推荐权重
    var words_num: Int,//		示例单词数
    var cn_text: String,//		参考翻译（中文翻译）-人工校正
    var en_answer: String,//		标准答案（英文原文）-人工校正
    var en_checker: String,//		英文审核人
    var filename: String,//	文件名称
    var en_text: String,
    var cn_checker: String,//		中文审核人
    var cn_manager: String,//		中文负责人
    var view_count: Int,//		查看项目数
    var status: Int,

    var enAnswerTran: String,//	竞技场英文翻译
    var enAnswerBlurTran: String //	竞技场中文翻译
)
