/*
 * Loads images into an ImageView through Glide, from either a string address or an Int resource
 * id, optionally with rounded corners. Every overload first checks that the host Activity or
 * Fragment can still start a load and returns silently if not. It then binds the request to that
 * host, so Glide ties the load to the host's lifecycle.
 */
package com.vo.common.util

import android.app.Activity
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.zalravia.common.util.DisplayUtil

object GlideUtil {

    /**
     * 通过Glide从URL或者其他地址获取资源
     *
     * @param activity
     * @param imageUrl
     * @param imageView
     */
    fun loadImage(activity: Activity, imageUrl: String, imageView: ImageView) {
        // Glide.with throws for a destroyed Activity, so the load is skipped instead.
        if (activity.isDestroyed) {
            return
        }
        // An empty address skips the load and leaves whatever the view already shows.
        if (imageUrl.isNotEmpty()) {
            Glide.with(activity).load(imageUrl).into(imageView)
        }
    }

    /**
     * 通过Glide从URL或者其他地址获取资源
     *
     * @param fragment
     * @param imageUrl
     * @param imageView
     */
    fun loadImage(fragment: Fragment, imageUrl: String, imageView: ImageView) {
        // A fragment that is not added or is detached has no usable host for Glide.with, so
        // nothing is loaded.
        if (!fragment.isAdded || fragment.isDetached) {
            return
        }
        if (imageUrl.isNotEmpty()) {
            Glide.with(fragment).load(imageUrl).into(imageView)
        }
    }

    /**
     * 通过Glide从URL或者其他地址获取资源
     *
     * @param activity
     * @param imageResource
     * @param imageView
     */
    fun loadImage(activity: Activity, imageResource: Int, imageView: ImageView) {
        if (activity.isDestroyed) {
            return
        }
        Glide.with(activity).load(imageResource).into(imageView)
    }

    /**
     * 通过Glide从URL或者其他地址获取资源
     *
     * @param fragment
     * @param imageResource
     * @param imageView
     */
    fun loadImage(fragment: Fragment, imageResource: Int, imageView: ImageView) {
        if (!fragment.isAdded || fragment.isDetached) {
            return
        }
        Glide.with(fragment).load(imageResource).into(imageView)
    }

    /**
     * 通过Glide读取url，并设置圆角，radius单位dp
     *
     * @param activity
     * @param imageUrl
     * @param imageView
     * @param radius
     */
    fun loadImageWithCorners(
        activity: Activity,
        imageUrl: String,
        imageView: ImageView,
        radius: Float
    ) {
        if (activity.isDestroyed) {
            return
        }
        if (imageUrl.isNotEmpty()) {
            // radius is in dp and goes through DisplayUtil.dp2px because RoundedCorners takes a
            // pixel radius. Once a transform is set, Glide adds no crop of its own from the view's
            // scale type, so the corners are cut on the image as decoded.
            val options = RequestOptions()
                .transform(RoundedCorners(DisplayUtil.dp2px(activity, radius)))
            Glide.with(activity)
                .load(imageUrl)
                .apply(options)
                .into(imageView)
        }
    }

    /**
     * 通过Glide读取url，并设置圆角，radius单位dp
     *
     * @param fragment
     * @param imageUrl
     * @param imageView
     * @param radius
     */
    fun loadImageWithCorners(
        fragment: Fragment,
        imageUrl: String,
        imageView: ImageView,
        radius: Float
    ) {
        if (!fragment.isAdded || fragment.isDetached) {
            return
        }
        if (imageUrl.isNotEmpty()) {
            val options = RequestOptions()
                .transform(RoundedCorners(DisplayUtil.dp2px(fragment.requireContext(), radius)))
            Glide.with(fragment)
                .load(imageUrl)
                .apply(options)
                .into(imageView)
        }
    }
}
