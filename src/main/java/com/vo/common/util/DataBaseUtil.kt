/*
 * Wraps XDatabase's user-info and calendar-info DAOs behind one object. Writes return at once and
 * run later on Dispatchers.IO inside GlobalScope, so callers never wait for them, and separate
 * calls have no guaranteed order. Calendar reads are suspend functions, while queryUserInfo runs
 * on the caller's thread. Update paths also copy the VIP flag and user number into XKeyValue
 * before touching the table.
 */
package com.vo.common.util

import com.vo.common.bean.CalenderInfo
import com.vo.common.bean.UserInfo
import com.vo.common.persistence.database.XDatabase
import com.zalravia.common.persistence.XKeyValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object DataBaseUtil {

    fun queryUserInfo(): UserInfo? {
        val userInfos = XDatabase.userInfoDao().getUserInfo()
        // Yields a user only when exactly one row exists, so an empty table and a table with two
        // or more rows both give null.
        if (userInfos?.isNotEmpty() == true && userInfos.size == 1) {
            return userInfos[0]
        }

        return null
    }


    fun insertUserInfo(userInfo: UserInfo) {
        GlobalScope.launch(Dispatchers.IO) {
            XDatabase.userInfoDao().insertUserInfo(userInfo)
        }
    }

    fun updateUserInfo(userInfo: UserInfo) {
        GlobalScope.launch(Dispatchers.IO) {
            // is_vip is stored as true only when vipflag equals 1, and any other value stores
            // false.
            XKeyValue.putBoolean("is_vip", userInfo.vipflag == 1)
            XKeyValue.putString("user_no", userInfo.userNo)
            XDatabase.userInfoDao().updateUserInfo(userInfo)
        }
    }

    fun deleteUserInfo() {
        GlobalScope.launch(Dispatchers.IO) {
            XDatabase.userInfoDao().delete()
        }
    }

    fun deleteAndSaveUserInfo(userInfo: UserInfo) {
        GlobalScope.launch(Dispatchers.IO) {
            XKeyValue.putBoolean("is_vip", userInfo.vipflag == 1)
            XKeyValue.putString("user_no", userInfo.userNo)
            // Delete and insert share one coroutine, so the table is cleared before the new row
            // goes in.
            XDatabase.userInfoDao().delete()
            XDatabase.userInfoDao().insertUserInfo(userInfo)
        }
    }


    suspend fun queryLastCalenderInfo(): CalenderInfo? {
        return XDatabase.calenderInfoDao().queryLastCalenderInfo()
    }

    suspend fun queryCalenderInfoByDate(date: String): CalenderInfo? {
        return XDatabase.calenderInfoDao().queryCalenderInfoByDate(date)
    }

    suspend fun queryAllCalenderInfo(): List<CalenderInfo>? {
        return XDatabase.calenderInfoDao().getCalenderInfo()
    }

    fun deleteCalenderInfo() {
        GlobalScope.launch(Dispatchers.IO) {
            XDatabase.calenderInfoDao().delete()
        }
    }

}
