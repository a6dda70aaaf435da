/*
 * Collects feedback about one video. It loads a contact group from the server and feedback
 * categories from a bundled asset file, shows the categories as tabs, and lets the user pick
 * reasons through FeedbackReasonDialog before submitting them with a contact address. initView
 * starts both loads inside the activity's lifecycle scope on the IO dispatcher and builds the tabs
 * on the main thread once the categories are parsed. The tab listener keeps selectTabPosition
 * current, and the reason picker, showSelectReason and submitFeedback all read it. Reason choices
 * live as isSelected flags on each category's options, and a successful submit saves the address
 * so it is prefilled next time.
 */
package com.zalravia.longvideo.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cc.taylorzhang.singleclick.onSingleClick
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.google.gson.reflect.TypeToken
import com.zalravia.common.base.BaseDialog
import com.zalravia.common.http.HttpUtils
import com.zalravia.common.persistence.XKeyValue
import com.zalravia.common.util.FileUtil
import com.zalravia.common.util.GsonUtils
import com.zalravia.common.util.RequestParamsUtil
import com.zalravia.common.util.ShareUtil
import com.zalravia.common.util.ToastUtils
import com.zalravia.library_model.base.CommonResponse
import com.zalravia.library_model.bean.FeedbackInfo
import com.zalravia.library_model.bean.FeedbackReasonInfo
import com.zalravia.library_model.bean.QQGroupInfo
import com.zalravia.longvideo.R
import com.zalravia.longvideo.adapter.FeedbackSelectReasonAdapter
import com.zalravia.longvideo.databinding.DialogFeedbackBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Passes isCanceledOnTouchOutside = false to BaseDialog, and the shown code closes the dialog only from the
 * cancel button or after a successful submit.
 */
