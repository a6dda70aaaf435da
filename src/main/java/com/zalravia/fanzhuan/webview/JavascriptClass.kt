/*
 * Exposes methods that page JavaScript can call through a WebView bridge. Most action methods
 * decode a JSON string with Gson into a bean and post an EventJavascriptInterface carrying a
 * string action key, so the hosting screen must subscribe to that event on EventBus and switch on
 * the key. Getter methods return strings synchronously: the app name, a platform JSON, the access
 * token and the user number. closePage and closeWebPage both finish the hosting activity. WebView
 * calls these methods on its own bridge thread, not the main thread.
 */
package com.zalravia.fanzhuan.webview

import android.webkit.JavascriptInterface

import com.google.gson.Gson
import com.zalravia.common.CommonApplication
import com.zalravia.common.R
import com.zalravia.common.base.CommonActivity
import com.zalravia.common.factory.EventBusFactoty
import com.zalravia.common.persistence.XKeyValue
import com.zalravia.common.util.AppUtil
import com.zalravia.common.util.DBUtil
import com.zalravia.common.util.DeviceUtil
import com.zalravia.common.util.LogUtil
import com.vo.common.bean.PayStatus
import com.zalravia.library_model.bean.ShareBean
import com.zalravia.library_model.bean.WebLessonBean
import com.zalravia.library_model.bean.WebViewBean
import com.zalravia.library_model.eventbus.EventJavascriptInterface

import java.util.HashMap

class JavascriptClass(val mContext: CommonActivity) {


  @JavascriptInterface
  fun closePage() {
    mContext.finish()
  }

  @JavascriptInterface
  fun getAppName(): String {
    return mContext.getString(R.string.app_name)
  }


  /**
   * @descript - 发起支付
   * @param data
   */
  @JavascriptInterface
  fun pay(data: String) {
    // Gson throws on malformed JSON, and the exception leaves the bridge call before any event is
    // posted.
    val webViewBean = Gson().fromJson<WebViewBean>(data, WebViewBean::class.java)
    LogUtil.d("pay : $data")
    EventBusFactoty.post(EventJavascriptInterface("pay", webViewBean))
  }


  /**
   * @descript - 设置顶部状态栏颜色
   * @param data
   */
  @JavascriptInterface
  fun setNavbarColor(data: String) {
    val webViewBean = Gson().fromJson<WebViewBean>(data, WebViewBean::class.java)
    LogUtil.d("setNavbarColor-webview: $data")
    EventBusFactoty.post(EventJavascriptInterface("setNavbarColor", webViewBean))
  }


  /**
   * @descript - 显示领取入会商户奖励
   */
  @JavascriptInterface
  fun showReceiveAward() {
    LogUtil.d("showReceiveAward : -----")
    // This action carries no data, so an empty string is sent as the payload.
    EventBusFactoty.post(EventJavascriptInterface("showReceiveAward", ""))
  }


  /**
   * @descript - 发送支付状态
   * @param data
   */
  @JavascriptInterface
  fun sendPayState(data: String) {
    val payStatus = Gson().fromJson<PayStatus>(data, PayStatus::class.java)
    LogUtil.d("sendPayState : $data")
    EventBusFactoty.post(EventJavascriptInterface("sendPayState", payStatus))
  }


  /**
   * @descript - 添加带单导师微信
   */
  @JavascriptInterface
  fun addTeacherWechat() {
    EventBusFactoty.post(EventJavascriptInterface("addTeacherWechat", ""))
  }


  /**
   * @descript - 课程中进入课程
   * @param data
   */
  @JavascriptInterface
  fun goToLesson(data: String) {
    val webLessonBean = Gson().fromJson<WebLessonBean>(data, WebLessonBean::class.java)
    LogUtil.d("goToLesson : $data")
    EventBusFactoty.post(EventJavascriptInterface("goToLesson", webLessonBean))
  }


  /**
   * @descript - 获取平台及设备信息（JSON）
   */
  @JavascriptInterface
  fun getPlatform(): String {
    val map: MutableMap<String, Any?> = HashMap()
    // Version code, version name and application id are read from the application context, not
    // from mContext.
    map["build"] = DeviceUtil.getVersionCode(CommonApplication.Companion.getApplicationContext())
    map["version"] = DeviceUtil.getVersionName(CommonApplication.Companion.getApplicationContext())
    map["appId"] = DeviceUtil.getApplicationId(CommonApplication.Companion.getApplicationContext())
    map["clientType"] = "andriod"
    // The channel comes from the manifest meta-data entry TD_CHANNEL_ID.
    map["channel"] = DeviceUtil.getAppMetaData(CommonApplication.Companion.getApplicationContext(), "TD_CHANNEL_ID")
    map["contentType"] = "application/json"
    // debug is sent as the string "true" or "false", not as a JSON boolean.
    map["debug"] = java.lang.String.valueOf(AppUtil.isDebug())
    map["osVersion"] = DeviceUtil.getBuildVersion()
    map["osModel"] = DeviceUtil.getPhoneModel()
    map["deviceId"] = XKeyValue.getString("device_id")
    // With no stored record the token is an empty string. Unlike getAccessToken, this path does
    // not check isLogin.
    val accessToken = DBUtil.getPresentCustomDB()?.accessToken ?: ""
    map["accessToken"] = accessToken
    val json = Gson().toJson(map)
    // 日志中不输出accessToken
    LogUtil.d(Gson().toJson(map - "accessToken"))
    return json
  }


  /**
   * @descript - 用户登录
   * @param data
   */
  @JavascriptInterface
  fun doUserLogin(data: String) {
    LogUtil.d("doUserLogin : $data")
    // The data argument is only logged; the event carries an empty payload.
    EventBusFactoty.post(EventJavascriptInterface("doUserLogin", ""))
  }


  @JavascriptInterface
  fun getAccessToken(): String {
    LogUtil.d("getAccessToken")
    // When isLogin is false an empty string is returned even if a stored record has a token.
    return if (DBUtil.isLogin()) {
      DBUtil.getPresentCustomDB()?.accessToken ?: ""
    } else {
      ""
    }
  }

  @JavascriptInterface
  fun getAccessTokenByRefreshToken(callBack: String) {
    LogUtil.d("getAccessTokenByRefreshToken : $callBack")
    // The callback string is forwarded unparsed under the key "refreshToken", which differs from
    // the method name.
    EventBusFactoty.post(EventJavascriptInterface("refreshToken", callBack))
  }




  @JavascriptInterface
  fun getUser(): String {
    // Returns the stored userNo, or an empty string when there is no user data.
    return DBUtil.getPresentCustomData()?.userNo ?: ""
  }



  @JavascriptInterface
  fun inviteShare(data: String) {
    LogUtil.d("inviteShare : $data")
    val shareBean = Gson().fromJson<ShareBean>(data, ShareBean::class.java)
    EventBusFactoty.post(EventJavascriptInterface("inviteShare", shareBean))
  }

  @JavascriptInterface
  fun closeWebPage() {
    mContext.finish()
  }



  @JavascriptInterface
  fun joinQQGroup(msg: String) {
    LogUtil.d("joinQQGroup: $msg")
    // msg is forwarded as a raw string, with no JSON decoding.
    EventBusFactoty.post(EventJavascriptInterface("joinQQGroup",msg))
  }



}
