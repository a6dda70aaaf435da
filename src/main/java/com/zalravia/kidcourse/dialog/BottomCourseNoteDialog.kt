/*
 * Drives a full-screen bottom sheet for one course unit's note. It switches between four panels:
 * upload, upload result, upload success and teacher correction. onCreate wires every tap and then
 * picks the starting panel from unitData.noteFlag. Picking, uploading and clearing the pending
 * note go through the host CourseUnitDetailActivity. The public showUploadResult, showSuccess and
 * showCorrect move the sheet between panels when called from outside. Nothing inside the sheet
 * calls showUploadResult itself. Every image tap opens a GPreviewBuilder preview, which is given
 * the tapped view's on-screen rectangle as the image bounds.
 */
package com.zalravia.kidcourse.dialog

import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import cc.taylorzhang.singleclick.onSingleClick
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.previewlibrary.GPreviewBuilder
import com.zalravia.common.R
import com.zalravia.common.util.cameraPerms
import com.zalravia.common.util.showRequestPermissionDialog
import com.zalravia.common.util.showToast
import com.zalravia.common.util.glide.GildeUtil
import com.zalravia.kidcourse.databinding.BottomSheetCourseNoteBinding
import com.zalravia.kidcourse.ui.unit.CourseUnitDetailActivity
import com.zalravia.library_model.bean.CourseUnitDetailData
import com.zalravia.library_model.bean.ImagePerViewBean
import java.io.File

/**
 * The theme defaults to the shared full-screen dialog style. The activity is kept so permission
 * requests, picking, uploading and previews all run against it.
 */
