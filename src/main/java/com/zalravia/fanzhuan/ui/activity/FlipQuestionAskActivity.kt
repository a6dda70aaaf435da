/*
 * Builds a screen for asking a question about a unit, using one RecyclerView stacked from four
 * section adapters: a text box, a grid of up to nine photos, a small record button and a list of
 * up to five voice recordings. Photos arrive through takeSuccess and recordings through
 * onRecordFinish. Both insert just before a trailing placeholder item that renders as the "add"
 * cell. One PlayerInstance plays a single recording at a time, and the isClicked and isPause flags
 * on each RecordModel track which row shows the animated state. The top-bar submit button gathers
 * the text, compressed image files and recordings and sends them through the view model.
 */
package com.zalravia.fanzhuan.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.zalravia.common.config.RouteConfig
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.binfen.takephoto.model.TImage
import com.binfen.takephoto.model.TResult
import com.drake.statusbar.immersive
import com.previewlibrary.GPreviewBuilder
import com.zalravia.common.base.adapter.RecyclerDelegateAdapter
import com.zalravia.common.base.adapter.RecyclerViewHolder
import com.zalravia.common.config.getIntentStingValue
import com.zalravia.common.config.INTENTKEY_UNIT_NO
import com.zalravia.common.factory.ImageLoadFactory
import com.zalravia.common.http.repository.ApiViewModel
import com.zalravia.common.util.DateUtil
import com.zalravia.common.util.ListUtil
import com.zalravia.common.util.ViewUtils
import com.zalravia.common.util.cameraPerms
import com.zalravia.common.util.showRequestPermissionDialog
import com.zalravia.common.util.showToast
import com.zalravia.common.widget.CustomDialog
import com.zalravia.fanzhuan.R
import com.zalravia.fanzhuan.base.BaseTakePhotoActivity
import com.zalravia.fanzhuan.databinding.FlipActQuestionAnswerBinding
import com.zalravia.fanzhuan.util.PlayerInstance
import com.zalravia.fanzhuan.util.RecorderInstance
import com.zalravia.fanzhuan.widget.QuestionAskRecordDialog
import com.zalravia.library_model.bean.ImagePerViewBean
import com.zalravia.library_model.lanren_entity.RecordModel
import java.io.File

/**
 * 功能：对单元内容结构进行提问
 *
 **/
@Route(path = RouteConfig.F_QUESTION_ASK_ROUTE)
class FlipQuestionAskActivity : BaseTakePhotoActivity<ApiViewModel>(), View.OnClickListener {

    /**
     * Log tag used by the reset-record listener.
     */
    private val tag = "QuestionAskActivity"
    /**
     * Assigned only in getLayoutView, so that must run before initView or initData touch any view
     * through it.
     */
    private lateinit var binding: FlipActQuestionAnswerBinding
    /** 总的RecyclerView Adapter */
    private var adapter: DelegateAdapter? = null
    /** 编辑内容 */
    private var editQuestion: AppCompatEditText? = null
    /** 底部短录音图标 */
    private var btnSmallRecord: AppCompatImageButton? = null
    /** 开启多轨录音 */
    private var recordInstance: RecorderInstance? = null
    /** 当前录音播放按钮 */
    var ivCurBtnPlayState: AppCompatImageView? = null
    /** 录音播放 */
    var playInstance: PlayerInstance? = null
    /** 图片 Adapter */
    var photoAdapter: RecyclerDelegateAdapter<TImage>? = null
    /** 录音结果 */
    var recordResultAdapter: RecyclerDelegateAdapter<RecordModel>? = null
    /** 可提交标记 */
    var commitEnable = true
    /** 图片最大限制数量 */
    val photoLimitCount = 9
    /** 录音最大限制数量 */
    val recordLimitCount = 5
    /** 预览图片列表 */
    var previewImageList: MutableList<ImagePerViewBean> = ArrayList()
    /** 单元号码 */
    private var unitNo: String? = null

