/*
 * Builds a full-screen check-in share card and, on demand, shares a rendered image of it. Two
 * copies of the same card exist: the dialog's own viewBinding, which the user sees, and
 * shareBinding, a hidden copy inflated into the window content. initView dates both copies, fills
 * their week row and starts the request. The response handler loads images, text and check marks
 * into both copies. Clicking the card is refused until both images of the hidden copy have
 * finished loading. After that, screenshotView measures and draws the hidden copy into a bitmap,
 * compresses it, passes it to WechatUtil and dismisses, and dismiss frees the bitmap and the Glide
 * loads.
 */
package com.zalravia.one.custom.dialog

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleCoroutineScope

import cc.taylorzhang.singleclick.onSingleClick

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.vo.common.bean.SignShareInfo
import com.vo.common.util.CompressUtil
import com.vo.common.util.date.DateUtil
import com.zalravia.common.base.BaseDialog
import com.zalravia.common.util.RequestParamsUtil
import com.zalravia.common.util.ToastUtils
import com.zalravia.common.util.WechatUtil
import com.zalravia.one.R
import com.zalravia.one.databinding.DialogSignShareBinding
import com.zalravia.one.databinding.LayoutSignShareBinding
import com.zalravia.one.util.http.HttpUtils

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.Calendar
import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * mContext is used for Glide requests, screen metrics and resources, and lifecycleScope runs both
 * the network request and the screenshot coroutine.
 */
