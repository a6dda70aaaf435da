package com.zalravia.one

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** WeChat's answer [resp], sent to the app's entry activity [entry] as WeChat sends it (the SDK's own message channel); returns the opened entry. */
fun <T : Activity> answerFromWeChat(entry: Class<T>, resp: BaseResp): T {
    val app = ApplicationProvider.getApplicationContext<Application>()
    while (shadowOf(app).nextStartedActivity != null) continue
    val extras = Bundle().also { resp.toBundle(it) }
    extras.putString("wx_token_key", "com.tencent.mm.openapi.token")
    MMessageActV2.send(app, MMessageActV2.Args().apply {
        targetPkgName = app.packageName
        targetClassName = entry.name
        content = "weixin://sendresp"
        bundle = extras
    })
    return Robolectric.buildActivity(entry, shadowOf(app).nextStartedActivity).setup().get()
}
