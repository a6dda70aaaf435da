package com.zalravia.common.util.glide

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.zalravia.common.CommonApplication
import com.zalravia.common.util.DisplayUtil

/** Glide options and loads shared by the flip and kids-course screens. */
object GildeUtil {

    /** Head portraits: round, with the default head while loading or missing. */
    val userHeadPortraitOptions: RequestOptions
        get() = RequestOptions.circleCropTransform()
            .placeholder(com.zalravia.common.R.mipmap.ic_userhead_boy)
            .error(com.zalravia.common.R.mipmap.ic_userhead_boy)

    /** Pictures with 10dp round corners. */
    val gildeOptionsRadiu10_hight: RequestOptions
        get() = RequestOptions().transform(
            CenterCrop(),
            RoundedCorners(DisplayUtil.dp2px(CommonApplication.getApplicationContext(), 10f))
        )

    /** A landscape cover, with the placeholder while loading or missing. */
    fun displayCoverLand(context: Context, url: String?, placeholder: Int, imageView: ImageView) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).centerCrop().into(imageView)
    }
}