class BottomCourseNoteDialog constructor(
    private val activity: CourseUnitDetailActivity,
    private val unitData: CourseUnitDetailData,
    theme: Int =  R.style.FullScreenDialogStyle
) : BottomSheetDialog(activity, theme) {

    /**
     * This is assigned in onCreate. Calling showCorrect, showSuccess or showUploadResult before
     * the sheet is created touches it uninitialised and throws.
     */
    lateinit var viewBinding : BottomSheetCourseNoteBinding

    /**
     * This holds the URL passed to the last showSuccess call, and an empty value means none has
     * been passed yet. The success preview checks it before unitData.noteUrl.
     */
    var noteUrl = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = BottomSheetCourseNoteBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // Padding is cleared and the window is set to MATCH_PARENT with bottom gravity and no
        // margins. The minimum size is the display size and the background is transparent.
        // Together these let the bound layout cover the whole screen and draw its own backdrop.
        window?.decorView?.setPadding(0, 0, 0, 0)
        val layoutParams = window?.attributes
        layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams?.gravity = Gravity.BOTTOM
        layoutParams?.verticalMargin = 0F
        layoutParams?.horizontalMargin = 0F
        window?.attributes = layoutParams
        window?.decorView?.minimumHeight = context.resources.displayMetrics.heightPixels
        window?.decorView?.minimumWidth = context.resources.displayMetrics.widthPixels
        window?.decorView?.setBackgroundColor(ContextCompat.getColor(context, com.zalravia.kidcourse.R.color.transparent))

        this.setCancelable(true)
        this.setCanceledOnTouchOutside(true)


        // Assigning flags replaces every existing paint flag, including anti-aliasing, so the next
        // line switches anti-aliasing back on.
        viewBinding.layoutUpload.tvLookNote.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        viewBinding.layoutUpload.tvLookNote.paint.isAntiAlias = true

        // A null example URL becomes "", so the view shows the landscape placeholder.
        GildeUtil.displayCoverLand(activity, unitData.unitNoteExample?:"", com.zalravia.library_res.R.mipmap.ic_place_bg_landscape, viewBinding.layoutUpload.ivNoteExample)

        // The 1000 passed to onSingleClick is the interval in milliseconds within which repeat
        // taps are ignored, and every click handler here uses it. The camera opens only once
        // cameraPerms are granted. Otherwise the message handed back by the permission dialog is
        // shown as a toast.
        viewBinding.layoutUpload.ivChapterCamera.onSingleClick(1000, false) {
            activity.showRequestPermissionDialog({ activity.selectImageFromCamera() }, {
                showToast(
                    it
                )
            }, cameraPerms)

        }

        // Gallery picking is gated by the same cameraPerms set as the camera.
        viewBinding.layoutUpload.ivChapterAdd.onSingleClick(1000, false) {
            activity.showRequestPermissionDialog({ activity.selectImageFromGallery() }, { showToast(it) }, cameraPerms)
        }

        // The example preview opens only when the unit has an example URL. An empty or null URL
        // shows a toast instead.
        viewBinding.layoutUpload.ivNoteExample.onSingleClick(1000, false) {
            if (!unitData.unitNoteExample.isNullOrEmpty()){
                val rect = Rect()
                viewBinding.layoutUpload.ivNoteExample.getGlobalVisibleRect(rect)
                val imageBean =  ImagePerViewBean(unitData.unitNoteExample)
                imageBean.bounds = rect
                GPreviewBuilder.from(activity).setData(listOf(imageBean)).setCurrentIndex(0).setSingleFling(true).setDrag(false).setType(GPreviewBuilder.IndicatorType.Dot).start()
            }else{
                showToast("当前课程没有笔记示例")
            }
        }

        // Choosing re-upload clears the activity's noteUrl and returns to the upload panel. This
        // sheet's own noteUrl is left as it was.
        viewBinding.layoutUploadResult.btnRepeatUpload.onSingleClick(1000, false) {
            activity.noteUrl = ""
            viewBinding.layoutUploadResult.llChapterUploadResult.visibility = View.GONE
            viewBinding.layoutUpload.llChapterUpload.visibility = View.VISIBLE

        }

        viewBinding.layoutUploadResult.btnSure.onSingleClick(1000, false) {
            activity.uploadNote()
        }

        // Choosing re-upload from the success panel does the same reset, clearing the activity's
        // pending URL and showing the upload panel.
        viewBinding.layoutUploadSuccess.btnRepeatUpload.onSingleClick(1000, false) {
            activity.noteUrl = ""
            viewBinding.layoutUploadSuccess.llChapterUploadSuccess.visibility = View.GONE
            viewBinding.layoutUpload.llChapterUpload.visibility = View.VISIBLE
        }

        // The URL from the last showSuccess call is previewed first, with unitData.noteUrl as the
        // fallback. When both are empty the tap does nothing.
        viewBinding.layoutUploadSuccess.ivNoteSuccess.onSingleClick(1000, false) {
            if (noteUrl.isNotEmpty()){
                val rect = Rect()
                viewBinding.layoutUploadSuccess.ivNoteSuccess.getGlobalVisibleRect(rect)
                val imageBean =  ImagePerViewBean(noteUrl)
                imageBean.bounds = rect
                GPreviewBuilder.from(activity).setData(listOf(imageBean)).setCurrentIndex(0).setSingleFling(true).setDrag(false).setType(GPreviewBuilder.IndicatorType.Dot).start()
            }else if (!unitData.noteUrl.isNullOrEmpty()){
                val rect = Rect()
                viewBinding.layoutUploadSuccess.ivNoteSuccess.getGlobalVisibleRect(rect)
                val imageBean =  ImagePerViewBean(unitData.noteUrl)
                imageBean.bounds = rect
                GPreviewBuilder.from(activity).setData(listOf(imageBean)).setCurrentIndex(0).setSingleFling(true).setDrag(false).setType(GPreviewBuilder.IndicatorType.Dot).start()
            }
        }

        viewBinding.layoutUploadSuccess.btnSure.onSingleClick(1000, false) {
            dismiss()
        }

        viewBinding.layoutCorrect.btnSure.onSingleClick(1000, false) {
            dismiss()
        }

        // When the unit has an example, the preview list is [corrected note, example], opened at
        // the note. Without an example the list holds the note alone. Nothing opens if the unit
        // has no note URL.
        viewBinding.layoutCorrect.ivNoteCorrect.onSingleClick(1000, false) {
            if (!unitData.noteUrl.isNullOrEmpty()){
                val rect = Rect()
                viewBinding.layoutCorrect.ivNoteCorrect.getGlobalVisibleRect(rect)
                val imageBean =  ImagePerViewBean(unitData.noteUrl)
                imageBean.bounds = rect

                val imageList:List<ImagePerViewBean>
                if (unitData.unitNoteExample.isNullOrEmpty()){
                    imageList = listOf(imageBean)
                }else{
                    val imageBeanNote =  ImagePerViewBean(unitData.unitNoteExample)
                    val note = Rect()
                    viewBinding.layoutCorrect.ivNoteExample.getGlobalVisibleRect(note)
                    imageBeanNote.bounds = note
                    imageList = listOf(imageBean, imageBeanNote)
                }

                GPreviewBuilder.from(activity).setData(imageList).setCurrentIndex(0).setSingleFling(true).setDrag(false).setType(GPreviewBuilder.IndicatorType.Dot).start()
            }

        }


        // The list is built in the same order as for the note tap, so the user can swipe between
        // both images. The preview starts on the tapped example.
        viewBinding.layoutCorrect.ivNoteExample.onSingleClick(1000, false) {

            if (!unitData.unitNoteExample.isNullOrEmpty()){

                val note = Rect()
                viewBinding.layoutCorrect.ivNoteExample.getGlobalVisibleRect(note)
                val imageBeanNote =  ImagePerViewBean(unitData.unitNoteExample)
                imageBeanNote.bounds = note

                val imageList:List<ImagePerViewBean>
                if (unitData.noteUrl.isNullOrEmpty()){
                    imageList = listOf(imageBeanNote)
                }else{
                    val rect = Rect()
                    viewBinding.layoutCorrect.ivNoteCorrect.getGlobalVisibleRect(rect)
                    val imageBean =  ImagePerViewBean(unitData.noteUrl)
                    imageBean.bounds = rect
                    imageList = listOf(imageBean, imageBeanNote)
                }


                // the example is second in the list when the corrected note is present
                if (imageList.size > 1){
                    GPreviewBuilder.from(activity).setData(imageList).setCurrentIndex(1).setSingleFling(true).setDrag(false).setType(GPreviewBuilder.IndicatorType.Dot).start()
                }else{
                    GPreviewBuilder.from(activity).setData(imageList).setCurrentIndex(0).setSingleFling(true).setDrag(false).setType(GPreviewBuilder.IndicatorType.Dot).start()
                }

            }

        }

        // A value of 0 shows the upload panel, 1 shows the success panel with a null URL passed as
        // "", and 2 shows the correction panel. Any other value, or null, leaves the panels as the
        // layout inflated them.
        when (unitData.noteFlag) {
            0 -> {
                viewBinding.layoutUpload.llChapterUpload.visibility = View.VISIBLE
            }
            1 -> {
                showSuccess(unitData.noteUrl?:"")
            }
            2 -> {
                showCorrect()
            }
        }

    }

    /**
     * The teacher avatar is hidden when there is no head URL. An empty remark keeps the layout's
     * own text.
     */
    fun showCorrect(){

        if (!unitData.speakerTeacherHead.isNullOrEmpty()){
            Glide.with(activity).load(unitData.speakerTeacherHead).into(viewBinding.layoutCorrect.ivTeacherAvatar)
            viewBinding.layoutCorrect.ivTeacherAvatar.visibility = View.VISIBLE
        }else{
            viewBinding.layoutCorrect.ivTeacherAvatar.visibility = View.GONE
        }

        if (!unitData.remark.isNullOrEmpty()){
            viewBinding.layoutCorrect.tvCorrectRemark.text = unitData.remark
        }

        // Only a positive coin count shows the label, so a coin of 5 yields "金币+5". A null or
        // non-positive coin makes the label INVISIBLE, which keeps its space in the layout.
        if (unitData.coin != null){
            if (unitData.coin!! > 0){
                viewBinding.layoutCorrect.tvCorrectCoin.visibility = View.VISIBLE
                viewBinding.layoutCorrect.tvCorrectCoin.text = "金币+${unitData.coin}"
            }else{
                viewBinding.layoutCorrect.tvCorrectCoin.visibility = View.INVISIBLE
            }
        }else{
            viewBinding.layoutCorrect.tvCorrectCoin.visibility = View.INVISIBLE
        }

        // Only the success panel is hidden here. The upload and result panels are not touched,
        // because showCorrect is reached only from noteFlag 2 at creation.
        viewBinding.layoutUploadSuccess.llChapterUploadSuccess.visibility = View.GONE
        viewBinding.layoutCorrect.llChapterCorrect.visibility = View.VISIBLE

        Glide.with(activity).load(unitData.noteUrl).into(viewBinding.layoutCorrect.ivNoteCorrect)

        // The example view is removed with GONE when the unit has no example URL. The example tap
        // handler also returns early in that case.
        if (unitData.unitNoteExample.isNullOrEmpty()){
            viewBinding.layoutCorrect.ivNoteExample.visibility = View.GONE
        } else {
            Glide.with(activity).load(unitData.unitNoteExample).into(viewBinding.layoutCorrect.ivNoteExample)
            viewBinding.layoutCorrect.ivNoteExample.visibility = View.VISIBLE
        }


    }

    /**
     * The URL is stored so that later taps on the success image preview this upload. Only the
     * result panel is hidden before the success panel is shown.
     */
    fun showSuccess(noteUrl: String) {
        this.noteUrl = noteUrl
        viewBinding.layoutUploadResult.llChapterUploadResult.visibility = View.GONE
        viewBinding.layoutUploadSuccess.llChapterUploadSuccess.visibility = View.VISIBLE
        Glide.with(activity).load(noteUrl).into(viewBinding.layoutUploadSuccess.ivNoteSuccess)
    }

    /**
     * A null file leaves the sheet unchanged. A non-null file replaces the upload panel with the
     * result panel and loads the local image into it.
     */
    fun showUploadResult(file: File?) {
        if (file != null) {

            viewBinding.layoutUpload.llChapterUpload.visibility = View.GONE
            viewBinding.layoutUploadResult.llChapterUploadResult.visibility = View.VISIBLE
            Glide.with(activity).load(file).into(viewBinding.layoutUploadResult.ivChapterUploadNote)

            // Each call installs a new listener that captures this file, replacing the previous
            // one. The preview therefore always shows the latest picked file, opened by its
            // absolute path.
            viewBinding.layoutUploadResult.ivChapterUploadNote.onSingleClick(1000, false) {
                val rect = Rect()
                viewBinding.layoutUploadResult.ivChapterUploadNote.getGlobalVisibleRect(rect)
                val imageBean =  ImagePerViewBean(file.absolutePath)
                imageBean.bounds = rect
                GPreviewBuilder.from(activity).setData(listOf(imageBean)).setCurrentIndex(0).setSingleFling(true).setDrag(false).setType(GPreviewBuilder.IndicatorType.Dot).start()
            }
        }

    }
}
