/*
 * Wraps the WeChat open SDK for the app: one lazily created IWXAPI handle, held in wxAPI, carries
 * payment, login, share and mini-program launch requests. Every public entry point goes through
 * getWxApi, which calls registerWechat on first use, so callers need no setup order. Share methods
 * that need a remote image load it off the main thread, either in a GlobalScope coroutine on
 * Dispatchers.IO or in an RxJava Observable on Schedulers.io. They shrink it with the JPEG helpers
 * at the bottom, then build the SendMessageToWX request and send it on the main thread. In the
 * coroutine paths a failed image load falls back to a bundled drawable, so the share still goes
 * out.
 */
package com.zalravia.common.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXVideoObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zalravia.common.CommonApplication
import com.zalravia.common.bean.MiniProgramBean
import com.zalravia.common.bean.ShareParams
import com.zalravia.common.factory.ImageLoadFactory
import com.zalravia.library_res.R

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object WechatUtil {

    /**
     * Null until registerWechat runs; read through getWxApi, which creates it on demand.
     */
    var wxAPI: IWXAPI? = null

    /**
     * Creates the IWXAPI for the app ID that DeviceUtil returns and registers that ID with WeChat.
     * The receiver is registered on the application context, is never unregistered here, and
     * repeats registerApp on every matching broadcast.
     */
    fun registerWechat() {
        val wechatID = DeviceUtil.getWechatID(CommonApplication.getApplicationContext())
        wxAPI =
            WXAPIFactory.createWXAPI(CommonApplication.getApplicationContext(), wechatID, true)
        wxAPI?.registerApp(wechatID)
        // 微信刷新时重新注册
        CommonApplication.getApplicationContext().registerReceiver(
            object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    wxAPI?.registerApp(wechatID)
                }
            },
            IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")
        )
    }

    /**
     * Sends the already filled PayReq as is; the boolean from sendReq is dropped, so the caller
     * cannot tell from this call whether WeChat accepted the request.
     */
    fun requestWechatPay(bean: PayReq) {
        val api = getWxApi()
        api.sendReq(bean)
    }

    /** Read as a property by Kotlin callers. */
    val wxApi: IWXAPI
        @JvmName("wxApiProperty") get() = getWxApi()

    /**
     * Lazy accessor: the first call registers, and the non-null assertion relies on registerWechat
     * always assigning wxAPI before returning.
     */
    fun getWxApi(): IWXAPI {
        if (wxAPI == null){
            registerWechat()
        }
        return wxAPI!!
    }

    /*****
     * 微信登录
     */
    fun requestWechatLogin() {
        // The snsapi_userinfo scope asks for profile access; the state string is echoed back with
        // the auth response.
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "wechat_sdk_demo_test"
        getWxApi().sendReq(req)
    }

    fun shareWeb(shareUrl: String, cover: String, title: String, description: String, shareType: Int) {
        // The thumbnail load blocks on Glide, so it runs on Dispatchers.IO, and the request is
        // then built and sent on Main. Because it uses GlobalScope, the share is not tied to any
        // screen and continues after the caller goes away.
        GlobalScope.launch(Dispatchers.IO) {
            // Loads the cover at 200x200 and re-encodes it toward 32 × 1024 = 32768 JPEG bytes;
            // any failure yields the bundled logo instead.
            val thumbBmp = getWechatThumbBitmap(cover, 32)
            withContext(Dispatchers.Main) {
                val webpage = WXWebpageObject()
                webpage.webpageUrl = shareUrl
                val msg = WXMediaMessage(webpage)
                msg.title = title
                msg.description = description
                msg.setThumbImage(thumbBmp)
                val req = SendMessageToWX.Req()
                req.transaction = buildTransaction("web")
                req.message = msg
                // shareType is passed straight through as the scene, e.g.
                // SendMessageToWX.Req.WXSceneSession for a chat or WXSceneTimeline for Moments.
                req.scene = shareType
                getWxApi().sendReq(req)
            }
        }
    }

    /**
     * 分享视频
     * @param shareUrl
     * @param cover
     * @param title
     * @param description
     * @param shareType
     */
    fun shareVideo(shareUrl: String, cover: String, title: String, description: String, shareType: Int) {
        // Same flow as shareWeb, but the link goes into a WXVideoObject, so WeChat shows it as a
        // video card.
        GlobalScope.launch(Dispatchers.IO) {
            val thumbBmp = getWechatThumbBitmap(cover, 32)
            withContext(Dispatchers.Main) {
                val video = WXVideoObject()
                video.videoUrl = shareUrl
                val msg = WXMediaMessage(video)
                msg.title = title
                msg.description = description
                msg.setThumbImage(thumbBmp)
                val req = SendMessageToWX.Req()
                req.transaction = buildTransaction("video")
                req.message = msg
                req.scene = shareType
                getWxApi().sendReq(req)
            }
        }
    }

    /**
     * 分享图片
     * @param shareType
     */
    fun shareImage(cover: String, shareType: Int) {
        // Loads the full-size image (SIZE_ORIGINAL) on IO, compressed toward 32 KB, then hands it
        // to the Bitmap overload, which starts its own coroutine.
        GlobalScope.launch(Dispatchers.IO) {
            val bitmap = getWechatBitmap(cover, 32)
            shareImage(bitmap, shareType)
        }
    }

    /**
     * 分享图片
     * @param shareType
     */
    fun shareImage(bitmap: Bitmap, shareType: Int,transaction: String = "image") {
        // The full bitmap becomes the image payload. A 200x200 scaled copy, encoded to JPEG bytes
        // aimed at 32 KB, becomes thumbData. Scaling ignores aspect ratio, so a 400x200 image
        // gives a squashed 200x200 thumbnail.
        GlobalScope.launch(Dispatchers.IO) {
            val thumbBmp = Bitmap.createScaledBitmap(bitmap, 200, 200, true)
            val img = bitmapCompressCovertBytes(thumbBmp, 32)
            withContext(Dispatchers.Main){
                val imgObj = WXImageObject(bitmap)
                val msg = WXMediaMessage()
                msg.mediaObject = imgObj
                msg.thumbData = img
                val req = SendMessageToWX.Req()
                req.transaction = buildTransaction(transaction)
                req.message = msg
                req.scene = shareType
                getWxApi().sendReq(req)
            }
        }
    }

    /** 微信好友分享网页
     *
     * @param mShareParams
     */
    fun WXShare_WebToSession(mShareParams : ShareParams){
        val webpage = WXWebpageObject()
        webpage.webpageUrl = mShareParams.url
        val msg = WXMediaMessage(webpage)
        msg.title = mShareParams.title
        msg.description = mShareParams.content
        // 没有封面图时使用默认图标
        val url_img = mShareParams.url_img
        // Only a null or empty url_img takes the default-icon branch, because the second test is
        // then always true. A non-empty value that does not start with http still goes to the
        // download path.
        if(url_img.isNullOrEmpty() && url_img?.startsWith("http") != true){
            msg.setThumbImage(BitmapFactory.decodeResource(CommonApplication.getApplicationContext().getResources(), R.mipmap.ic_flip_share_icon))
            val req = SendMessageToWX.Req()
            req.transaction = buildTransaction("web")
            req.message = msg
            req.scene = SendMessageToWX.Req.WXSceneSession
            getWxApi().sendReq(req)
            return
        }
        // Downloads and compresses on an IO thread and delivers the result on the main thread. If
        // compression returns null, onComplete fires without a value and no request is sent.
        val rxjava2 = Observable.create<Bitmap>{emitter ->
            val bitmap = ImageLoadFactory.getWechatBitmap(CommonApplication.getApplicationContext(), mShareParams.url_img)
            // 32 is in kilobytes here, so bitmapCompress targets 32768 encoded bytes.
            val thumbBmp = bitmapCompress(bitmap!!, 32)
            if (thumbBmp != null) {
                emitter.onNext(thumbBmp)
                bitmap.recycle()
            }
            emitter.onComplete()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        // A request is sent once per emitted thumbnail; an error, such as a cover that fails to
        // load, sends none. The thumbnail is recycled after sendReq returns.
        rxjava2.subscribe({ t ->
            msg.setThumbImage(t)
            val req = SendMessageToWX.Req()
            req.transaction = buildTransaction("web")
            req.message = msg
            req.scene = SendMessageToWX.Req.WXSceneSession
            getWxApi().sendReq(req)
            t?.recycle()
        }, { })
    }
    /**
     * 分享网页：到朋友圈
     */
    fun WXShare_WebToTimeline(mShareParams : ShareParams){
        val webpage = WXWebpageObject()
        webpage.webpageUrl = mShareParams.url
        val msg = WXMediaMessage(webpage)
        msg.title = mShareParams.title
        msg.description = mShareParams.content
        // 没有封面图时使用默认图标
        val url_img = mShareParams.url_img
        if(url_img.isNullOrEmpty() && url_img?.startsWith("http") != true){
            msg.setThumbImage(BitmapFactory.decodeResource(CommonApplication.getApplicationContext().getResources(), R.mipmap.ic_flip_share_icon))
            val req = SendMessageToWX.Req()
            req.transaction = buildTransaction("web")
            req.message = msg
            req.scene = SendMessageToWX.Req.WXSceneTimeline
            getWxApi().sendReq(req)
            return
        }

        val rxjava2 = Observable.create<Bitmap>{emitter ->
            val bitmap = ImageLoadFactory.getWechatBitmap(CommonApplication.getApplicationContext(), mShareParams.url_img)
            // 32768 is read as kilobytes, so the encoded target is 32768 × 1024 = 33554432 bytes.
            // Quality therefore stays at 100 for nearly any cover, unlike the 32 KB target of the
            // session variant.
            val thumbBmp = bitmapCompress(bitmap!!, 32768)
            if (thumbBmp != null) {
                emitter.onNext(thumbBmp)
                bitmap.recycle()
            }
            emitter.onComplete()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        rxjava2.subscribe({ t ->
            msg.setThumbImage(t)
            val req = SendMessageToWX.Req()
            req.transaction = buildTransaction("web")
            req.message = msg
            req.scene = SendMessageToWX.Req.WXSceneTimeline
            getWxApi().sendReq(req)
            t?.recycle()
        }, { })


    }

    /*** * 分享图片：到朋友圈
     * @param imageData
     */
    fun WXShare_ImageToTimeline(imageData: Bitmap){
        // Sends synchronously on the caller's thread with the bitmap as the only payload; no
        // thumbData is set here, unlike in shareImage.
        val imgObj = WXImageObject(imageData)
        val msg = WXMediaMessage()
        msg.mediaObject = imgObj
        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("img")
        msg.description = ""
        msg.title = ""
        req.message = msg
        req.scene = SendMessageToWX.Req.WXSceneTimeline
        getWxApi().sendReq(req)
    }
    /*** * 分享图片：到好友
     * @param imageData
     */
    fun WXShare_ImageToSesion(imageData: Bitmap) {
        // Same as WXShare_ImageToTimeline except that it uses the Session scene.
        val imageObject = WXImageObject(imageData)
        val msg = WXMediaMessage()
        msg.mediaObject = imageObject
        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("img")
        msg.description = ""
        msg.title = ""
        req.message = msg
        req.scene = SendMessageToWX.Req.WXSceneSession
        getWxApi().sendReq(req)
    }
    /**
     * 构建唯一标识， 用于分享
     * @param type
     * @return
     */
    private fun buildTransaction(type: String): String {
        // Concatenates the type with System.currentTimeMillis, e.g. "web" followed by the
        // millisecond count. Two calls with the same type in the same millisecond produce the same
        // value.
        return  type + System.currentTimeMillis()
    }

    /**
     * 分享小程序卡片到微信好友
     * @param title
     * @param content
     * @param userName
     * @param path
     * @param miniProgramType
     */
    fun WXShare_ToMiniProgram(
        title: String,
        content: String,
        userName: String,
        path: String,
        miniProgramType: String
    ) {
        val miniProgramObj = WXMiniProgramObject()
        miniProgramObj.webpageUrl = "http://www.qq.com"
        // Falls back to type 0 when miniProgramType is empty or AppUtil.isNumeric rejects it;
        // otherwise a string such as "2" becomes 2.
        if (miniProgramType.isEmpty() || !AppUtil.isNumeric(
                miniProgramType
            )
        ) {
            miniProgramObj.miniprogramType = 0
        } else {
            miniProgramObj.miniprogramType = miniProgramType.toInt()
        }
        miniProgramObj.userName = userName //小程序原始id
        miniProgramObj.path = path //小程序页面路径;对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"
        val msg = WXMediaMessage(miniProgramObj)
        msg.title = title //小程序消息title
        msg.description = content //小程序消息desc
        // The card thumbnail is always the bundled share icon; this method takes no image
        // argument.
        msg.setThumbImage(BitmapFactory.decodeResource(CommonApplication.getApplicationContext().getResources(), R.mipmap.ic_flip_share_icon))
        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("miniProgram")
        req.message = msg
        req.scene = SendMessageToWX.Req.WXSceneSession //目前支持会话
        getWxApi().sendReq(req)
    }

    /**
     * checkInstalled only shows a toast, so the launch request is still sent when WeChat is
     * missing. The type is always the release build, and bean supplies only userName and path.
     */
    fun pullUpMiniProgram(bean: MiniProgramBean) {
        checkInstalled()
        val payRequest = WXLaunchMiniProgram.Req()
        payRequest.userName = bean.userName
        payRequest.path = bean.path
        payRequest.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        getWxApi().sendReq(payRequest)
    }

    /***
     * 把要分享的Url ->Bitmap
     */
    private fun getWechatBitmap(
        imageUrl: String,
        maxKb: Int,
        imageResource: Int = R.mipmap.icon_voscreen_logo
    ): Bitmap {
        // Falls back to imageResource in four cases: empty URL, null from Glide, null from
        // bitmapCompress, or any exception from the load. submit().get() blocks, so this runs off
        // the main thread, as the shareImage coroutine does.
        val bitmap: Bitmap = if (imageUrl.isEmpty()) {
            BitmapFactory.decodeResource(
                CommonApplication.getApplicationContext().getResources(),
                imageResource
            )
        } else {
            try {
                val bitmapTemp = Glide.with(CommonApplication.getApplicationContext())
                    .asBitmap()
                    .load(imageUrl)
                    .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .get()
                if (bitmapTemp != null) {
                    bitmapCompress(bitmapTemp, maxKb) ?: BitmapFactory.decodeResource(
                        CommonApplication.getApplicationContext().getResources(),
                        imageResource
                    )
                } else {
                    BitmapFactory.decodeResource(
                        CommonApplication.getApplicationContext().getResources(),
                        imageResource
                    )
                }
            } catch (e: Exception) {
                BitmapFactory.decodeResource(
                    CommonApplication.getApplicationContext().getResources(),
                    imageResource
                )
            }
        }
        return bitmap
    }

    /***
     * 把要分享的Url ->缩略图Bitmap
     */
    private fun getWechatThumbBitmap(
        imageUrl: String,
        maxKb: Int,
        imageResource: Int = R.mipmap.icon_voscreen_logo
    ): Bitmap {
        // Differs from getWechatBitmap only in asking Glide for a 200x200 target instead of
        // SIZE_ORIGINAL, so the decoded image is small before compression starts.
        val bitmap: Bitmap = if (imageUrl.isEmpty()) {
            BitmapFactory.decodeResource(
                CommonApplication.getApplicationContext().getResources(),
                imageResource
            )
        } else {
            try {
                val bitmapTemp = Glide.with(CommonApplication.getApplicationContext())
                    .asBitmap()
                    .load(imageUrl)
                    .submit(200, 200)
                    .get()
                if (bitmapTemp != null) {
                    bitmapCompress(bitmapTemp, maxKb) ?: BitmapFactory.decodeResource(
                        CommonApplication.getApplicationContext().getResources(),
                        imageResource
                    )
                } else {
                    BitmapFactory.decodeResource(
                        CommonApplication.getApplicationContext().getResources(),
                        imageResource
                    )
                }
            } catch (e: Exception) {
                BitmapFactory.decodeResource(
                    CommonApplication.getApplicationContext().getResources(),
                    imageResource
                )
            }
        }
        return bitmap
    }

    // 检查微信是否安装
    private fun checkInstalled() {
        // Only warns the user; it returns nothing, and callers continue regardless.
        if (!getWxApi().isWXAppInstalled) {
            showToast("您还未安装微信")
        }
    }

    /**
     * Encodes as PNG first, which is lossless, so the quality value 100 has no effect on the size;
     * if that exceeds maxkb kilobytes, it re-encodes as JPEG at falling quality.
     */
    fun bitmap2Bytes(bitmap: Bitmap, maxkb: Int): ByteArray {
        val output = ByteArrayOutputStream()
        var options = 100
        bitmap.compress(Bitmap.CompressFormat.PNG, options, output)
        while (output.toByteArray().size > maxkb * 1024
            && options != 10
        ) {
            output.reset()
            options = options - 10
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, output)
        }
        return output.toByteArray()
    }

    /**
     * 把图片变成Byte[]
     */
    private fun bitmapCovertToBytes(bitmap: Bitmap): ByteArray {
        // JPEG at quality 100 with no size limit; any transparency is lost because JPEG has no
        // alpha channel.
        val baos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        return baos.toByteArray()
    }

    /**
     * 把图片缩小
     */
    private fun bitmapCompress(bitmap: Bitmap, maxKb: Int): Bitmap? {
        // maxKb is in kilobytes, so 32 gives 32768 bytes. The qualities tried are 100, then 100
        // again, 90, 80 and so on down to 20. The loop stops when options reaches 10, even if the
        // data is still too large. The JPEG bytes are decoded back into a new Bitmap, so only the
        // encoded size is bounded, not the pixel memory. The input bitmap is left untouched.
        // Returns null if the decode fails.
        val maxByte = maxKb * 1024
        val output = ByteArrayOutputStream()
        var options = 100
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, output)
        while (output.toByteArray().size > maxByte
            && options != 10
        ) {
            output.reset()
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, output)
            options = options - 10
        }
        return BitmapFactory.decodeStream(
            ByteArrayInputStream(output.toByteArray()),
            null,
            null
        )
    }

    /**
     * 把 Bitmap变成Byte[]再缩小
     */
    private fun bitmapCompressCovertBytes(bitmap: Bitmap, maxKb: Int): ByteArray {
        // Same quality stepping as bitmapCompress, but returns the encoded bytes. thumbData
        // therefore meets the target only when quality 20 or better gets under it.
        val maxByte = maxKb * 1024
        val output = ByteArrayOutputStream()
        var options = 100
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, output)
        while (output.toByteArray().size > maxByte
            && options != 10
        ) {
            output.reset()
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, output)
            options = options - 10
        }
        return output.toByteArray()
    }


}
