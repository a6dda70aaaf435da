/*
 * Shows a study-calendar share page for one study date and turns it into a shareable image.
 * initView reads the date from the intent, and initData asks the view model for page data. The
 * observer then fills the on-screen views and loads a random cover image. Once the cover arrives,
 * initShareImageAndHead loads the avatar. makeShareView then inflates a separate off-screen
 * layout, copies the on-screen texts into it, loads the QR code and draws the layout into
 * shareBitmap. Sharing waits until both mPageData and shareBitmap exist, and each Glide callback
 * posts its view work through runOnUiThread.
 */
package com.zalravia.fanzhuan.ui.activity

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alibaba.fastjson.JSONObject
import com.app.hubert.guide.util.LogUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.drake.statusbar.immersive
import com.drake.statusbar.setNavigationBar
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.zalravia.common.base.mvvm.CommonVMActivity
import com.zalravia.common.config.INTENTKEY_STUDYDATE
import com.zalravia.common.util.AppUtil
import com.zalravia.common.util.DateUtil
import com.zalravia.common.util.OnClickUtils
import com.zalravia.common.util.TalkingDataUtil
import com.zalravia.common.util.WechatUtil
import com.zalravia.common.util.glide.GildeUtil
import com.zalravia.common.util.showToast
import com.zalravia.common.widget.CustomFontTextView
import com.zalravia.fanzhuan.R
import com.zalravia.fanzhuan.databinding.FlipActivityShareFromCalendarBinding
import com.zalravia.fanzhuan.viewmodel.ReportAndShareViewModel
import com.zalravia.fanzhuan.widget.ShareDialog
import com.zalravia.library_model.bean.CalendarSharePageDatas
import java.text.SimpleDateFormat

