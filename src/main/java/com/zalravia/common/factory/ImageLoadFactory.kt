/*
 * Wraps Glide for the common image jobs: plain, placeholder, GIF and rounded loads into an
 * ImageView, plus two ways to get a Bitmap. Every ImageView overload returns quietly when the view
 * is null. The rounded overloads all end in the five-argument one, with a 5 dp radius and no
 * placeholder by default. getWechatBitmap blocks the calling thread, while getBitmap hands its
 * result to a callback.
 */
package com.zalravia.common.factory

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zalravia.common.util.DisplayUtil

/** Image loading of the flip screens (Glide). */
object ImageLoadFactory {

    fun display(context: Context, url: String?, imageView: ImageView?) {
        imageView ?: return
        Glide.with(context).load(url).into(imageView)
    }

    fun display(context: Context, url: String?, placeholder: Int, imageView: ImageView?) {
        imageView ?: return
        // The same resource is shown while loading and stays in place when the load fails.
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView)
    }

    @JvmStatic
    fun displayGif(context: Context, resId: Int, imageView: ImageView?) {
        imageView ?: return
        Glide.with(context).asGif().load(resId).into(imageView)
    }

    /**
     * Delegates with a 5 dp radius and placeholder 0, so no placeholder or error image is set.
     */
    fun displayWithRound(context: Context, url: String?, imageView: ImageView?) =
        displayWithRound(context, url, 5, 0, imageView)

    fun displayWithRound(context: Context, url: String?, radiusDp: Int, imageView: ImageView?) =
        displayWithRound(context, url, radiusDp, 0, imageView)

    /** With corners of radiusDp; placeholder 0 means none. */
    fun displayWithRound(context: Context, url: String?, radiusDp: Int, placeholder: Int, imageView: ImageView?) {
        imageView ?: return
        var request = Glide.with(context).load(url)
            .transform(CenterCrop(), RoundedCorners(DisplayUtil.dp2px(context, radiusDp)))
        if (placeholder != 0) request = request.placeholder(placeholder).error(placeholder)
        request.into(imageView)
    }

    /** The picture itself, loaded on the calling (background) thread; null when it fails. */
    fun getWechatBitmap(context: Context, url: String?): Bitmap? {
        if (url.isNullOrEmpty()) return null
        return try {
            // submit().get() waits until the load ends. Any exception, such as a failed load or an
            // interrupted wait, ends in the catch and gives null.
            Glide.with(context).asBitmap().load(url).submit().get()
        } catch (e: Exception) {
            null
        }
    }

    /** Loads the picture and hands it to callback on the main thread (null when it fails). */
    fun getBitmap(context: Context, url: String?, callback: (Bitmap?) -> Unit) {
        // url is not checked here, so a null or failing address reaches onLoadFailed and the
        // callback gets null.
        Glide.with(context).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                callback(resource)
            }

            override fun onLoadFailed(errorDrawable: android.graphics.drawable.Drawable?) {
                callback(null)
            }

            // Nothing is kept of the delivered bitmap, so there is nothing to release when the
            // target is cleared.
            override fun onLoadCleared(placeholder: android.graphics.drawable.Drawable?) {
            }
        })
    }
}