    /**
     * Inflates the page binding and hands its root to the base activity as the content view.
     */
    override fun getLayoutView(): View {
        binding = FlipActQuestionAnswerBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initBaseTopBar(view: View) {
        val back = view.findViewById<AppCompatImageView>(R.id.iv_topbar_back)
        back?.setOnClickListener {
            onBackPressed()
        }
    }

    override fun setPageName(): String {
        return "提问-翻转"
    }

    /**
     * Turns the top bar's right text into the submit button; passing this routes its clicks to
     * onClick.
     */
    override fun initView(savedInstanceState: Bundle?) {
        immersive(Color.WHITE, true)
        binding.topbar.tvTopbarRight.text = "提交"
        binding.topbar.tvTopbarRight.setTextColor(ContextCompat.getColor(this, com.zalravia.common.R.color.base_text_color_white))
        binding.topbar.tvTopbarRight.setBackgroundResource(com.zalravia.common.R.drawable.shape_bg_282828_radius_4)
        binding.topbar.tvTopbarRight.setOnClickListener(this)
        binding.topbar.tvTopbarTitle.text = "学习互动"
    }

    /**
     * The order of the four init calls is the vertical order of the sections, because each one
     * appends its adapter to the shared DelegateAdapter.
     */
    override fun initData() {
        val layoutManager = VirtualLayoutManager(this)
        adapter = DelegateAdapter(layoutManager)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        // 初始化提问Adapter
        initEditAdapter()
        // 初始化图片Adapter
        initGridPhotoAdapter()
        // 初始化录音按钮Adapter
        initSmallAudioAdapter()
        // 初始化录音Adapter
        initRecordAudioAdapter()

        val intent = intent
        // Kept for submission; a missing unit number is sent as an empty string in queryCommitAsk.
        unitNo = intent.getIntentStingValue(INTENTKEY_UNIT_NO)
        // 开启多轨录音也可以切换到(false)
        recordInstance = RecorderInstance.withActivity(this)
        recordInstance?.enableMultiplePath(true)

        // A single player is shared by every recording row, so starting one row must first stop
        // another through stopPlayAudio.
        playInstance = PlayerInstance.withActivity(this)
    }

    /**
     * Wraps a static edit layout in a one-item adapter; editQuestion is kept so onClick and
     * queryCommitAsk can read its text.
     */
    private fun initEditAdapter() {
        val view = layoutInflater.inflate(R.layout.flip_layout_question_edit, binding.recyclerView, false)
        editQuestion = view.findViewById(R.id.edit_question)
        val adapter = DelegateAdapter.simpleAdapter(view)
        this.adapter?.addAdapter(adapter)
    }

    /**
     * Three-column photo grid with fixed-height cells, a white background and side and bottom
     * padding.
     */
    private fun initGridPhotoAdapter() {
        val layoutHelper = GridLayoutHelper(3)
        val photoHeight = resources.getDimensionPixelOffset(com.zalravia.library_res.R.dimen.dp_112)
        val photoHorizontalPadding = resources.getDimensionPixelOffset(com.zalravia.library_res.R.dimen.dp_15)
        val photoVerticalGap = resources.getDimensionPixelOffset(com.zalravia.library_res.R.dimen.dp_5)
        layoutHelper.setBgColor(ContextCompat.getColor(this, com.zalravia.library_res.R.color.base_text_color_white))
        layoutHelper.setGap(photoVerticalGap)
        layoutHelper.setPadding(photoHorizontalPadding, 0, photoHorizontalPadding, photoHorizontalPadding)
        layoutHelper.setAutoExpand(false)
        // Seeds the list with one TImage whose paths are empty. That item renders as the add-photo
        // cell, and it stays last because every insert goes at itemCount - 1.
        photoAdapter = object : RecyclerDelegateAdapter<TImage>(this, layoutHelper, R.layout.flip_layout_question_photo, arrayOf(TImage.of("", null))) {
            override fun bindData(holder: RecyclerViewHolder?, item: TImage?, position: Int) {
                val itemLayoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, photoHeight)
                holder?.itemView?.layoutParams = itemLayoutParams
                val image = holder?.getAppCompatImage(R.id.iv_photo)
                val closeBtn = holder?.getAppCompatImage(R.id.iv_btn_close)
                // A row with neither path is the placeholder, so it shows the add icon and no
                // close button.
                if (TextUtils.isEmpty(item?.originalPath) && TextUtils.isEmpty(item?.compressPath)) {
                    image?.setImageResource(com.zalravia.library_res.R.mipmap.ic_flip_add_photo)
                    closeBtn?.visibility = View.INVISIBLE
                    closeBtn?.setOnClickListener(null)
                } else {
                    // A real photo shows its compressed file. Its close button removes the row at
                    // the position captured in this bind and rebuilds the preview list so preview
                    // indexes keep matching grid positions.
                    ImageLoadFactory.display(this@FlipQuestionAskActivity, item?.compressPath, image)
                    closeBtn?.visibility = View.VISIBLE
                    closeBtn?.setOnClickListener {
                        photoAdapter?.remove(position)
                        resetPreviewImageList()
                    }
                }
            }

            // Caps visible rows at photoLimitCount, placeholder included. For example, 9 photos
            // plus the placeholder is 10 stored items, so 9 are shown and the add cell drops off;
            // after one removal, 9 stored items all show again.
            override fun getItemCount(): Int {
                photoAdapter?.all?.apply {
                    if (this.size > photoLimitCount) {
                        return photoLimitCount
                    }
                    return this.size
                }
                return 0
            }
        }
        photoAdapter?.setOnItemClickListener { view, position ->
            showRequestPermissionDialog(this, {
                val image = photoAdapter?.getItem(position)
                if (TextUtils.isEmpty(image?.compressPath) && TextUtils.isEmpty(image?.originalPath)) {
                    // Asks for the remaining slots. With 3 photos plus the placeholder, itemCount
                    // is 4 and 9 - 4 + 1 = 6, which brings the total to 9. With no photos, 9 - 1 +
                    // 1 = 9.
                    showChosePhotoDialog(photoLimitCount - photoAdapter?.itemCount!! +1, false)
                } else {
                    // previewImageList holds only real photos, so this guard keeps a preview from
                    // opening at an index it lacks.
                    if (position < previewImageList.size) {
                        GPreviewBuilder.from(this)
                            .setData(previewImageList)
                            .setCurrentIndex(position)
                            .setSingleFling(true)
                            .setDrag(true)
                            .setType(GPreviewBuilder.IndicatorType.Number)
                            .start()     //启动
                    }
                }
            }, {
                showToast(this, it)
            }, cameraPerms)
        }
        photoAdapter?.setEnableNotifyDataSetChanged(true)
        this.adapter?.addAdapter(photoAdapter)
    }

