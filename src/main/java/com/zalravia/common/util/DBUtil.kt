/*
 * Stores and reads the signed-in user and that user's saved words and dubbing rows through
 * LitePal. The user is one UserInfoTab row whose userInfoJson holds a Gson-serialized
 * UserInfoData. The login, user-number and membership checks each query that table again and parse
 * the JSON. Saving a login or a token first deletes every user row, so at most one remains, and
 * then writes a new row. Word and dubbing queries filter by getUserNo(), which returns an empty
 * string when no user row exists.
 */
package com.zalravia.common.util

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.zalravia.common.CommonApplication
import com.zalravia.common.bean.db.UserInfoTab
import com.zalravia.common.config.AppConfig
import com.zalravia.common.persistence.XKeyValue
import com.zalravia.library_model.bean.LoginDatas
import com.zalravia.library_model.bean.UserInfoData
import com.zalravia.library_model.db.DubbingTab
import com.zalravia.library_model.db.UnitWordsTab
import com.zalravia.library_model.eventbus.EventRefreshUserInfo
import org.greenrobot.eventbus.EventBus
import org.litepal.LitePal

/**
 * @desc 数据库存储数据查询util
 *
 */
object DBUtil {

    /** Read as a property by Kotlin callers. */
    val userNo: String
        @JvmName("userNoProperty") get() = getUserNo()

