/*
 * Shows one course unit's details and runs the flow for uploading a note image. initData wires
 * observers on the view model's LiveData and on two event-bus channels, then requests the unit.
 * The unit observer fills in the header and the note button and binds the click handlers. When a
 * note image comes from the gallery or the camera, onActivityResult compresses it into noteFile
 * off the main thread before calling requestUploadImage. The returned URL is passed
 * to uploadCourseNote. A successful submit posts refresh_course_detail, which this activity also
 * observes, so the unit is fetched again. noteFile, noteUrl and dialog carry state between these
 * steps.
 */
package com.zalravia.kidcourse.ui.unit

import com.alibaba.android.arouter.facade.annotation.Route
import com.zalravia.common.config.RouteConfig
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import cc.taylorzhang.singleclick.onSingleClick
import com.drake.statusbar.immersive
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zalravia.common.base.mvvm.CommonVMActivity
import com.zalravia.common.config.INTENTKEY_SHOW_NOTE
import com.zalravia.common.config.INTENTKEY_UNITID
import com.zalravia.common.config.getIntentIntegerValue
import com.zalravia.common.util.AUTHARITYNAME
import com.zalravia.common.util.CompressImageUtil
import com.zalravia.common.util.CompressUtil
import com.zalravia.common.util.DBUtil
import com.zalravia.common.util.GsonUtils
import com.zalravia.common.util.MD5Utils
import com.zalravia.common.util.getAppCacheDir
import com.zalravia.common.util.showToast
import com.zalravia.common.util.eventbus.XEventBus
import com.zalravia.kidcourse.databinding.ActivityCourseUnitDetailBinding
import com.zalravia.kidcourse.dialog.BottomCourseNoteDialog
import com.zalravia.kidcourse.ui.video.CourseVideoActivity
import com.zalravia.library_model.bean.CourseUnitDetailData
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 单节课详情
 */
@Route(path = RouteConfig.KIDS_UNIT_DETAIL)
class CourseUnitDetailActivity : CommonVMActivity<CourseUnitDetailVM>() {
    /**
     * Assigned only in getLayoutView; every view access in the other methods goes through it.
     */
    private lateinit var binding: ActivityCourseUnitDetailBinding
    /**
     * Read from the intent in initData and reused for every detail request, retry and note
     * submission.
     */
    var unitId = 0
    /**
     * Holds the latest detail response and stays null until the first one arrives, so
     * open_upload_note does nothing before then.
     */
    var unitData: CourseUnitDetailData? = null

    // 为1时直接弹出笔记上传页面
    var isShowNote = 0;


    /**
     * These two request codes select the branch in onActivityResult.
     */
    private val REQUEST_CAMERA_CODE = 200
    private val REQUEST_PHOTO_ALBUM_CODE = 201
    /**
     * Content URI for pendingNoteFile, handed to the camera app as the place to write the photo.
     */
    private var mTakePhotoPicUri: Uri? = null


