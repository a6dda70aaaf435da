package com.vo.common.bean

import java.util.ArrayList

/** 获取每日奖励信息 */
data class DailyBonusInfoResult(var signDetails: DailyBonusDetail?, var signFlag: Int,
                                var prizzeNodes: ArrayList<DailyBonusNode>)