class SignShareDialog(val mContext: Context, private val lifecycleScope: LifecycleCoroutineScope) : BaseDialog<DialogSignShareBinding>
    (mContext, R.style.FullScreenDialogStyle) {

    /**
     * The hidden copy of the card; only this copy is drawn into the shared bitmap, so every value
     * shown to the user is written here too.
     */
    private lateinit var shareBinding: LayoutSignShareBinding
    private var signShareInfo: SignShareInfo? = null
    /**
     * Holds the last rendered card until dismiss recycles it and sets it back to null.
     */
    var shareBitmap: Bitmap? = null
    /**
     * Both flags turn true when a load finishes, whether it succeeded or fell back to a bundled
     * drawable, so together they mean the hidden card has both images in place.
     */
    private var bgLoadSuccess = false
    private var qrcodeLoadSuccess = false

    /**
     * Builds the screen in a fixed order: hidden copy first, then the click handler, the date
     * texts, the week row and finally the request that fills the rest.
     */
    override fun initView() {
        // Attaching to android.R.id.content puts the hidden copy in the real view tree so it can
        // be measured and laid out later; GONE on the next line keeps it off screen.
        shareBinding = LayoutSignShareBinding.inflate(layoutInflater, window?.decorView?.findViewById(android.R.id.content), true)
        shareBinding.root.visibility = View.GONE

        // The single-click guard ignores repeat taps within 3000 ms, so a slow share cannot be
        // started twice in a row.
        viewBinding.rlSignShare.onSingleClick(3000, false) {
            // Until both hidden images are in place, the share is refused and a wait toast is
            // shown instead of drawing a card with empty images.
            if (qrcodeLoadSuccess && bgLoadSuccess) {
                screenshotView()
            } else {
                ToastUtils.showShort("图片加载中请稍候...")
            }
        }

        // One Date feeds both copies, so the visible card and the shared image always show the
        // same day, month and year.
        val nowDate = Date()
        val dateYear = DateUtil.getYear(nowDate)
        val dateMonth = DateUtil.getMonth(nowDate)
        val dateDay = DateUtil.getDay(nowDate)
        viewBinding.tvDay.text = "$dateDay"
        viewBinding.tvDate.text = "/$dateMonth . $dateYear"
        shareBinding.tvDay.text = "$dateDay"
        shareBinding.tvDate.text = "/$dateMonth . $dateYear"

        getWeekDate()
        requestSignShareInfo()
    }

    /**
     * Fills the Monday to Sunday day numbers of both copies by moving one Calendar to each weekday
     * in turn and reading its day of month.
     */
    private fun getWeekDate() {
        val calendar = Calendar.getInstance()
        calendar.firstDayOfWeek = Calendar.MONDAY
        calendar.add(Calendar.DATE, 0)
        // Each pass calls set(DAY_OF_WEEK) on the same Calendar, so every weekday is resolved
        // relative to the week that the previous step left the calendar in.
        for (i in 1..7) {
            when (i) {
                1 -> {
                    calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
                    val dateDay = DateUtil.getDay(calendar.time)
                    viewBinding.tvMon.text = "$dateDay"
                    shareBinding.tvMon.text = "$dateDay"
                }

                2 -> {
                    calendar.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY)
                    val dateDay = DateUtil.getDay(calendar.time)
                    viewBinding.tvTue.text = "$dateDay"
                    shareBinding.tvTue.text = "$dateDay"
                }

                3 -> {
                    calendar.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY)
                    val dateDay = DateUtil.getDay(calendar.time)
                    viewBinding.tvWed.text = "$dateDay"
                    shareBinding.tvWed.text = "$dateDay"
                }

                4 -> {
                    calendar.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY)
                    val dateDay = DateUtil.getDay(calendar.time)
                    viewBinding.tvThu.text = "$dateDay"
                    shareBinding.tvThu.text = "$dateDay"
                }

                5 -> {
                    calendar.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY)
                    val dateDay = DateUtil.getDay(calendar.time)
                    viewBinding.tvFri.text = "$dateDay"
                    shareBinding.tvFri.text = "$dateDay"
                }

                6 -> {
                    calendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY)
                    val dateDay = DateUtil.getDay(calendar.time)
                    viewBinding.tvSat.text = "$dateDay"
                    shareBinding.tvSat.text = "$dateDay"
                }

                7 -> {
                    // Adding one day to the Saturday just set lands on the following Sunday, and
                    // the SUNDAY set after it keeps that date; for example Saturday 13 becomes
                    // Sunday 14.
                    calendar.add(Calendar.DATE, 1)
                    calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
                    val dateDay = DateUtil.getDay(calendar.time)
                    viewBinding.tvSun.text = "$dateDay"
                    shareBinding.tvSun.text = "$dateDay"
                }
            }
        }

    }

    /**
     * Fetches the share data with an empty parameter map and, on success, fills both copies; a
     * failure shows an error toast and closes the dialog.
     */
    private fun requestSignShareInfo() {
        lifecycleScope.launch(Dispatchers.IO) {
            // Registering the subscription with HttpUtils lets it be disposed together with the
            // other tracked requests.
            HttpUtils.addDisposable(
                HttpUtils.getOneSentenceRetrofitApi().requestSignShareInfo(
                    HttpUtils.getRequestBodyForJson(
                        RequestParamsUtil.generateStringParams(hashMapOf())
                    )
                ).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            // A failed result or a missing datas object leaves the card unfilled,
                            // and because both load flags then stay false, every tap only shows
                            // the wait toast.
                            if (it.isSuccess) {
                                it.datas?.let { shareInfo ->
                                    signShareInfo = shareInfo
                                    // The hidden background is loaded at the full screen size,
                                    // because screenshotView lays the hidden copy out at exactly
                                    // those dimensions.
                                    Glide.with(mContext)
                                        .load(shareInfo.resources.imgUrl)
                                        .override(mContext.resources.displayMetrics.widthPixels, mContext.resources.displayMetrics.heightPixels)
                                        .into(object : ImageViewTarget<Drawable>(shareBinding.ivSignShareBg) {
                                            // Leaving setResource empty stops Glide from setting
                                            // the image drawable, so the loaded picture is shown
                                            // only as the view's background.
                                            override fun setResource(resource: Drawable?) {
                                            }

                                            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                                super.onResourceReady(resource, transition)
                                                // Setting the background here, after super, is the
                                                // only place the loaded background reaches the
                                                // hidden view; the flag then marks it ready for the
                                                // share.
                                                shareBinding.ivSignShareBg.background = resource
                                                bgLoadSuccess = true
                                            }

                                            // A failed load still counts as finished: the bundled
                                            // background is used, so the share can go ahead with
                                            // the fallback image.
                                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                                super.onLoadFailed(errorDrawable)
                                                shareBinding.ivSignShareBg.setBackgroundResource(R.drawable.sign_share_bg)
                                                bgLoadSuccess = true
                                            }
                                        })

                                    // The QR code follows the same pattern, falling back to a
                                    // bundled drawable and marking itself finished either way.
                                    Glide.with(mContext)
                                        .load(shareInfo.resources.qrcode)
                                        .into(object : ImageViewTarget<Drawable>(shareBinding.ivSignShareQrcode) {
                                            override fun setResource(resource: Drawable?) {
                                            }

                                            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                                super.onResourceReady(resource, transition)
                                                shareBinding.ivSignShareQrcode.background = resource
                                                qrcodeLoadSuccess = true
                                            }

                                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                                super.onLoadFailed(errorDrawable)
                                                shareBinding.ivSignShareQrcode.setBackgroundResource(R.drawable.label_share_qrcode)
                                                qrcodeLoadSuccess = true
                                            }
                                        })

                                    // The visible background loads without a size override and
                                    // sets no flag, so its progress never blocks the share.
                                    Glide.with(mContext)
                                        .load(shareInfo.resources.imgUrl)
                                        .into(object : ImageViewTarget<Drawable>(viewBinding.ivSignShareBg) {
                                            override fun setResource(resource: Drawable?) {
                                            }

                                            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                                super.onResourceReady(resource, transition)
                                                viewBinding.ivSignShareBg.background = resource
                                            }

                                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                                super.onLoadFailed(errorDrawable)
                                                viewBinding.ivSignShareBg.setBackgroundResource(R.drawable.sign_share_bg)
                                            }
                                        })

                                    // The three highlighted study lines are built once and set on
                                    // both copies.
                                    dealText(shareInfo)
                                    viewBinding.tvSuccessiveDay.text = shareInfo.weekCalendar.lianxu.toString()
                                    viewBinding.tvSignShareEnglish.text = shareInfo.resources.enText
                                    viewBinding.tvSignShareChinese.text = shareInfo.resources.cnText
                                    viewBinding.tvSignShareAuthor.text = "——${shareInfo.resources.author}"

                                    shareBinding.tvSuccessiveDay.text = shareInfo.weekCalendar.lianxu.toString()
                                    shareBinding.tvSignShareEnglish.text = shareInfo.resources.enText
                                    shareBinding.tvSignShareChinese.text = shareInfo.resources.cnText
                                    shareBinding.tvSignShareAuthor.text = "——${shareInfo.resources.author}"

                                    // Position 0 to 6 of dakaCalendar maps to Monday to Sunday;
                                    // entries beyond index 6 are ignored.
                                    shareInfo.weekCalendar.dakaCalendar.forEachIndexed { index, it ->
                                        when (index) {
                                            0 -> {
                                                // Only a dakaFlag of 1 changes anything, showing the
                                                // day's mark and its success icon on both copies;
                                                // any other value leaves the layout's own
                                                // visibility.
                                                if (it.dakaFlag == 1) {
                                                    viewBinding.ivMon.visibility = View.VISIBLE
                                                    viewBinding.ivMonSignSuccess.visibility = View.VISIBLE
                                                    shareBinding.ivMon.visibility = View.VISIBLE
                                                    shareBinding.ivMonSignSuccess.visibility = View.VISIBLE
                                                }
                                            }

                                            1 -> {
                                                if (it.dakaFlag == 1) {
                                                    viewBinding.ivTue.visibility = View.VISIBLE
                                                    viewBinding.ivTueSignSuccess.visibility = View.VISIBLE
                                                    shareBinding.ivTue.visibility = View.VISIBLE
                                                    shareBinding.ivTueSignSuccess.visibility = View.VISIBLE
                                                }
                                            }

                                            2 -> {
                                                if (it.dakaFlag == 1) {
                                                    viewBinding.ivWed.visibility = View.VISIBLE
                                                    viewBinding.ivWedSignSuccess.visibility = View.VISIBLE
                                                    shareBinding.ivWed.visibility = View.VISIBLE
                                                    shareBinding.ivWedSignSuccess.visibility = View.VISIBLE
                                                }
                                            }

                                            3 -> {
                                                if (it.dakaFlag == 1) {
                                                    viewBinding.ivThu.visibility = View.VISIBLE
                                                    viewBinding.ivThuSignSuccess.visibility = View.VISIBLE
                                                    shareBinding.ivThu.visibility = View.VISIBLE
                                                    shareBinding.ivThuSignSuccess.visibility = View.VISIBLE
                                                }
                                            }

                                            4 -> {
                                                if (it.dakaFlag == 1) {
                                                    viewBinding.ivFri.visibility = View.VISIBLE
                                                    viewBinding.ivFriSignSuccess.visibility = View.VISIBLE
                                                    shareBinding.ivFri.visibility = View.VISIBLE
                                                    shareBinding.ivFriSignSuccess.visibility = View.VISIBLE
                                                }
                                            }

                                            5 -> {
                                                if (it.dakaFlag == 1) {
                                                    viewBinding.ivSat.visibility = View.VISIBLE
                                                    viewBinding.ivSatSignSuccess.visibility = View.VISIBLE
                                                    shareBinding.ivSat.visibility = View.VISIBLE
                                                    shareBinding.ivSatSignSuccess.visibility = View.VISIBLE
                                                }
                                            }

                                            6 -> {
                                                if (it.dakaFlag == 1) {
                                                    viewBinding.ivSun.visibility = View.VISIBLE
                                                    viewBinding.ivSunSignSuccess.visibility = View.VISIBLE
                                                    shareBinding.ivSun.visibility = View.VISIBLE
                                                    shareBinding.ivSunSignSuccess.visibility = View.VISIBLE
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        },
                        {
                            // The error toast and dismiss run on the main thread, because
                            // observeOn moved the callbacks there.
                            HttpUtils.showErrorToast(it, "获取分享详情失败")
                            dismiss()
                        }
                    )
            )
        }
    }

    /**
     * Builds three sentences around studyDays, studyToday and videoCounts and styles the number
     * inside each one white and underlined.
     */
    private fun dealText(signShareInfo: SignShareInfo) {
        val studyDaysText = "今天是我在一句英语学习的第${signShareInfo.studyDays}天"
        val studyDaysSpannableStringBuilder = SpannableString(studyDaysText)
        // The span covers the first occurrence of the number, found with indexOf; the sentence
        // template holds no digits, so that is the inserted value. For example studyDays = 12
        // gives start 13 and end 15.
        studyDaysSpannableStringBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {}
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // The ClickableSpan is used for its draw state: the colour and underline set here
                // style the number, and onClick does nothing.
                ds.color = ContextCompat.getColor(context, R.color.white) // 设置文字颜色
                ds.isUnderlineText = true // 设置下划线
            }
        }, studyDaysText.indexOf("${signShareInfo.studyDays}"), studyDaysText.indexOf("${signShareInfo.studyDays}") + "${signShareInfo.studyDays}".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // A transparent highlight colour means touching the span draws no coloured
        // highlight behind the number.
        viewBinding.tvSignShareStudyDay.highlightColor = Color.TRANSPARENT
        viewBinding.tvSignShareStudyDay.text = studyDaysSpannableStringBuilder

        shareBinding.tvSignShareStudyDay.highlightColor = Color.TRANSPARENT
        shareBinding.tvSignShareStudyDay.text = studyDaysSpannableStringBuilder


        // Same construction for the minutes studied today.
        val studyTodayText = "今天学习了${signShareInfo.studyToday}分钟"
        val studyTodaySpannableStringBuilder = SpannableString(studyTodayText)
        studyTodaySpannableStringBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {}
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(context, R.color.white) // 设置文字颜色
                ds.isUnderlineText = true // 设置下划线
            }
        }, studyTodayText.indexOf("${signShareInfo.studyToday}"), studyTodayText.indexOf("${signShareInfo.studyToday}") + "${signShareInfo.studyToday}".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        viewBinding.tvSignShareStudyDuration.highlightColor = Color.TRANSPARENT
        viewBinding.tvSignShareStudyDuration.text = studyTodaySpannableStringBuilder

        shareBinding.tvSignShareStudyDuration.highlightColor = Color.TRANSPARENT
        shareBinding.tvSignShareStudyDuration.text = studyTodaySpannableStringBuilder


        // Same construction for the total video count.
        val studyVideoText = "已经累计学习${signShareInfo.videoCounts}个视频啦！"
        val studyVideoSpannableStringBuilder = SpannableString(studyVideoText)
        studyVideoSpannableStringBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {}
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(context, R.color.white) // 设置文字颜色
                ds.isUnderlineText = true // 设置下划线
            }
        }, studyVideoText.indexOf("${signShareInfo.videoCounts}"), studyVideoText.indexOf("${signShareInfo.videoCounts}") + "${signShareInfo.videoCounts}".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        viewBinding.tvSignShareStudyVideo.highlightColor = Color.TRANSPARENT
        viewBinding.tvSignShareStudyVideo.text = studyVideoSpannableStringBuilder

        shareBinding.tvSignShareStudyVideo.highlightColor = Color.TRANSPARENT
        shareBinding.tvSignShareStudyVideo.text = studyVideoSpannableStringBuilder
    }

    /**
     * Renders the hidden copy at screen size into shareBitmap, then compresses and shares it off
     * the main thread, and closes the dialog once that work ends.
     */
    private fun screenshotView() {
        try {
            // The measure and layout steps below touch views, so they run on the main thread.
            lifecycleScope.launch(Dispatchers.Main) {
                val screenWidth = mContext.resources.displayMetrics.widthPixels
                val screenHeight = mContext.resources.displayMetrics.heightPixels

                shareBinding.root.apply {
                    // The view is laid out at screen size, measured with EXACTLY specs of the same
                    // size, and then laid out again with the measured size, so its width and
                    // height match the screen before drawing.
                    layout(0, 0, screenWidth, screenHeight)
                    measure(
                        View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.EXACTLY)
                    )
                    layout(0, 0, measuredWidth, measuredHeight)
                    requestLayout()
                    // 屏幕view构建缓存
                    isDrawingCacheEnabled = true
                    // 根据屏幕draw位图质量
                    drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
                    // 颜色质量 暂时不考虑透明度
                    setDrawingCacheBackgroundColor(Color.WHITE)
                    // viewConversionBitmap reads width and height from the layout just done, so
                    // the bitmap is screen-sized; for a 1080 by 2340 screen it is 1080 by 2340
                    // ARGB_8888.
                    shareBitmap = viewConversionBitmap(this)
                }

                // The shadowing shareBitmap inside this let is the non-null local value, not the
                // field.
                shareBitmap?.let { shareBitmap ->
                    withContext(Dispatchers.IO) {
                        try {
                            // The bitmap is compressed toward a 300 KB (307200-byte) limit before
                            // sharing; a null result from bitmapCompress skips the share but still
                            // dismisses.
                            CompressUtil.bitmapCompress(shareBitmap, 300)?.let {
                                WechatUtil.shareImage(it, SendMessageToWX.Req.WXSceneFavorite, "SignShare")
                            }
                            // Dismissing here and in the catch closes the dialog whether the share
                            // succeeded or threw; dismiss touches views, so it runs on Main.
                            withContext(Dispatchers.Main) { dismiss() }
                        } catch (e: Exception) {
                            withContext(Dispatchers.Main) { ToastUtils.showShort("分享失败") }
                            withContext(Dispatchers.Main) { dismiss() }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            dismiss()
            ToastUtils.showShort("分享失败")
        }
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of the view's current size through a Canvas; it
     * needs a prior layout, because createBitmap rejects a width or height of zero.
     */
    private fun viewConversionBitmap(v: View): Bitmap {
        val w: Int = v.width
        val h: Int = v.height
        val bmp: Bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val c = Canvas(bmp)
        // Laying the view out again at its own width and height keeps its bounds at the origin of
        // the canvas being drawn on.
        v.layout(0, 0, w, h)
        v.draw(c)
        return bmp
    }

    /**
     * Releases share resources after closing: the rendered bitmap is recycled and cleared, and the
     * Glide loads into the hidden copy are cleared.
     */
    override fun dismiss() {
        super.dismiss()
        // Recycling frees the pixel memory right away, and the null that follows stops a later
        // dismiss from touching the recycled bitmap.
        shareBitmap?.recycle()
        shareBitmap = null
        // Clearing these targets cancels unfinished loads, so their callbacks do not write into
        // the hidden views after the dialog is gone.
        Glide.with(mContext).clear(shareBinding.ivSignShareQrcode)
        Glide.with(mContext).clear(shareBinding.ivSignShareBg)
    }

    /**
     * Like the hidden copy, the visible layout is inflated straight into the window's content view
     * with attach set to true.
     */
    override fun setViewBinding(): DialogSignShareBinding = DialogSignShareBinding.inflate(layoutInflater, window?.decorView?.findViewById(android.R.id.content), true)
}
