/*
 * Adapts Glide to the preview library's loader interface. displayImage loads a path into the view
 * and tells the library's target when loading ends. The lifecycle calls pause Glide requests or
 * drop its memory cache.
 */
package com.zalravia.common.util

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.previewlibrary.loader.IZoomMediaLoader
import com.previewlibrary.loader.MySimpleTarget

/** Loads the pictures of the picture preview screen (Glide). */
class ImagePreviewLoader : IZoomMediaLoader {

    override fun displayImage(activity: Activity, path: String?, imageView: ImageView, target: MySimpleTarget) {
        Glide.with(activity).load(path).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, t: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                target.onLoadFailed(null)
                // Returning false lets Glide go on with its own handling, such as an error
                // placeholder, after the target is told.
                return false
            }

            override fun onResourceReady(resource: Drawable?, model: Any?, t: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                target.onResourceReady()
                return false
            }
        }).into(imageView)
    }

    override fun onStop(activity: Activity) {
        // Pauses the Glide requests tied to this activity when the preview screen stops.
        Glide.with(activity).onStop()
    }

    override fun clearMemory(context: Context) {
        Glide.get(context).clearMemory()
    }
}
