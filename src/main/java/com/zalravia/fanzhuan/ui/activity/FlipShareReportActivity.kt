/*
 * Builds a study-report share image for one unit and lets the user share it. The unit number comes
 * from the launch intent, and the view model fetches the page data. The data then passes through a
 * chain of Glide loads: the random cover, then the avatar, then the QR code. Each load's callback
 * starts the next step, and the last one renders an off-screen layout into shareBitmap. The share
 * actions check mPageData and shareBitmap, so sharing only works once the whole chain has
 * finished.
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
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.zalravia.common.base.mvvm.CommonVMActivity
import com.zalravia.common.config.INTENTKEY_UNIT_NO
import com.zalravia.common.util.OnClickUtils
import com.zalravia.common.util.TalkingDataUtil
import com.zalravia.common.util.WechatUtil
import com.zalravia.common.util.glide.GildeUtil
import com.zalravia.common.util.showToast
import com.zalravia.common.widget.CustomFontTextView
import com.zalravia.fanzhuan.R
import com.zalravia.fanzhuan.databinding.FlipActivityShareBinding
import com.zalravia.fanzhuan.viewmodel.ReportAndShareViewModel
import com.zalravia.fanzhuan.widget.ShareDialog
import com.zalravia.library_model.bean.SharePageDatas

/**
 * @desc : 主辅修学习报告分享页面
 */
class FlipShareReportActivity : CommonVMActivity<ReportAndShareViewModel>(), View.OnClickListener {

    /**
     * Set in getLayoutView, so every binding access assumes the base class calls that before
     * initView and the observers.
     */
    private lateinit var binding: FlipActivityShareBinding

    /**
     * Sent as unitNo in every request, and stays empty when the intent carries no value.
     */
    var mUnitNo:String = ""
    var mPageData: SharePageDatas? = null                   //分享页数据
    /**
     * Holds the cover that initShareImageAndHead receives, either the downloaded one or the error
     * drawable, and makeShareView copies it into the off-screen layout.
     */
    var bitmapResource: Drawable? = null            //封面对象
    var headPortraitBitmap: Drawable? = null        //头像
    var mShareDialog: QMUIBottomSheet? = null //分享弹窗

    /**
     * Stays null until a QR-code load callback in makeShareView has rendered the layout, and both
     * share branches in onClick depend on it.
     */
    var shareBitmap: Bitmap? = null                    //分享图片

    override fun getLayoutView(): View {
        binding = FlipActivityShareBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        immersive(0, false)//状态栏设置
        TalkingDataUtil.bindEvent(this,"Lanren_SharePage_Show")

        binding.qemptyView.setGravity(Gravity.CENTER)

        // A missing extra becomes an empty string rather than null, so getRequestParams always has
        // a String to send.
        mUnitNo = intent.getStringExtra(INTENTKEY_UNIT_NO) ?: ""

        binding.llShare.setOnClickListener(this)
        binding.ivClose.setOnClickListener(this)
        binding.ivShareMore.setOnClickListener(this)
        binding.ivWhiteCircle.setOnClickListener(this)
    }

