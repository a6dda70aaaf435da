/*
 * Full-screen dialog that presents a medal earned with a study report: the medal image pops in,
 * with its name and description below; a tap anywhere closes it.
 */
package com.zalravia.fanzhuan.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.zalravia.library_model.bean.MedalInfo

/**
 * The theme goes straight to Dialog; medalInfo supplies the picture, name and description.
 */
class AchievementDialog(context: Context, themeResId: Int, private val medalInfo: MedalInfo) :
    Dialog(context, themeResId) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Converts dp to pixels; at density 3, for example, the 180 dp image is 540 px square.
        val density = context.resources.displayMetrics.density
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            // A translucent black scrim behind the medal.
            setBackgroundColor(Color.parseColor("#B3000000"))
            // The image and texts are not clickable, so taps on them also reach this listener and
            // close the dialog.
            setOnClickListener { dismiss() }
        }
        val image = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
        root.addView(image, LinearLayout.LayoutParams((180 * density).toInt(), (180 * density).toInt()))
        root.addView(TextView(context).apply {
            text = medalInfo.medalName
            textSize = 20f
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
            setPadding(0, (16 * density).toInt(), 0, 0)
        })
        root.addView(TextView(context).apply {
            text = medalInfo.medalDesc
            textSize = 14f
            setTextColor(Color.parseColor("#DDDDDD"))
            gravity = Gravity.CENTER
            setPadding((32 * density).toInt(), (8 * density).toInt(), (32 * density).toInt(), 0)
        })
        setContentView(root)
        // A transparent window background with a match_parent size lets the scrim fill the screen
        // instead of the default dialog frame.
        window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        // Glide loads the picture asynchronously, so it may appear during or after the pop-in
        // animation.
        Glide.with(context).load(medalInfo.medalPic).into(image)
        // The image starts at scale 0 and grows about its centre to full size over 500 ms.
        image.scaleX = 0f
        image.scaleY = 0f
        image.animate().scaleX(1f).scaleY(1f).setDuration(500).start()
    }
}