    /**
     * Takes the first UserInfoTab row, parses its JSON and returns userNo. It returns an empty
     * string when the table is empty, the field is missing or anything throws, so callers never
     * receive null.
     */
    fun getUserNo(): String{
        return try {
            val dbList = LitePal.findAll(UserInfoTab::class.java)
            // A null userInfoJson becomes an empty string, which Gson parses to null. The !! then
            // throws, and the catch returns an empty string.
            if (dbList!!.isNotEmpty()) Gson().fromJson(dbList.first().userInfoJson ?: "", UserInfoData::class.java)!!.userNo
                ?: "" else ""
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Same lookup as getUserNo, but it returns userId.
     */
    fun getUserId(): String{
        return try {
            val dbList = LitePal.findAll(UserInfoTab::class.java)
            if (dbList!!.isNotEmpty()) Gson().fromJson(dbList.first().userInfoJson ?: "", UserInfoData::class.java)!!.userId
                ?: "" else ""
        } catch (e: Exception) {
            ""
        }
    }


    /** isLogin(), for callers that read it as a property. */
    val isLogin: Boolean
        @JvmName("isLoginProperty") get() = isLogin()

    /**
     * Login means only that the stored record has a non-empty user number. The token fields are
     * not checked.
     */
    fun isLogin(): Boolean{
        return try {
            getUserNo().isNotEmpty()
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 是否是综合会员
     * */
    fun isMixVip(): Boolean {
        return try {
            // True if either flag equals 1. With no record, null == 1 is false. Each call to
            // getPresentCustomData runs its own query and parse.
            getPresentCustomData()?.flippedVipFlag == 1 || getPresentCustomData()?.vipFlag == 1
        } catch (e: Exception) {
            false
        }
    }

    fun isMixVip(marker:Boolean): Boolean {
        // Only vipFlag is tested here, so this overload gives the same answer as isLanrenVip.
        return try {
            getPresentCustomData()?.run {
                vipFlag!=null&&1==vipFlag
            }?:false
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 是否是Lanren会员
     * */
    fun isLanrenVip(): Boolean {
        return try {
            getPresentCustomData()?.vipFlag == 1
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 是否是Flipped会员
     * */
    fun isFlippedVip(): Boolean {
        return try {
            getPresentCustomData()?.flippedVipFlag == 1
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 是否是长期会员
     * */
    fun isLongVip(): Boolean {
        if (isLanrenVip() || isFlippedVip()) {
            // A missing deadline counts as 0, which is below the cutoff time that DateUtil parses.
            // The method returns true as soon as either deadline reaches the cutoff. For example,
            // a vipDeadline below the cutoff and a flippedVipDeadline equal to it give true.
            if ((getPresentCustomData()?.vipDeadline ?: 0L) < DateUtil.getDateFromStr("21000101").time
                && (getPresentCustomData()?.flippedVipDeadline ?: 0L) < DateUtil.getDateFromStr("21000101").time) {
                return false
            }
            return true
        } else {
            return false
        }
    }
    /**
     * When type is true, vipDeadline must be strictly above the cutoff. When type is false,
     * flippedVipDeadline may equal it. The return inside run leaves isLongVip itself, because run
     * is inline.
     */
    fun isLongVip(type:Boolean = true): Boolean {
        if (type) {
            if(isLanrenVip()){
                getPresentCustomData()?.run {
                    if (vipDeadline?: 0L > DateUtil.getDateFromStr("21000101").time){
                        return true
                    }
                }
            }
        } else {
            if(isFlippedVip()){
                getPresentCustomData()?.run {
                    if (flippedVipDeadline?: 0L >=DateUtil.getDateFromStr("21000101").time
                    ){
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * The first vararg is the where clause with ? placeholders, and the rest are its bind values.
     */
    fun <T> searchWithSQL(cls: Class<T>, vararg conditions: String): List<T>? {
        return LitePal.where(*conditions).find(cls)
    }

    fun <T> searchWithSQL(cls: Class<T>, order: String, vararg conditions: String): List<T>? {
        return LitePal.where(*conditions).order(order).find(cls)
    }

    fun <T> findAll(cls: Class<T>): List<T>? {
        return LitePal.findAll(cls)
    }

    /** Read as a property by Kotlin callers. */
    val presentCustomDB: UserInfoTab?
        @JvmName("presentCustomDBProperty") get() = getPresentCustomDB()

    /**
     * 获取保存到数据库的目前用户信息
     * @return UserInfoTab
     * */
    fun getPresentCustomDB(): UserInfoTab? {
        // Returns the first row, or null when the table is empty or the query fails; a failure is
        // only logged.
        var presentUserInfo: UserInfoTab? = null
        try {
            val dbList = LitePal.findAll(UserInfoTab::class.java)
            if (dbList.isNotEmpty()) presentUserInfo = dbList!!.first()
        } catch (e: Exception) {
            LogUtil.d("" + e.message)
        }
        return presentUserInfo
    }

    /** Read as a property by Kotlin callers. */
    val presentCustomData: UserInfoData?
        @JvmName("presentCustomDataProperty") get() = getPresentCustomData()

    /**
     * 获取数据库中的用户信息结构bean
     * @return UserInfoData
     * */
    fun getPresentCustomData(): UserInfoData? {
        var data: UserInfoData? = null
        try {
            val dbList = LitePal.findAll(UserInfoTab::class.java)
            // Stays null when there is no row or the JSON cannot be parsed.
            if (dbList.isNotEmpty()) data = Gson().fromJson(dbList!!.first().userInfoJson, UserInfoData::class.java)
        } catch (e: Exception) {
            LogUtil.d("" + e.message)
        }
        return data
    }

    /**
     * 是否需要wifi
     */
    fun isNeedWIFI(): Boolean {
        // True only when needWifiType is the string "1". A missing record gives false.
        return "1" == getPresentCustomDB()?.needWifiType
    }

    /**
     * 删除数据库中所有user信息
     * */
    fun deleteAllUserTab() {
        LogUtil.e("deleteAllUserTab")
        // Outside one package name, the XKeyValue mirrors are reset before the table is cleared. A
        // failed delete is ignored.
        if (CommonApplication.getApplicationContext().packageName != "com.zalravia.one") {
            XKeyValue.putBoolean("is_vip", false)
            XKeyValue.putString("user_no", "")
        }
        try {
            LitePal.deleteAll(UserInfoTab::class.java)
        } catch (e: Exception) {
        }
    }

    /**
     * 根据UserInfoData更新数据库和本地保存的一些用户信息
     * */
    fun updatePresentCustomInfo(userInfo: UserInfoData, showPurposeDialog: () -> Unit = {}) {
        // A record without a userNo is rejected before anything is written, since every login
        // check depends on that field.
        if (userInfo.userNo.isNullOrEmpty()) {
            LogUtil.e("updatePresentCustomInfo：该用户数据有误")
            return
        }
        //赋值本地一些用户信息
        if (CommonApplication.getApplicationContext().packageName != "com.zalravia.one") {
            XKeyValue.putBoolean("is_vip", userInfo.vipFlag == 1)
            XKeyValue.putString("user_no", userInfo.userNo?:"")
            XKeyValue.putBoolean("is_has_purpose", userInfo.hasPurpose == 1)
        }
        //数据库中更新用户信息
        getPresentCustomDB()?.let {
            // Only an existing row is rewritten. If there is no row, nothing is stored and no
            // event is posted, but the XKeyValue writes above and the purpose callback still run.
            it.userInfoJson = Gson().toJson(userInfo)
            // The update needs the row id. Without it the new JSON is set only on the in-memory
            // object, yet the event is still posted.
            if(it.id!=null){
                it.update(it.id!!)
            }
            EventBus.getDefault().post(EventRefreshUserInfo(userInfo))
        }
        // Only an explicit 0 triggers the callback; null does not.
        if (userInfo.hasPurpose == 0) {
            showPurposeDialog()
        }
    }

    // update 到数据库getPresentCustomDB
    fun updatePresentCustomDB(userInfo: UserInfoTab) {
        //数据库中更新用户信息
        getPresentCustomDB()?.let {
            // The passed tab overwrites the stored row, located by the stored row's id.
            if(it.id!=null){
                userInfo.update(it.id!!)
            }
        }
    }

    /**
     * saveUserInfoToDB
     * */
    fun savePresentCustomDB(loginData: LoginDatas) {
        // Uses the same guard as updatePresentCustomInfo, so the existing row is not deleted when
        // the login data has no user number.
        if (loginData.subverterVo?.userNo.isNullOrEmpty()) {
            LogUtil.e("updatePresentCustomInfo：该用户数据有误")
            return
        }
        //清除数据库中的所有用户信息
        deleteAllUserTab()
        //保存相关用户信息
        UserInfoTab().apply {
            // If tokenVo is absent, all three token fields are saved as null.
            accessToken = loginData.tokenVo?.accessToken
            refreshToken = loginData.tokenVo?.refreshToken
            expiresSecond = loginData.tokenVo?.expiresSecond
            userInfoJson = Gson().toJson(loginData.subverterVo)
        }.save()
        //赋值本地一些用户信息
        if (CommonApplication.getApplicationContext().packageName != "com.zalravia.one") {
            XKeyValue.putBoolean("is_vip", loginData.subverterVo?.vipFlag == 1)
            XKeyValue.putString("user_no", loginData.subverterVo?.userNo ?: "")
        }
    }

    /**
     * 保存token
     * */
    fun savePresentToken(accessToken: String, refreshToken: String) {
        //清除数据库中的所有用户信息
        deleteAllUserTab()
        //保存相关用户信息
        UserInfoTab().apply {
            // Only tokens are saved, so getUserNo returns an empty string until
            // updatePresentCustomInfo fills userInfoJson into this row.
            this.accessToken = accessToken
            this.refreshToken = refreshToken
        }.save()
    }


    /***
     * 生单词相关
     */

    /**
     * 根据单词编号查询该单词是否存在
     */
    fun getWordsByWordNo(wordNo: String): UnitWordsTab? {
        // Scoped to the current user number. With no user stored, this matches rows whose userNo
        // is empty.
        return LitePal.where("userNo = ? and wordNo = ?", getUserNo(), wordNo).findFirst(
            UnitWordsTab::class.java)
    }

    /**
     * 根据单词Word查询该单词是否存在
     */
    fun getWordsByWord(word: String): UnitWordsTab? {
        return LitePal.where("userNo = ? and word = ?", getUserNo(), word).findFirst(
            UnitWordsTab::class.java)
    }

    /**
     * 是否收藏过此单词
     */
    fun isCollectedWord(wordNo: String): Boolean {
        return getWordsByWordNo(wordNo) != null
    }

    /**
     * 添加单词
     */
    fun addWordsTab(wordTab: UnitWordsTab): Boolean {
        // The fastjson round trip makes a new object, so the audio URL and userNo below are set on
        // that object and not on the caller's.
        val wordsTab: UnitWordsTab = JSONObject.parseObject(JSON.toJSONString(wordTab),
            UnitWordsTab::class.java)
        if (TextUtils.isEmpty(wordsTab.wordAudioUrl)) {
            // When no audio URL is given, one is built from the configured project base URL plus
            // the word as a query parameter.
            wordsTab.wordAudioUrl =
                AppConfig.wordAudioUrl(wordsTab.word)
        }
        wordsTab.userNo = getUserNo()
        wordsTab.save()
        // The method returns the result of this save call.
        return wordsTab.save()
    }

    /**
     * 根据单词编号删除某个收藏的单词
     */
    fun deleteWordsTab(wordNo: String): Int {
        // Returns the number of rows deleted.
        return LitePal.deleteAll(UnitWordsTab::class.java,
            "userNo = ? and wordNo = ?",
            getUserNo(),
            wordNo)
    }


    /**
     * 配音相关
     */
    fun queryDubbingDataByMaterialNo(materialNo: String): List<DubbingTab> {
        // Dubbing rows keep the user number in their userId column, so they are matched against
        // getUserNo.
        return LitePal.where("userId = ? and materialNo = ?", getUserNo(), materialNo)
            .find(DubbingTab::class.java)
    }

    fun queryDubbingDataByPosition(materialNo: String, dubbingPosition: Int): DubbingTab? {
        // The position is converted to a string because LitePal bind values are strings.
        return LitePal.where("userId = ? and materialNo = ? and dubbingPosition = ?", getUserNo(), materialNo, dubbingPosition.toString()).findFirst(DubbingTab::class.java)
    }

    fun updateDubbingData(dubbingTab: DubbingTab) {
        // Writes this tab's field values to every row that matches the user, material and
        // position.
        dubbingTab.updateAll("userId = ? and materialNo = ? and dubbingPosition = ?",
            getUserNo(),
            dubbingTab.materialNo,
            dubbingTab.dubbingPosition.toString())
    }

    fun deleteDubbingDataByMaterialNo(materialNo: String): Int {
        return LitePal.deleteAll(DubbingTab::class.java,
            "userId = ? and materialNo = ?",
            getUserNo(),
            materialNo)
    }

    /**
     * The conditions are a where clause followed by its bind values, as in searchWithSQL.
     */
    fun deleteAll(modelClass: Class<*>, vararg conditions: String): Int {
        LogUtil.e("deleteAll")
        return LitePal.deleteAll(modelClass, *conditions)
    }

    /**
     * Deletes by primary id and returns the number of affected rows.
     */
    fun delete(modelClass: Class<*>, id: Long): Int {
        return LitePal.delete(modelClass, id)
    }
}