    /**
     * The small record button is the entry point while no recordings exist. After the permission
     * check it opens the record dialog.
     */
    private fun initSmallAudioAdapter() {
        val view = layoutInflater.inflate(R.layout.flip_layout_question_audio, binding.recyclerView, false)
        btnSmallRecord = view.findViewById(R.id.btn_small_record)
        btnSmallRecord?.setOnClickListener {
            showRequestPermissionDialog(this, {
                it?.visibility = View.GONE
                showBottomRecordDialog()
            }, {
                showToast(this, it)
            })
        }
        val adapter = DelegateAdapter.simpleAdapter(view)
        this.adapter?.addAdapter(adapter)
    }

    /**
     * Vertical list of recording rows, spaced by dp_10. Unlike the photo grid it starts empty; its
     * placeholder is added in onRecordNormal when the first recording stops.
     */
    private fun initRecordAudioAdapter() {
        val segmentSpace =  resources.getDimensionPixelOffset(com.zalravia.library_res.R.dimen.dp_10)
        val layoutHelper = LinearLayoutHelper(segmentSpace)
        layoutHelper.setPadding(0,0, 0, segmentSpace)
        recordResultAdapter = object : RecyclerDelegateAdapter<RecordModel>(this, layoutHelper, R.layout.flip_layout_question_record) {
            override fun bindData(holder: RecyclerViewHolder?, item: RecordModel?, position: Int) {
                val addRecord = holder?.getAppCompatText(R.id.tv_add_record)
                val resultRecord = holder?.getView(R.id.ll_result_record) as LinearLayout?
                val stateRecord = holder?.getAppCompatImage(R.id.iv_record_state)
                val recordTime = holder?.getAppCompatText(R.id.tv_record_time)
                val btnResetRecord = holder?.getAppCompatText(R.id.tv_reset_record)
                val btnDeleteRecord = holder?.getAppCompatText(R.id.tv_delete_record)
                // A row with no duration and no path is the placeholder "add recording" row, so
                // every result control is hidden and unbound.
                if (TextUtils.isEmpty(item?.time_total) && TextUtils.isEmpty(item?.path_own)) {
                    addRecord?.visibility = View.VISIBLE
                    resultRecord?.visibility = View.GONE
                    btnResetRecord?.visibility = View.GONE
                    btnDeleteRecord?.visibility = View.GONE
                    resultRecord?.setOnClickListener(null)
                    btnResetRecord?.setOnClickListener(null)
                    btnDeleteRecord?.setOnClickListener(null)
                    addRecord?.setOnClickListener {
                        showBottomRecordDialog()
                    }
                } else {
                    addRecord?.visibility = View.GONE
                    resultRecord?.isSelected = true
                    resultRecord?.visibility = View.VISIBLE
                    btnResetRecord?.visibility = View.VISIBLE
                    btnDeleteRecord?.visibility = View.VISIBLE

                    // time_total holds seconds as text, written by time.toString() in
                    // onRecordFinish. It is converted to milliseconds for DateUtil, so "3.5"
                    // becomes 3500.
                    val time = item?.time_total.let {
                        if (TextUtils.isEmpty(it)) "0" else it
                    }?.toDouble()
                    recordTime?.text = DateUtil.getGapTime(time?.times(1000)!!.toInt())

                    // Rebinding draws the GIF only for the row flagged as playing, so
                    // stopPlayAudio can reset every row by clearing flags and notifying.
                    if (item?.isClicked!!) {
                        ImageLoadFactory.displayGif(this@FlipQuestionAskActivity, com.zalravia.library_res.R.drawable.gif_flip_qa_play_record, stateRecord)
                    } else {
                        stateRecord?.setImageResource(com.zalravia.library_res.R.mipmap.ic_qa_audio)
                    }

                    addRecord?.setOnClickListener(null)

                    // The three shared listeners find their row through the position stored in
                    // each view's tag.
                    btnResetRecord?.setOnClickListener(resetRecordClickListener)
                    btnResetRecord?.tag = position
                    btnDeleteRecord?.setOnClickListener(deleteClickListener)
                    btnDeleteRecord?.tag = position
                    resultRecord?.setOnClickListener(playClickListener)
                    resultRecord?.tag = position
                }
            }

            // Caps visible rows at recordLimitCount. Five recordings plus the placeholder is 6
            // stored items, so 5 are shown and the add row is hidden.
            override fun getItemCount(): Int {
                recordResultAdapter?.all?.apply {
                    if (this.size > recordLimitCount) {
                        return recordLimitCount
                    }
                    return this.size
                }
                return 0
            }

        }
        recordResultAdapter?.setEnableNotifyDataSetChanged(true)
        this.adapter?.addAdapter(recordResultAdapter)
    }

