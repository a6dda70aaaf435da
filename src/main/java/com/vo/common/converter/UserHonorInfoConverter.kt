/*
 * Converts an ArenaHonorInfo to a JSON string and back, delegating both directions to GsonUtils.
 */
package com.vo.common.converter

import com.vo.common.bean.ArenaHonorInfo
import com.vo.common.util.GsonUtils

class UserHonorInfoConverter {
    fun objectToString(honorInfo: ArenaHonorInfo) = GsonUtils.toJson(honorInfo)

    fun stringToObject(json: String) = GsonUtils.fromJson(json, ArenaHonorInfo::class.java)
}