class FlipShareFromCalendarActivity : CommonVMActivity<ReportAndShareViewModel>(),
    View.OnClickListener {
    /**
     * Assigned in getLayoutView; every other method reaches views through it, so none of them may
     * run before that call.
     */
    private lateinit var binding: FlipActivityShareFromCalendarBinding

    /**
     * Cover drawable from the random background load, later drawn into the off-screen share layout
     * by makeShareView.
     */
    var bitmapResource: Drawable? = null
    /**
     * Avatar used in the share image; set to a bundled default drawable when the avatar load
     * fails.
     */
    var headPortraitBitmap: Drawable? = null

    /**
     * Rendered share image, null until the QR code load has finished with either success or
     * failure; both share paths refuse to share while it is null.
     */
    var shareBitmap: Bitmap? = null
    /**
     * Built once on the first showShareDialog call that finds shareBitmap set, then reused, so it
     * keeps the bitmap it was created with.
     */
    var mShareDialog: QMUIBottomSheet? = null
    /**
     * Study date from the intent, or an empty string when the extra is absent; sent as studyDate
     * in every request.
     */
    var mStudyDate: String = ""
    var mPageData: CalendarSharePageDatas? = null

    /**
     * Keys are month numbers without a leading zero, matching the parsed int's toString, e.g. "03"
     * parses to 3, giving key "3" and "March".
     */
    val monthMap: HashMap<String, String> = hashMapOf(
        "1" to "January",
        "2" to "February",
        "3" to "March",
        "4" to "April",
        "5" to "May",
        "6" to "June",
        "7" to "July",
        "8" to "August",
        "9" to "September",
        "10" to "October",
        "11" to "November",
        "12" to "December",
    )

    override fun getLayoutView(): View {
        binding = FlipActivityShareFromCalendarBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setPageName(): String {
        return "分享-日历"
    }
    override fun initView(savedInstanceState: Bundle?) {
        immersive()
        setNavigationBar(false)
        TalkingDataUtil.bindEvent(this, "Lanren_CalendarSharePage_Show")
        binding.qemptyView.setGravity(Gravity.CENTER)
        mStudyDate = intent.getStringExtra(INTENTKEY_STUDYDATE) ?: ""
        binding.llShare.setOnClickListener(this)
        binding.ivClose.setOnClickListener(this)
        binding.ivShareMore.setOnClickListener(this)
        binding.ivWhiteCircle.setOnClickListener(this)
    }

    override fun initVMObserve() {
        // Error responses show the empty view, and its retry action repeats the same share-info
        // request.
        mViewModel.errorPageResponse.observe(this) { bean ->
            binding.qemptyView.show(bean.pageType, bean.errorStr) {
                mViewModel.requestCalendarShareInfo(getRequestParams())
            }
        }
        mViewModel.requestCalendarShareInfo.observe(this) { pageData ->
            if (pageData != null) {
                mPageData = pageData
                // The year, month and day below are all read back out of this one parsed date by
                // formatting it with separate patterns.
                val studyDate = DateUtil.getDateFromStr(mPageData?.studyDate.toString())
                AppUtil.parseInt(SimpleDateFormat("yyyy").format(studyDate))
                val month = AppUtil.parseInt(SimpleDateFormat("MM").format(studyDate))
                val day = AppUtil.parseInt(SimpleDateFormat("dd").format(studyDate))
                binding.ftvDateMonth.text = monthMap[month.toString()].toString()
                // Day is zero-padded to two digits, e.g. 5 becomes "05".
                binding.ftvDateDay.text = String.format("%02d", day)
                // Only a dakaFlag equal to 1 counts as signed; a null or any other value selects
                // the second description.
                val isSigned = mPageData?.dakaFlag?.let { 1 == it } ?: false
                if (isSigned) {
                    binding.tvDesc.text = "在「示例课堂」上完成了打卡"
                } else {
                    binding.tvDesc.text = "正在学习「示例课堂」精品课程"
                }
                binding.tvUserno.text = "用户" + (mPageData?.nickname)

                Glide.with(this).load(mPageData?.headPortrait)
                    .apply(GildeUtil.userHeadPortraitOptions)
                    .into(binding.ivHeadview)

                // makeShareView later copies these texts verbatim into the share layout, along
                // with the date, nickname and description, so they are set before the cover load
                // starts.
                binding.tvTeacherName.text = (mPageData?.studyDuration).toString()
                binding.tvTeacherDays.text = (mPageData?.studyDurationTotal).toString()
                binding.tvTeacherAbility.text = (mPageData?.studyDayTotal).toString()

                // Picks one of 60 numbered covers at random on every data load; the range is
                // inclusive at both ends.
                val imageUrl =
                    "https://image.sample-host.example/flipped/png/ai_report_share_${(1..60).random()}.png"
                LogUtil.d("imageUrl:${imageUrl}")
                Glide.with(this)
                    .asDrawable()
                    .load(imageUrl)
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning false leaves Glide's normal handling in place; after a
                            // failed cover load nothing further runs, so the content stays hidden
                            // and shareBitmap is never built.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Moves to the main thread before touching views and starting the
                            // avatar load.
                            runOnUiThread {
                                initShareImageAndHead(resource)
                            }
                            return false
                        }
                    })
                    .into(binding.ivCover)

            } else {
                showToast("页面数据加载错误，请稍后重试")
            }
        }
    }

    override fun initData() {
        // Starting request; the observer in initVMObserve drives everything after the response
        // arrives.
        mViewModel.requestCalendarShareInfo(getRequestParams())
    }

    override fun onClick(v: View) {
        // Ignores rapid repeat taps on the same view.
        if (OnClickUtils.isOnDoubleClick(v)) {
            return
        }
        if (v == binding.llShare) {
            // Both the data and the rendered image are required; if either is missing the page
            // data is requested again.
            if (mPageData != null && (shareBitmap != null)) {
                showShareDialog()
            } else {
                showToast("分享参数有误，请稍后重试")
                mViewModel.requestCalendarShareInfo(getRequestParams())
            }
        } else if (v == binding.ivClose) {
            finish()
        } else if (v == binding.ivShareMore || v == binding.ivWhiteCircle) {
            if (mPageData != null) {
                if (shareBitmap != null) {
                    // This path shares the bitmap directly without the dialog and records the
                    // share statistic right away, whereas the dialog path records it only from its
                    // success callback.
                    WechatUtil.WXShare_ImageToTimeline(shareBitmap!!)
                    mViewModel.requestStatisticsShare(getRequestParams())
                }
            } else {
                showToast("分享参数有误，请稍后重试")
                mViewModel.requestCalendarShareInfo(getRequestParams())
            }
        }
    }

    /**
     * Builds a new JSON object on each call, carrying only the study date.
     */
    fun getRequestParams(): JSONObject {
        val params = JSONObject()
        params["studyDate"] = mStudyDate
        return params
    }

    fun initShareImageAndHead(resource: Drawable) {
        // Content becomes visible only once the cover has loaded, replacing the empty view.
        binding.clContent.visibility = View.VISIBLE
        binding.qemptyView.visibility = View.INVISIBLE
        bitmapResource = resource
        // Loads the avatar again, this time with a listener, so that the share image can be built
        // after the avatar is known; this load also replaces the one started in the observer.
        Glide.with(this)
            .asDrawable()
            .load(mPageData?.headPortrait)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Falls back to a bundled default avatar so that the share image is still
                    // built when the avatar cannot load.
                    runOnUiThread {
                        headPortraitBitmap = ContextCompat.getDrawable(
                            this@FlipShareFromCalendarActivity,
                            com.zalravia.common.R.mipmap.ic_userhead_boy
                        )
                        makeShareView()
                    }
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Stored before posting, so makeShareView sees the avatar when the posted
                    // block runs.
                    headPortraitBitmap = resource
                    runOnUiThread {
                        makeShareView()
                    }
                    return false
                }
            })
            .apply(GildeUtil.userHeadPortraitOptions).into(binding.ivHeadview)
    }

    fun makeShareView() {
        // Inflated with flContent supplying layout params but not attached, so this view is never
        // shown on screen and exists only to be drawn into a bitmap.
        val shareView = LayoutInflater.from(this)
            .inflate(R.layout.flip_activity_share_from_calendar_image, binding.flContent, false)
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        val width = metrics.widthPixels
        val height = metrics.heightPixels
        // Preliminary layout at full screen size; the measure and layout further down set the
        // final bounds.
        shareView.layout(0, 0, width, height)

        val background = shareView.findViewById<ImageView>(R.id.iv_cover)
        background.setImageDrawable(bitmapResource)
        val headIcon = shareView.findViewById<ImageView>(R.id.iv_headview)
        headIcon.setImageDrawable(headPortraitBitmap)


        val studyDateMounth = shareView.findViewById<TextView>(R.id.ftv_date_month)
        // Texts are copied from the on-screen views rather than recomputed from mPageData, so both
        // views always show identical values.
        studyDateMounth.text = binding.ftvDateMonth.text.toString()
        val studyDateDay = shareView.findViewById<TextView>(R.id.ftv_date_day)
        studyDateDay.text = binding.ftvDateDay.text.toString()
        val userno = shareView.findViewById<TextView>(R.id.tv_userno)
        userno.text = binding.tvUserno.text.toString()
        val desc = shareView.findViewById<TextView>(R.id.tv_desc)
        desc.text = binding.tvDesc.text.toString()
        val teacherName = shareView.findViewById<TextView>(R.id.tv_teacher_name)
        teacherName.text = binding.tvTeacherName.text.toString()
        val teacherDays = shareView.findViewById<TextView>(R.id.tv_teacher_days)
        teacherDays.text = binding.tvTeacherDays.text.toString()
        val teacherAbility = shareView.findViewById<TextView>(R.id.tv_teacher_ability)
        teacherAbility.text = binding.tvTeacherAbility.text.toString()

        val title = shareView.findViewById<TextView>(R.id.tv_1)
        title.text = mPageData?.generalizeTitle.toString()
        val bottomDesc = shareView.findViewById<TextView>(R.id.tv_bottom_desc)
        // Footer reads the app name followed by a fixed suffix.
        bottomDesc.text = getString(com.zalravia.common.R.string.app_name) + "·" +
                "出品"
        val subtitle = shareView.findViewById<TextView>(R.id.tv_2)
        subtitle.text = mPageData?.generalizeSubtitle.toString()
        val joinDesc = shareView.findViewById<CustomFontTextView>(R.id.tv_join)
        // Uses a default prompt when generalizeDesc is null or empty; two leading spaces are added
        // in either case.
        val showMsg = if (mPageData?.generalizeDesc.isNullOrEmpty()) "扫码加入训练营" else mPageData?.generalizeDesc
        joinDesc.text = "  ${showMsg}"
        // Width is fixed to the screen width and height may grow up to the screen height; the
        // resulting measured size becomes the view's bounds and hence the bitmap size.
        shareView.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST)
        )
        shareView.layout(
            0,
            0,
            shareView.getMeasuredWidth(),
            shareView.getMeasuredHeight()
        )
        shareView.requestLayout()
        // load the QR code, then render the share view into a bitmap
        Glide.with(this).asDrawable().load(mPageData?.generalizeQRCode)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // A failed QR load still renders the image, just without the QR code.
                    runOnUiThread {
                        shareView.requestLayout()
                        shareView.isDrawingCacheEnabled = true
                        shareView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH)
                        shareView.setDrawingCacheBackgroundColor(Color.WHITE)
                        shareBitmap = viewConversionBitmap(shareView)
                    }
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Sets the QR drawable before drawing so that it appears in the bitmap.
                    runOnUiThread {
                        shareView.findViewById<ImageView>(R.id.iv_qr_code)
                            .setImageDrawable(resource)
                        shareView.requestLayout()
                        shareView.isDrawingCacheEnabled = true
                        shareView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH)
                        shareView.setDrawingCacheBackgroundColor(Color.WHITE)
                        shareBitmap = viewConversionBitmap(shareView)
                    }
                    return false
                }
            })
            .apply(GildeUtil.gildeOptionsRadiu10_hight)
            .into(shareView.findViewById<ImageView>(R.id.iv_qr_code))
    }

    /**
     * Draws v onto a white-filled ARGB_8888 bitmap the size of its current layout; v must already
     * be laid out with non-zero width and height, because createBitmap rejects zero dimensions.
     */
    fun viewConversionBitmap(v: View): Bitmap {
        val w = v.width
        val h = v.height
        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val c = Canvas(bmp)
        c.drawColor(Color.WHITE)
        // Lays the view out again at the same bounds so that its children are positioned before
        // drawing.
        v.layout(0, 0, w, h)
        v.draw(c)
        return bmp
    }


    private fun showShareDialog() {
        if (mShareDialog == null) {
            if (shareBitmap != null) {
                 // The share statistic is sent only when the dialog reports success.
                 mShareDialog = ShareDialog(this)
                     .setShareImage(shareBitmap!!)
                     .setShowOption(ShareDialog.ShowOption.SHOW_OPTION_WX)
                     .setOnShareResultListener(object : ShareDialog.OnShareResultListener {
                         override fun onSuccess() {
                             mViewModel.requestStatisticsShare(getRequestParams())
                         }
                     })
                     .create()
            }
        }
        // Shows the cached dialog; if shareBitmap was still null when this was first called, no
        // dialog exists and nothing is shown.
        mShareDialog?.show()
    }
}