    override fun initVMObserve() {
        // The empty view's retry action repeats the same request with the same unitNo.
        mViewModel.errorPageResponse.observe(this) {
            binding.qemptyView.show(it.pageType, it.errorStr) {
                mViewModel.requestShareInfo(getRequestParams())
            }
        }

        // A null result only shows a toast and leaves the earlier data and bitmap as they were.
        mViewModel.requestShareInfo.observe(this) {
            if (it != null) {
                mPageData = it
                // Example: unitNum 3 and unitTiltle "Intro" give "Unit 3 Intro", while a negative
                // unitNum gives just "Intro".
                binding.tvTitle.text = "${if ((mPageData?.unitNum ?: 0) >= 0) "Unit ${mPageData?.unitNum} " else  ""}${mPageData?.unitTiltle}"
                binding.tvUserno.text = "用户${mPageData?.nickname}"
                binding.tvDesc.text = "坚持学习课程《${mPageData?.courseTitle}》"

                // This first avatar load only fills the on-screen view, and initShareImageAndHead
                // loads it again to get a Drawable for the share layout.
                Glide.with(this).load(mPageData?.headPortrait).apply(GildeUtil.userHeadPortraitOptions)
                    .into(binding.ivHeadview)

                binding.tvTeacherName.text = "${mPageData?.studyDuration}"
                binding.tvTeacherDays.text = "${mPageData?.studyDurationTotal}"
                binding.tvTeacherAbility.text = "${mPageData?.studyDayTotal}"

                // (1..60).random() picks from 1 to 60 inclusive on each load, so each data
                // delivery can show a different cover.
                val imageUrl =
                    "https://image.example/flipped/png/ai_report_share_" + (1..60).random() + ".png"
                LogUtil.d("imageUrl:$imageUrl")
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
                            // When the cover fails, the chain still goes on, using the student
                            // error drawable as the cover.
                            runOnUiThread {
                                initShareImageAndHead(
                                    ContextCompat.getDrawable(
                                        this@FlipShareReportActivity,
                                        R.mipmap.ic_error_page_student
                                    )
                                )
                            }

                            // Returning false lets Glide go on to handle the target itself, so
                            // ivCover is still updated by the normal load.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            runOnUiThread {
                                initShareImageAndHead(resource)
                            }

                            return false
                        }

                    }).into(binding.ivCover)
            } else {
                // The toast only tells the user about the failure and does not start a new
                // request.
                showToast("页面数据加载错误，请稍后重试")
            }
        }
    }

    override fun initData() {
        mViewModel.requestShareInfo(getRequestParams())
    }

    override fun onClick(v: View?) {
        // Ignores a quick second tap on the same view, so one press cannot open two dialogs or
        // send two shares.
        if (OnClickUtils.isOnDoubleClick(v)) {
            return
        }
        when (v) {
            binding.llShare -> {
                // Either value missing means the chain has not finished or has broken, so the page
                // is requested again, which reruns the whole chain.
                if (mPageData == null || shareBitmap == null) {
                    showToast("分享参数有误，请稍后重试")
                    mViewModel.requestShareInfo(getRequestParams())
                } else {
                    showShareDialog()
                }
            }
            binding.ivClose -> this@FlipShareReportActivity.finish()
            // These two views send the bitmap straight to WechatUtil.WXShare_ImageToTimeline and
            // skip the dialog, and they do nothing while shareBitmap is still null.
            binding.ivShareMore,
            binding.ivWhiteCircle -> {
                if (mPageData != null) {
                    val bitmap = shareBitmap
                    if (bitmap != null) {
                        WechatUtil.WXShare_ImageToTimeline(bitmap)
                        mViewModel.requestStatisticsShare(getRequestParams())
                    }
                } else {
                    showToast("分享参数有误，请稍后重试")
                    mViewModel.requestShareInfo(getRequestParams())
                }
            }
        }
    }

    /**
     * A new JSONObject is built for each call, so the info, retry and statistics requests all
     * carry the current mUnitNo.
     */
    fun getRequestParams(): JSONObject {
        val param = JSONObject()
        param["unitNo"] = mUnitNo
        return param
    }

    /**
     * 初始化分享封面和头像
     */
    fun initShareImageAndHead(_imageResource: Drawable?) {
        // Shows the content and hides the empty view only after the cover step, whether it loaded
        // or failed.
        binding.clContent.visibility = View.VISIBLE
        binding.qemptyView.visibility = View.INVISIBLE

        // The cover is stored before the avatar load starts, because makeShareView reads it from
        // the avatar callbacks.
        bitmapResource = _imageResource
        Glide.with(this)
            .asDrawable()
            .load(mPageData?.headPortrait)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean,
                ): Boolean {
                    // A failed avatar falls back to the default head so the share image can still
                    // be made.
                    runOnUiThread {
                        headPortraitBitmap = ContextCompat.getDrawable(
                            this@FlipShareReportActivity,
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
                    isFirstResource: Boolean,
                ): Boolean {
                    // This field is set before the UI-thread post, so makeShareView always sees
                    // the loaded avatar.
                    headPortraitBitmap = resource

                    runOnUiThread {
                        makeShareView()
                    }

                    return false
                }

            }).apply(GildeUtil.userHeadPortraitOptions)
            .into(binding.ivHeadview)
    }

    /**
     * 制作可分享的view
     */
    fun makeShareView() {
        // The layout is inflated with flContent only to resolve its layout params and is never
        // attached, so it exists only to be drawn into the bitmap.
        val topView = LayoutInflater.from(this).inflate(
            R.layout.flip_activity_share_to_image,
            binding.flContent,
            false
        )
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        val windowWidth = metrics.widthPixels
        val windowHeight = metrics.heightPixels
        // This first layout gives the view the window size before its content is filled in.
        topView.layout(
            0, 0, windowWidth,
            windowHeight
        )
        topView.findViewById<ImageView>(R.id.iv_cover).setImageDrawable(bitmapResource)
        topView.findViewById<ImageView>(R.id.iv_headview).setImageDrawable(headPortraitBitmap)
        topView.findViewById<TextView>(R.id.tv_title).text = "${binding.tvTitle.text}"
        topView.findViewById<TextView>(R.id.tv_userno).text = "${binding.tvUserno.text}"
        topView.findViewById<TextView>(R.id.tv_desc).text = "${binding.tvDesc.text}"
        topView.findViewById<TextView>(R.id.tv_teacher_name).text = "${binding.tvTeacherName.text}"
        topView.findViewById<TextView>(R.id.tv_teacher_days).text = "${binding.tvTeacherDays.text}"
        topView.findViewById<TextView>(R.id.tv_teacher_ability).text = "${binding.tvTeacherAbility.text}"

        topView.findViewById<TextView>(R.id.tv_1).text = "${mPageData?.generalizeTitle}"
        topView.findViewById<TextView>(R.id.tv_bottom_desc).text = "${
            getString(
                com.zalravia.common.R.string.app_name)}·出品"
        topView.findViewById<TextView>(R.id.tv_2).text = "${mPageData?.generalizeSubtitle}"

        // An empty or null generalizeDesc falls back to the default join text, and the leading
        // spaces are part of the shown text.
        topView.findViewById<CustomFontTextView>(R.id.tv_join).text = "  ${
            if (mPageData?.generalizeDesc.isNullOrEmpty()) {
                "扫码加入训练营"
            } else {
                mPageData?.generalizeDesc
            }
        }"

        // 重新measure一下
        topView.measure(
            View.MeasureSpec.makeMeasureSpec(
                windowWidth,
                View.MeasureSpec.EXACTLY
            ),
            View.MeasureSpec.makeMeasureSpec(
                windowHeight,
                View.MeasureSpec.AT_MOST
            )
        )
        // The width is exact and the height is at most the screen, so this layout sets the final
        // size that viewConversionBitmap reads back through width and height.
        topView.layout(
            0, 0, topView.measuredWidth,
            topView.measuredHeight
        )
        topView.requestLayout()

        // The bitmap is made in both callbacks, so a failed QR load still yields a share image,
        // just without the code.
        Glide.with(this)
            .asDrawable()
            .load(mPageData?.generalizeQRCode)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean,
                ): Boolean {
                    runOnUiThread {
                        topView.requestLayout()
                        topView.isDrawingCacheEnabled = true
                        topView.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
                        topView.setDrawingCacheBackgroundColor(Color.WHITE)
                        shareBitmap = viewConversionBitmap(topView)
                    }
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean,
                ): Boolean {
                    // The QR drawable is set by hand because the capture happens in this callback,
                    // before the view is ever attached.
                    runOnUiThread {
                        topView.findViewById<ImageView>(R.id.iv_qr_code).setImageDrawable(resource)
                        topView.requestLayout()
                        topView.isDrawingCacheEnabled = true
                        topView.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
                        topView.setDrawingCacheBackgroundColor(Color.WHITE)
                        shareBitmap = viewConversionBitmap(topView)
                    }
                    return false
                }

            }).apply(GildeUtil.gildeOptionsRadiu10_hight)
            .into(topView.findViewById<ImageView>(R.id.iv_qr_code))
    }

    /**
     * view 转 bitmap
     */
    fun viewConversionBitmap(v: View): Bitmap {
        // These sizes come from the last layout in makeShareView, and Bitmap.createBitmap throws
        // if either of them is zero.
        val w = v.width
        val h = v.height
        // ARGB_8888 uses four bytes per pixel, so a 1080×1920 view needs about 8 MB.
        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val c = Canvas(bmp)
        c.drawColor(Color.WHITE)
        /** 如果不设置canvas画布为白色，则生成透明 */

        v.layout(0, 0, w, h)
        // draw paints the view straight onto the canvas, so the layout does not need to be on
        // screen.
        v.draw(c)
        return bmp
    }

    /**
     * 展示分享弹窗
     */
    private fun showShareDialog() {
        // The dialog is built once with the bitmap present at that moment, and later taps reuse
        // the same instance.
        if (mShareDialog == null) {
            mShareDialog = ShareDialog(this)
                .setShareImage(shareBitmap!!)
                .setShowOption(ShareDialog.ShowOption.SHOW_OPTION_WX)
                .setOnShareResultListener(object : ShareDialog.OnShareResultListener {
                    // Only a success reported by the dialog counts as a share for the statistics
                    // request.
                    override fun onSuccess() {
                        mViewModel.requestStatisticsShare(getRequestParams())
                    }
                }).create()
        }
        mShareDialog?.show()
    }

    override fun setPageName(): String {
        return "主辅修-分享学习报告"
    }
} //end of class
