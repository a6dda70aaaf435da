/*
 * Route path strings for screen navigation, all under the /go/ prefix; the annotation holds no
 * members and is discarded after compilation, so only these constants matter.
 */
package com.vo.common.constant

/**
 * @Description:路由配置
 */

@Retention(AnnotationRetention.SOURCE)
annotation class RouteConfig {

    companion object {

        const val SPLASH = "/go/splash"

        const val MAIN = "/go/main"

        const val LOGIN = "/go/login"

        const val WECHAT_LOGIN = "/go/wechat"

        const val TEL_LOGIN = "/go/tel"

        const val CATEGORY_Study = "/go/videoStudy"

        const val HOME = "/go/home"

        const val QQ_GROUP = "/go/joinQQGroup"

        const val BROWSER = "/go/browser"

        const val WEB = "/go/web"

        const val MINI_PROGRAM = "/go/wechatMiniProgram"

        //分享邀请
        const val SHARE_INVITE = "/go/shareInvite"

    }

}