    /**
     * On a row that is not playing, this stops any other playback, marks the row and starts
     * playing its file. On the row already playing, it pauses or resumes depending on isPause.
     */
    private val playClickListener = View.OnClickListener {
        val position = it.tag as Int
        /** 当前被点击的View  */
        ivCurBtnPlayState = it.findViewById(R.id.iv_record_state)
        val curRecord = recordResultAdapter?.getItem(position)
        if (!curRecord?.isClicked!!) {
            stopPlayAudio()
            curRecord.isClicked = true
            ImageLoadFactory.displayGif(this@FlipQuestionAskActivity, com.zalravia.library_res.R.drawable.gif_flip_qa_play_record, ivCurBtnPlayState)
            playInstance?.startPlay(curRecord.path_own, PlayRecordCallback(curRecord, this))
        } else {
            if (!curRecord.isPause) {
                playInstance?.pause()
            } else {
                playInstance?.restart()
            }
        }
    }

    /**
     * Opens the record dialog with this row's position, so onRecordFinish replaces the row instead
     * of appending.
     */
    private val resetRecordClickListener = View.OnClickListener {
        val position = it.tag as Int
        Log.e(tag, "重录---: $position")
        showBottomRecordDialog(position)
    }

    /**
     * Stops playback before the confirmation so a deleted row cannot still be playing.
     */
    private val deleteClickListener = View.OnClickListener {
        val position = it.tag as Int
        stopPlayAudio()
        createDialog("确定要删除录音吗？")
            .setPositiveButton("确定") { dialog, which ->
                dialog.dismiss()
                recordResultAdapter?.remove(position)
                // Fewer than 2 items means only the placeholder can remain. For example, one
                // recording plus the placeholder is 2, and deleting leaves 1. The list is then
                // emptied and the small record button shown again.
                if (recordResultAdapter!= null && recordResultAdapter?.itemCount!! < 2) {
                    recordResultAdapter?.clear()
                    btnSmallRecord?.visibility = View.VISIBLE
                }
            }.create().show()
    }

