package com.zalravia.fanzhuan

import com.google.gson.Gson
import com.zalravia.common.CommonApplication
import com.zalravia.common.persistence.XKeyValue
import com.zalravia.common.util.AppManager
import com.zalravia.common.util.DBUtil
import com.zalravia.library_model.bean.LoginDatas
import com.zalravia.library_model.bean.TokenVo
import com.zalravia.library_model.bean.UserInfoData
import com.zalravia.one.TestBackend

/**
 * A phone user signed in on the stand-in and kept where the Flip logins keep it
 * (DBUtil.savePresentCustomDB), with the app marked started as the Flip launcher does, on a device
 * that is online (TestBackend.start) and with no screen of an earlier test left on
 * the app's activity stack; returns the userNo.
 */
fun flipSignIn(mobile: String = "13800000001"): String {
    CommonApplication.setInitApp(1)
    AppManager.finishAllActivity()
    TestBackend.signIn(mobile)
    val user = Gson().fromJson(TestBackend.call("flipped/subverter/info"), UserInfoData::class.java)
    DBUtil.savePresentCustomDB(LoginDatas(user, TokenVo(XKeyValue.getString("access_token"), XKeyValue.getString("refresh_token"))))
    return user.userNo!!
}
