/*
 * Application of the Flip program (started from FlipLaunchActivity), and through BaseApplication
 * of the main program, whose Course tab runs the Flip study screens. It owns the Flutter engine
 * group (FlutterApplication), keeps a static handle to itself for the Flip screens, starts the
 * start-up init service (image preview loader, RxJava error handler), stores the app
 * configuration the launcher loads, and gives the QQ instance used to join QQ groups.
 */
package com.zalravia.fanzhuan;

import com.example.module_flutter.FlutterApplication;
import com.tencent.tauth.Tencent;
import com.zalravia.common.CommonApplication;
import com.zalravia.fanzhuan.services.InitIntentService;
import com.zalravia.library_model.bean.AppConfigDatas;

public class FlipAppContext extends FlutterApplication {

    /** The running Flip application; set in onCreate. */
    public static FlipAppContext flipAppContext;

    private static final String QQ_APP_ID = "";

    private Tencent tencentInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        flipAppContext = this;
        InitIntentService.Companion.start(this);
    }

    public static FlipAppContext getFlipAppContext() {
        return flipAppContext;
    }

    /** Keeps the configuration from the server for every screen that reads it. */
    public static void setAppConfig(AppConfigDatas appConfig) {
        CommonApplication.Companion.setAppConfig(appConfig);
    }

    public Tencent getTencentInstance() {
        if (tencentInstance == null) {
            tencentInstance = Tencent.createInstance(QQ_APP_ID, this);
        }
        return tencentInstance;
    }
}