    /**
     * The default -100 means a new recording is appended; any other value is the row to replace.
     */
    private fun showBottomRecordDialog(position: Int? = -100) {
        stopPlayAudio()
        QuestionAskRecordDialog.Builder(this).setOnCallBack(object : QuestionAskRecordDialog.OnCallBack {
            override fun onDismiss() {
                // Dismissing with no recordings at all brings back the small record button.
                if (recordResultAdapter?.isEmpty!!) btnSmallRecord?.visibility = View.VISIBLE
            }

            override fun onRecording(dialog: QuestionAskRecordDialog) {
                recordInstance?.startRecording(this@FlipQuestionAskActivity, RecordingCallback(dialog, this@FlipQuestionAskActivity, position))
            }

            override fun onRecordNormal(dialog: QuestionAskRecordDialog) {
                // On the first recording the placeholder is added before stopping, so
                // onRecordFinish can insert at itemCount - 1. With an empty list, itemCount
                // becomes 1 and the recording goes in at 0, ahead of the placeholder.
                if (recordResultAdapter?.isEmpty!!) {
                    recordResultAdapter?.add(RecordModel(null, ""))
                }
                recordInstance?.stopRecording(this@FlipQuestionAskActivity, RecordStopCallback(this@FlipQuestionAskActivity, position))
            }
        }).build().show()
    }

    /**
     * Receives a stopped recording. An empty path is treated as a failure and only shows a toast.
     */
    fun onRecordFinish(position: Int, path: String?, time: Float) {
        if (!TextUtils.isEmpty(path)) {
            if (position == -100) {
                // Inserts before the trailing placeholder; with two recordings plus the
                // placeholder, this inserts at 2.
                val lastPosition = recordResultAdapter?.itemCount?.minus(1)
                recordResultAdapter?.insert(RecordModel(path, time.toString()), lastPosition!!)
            } else {
                recordResultAdapter?.replace(position, RecordModel(path, time.toString()))
            }
        } else {
            ViewUtils.showBlackStyleToast("录音失败, 稍后重试~")
        }
    }

    /**
     * Only the top-bar submit button uses this listener. It refuses when the trimmed text is empty
     * and there are no image files and no recordings.
     */
    override fun onClick(v: View?) {
        val question = editQuestion?.text?.trim()
        if (TextUtils.isEmpty(question) && ListUtil.isEmpty(imageFileList) && ListUtil.isEmpty(audioRecordList)) {
            ViewUtils.showBlackStyleToast("请输入内容")
            return
        }
        if (commitEnable) {
            queryCommitAsk()
        }
        // Cleared after any attempt that passes the empty check. Nothing in this class sets it
        // back, so queryCommitAsk runs at most once per screen.
        commitEnable = false
    }

    /** 提交问题发起提问 */
    private fun queryCommitAsk() {
        // Sends the untrimmed text; trimming is used only for the empty check.
        val content = editQuestion?.text?.toString()
        val liveData = mViewModel?.queryCommitAsk(unitNo ?: "", content ?: "", imageFileList, audioRecordList)
        liveData?.observe(this, {
            // The response is handled by CommitAskCallback, which gets this activity.
            it.handler(CommitAskCallback(this))
        })
    }