    override fun getLayoutView(): View {
        binding = ActivityCourseUnitDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setPageName(): String {
        return "课程章节详情页面"
    }

    override fun initView(savedInstanceState: Bundle?) {
        immersive(Color.WHITE, true)
        window.navigationBarColor = Color.parseColor("#f1f3f8")
        binding.ivBack.onSingleClick(1000, false) {
            //返回
            finish()
        }
    }

    override fun initData() {
        unitId = getIntentIntegerValue(intent, INTENTKEY_UNITID)
        isShowNote = getIntentIntegerValue(intent, INTENTKEY_SHOW_NOTE)
        // A non-null result carries the uploaded image URL. It is kept in noteUrl before the note
        // is submitted, so a later uploadNote call can resubmit without uploading the image again.
        mViewModel.requestUploadImage.observe(this) { imageInfo ->
            if (imageInfo != null) {
                // 图片上传完成
                noteUrl = imageInfo.fileUrl
                //请求提交笔记
                mViewModel.uploadCourseNote(unitId, imageInfo.fileUrl)
                // Once a URL exists the local compressed copy is no longer needed, so it is
                // deleted and the reference cleared.
                noteFile?.run {
                    if (this.exists()) {
                        this.delete()
                    }
                    noteFile = null
                }
            } else {
                //图片上传失败
                this.showToast("笔记上传失败")
                // Closes the progress dialog opened by uploadNote or onActivityResult.
                hideProgressDialog()
            }
        }
        // On success the open dialog shows the uploaded image. The posted refresh_course_detail
        // also reaches this activity's own observer, so the note button is rebuilt from the new
        // noteFlag.
        mViewModel.uploadNoteData.observe(this){response ->
            // 笔记提交结果
            if (response.isSuccess()){
                // 成功
                dialog?.showSuccess(noteUrl)
                noteUrl = ""
                hideProgressDialog()
                // 刷新课程详情
                XEventBus.post("refresh_course_detail","刷新课程详情")
                this.showToast("笔记上传成功")
            }else{
                // 失败
                this.showToast("笔记上传失败")
                hideProgressDialog()
            }
        }
        // Runs on every detail response, including refreshes, so the texts, button state and click
        // handlers are all set again each time.
        mViewModel.unitDetailData.observe(this) { data ->
            unitData = data
            if (isShowNote == 1) {
                isShowNote = 0
                dialog = BottomCourseNoteDialog(this, data!!)
                dialog?.show()
            }
            binding.emptyUnitDetail.visibility = View.INVISIBLE
            binding.tvUnitName.text = "${data.unitTitle} ${data.unitName}"
            binding.tvUnitTeacherName.text = "${data.speakerTeacherName}老师"
            if (data.unitType == 2) {
                // 显示下面笔记按钮
                if (data.unitNoteNode.isNullOrEmpty()
                        .not()
                ) { // 本节课有几个笔记点
                    // unitNoteNode is a JSON array and only its length is used; for example a
                    // three-element array shows 本节课有3个笔记点.
                    val nodeList: MutableList<Any> = Gson().fromJson(
                        data.unitNoteNode, object : TypeToken<MutableList<Any>>() {}.type
                    )
                    binding.tvNoteCount.text = "本节课有${nodeList.size}个笔记点"
                }
                // An unfinished unit always gets the grey button whatever noteFlag says. For a
                // finished unit, noteFlag 0, 1 or 2 picks the text and colours, and any other
                // value leaves the button as it was.
                if (data.finishFlag != 1) {
                    // 还没上完课
                    binding.btnNoteState.text = "上传笔记"
                    binding.btnNoteState.setTextColor(
                        ContextCompat.getColor(
                            this, com.zalravia.kidcourse.R.color.grey_92
                        )
                    )
                    binding.btnNoteState.setBackgroundResource(com.zalravia.kidcourse.R.drawable.course_button_grey_bg)
                } else {
                    //已上完课
                    when (data.noteFlag) {
                        0 -> {//未上传
                            binding.btnNoteState.text = "上传笔记"
                            binding.btnNoteState.setTextColor(
                                ContextCompat.getColor(
                                    this, com.zalravia.kidcourse.R.color.blue_3FA5EE
                                )
                            )
                            binding.btnNoteState.setBackgroundResource(com.zalravia.kidcourse.R.drawable.course_button_blue_bg)
                        }

                        1 -> {//已上传
                            binding.btnNoteState.setTextColor(
                                ContextCompat.getColor(
                                    this, com.zalravia.kidcourse.R.color.blue_3FA5EE
                                )
                            )
                            binding.btnNoteState.setBackgroundResource(com.zalravia.kidcourse.R.drawable.course_button_blue_bg)
                            binding.btnNoteState.text = "已上传"
                        }

                        2 -> {//老师已批改
                            binding.btnNoteState.text = "老师已批改"
                            binding.btnNoteState.setTextColor(
                                ContextCompat.getColor(
                                    this, com.zalravia.kidcourse.R.color.green_5CC85A
                                )
                            )
                            binding.btnNoteState.setBackgroundResource(com.zalravia.kidcourse.R.drawable.course_button_green_bg)
                        }
                    }
                }
            } else {
                binding.vLine.visibility = View.GONE
                binding.rlUploadNote.visibility = View.GONE
                binding.llUnitDetailNote.visibility = View.GONE
            }
            // Handlers are rebound on each response so that they capture the current data.
            binding.btnClassroom.onSingleClick(3000, false) {
                jumpCourseVideoPage()
            }
            binding.llUnitDetailNote.onSingleClick(3000, false) {
                jumpCourseVideoPage()
            }
            binding.btnNoteState.onSingleClick(1000, false) { //上传按钮
                // Checks finishFlag from the response this handler was bound with, which matches
                // the button's current look.
                if (data.finishFlag != 1) {
                    // 提示
                    this.showToast("请先学习完课程再上传笔记哦～")
                } else {
                    dialog = BottomCourseNoteDialog(this, data!!)
                    dialog?.show()
                }
            }
        }
        // A non-empty tag marks a failed action, which only gets a toast. Otherwise the full-page
        // error view is shown with a retry that requests the detail again. The progress dialog is
        // hidden in both cases.
        mViewModel.errorPageResponse.observe(this) { pageError ->
            if (!pageError.tag.isNullOrEmpty()) {
                // 提示操作错误
                this.showToast(pageError.errorStr)
            } else {
                binding.emptyUnitDetail.visibility = View.VISIBLE
                binding.emptyUnitDetail.show(pageError.pageType, pageError.errorStr) {
                    mViewModel.requestCourseUnitDetail(unitId)
                }
            }
            hideProgressDialog()
        }
        // Opens the note dialog from outside this screen, using the last loaded unitData.
        XEventBus.observe<String>(
            this, "open_upload_note"
        ) {
            //打开上传笔记页
            if (unitData != null) {
                dialog = BottomCourseNoteDialog(this, unitData!!)
                dialog!!.show()
            }
        }
        XEventBus.observe<String>(
            this, "refresh_course_detail"
        ) {
            //刷新课程详情
            mViewModel.requestCourseUnitDetail(unitId)

        }
        // 请求单课详情
        mViewModel.requestCourseUnitDetail(unitId)
    }

    // 跳转到课程播放页面
    private fun jumpCourseVideoPage() {
        // Each jump writes a new viewSessionId, the MD5 of the user number followed by the current
        // millisecond time, into unitData before it is serialized. That way every launch of the
        // video page carries a distinct id.
        unitData?.viewSessionId = MD5Utils.MD5(
            DBUtil.getUserNo() + System.currentTimeMillis(), false
        )
        val intent = Intent(this, CourseVideoActivity::class.java)
        intent.putExtra("unitInfo", GsonUtils.toJson(unitData))
        startActivity(intent)
    }

    /**
     * Set to the compressed copy of a picked image in onActivityResult, and deleted once the
     * image URL comes back.
     */
    private var noteFile: File? = null //笔记图片
    // Target file prepared by the image pickers, used only when a result arrives.
    private var pendingNoteFile: File? = null
    /**
     * Empty until an image upload succeeds, and uploadNote uses that to choose which step to run.
     */
    var noteUrl = "" // 笔记图片地址
    var dialog: BottomCourseNoteDialog? = null

    // 上传笔记
    fun uploadNote(){
        // When the image is already uploaded, only the note submission is repeated.
        if (noteUrl.isNotEmpty()){
            // 上传笔记
            showProgressDialog(true,"笔记上传中...")
            mViewModel.uploadCourseNote(unitId,noteUrl)
        }else{
            // 先上传图片
            if (noteFile == null){
                // Reached when no image has been picked, or after a successful image upload has
                // cleared noteFile while noteUrl is still empty.
                this.showToast("请重新选择笔记图片")
            }else{
                noteFile?.let {
                    showProgressDialog(true,"笔记上传中...")
                    mViewModel.requestUploadImage(it)
                }
            }
        }
    }

    // 从相册选择笔记图片
    fun selectImageFromGallery(){
        // 选择照片
        pendingNoteFile = File(this.getAppCacheDir(), "Image_" + System.currentTimeMillis() + "_avatar.jpg")
        // The cache directory may not exist yet, and the camera and compression steps need it
        // before writing into it.
        if (!pendingNoteFile!!.parentFile.exists()) {
            pendingNoteFile!!.parentFile.mkdirs()
        }
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        startActivityForResult(intent,REQUEST_PHOTO_ALBUM_CODE)
    }

    // 照相
    fun selectImageFromCamera(){
        // 拍照
        pendingNoteFile = File(this.getAppCacheDir(), "Image_" + System.currentTimeMillis() + "_avatar.jpg")
        if (!pendingNoteFile!!.parentFile.exists()) {
            pendingNoteFile!!.parentFile.mkdirs()
        }
        // The authority comes from AUTHARITYNAME and must match a FileProvider declared for the
        // app, or getUriForFile throws.
        mTakePhotoPicUri = FileProvider.getUriForFile(
            this, AUTHARITYNAME(this),
            pendingNoteFile!!
        )
        try {
            val takePhotoIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // Lets the camera app access the FileProvider URI it is given.
            takePhotoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // 将拍取的照片保存到指定URI
            takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, mTakePhotoPicUri)
            startActivityForResult(takePhotoIntent, REQUEST_CAMERA_CODE)
        } catch (e: Exception) {
            e.printStackTrace()
            showToast("相机开启失败")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_PHOTO_ALBUM_CODE) {
            // 选择照片逻辑处理
            if (resultCode == RESULT_OK) {
                //选择照片回调
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
                    // On API 28 and above the bitmap is decoded from the result intent and saved
                    // into the prepared file, which is then compressed. All three branches use
                    // the same compression arguments.
                    showProgressDialog(true,"笔记图片处理中...")
                    // Decoding and compression run on the IO dispatcher, and the upload call is
                    // switched back to Main.
                    lifecycleScope.launch(Dispatchers.IO) {
                        val bitmap = CompressUtil.getBitmap(this@CourseUnitDetailActivity,data)
                        // When getBitmap returns null the progress dialog opened above is closed
                        // and nothing more runs.
                        bitmap?.run {
                            pendingNoteFile?.run {
                                CompressUtil.saveBitmapFile(bitmap,this)
                                noteFile = CompressUtil.compressBitmap(this@CourseUnitDetailActivity,this,1024 * 300,666,666)
                                // The bitmap is released only after it has been written to the
                                // file.
                                bitmap.recycle()
                                // 上传图片
                                withContext(Dispatchers.Main){
                                    mViewModel.requestUploadImage(noteFile!!)
                                }
                            }
                        }
                        if (bitmap == null) {
                            withContext(Dispatchers.Main){
                                hideProgressDialog()
                            }
                        }
                    }
                }else{
                    // Below API 28 the picked image is read from a file path. Any earlier
                    // noteFile is deleted and replaced by a compressed copy of the source file.
                    showProgressDialog(true,"笔记图片处理中...")
                    // 开始压缩图片
                    lifecycleScope.launch(Dispatchers.IO) {
                        val path = parsePathByReturnData(data)
                        if (path == null) {
                            withContext(Dispatchers.Main){
                                hideProgressDialog()
                            }
                        }
                        path?.let {
                            if (noteFile != null) {
                                // 删除之前的笔记图片文件
                                if (noteFile!!.exists()) {
                                    noteFile!!.delete()
                                }
                                noteFile = null
                            }
                            noteFile = CompressUtil.compressBitmap(
                                this@CourseUnitDetailActivity, File(it), 1024 * 300, 666, 666
                            )
                            // 上传图片
                            withContext(Dispatchers.Main){
                                mViewModel.requestUploadImage(noteFile!!)
                            }
                        }
                    }
                }
            }
        }else if (requestCode == REQUEST_CAMERA_CODE){
            // The camera has already written the photo into pendingNoteFile through mTakePhotoPicUri.
            if (resultCode == RESULT_OK){
                //相机返回结果
                pendingNoteFile?.run {
                    showProgressDialog(true,"笔记图片处理中...")
                   // 压缩图片
                    lifecycleScope.launch(Dispatchers.IO) {
                            // this@run still refers to the original photo file while noteFile is
                            // reassigned to the compressed result.
                            noteFile = CompressUtil.compressBitmap(
                                this@CourseUnitDetailActivity, this@run, 1024 * 300, 666, 666
                            )
                        // 上传图片
                        withContext(Dispatchers.Main){
                            mViewModel.requestUploadImage(noteFile!!)
                        }
                    }
                }
            }
        }
    }


    /**
     * 解析图片路径
     */
    private fun parsePathByReturnData(data: Intent?): String? {
        // Returns null when there is no intent or no data URI; otherwise CompressImageUtil.getPath
        // resolves the URI to a path.
        if (data == null) return null
        val uri = data.data
        return if (uri != null) {
            CompressImageUtil.getPath(this, uri)
        } else null
    }
}