class FeedbackDialog(
    val activity: AppCompatActivity,
    private val vid:String,
    theme: Int
) : BaseDialog<DialogFeedbackBinding>(
    activity, theme, screenFlag = BaseDialog.SCREEN_FULLSCREEN, isCanceledOnTouchOutside = false
) {
    /**
     * Created on the first category that has selected reasons, then reused; it is built over
     * selectReason, so refreshing means changing that list and notifying.
     */
    private var feedbackSelectReasonAdapter: FeedbackSelectReasonAdapter? = null
    /**
     * Stays null until the group request succeeds, and the contact row does nothing while it is
     * null.
     */
    var qqGroupInfo: QQGroupInfo? = null
    /**
     * Index into feedbackReasonList for the current tab. It starts at 0, which matches the first
     * tab that initTab styles as selected.
     */
    private var selectTabPosition = 0
    /**
     * Filled once from the asset in initView with addAll, so the same list instance is kept.
     */
    var feedbackReasonList: ArrayList<FeedbackInfo> = ArrayList()
    /**
     * The same instance handed to the adapter; it is cleared and refilled rather than replaced so
     * the adapter shows the new content.
     */
    private val selectReason = ArrayList<FeedbackReasonInfo>()
    override fun init() {
        // Pans the window instead of resizing it when the keyboard opens over the address or
        // detail fields; this is set before BaseDialog's own init runs.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        super.init()
    }

    override fun initView() {
        // The asset read and Gson parse run on IO, while the network result is delivered on the
        // main thread through observeOn, so both view updates happen on the main thread.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            val params: HashMap<String, Any> = HashMap<String, Any>()
            // The group request sends an empty parameter map.
            val subscribe: Disposable = HttpUtils.oneSentenceRetrofitApi.requestQQGroup(
                HttpUtils.getRequestBodyForJson(
                    RequestParamsUtil.generateStringParams(params)
                )
            ).observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { result: CommonResponse<QQGroupInfo> ->
                    if (result.isSuccess) {
                        qqGroupInfo = result.datas
                        // A missing group number shows empty text rather than "null".
                        viewBinding.tvQqGroup.text = qqGroupInfo?.groupNo ?: ""
                        Glide.with(activity).load(qqGroupInfo?.qrcode)
                            .into(viewBinding.ivQqQrcode)
                    }
                }, Consumer { e: Throwable ->
                    HttpUtils.showErrorToast(e, "获取QQ群信息失败")
                })
            HttpUtils.addDisposable(subscribe)
            // The categories come from a local asset, not the server, so tabs appear even if the
            // group request fails.
            val data = FileUtil.getStringFromAssetFile("feedback_classify.json")
            val classifyList: ArrayList<FeedbackInfo> = GsonUtils.fromArray<FeedbackInfo>(
                data,
                object : TypeToken<List<FeedbackInfo?>?>() {}.type
            ) as ArrayList<FeedbackInfo>
            feedbackReasonList.addAll(classifyList)
            // Tabs are built only after the list is filled, so initTab and its listener can index
            // it.
            withContext(Dispatchers.Main) { showFeedbackInfo(feedbackReasonList) }
        }
        //获取保存的反馈地址
        val feedbackAddress = XKeyValue.getString("feedback_address", "")
        // The address saved by a previous successful submit is prefilled only when one exists.
        if (feedbackAddress.isNotEmpty()) {
            viewBinding.etFeedbackAddress.setText(feedbackAddress)
        }
        //选择反馈问题
        viewBinding.rlReason.onSingleClick(
            500,false,  { view ->
                if (feedbackReasonList!!.isNotEmpty() && feedbackReasonList!!.size>selectTabPosition){
                    val feedbackInfo: FeedbackInfo? = feedbackReasonList!!.get(selectTabPosition)
                    // The reason dialog gets this dialog and the option list of the current tab's
                    // category only.
                    val feedbackReasonDialog=FeedbackReasonDialog(
                        this@FeedbackDialog,
                        activity,
                        feedbackInfo!!.options,
                        com.zalravia.common.R.style.FullScreenDialogStyle)
                    feedbackReasonDialog.show()
                }
            }
        )
        //跳转联系我们
        viewBinding.llContactUs.onSingleClick {
            // Tapping before the group info has loaded does nothing.
            if (qqGroupInfo != null) ShareUtil.joinToQQ(qqGroupInfo!!.sign,qqGroupInfo!!.groupNo)
        }
        //提交反馈
        viewBinding.ivFeedbackSure.onSingleClick {
            // Only the address is required; the detail text is optional and is filled in by
            // submitFeedback.
            if (viewBinding.etFeedbackAddress.text != null && viewBinding.etFeedbackAddress.text.toString().isNotEmpty()){
                // The loading view is shown and the button disabled to block repeat submits.
                // submitFeedback restores both on any failure, and success dismisses the dialog.
                viewBinding.loading.visibility=View.VISIBLE
                viewBinding.ivFeedbackSure.isClickable=false
                submitFeedback(viewBinding.etFeedbackAddress.text.toString())
            }else{
                ToastUtils.showShort("邮箱或手机号不能为空")
            }
        }
        //关闭对话框
        viewBinding.ivFeedbackCancel.onSingleClick {
            dismiss()
        }
    }

    /**
     * Entry point for building the category tabs from an already loaded list.
     */
    internal fun showFeedbackInfo(feedbackReasonList: List<FeedbackInfo?>) {
        initTab(feedbackReasonList)
    }

    private fun submitFeedback(feedbackAddress: String) {
        val reasonText = viewBinding.etReason.text?.toString() ?: ""
        activity.lifecycleScope.launch(Dispatchers.IO) {
            val params: HashMap<String, Any> = HashMap()
            params["vid"] = vid
            params["emailOrPhoneNum"] = feedbackAddress
            if (reasonText.isNotEmpty()) {
                params["opinionText"] = reasonText
            } else {
                // An empty detail box is sent as a single space rather than leaving the key out.
                params["opinionText"] = " "
            }
            // classify names the category on the current tab, while selection below can include
            // reasons from every tab.
            params["classify"] = feedbackReasonList[selectTabPosition].name
            val tempFeedbackReasonList = ArrayList<FeedbackReasonInfo>()
            // Collects selected options from all categories. For example, two picked under tab 0
            // and one under tab 1 give three names in selection.
            feedbackReasonList.forEach { feedbackinfo: FeedbackInfo ->
                val list = feedbackinfo.options.filter { item ->
                    item.isSelected
                }
                if (list.isNotEmpty()) {
                    tempFeedbackReasonList.addAll(list)
                }

            }
            // The selection key is left out entirely when nothing is selected.
            if (tempFeedbackReasonList.size > 0) {
                val selectStrings = ArrayList<String>()
                tempFeedbackReasonList.forEach { feedbackReasonInfo: FeedbackReasonInfo ->
                    selectStrings.add(
                        feedbackReasonInfo.name
                    )
                }
                params["selection"] = selectStrings
            }
            val subscribe: Disposable = HttpUtils.oneSentenceRetrofitApi.submitFeedBack(
                HttpUtils.getRequestBodyForJson(RequestParamsUtil.generateParams(params))
            ).observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { result: CommonResponse<String> ->
                    if (result.isSuccess) {
                        ToastUtils.showShort("提交反馈成功")
                        // The address is stored only after the server reports success.
                        XKeyValue.putString("feedback_address", feedbackAddress)
                        dismiss()
                    }else{
                        // A server-side failure only re-enables the button without a toast, while
                        // a thrown error also shows the failure toast.
                        viewBinding.loading.visibility=View.GONE
                        viewBinding.ivFeedbackSure.isClickable=true
                    }
                }, Consumer { e: Throwable ->
                    viewBinding.loading.visibility=View.GONE
                    viewBinding.ivFeedbackSure.isClickable=true
                    HttpUtils.showErrorToast(e, "提交反馈失败")
                })
            HttpUtils.addDisposable(subscribe)
        }
    }

    /**
     * The listener is attached after the tabs are added, so TabLayout's automatic selection of the
     * first tab never reaches onTabSelected. Index 0's selected look is therefore applied here by
     * hand.
     */
    private fun initTab(feedbackInfoList: List<FeedbackInfo?>) {
        feedbackInfoList.forEachIndexed { index: Int, feedbackinfo: FeedbackInfo?
                ->
                val tab = viewBinding.tabFeedback.newTab()
                val view: View =LayoutInflater.from(activity).inflate(R.layout.tab_feedback, null)
                val feedback_tab_name = view.findViewById<AppCompatTextView>(R.id.tv_tab_feedback)
                if (index == 0) {
                    feedback_tab_name.setTextColor(ContextCompat.getColor(activity, R.color.black))
                    val rl_tab_feedback = view.findViewById<RelativeLayout>(R.id.rl_tab_feedback)
                    rl_tab_feedback.setBackgroundResource(R.drawable.tab_feedback_selected)
                }
                tab.customView = view
                // A null category entry gives its tab no text.
                feedback_tab_name.text = feedbackinfo?.name
                viewBinding.tabFeedback.addTab(tab)
            }
        viewBinding.tabFeedback.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (null == tab) {
                    return
                }
                val rl_tab_feedback = tab.view.findViewById<RelativeLayout>(R.id.rl_tab_feedback)
                val feedback_tab_name = tab.view.findViewById<AppCompatTextView>(R.id.tv_tab_feedback)
                feedback_tab_name.setTextColor(ContextCompat.getColor(activity, R.color.black))
                rl_tab_feedback.setBackgroundResource(R.drawable.tab_feedback_selected)
                // The position is updated first because the visibility check, showSelectReason and
                // the hint lookup all read it.
                selectTabPosition= tab.position
                // The reason row is shown only when the newly selected category has options to
                // pick from.
                if (feedbackReasonList.isNotEmpty()
                    && feedbackReasonList.size>selectTabPosition &&
                    feedbackReasonList[selectTabPosition].options.isNotEmpty()){
                    viewBinding.rlReason.visibility=View.VISIBLE
                }else{
                    viewBinding.rlReason.visibility=View.GONE
                }
                showSelectReason()
                // The hint changes only while the detail box is empty. An empty or null placehold
                // falls back to the default prompt.
                if (viewBinding.etReason.text == null || viewBinding.etReason.text.toString().isEmpty()){
                    val placehold = feedbackReasonList[selectTabPosition].placehold
                    if (placehold==null ||placehold.isEmpty()){
                        viewBinding.etReason.hint="请输入详情"
                    }else{
                        viewBinding.etReason.hint=placehold
                    }
                }
            }

            // Reverts the tab's text colour and background to the unselected look.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                if (null == tab) return
                val rl_tab_feedback = tab.view.findViewById<RelativeLayout>(R.id.rl_tab_feedback)
                val feedback_tab_name = tab.view.findViewById<AppCompatTextView>(R.id.tv_tab_feedback)
                feedback_tab_name.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.tab_feedback_unselected
                    )
                )
                rl_tab_feedback.setBackgroundResource(R.color.transparent)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                //被选中状态
            }
        })
    }


    /**
     * Refreshes the reason strip for the current tab only, and does nothing until categories are
     * loaded. With selections it copies them into selectReason and hides the warning. With none it
     * shows the warning and hides the strip with INVISIBLE, which keeps its layout space.
     */
    fun showSelectReason() {
        //显示选中的反馈原因
        if (feedbackReasonList.isNotEmpty() && feedbackReasonList.size>selectTabPosition) {
            val feedbackInfo = feedbackReasonList[selectTabPosition]
            val selectList = feedbackInfo.options.filter { it.isSelected }
            if (selectList.isNotEmpty()){
                selectReason.clear()
                selectReason.addAll(selectList)
                viewBinding.tvFeedbackReasonWarn.visibility=View.INVISIBLE
                // The first time, a horizontal layout manager and the adapter are attached; later
                // calls only notify, because the adapter already holds selectReason.
                if (null == feedbackSelectReasonAdapter) {
                    viewBinding.rvFeedbackReason.setLayoutManager(
                        LinearLayoutManager(
                            context,
                            LinearLayoutManager.HORIZONTAL, false
                        )
                    )
                    feedbackSelectReasonAdapter = FeedbackSelectReasonAdapter(activity,selectReason)
                    viewBinding.rvFeedbackReason.setAdapter(
                        feedbackSelectReasonAdapter
                    )
                } else if (null != feedbackSelectReasonAdapter) {
                    feedbackSelectReasonAdapter!!.notifyDataSetChanged()
                }
                viewBinding.rvFeedbackReason.visibility=View.VISIBLE
            }else{
                viewBinding.tvFeedbackReasonWarn.visibility=View.VISIBLE
                viewBinding.rvFeedbackReason.visibility=View.INVISIBLE
            }
        }
    }

    override fun setViewBinding(): DialogFeedbackBinding {
        // The binding is inflated into the window's content view and attached to it immediately.
        return DialogFeedbackBinding.inflate(layoutInflater, window?.decorView?.findViewById<ViewGroup>(android.R.id.content),true)
    }
}