    /** 图片上传 */
    private val imageFileList: List<File>
        get() {
            // Collects only compressed paths that point to existing files, so the placeholder and
            // any missing files are skipped.
            val fileList: MutableList<File> = mutableListOf()
            val imageList = photoAdapter?.all
            if (!ListUtil.isEmpty(imageList)) {
                imageList?.forEach { image ->
                    if (!TextUtils.isEmpty(image.compressPath)) {
                        val childFile = File(image.compressPath)
                        if (childFile.isFile) {
                            fileList.add(childFile)
                        }
                    }
                }
            }
            return fileList
        }

    /** 音频上传 */
    private val audioRecordList: List<RecordModel>
        get() {
            // Returns the adapter's recordings that have a file path, skipping the placeholder, or
            // a new empty list when there are none.
            val recordList = recordResultAdapter?.all?.filter { !TextUtils.isEmpty(it.path_own) }
            return if (ListUtil.isEmpty(recordList)) {
                mutableListOf()
            } else recordList!!
        }

    /**
     * The base class may report either one image or a list. Either is inserted before the
     * add-photo placeholder, then the preview list is rebuilt.
     */
    override fun takeSuccess(result: TResult?) {
        val imageCompressList = result?.imageList
        val imageCompress = result?.tImage
        val imageCompressLastPosition = photoAdapter?.itemCount?.minus(1)
        if (ListUtil.isEmpty(imageCompressList)) {
            photoAdapter?.insert(imageCompress, imageCompressLastPosition!!)
        } else {
            photoAdapter?.insertAll(imageCompressList, imageCompressLastPosition!!)
        }
        resetPreviewImageList()
    }

    override fun takeFail(result: TResult?, msg: String?) {
            // Falls back to a generic failure text when no message is given.
            ViewUtils.showBlackStyleToast(if (TextUtils.isEmpty(msg)) "拍照失败" else msg)
    }

    override fun takeCancel() {
        ViewUtils.showBlackStyleToast("取消拍照")
    }

    /**
     * Shared confirmation builder that already has a cancel button; callers add their own positive
     * action.
     */
    private fun createDialog(message: String): CustomDialog.Builder {
        return CustomDialog.Builder(this)
            .setMessage(message)
            .setGravity(Gravity.CENTER) // 内容对齐方式
            .setTitle("提示")
            .setNegativeButton("取消") { dialog, which -> dialog.dismiss() }
    }

    /**
     * Both the system back key and the top-bar back arrow reach this confirmation, and leaving
     * discards the draft.
     */
    override fun onBackPressed() {
        createDialog("确定取消提交?")
            .setPositiveButton("确定") { dialog, which ->
                dialog.dismiss()
                finish()
            }.create().show()
    }

    /**
     * Stops the player if audio is playing, clears pause and playing flags on every recording,
     * and rebinds only if some row was showing the GIF.
     */
    private fun stopPlayAudio() {
        if (playInstance?.isPlaying!!) {
            playInstance?.stop()
        }
        val list = recordResultAdapter?.all
        var needNotifyData = false
        if (!ListUtil.isEmpty(list)) {
            list?.forEach {
                if (it.isPause) {
                    it.isPause = false
                }
                if (it.isClicked) {
                    needNotifyData = true
                    it.isClicked = false
                }
            }
        }
        if (needNotifyData) {
            recordResultAdapter?.notifyDataSetChanged()
        }
    }

   /**
    * Rebuilds the preview list from the real photos in grid order, preferring originalPath and
    * falling back to compressPath. Each entry gets an empty Rect as its bounds.
    */
   fun resetPreviewImageList() {
        val imageCompressList: ArrayList<TImage>? = photoAdapter?.getAll()
        if (!ListUtil.isEmpty(imageCompressList)) {
            if (!ListUtil.isEmpty(previewImageList)) {
                previewImageList.clear()
            }
            imageCompressList?.forEach {
                // The placeholder has neither path and adds no preview entry.
                if (TextUtils.isEmpty(it.compressPath) && TextUtils.isEmpty(it.originalPath)) {

                } else {
                    val rect = Rect()
                    val bean:ImagePerViewBean = if (TextUtils.isEmpty(it.originalPath)) {
                        ImagePerViewBean(it.compressPath)
                    }else {
                        ImagePerViewBean(it.originalPath)
                    }
                    bean.setBounds(rect)
                    previewImageList.add(bean)
                }
            }
        }
    }

}
