/*
 * Runs a guided setup flow: bundled asset videos play step by step, and when each one ends the
 * screen shows a bottom-sheet picker, a placement test screen, a study-plan button or a sales web
 * page. currentStep is the shared state (0 interest, 1 study frequency, 2 level, 3 test, 4 plan, 5
 * sales). starPlaytVideo sets it and plays the matching clip, the player's completion listener
 * calls nextStep, and nextStep asks the view model for picker data, whose LiveData observers then
 * build the sheet. Submitting a sheet binds the choice and plays the next step's video. Test
 * answers come back through onActivityResult, which adds up per-part scores and picks a level. The
 * markInfo flags decide which stages are skipped, through goNextByMarkInfo and
 * setUserLevelAndPalyVideo.
 */
package com.zalravia.fanzhuan.ui.activity

import com.zalravia.common.config.RouteConfig
import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseViewHolder
import com.daimajia.androidanimations.library.YoYo
import com.drake.statusbar.immersive
import com.drake.statusbar.setNavigationBar
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.zalravia.common.base.MyBaseQuickAdapter
import com.zalravia.common.base.mvvm.CommonVMActivity
import com.zalravia.common.config.ApiConfig
import com.zalravia.common.config.getIntentBooleanValue
import com.zalravia.common.config.getIntentSerializableValue
import com.zalravia.common.config.intentKey_CUSTOM_CANBACK
import com.zalravia.common.config.INTENTKEY_TITLE
import com.zalravia.common.config.intentKey_UserLavel
import com.zalravia.common.config.intentKey_PartPosition
import com.zalravia.common.config.intentKey_ToppicPosition
import com.zalravia.common.config.intentKey_PartTotal
import com.zalravia.common.config.intentKey_ItemScore
import com.zalravia.common.config.intentKey_ToppicTotal
import com.zalravia.common.config.INTENTKEY_Web_TAG
import com.zalravia.common.config.INTENTKEY_URL
import com.zalravia.common.config.INTENTKEY_WEB_VIP_SOURCE
import com.zalravia.common.factory.CommIntentUtil
import com.zalravia.common.factory.RouteFactory
import com.zalravia.common.util.AppUtil
import com.zalravia.common.util.FileUtil
import com.zalravia.common.util.LogUtil
import com.zalravia.common.util.SharedPreferencesUtils
import com.zalravia.common.util.TalkingDataUtil
import com.zalravia.common.util.showToast
import com.zalravia.common.widget.CustomDialog
import com.zalravia.fanzhuan.R
import com.zalravia.fanzhuan.animator.RepotrBtnAnimator
import com.zalravia.fanzhuan.databinding.FlipActivityCustomMadeForLabelBinding
import com.zalravia.fanzhuan.viewmodel.CustomizationViewModel
import com.zalravia.library_model.bean.InterestDicBean
import com.zalravia.library_model.bean.LanrenMarkInfoDatas
import com.zalravia.library_model.bean.StudyFrequencyBean
import com.zalravia.library_model.bean.TestTopicGardeBean
import com.zalravia.library_model.bean.UserLevelBean
import com.zalravia.library_model.eventbus.EventMadeForSales

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements View.OnClickListener so one onClick serves the plan button, the debug skip button,
 * the top-right button and the sheet's submit button, told apart by view identity.
 */
@Route(path = RouteConfig.F_CUSTOMIZATION_LABEL)
class CustomizationForLabelActivity : CommonVMActivity<CustomizationViewModel>(), View.OnClickListener {

    companion object {
        /**
         * The request code passed to startActivityForResult and checked in onActivityResult.
         */
        const val mRequestCode = 2001

        //题目json
        private var topicJsonFileName_ = ""
        /**
         * Sets a fixed asset path on the first call and returns the cached value afterwards; the
         * field lives in the companion, so all instances share it.
         */
        fun getTopicJsonFileName(): String {
            if (topicJsonFileName_.isEmpty()) {
                topicJsonFileName_ = "topics/TRPD10001.json"
                LogUtil.d("topicJsonFileName_:" + topicJsonFileName_)
            }
            return topicJsonFileName_
        }
    }

    /**
     * Read in initView from the "markInfo" extra; when the extra is missing or has another type,
     * initData asks the server for the marks (markInfoData).
     */
    private var markInfo: LanrenMarkInfoDatas? = null

    //是否可以退出 true:右上角显示关闭 false:右上角显示跳过
    private var mCanBack = false
    //是否去定制加载页
    private var isGoCustomLoadingPage = false
    private lateinit var binding: FlipActivityCustomMadeForLabelBinding
    /**
     * binding is lateinit, so it must be assigned here before any other method reads it.
     */
    override fun getLayoutView(): View {
        binding = FlipActivityCustomMadeForLabelBinding.inflate(layoutInflater)
        return binding.root
    }

    //用户选择的等级跟测试出来的等级 取低的
    var mUserLever = ""
    /**
     * Level picked in the level sheet; setSubmitBtnSratus also refreshes it on every tap, and
     * setUserLevelAndPalyVideo compares it with the test result.
     */
    var mUserLeverByChoose = ""

    /**
     * The step ids also serve as indexes into the debug title list and as the number in the label
     * video file names.
     */
    var MadeStepUserInterest = 0
    var MadeStepUserStudyFrequency = 1
    var MadeStepUserLevel = 2
    var MadeStepTest = 3
    var MadeStepPlan = 4
    var MadeStepSales = 5
    /**
     * Read by the completion listener, nextStep, the sheet builders and the analytics method;
     * starPlaytVideo is its main writer.
     */
    var currentStep = MadeStepUserInterest
    protected override fun initView(savedInstanceState: Bundle?) {
        immersive()
        setNavigationBar(false)
        TalkingDataUtil.bindEvent(TalkingDataUtil.EVENTID_ENTER_VIDEO_GUIDE)
        markInfo = getIntentSerializableValue(intent, "markInfo") as? LanrenMarkInfoDatas
        mCanBack = getIntentBooleanValue(intent, intentKey_CUSTOM_CANBACK)
        // The top-right button follows mCanBack: a closable screen shows close and asks for
        // confirmation, any other shows skip.
        binding.btnRightSkip.text = if (mCanBack) "关闭" else "跳过"
        binding.tvStudyPlan.setOnClickListener(this)
        binding.btnSkipVideo.setOnClickListener(this)
        binding.btnRightSkip.setOnClickListener(this)
        binding.mPlayerView?.setAspectRatio(1)
        // Decides what happens after a clip ends, based on the step it belonged to.
        binding.mPlayerView?.setOnCompletionListener {
            // Steps 0 to 4 always continue through nextStep.
            if (currentStep == MadeStepPlan || currentStep == MadeStepTest || currentStep == MadeStepUserInterest || currentStep == MadeStepUserStudyFrequency || currentStep == MadeStepUserLevel) {
                nextStep()
            } else {
                // Only reached at the sales step (5), where both currentStep checks fail. A
                // finished sales video therefore always reaches the last branch and opens the
                // sales page.
                if (markInfo?.video3 == 0 && currentStep != MadeStepSales) {
                    goCustomLoadingPage()
                } else if (markInfo?.video4 == 0 && currentStep != MadeStepSales) {
                    mViewModel.addGuideVideoAction("guide_video4")
                    binding.tvStudyPlan.visibility = View.GONE
                    isGoCustomLoadingPage = false
                    starPlaytVideo(MadeStepSales)
                } else {
                    currentStep = MadeStepSales
                    nextStep()
                }
            }
        }
    }


    //正常流程
    protected override fun initData() {
        // Opened without the extra (as the login screens and the launcher do), the marks come
        // from the server first; markInfoData's observer then runs this again.
        if (markInfo == null) return mViewModel.getMarkInfo()
        // A flag of 0 starts at the interest video. Anything else skips the label stages and lets
        // goNextByMarkInfo choose; with every flag 1 the sales page opens.
        if (markInfo?.video1 == 0) {
            //选择用户标签的流程,选择时间点、选兴趣、选等级
            currentStep = MadeStepUserInterest
            mViewModel.addGuideVideoAction("guide_video1")
            initPlayVideo()
        } else {
            goNextByMarkInfo()
        }
    }

    //初始化页面 根据是否是debug模式展示不同
    private fun initPlayVideo() {
        // In debug builds a title extra can jump to a stage: the title's index in allTitles is
        // used as the step. So the fourth title starts the test video at step 3, and the fifth
        // plays the plan video at step 4.
        if (AppUtil.isDebug()) {
            binding.btnSkipVideo.visibility = View.VISIBLE
            val mStartTag: String = intent.getStringExtra(INTENTKEY_TITLE) ?: ""
            if (mStartTag.isNullOrEmpty()) {
                starPlaytVideo(currentStep)
            } else {
                val allTitles = arrayOf(
                    "正常流程",
                    "选择学习时长标签",
                    "选择用户标签",
                    "开始测试做题",
                    "查看学习计划（默认B2）"
                )
                for (i in 0 until allTitles.size) {
                    if (allTitles[i] == mStartTag) {
                        // Any matched title presets mUserLever to B2, which tvStudyPlan later
                        // forwards to the loading screen.
                        mUserLever = "B2"
                        starPlaytVideo(i)
                    }
                }
            }
        } else {
            // Release builds hide the debug skip button but keep its space, since INVISIBLE still
            // takes part in layout.
            binding.btnSkipVideo.visibility = View.INVISIBLE
            starPlaytVideo(currentStep)
        }
    }

    protected override fun initVMObserve() {
        super.initVMObserve()
        mViewModel.markInfoData.observe(this) {
            markInfo = it
            initData()
        }
        // Each list response stores its data and rebuilds the sheet for the current step. Each
        // bind response closes the sheet and plays the following step's video.
        mViewModel.requestInterestListDatas.observe(this) { beans ->
            interest_dic_list = beans
            initBottomSheetView()
        }
        mViewModel.requestBindInterest.observe(this) { e ->
            bootomSheetDialog?.dismiss()
            starPlaytVideo(MadeStepUserStudyFrequency)
        }
        mViewModel?.requestStudyFrequencyList?.observe(this) { beans ->
            study_frequency_dic_list = beans
            initBottomSheetView()
        }
        mViewModel.requestBindStudyFrequency.observe(this) { e ->
            bootomSheetDialog?.dismiss()
            starPlaytVideo(MadeStepUserLevel)
        }
        mViewModel.requestUserLevelListtDatas.observe(this) { beans ->
            user_level_dic_list = beans
            initBottomSheetView()
        }
        // Level submission never calls requestBindUserLevel (onClick goes straight to
        // goNextByMarkInfo), so this observer has nothing to do.
        mViewModel.requestBindUserLevel.observe(this) { e ->
        }
    }

    /**
     * Runs on the main thread because it touches views and the player. When video4 equals 1 the
     * sales page opens at once; otherwise the sales video plays first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(eventBus: EventMadeForSales) {
        if (markInfo?.video4 == 1) {
            currentStep = MadeStepSales
            nextStep()
        } else {
            mViewModel.addGuideVideoAction("guide_video4")
            binding.tvStudyPlan.visibility = View.GONE
            //标记为不去定制加载页,如果点击skip 直接去购买页面
            isGoCustomLoadingPage = false
            starPlaytVideo(MadeStepSales)
        }
    }

    //视频播放到最后的处理
    private fun nextStep() {
        // Picker steps only start the load; the matching observer in initVMObserve shows the sheet
        // once the data arrives.
        if (currentStep == MadeStepUserInterest) {
            mViewModel.requestInterestListDatas()
        } else if (currentStep == MadeStepUserStudyFrequency) {
            mViewModel.requestStudyFrequencyList()
        } else if (currentStep == MadeStepUserLevel) {
            mViewModel.requestUserLevelListtDatas()
        } else if (currentStep == MadeStepTest) {
            // Opens the test screen after 600 ms with the current part and topic; its answer comes
            // back to onActivityResult under request code 2001.
            postDelayed({
                val intent_ =
                    Intent(this@CustomizationForLabelActivity, CustomizationForTestActivity::class.java)
                intent_.putExtra(intentKey_PartPosition, mPartPosition)
                intent_.putExtra(intentKey_ToppicPosition, mTopicPosition)
                startActivityForResult(intent_, mRequestCode)
            }, 600)

        } else if (currentStep == MadeStepPlan) {
            // The plan step shows the plan button with a 1000 ms animation and waits for a tap
            // instead of moving on.
            binding.tvStudyPlan.visibility = View.VISIBLE
            val repotrBtnAnimator = RepotrBtnAnimator()
            val composer = YoYo.with(repotrBtnAnimator).duration(1000)
            composer.playOn(binding.tvStudyPlan)
        } else if (currentStep == MadeStepSales) {
            TalkingDataUtil.bindEvent(this, "Lanren_Customization_SalesPage_Show")
            // Opens the sales web page with a fixed source query and finishes this screen, which
            // ends the flow.
            val intent = Intent(this@CustomizationForLabelActivity, FlipWebViewActivity::class.java)
            intent.putExtra(INTENTKEY_Web_TAG, CommIntentUtil.WebTagEnum.CustomizationSalesPage)
            intent.putExtra(INTENTKEY_URL, ApiConfig.getInstance().HTML_Flipped_VIP+"?sourceAd=lanren_app_flipped_guide")
            intent.putExtra(
                INTENTKEY_WEB_VIP_SOURCE,
                TalkingDataUtil.EVENTID_VIP_SOURCE_Customization
            )
            startActivity(intent)
            finish()
        }
    }


    //去定制加载页
    private fun goCustomLoadingPage() {
        // Routes to the loading screen with a fixed level of A1 and leaves this screen open,
        // unlike the sales path.
        val bundle = Bundle()
        bundle.putString(intentKey_UserLavel, "A1")
        RouteFactory.go("/flip/CustomizationForLoadingActivity", bundle)
    }


    override fun onClick(v: View) {
        if (v == binding.tvStudyPlan) {
            // Forwards the merged level mUserLever. The result arrives under 2001, but
            // onActivityResult only acts on the test screen's result code.
            val intent_ = Intent(this, CustomizationForLoadingActivity::class.java)
            intent_.putExtra(intentKey_UserLavel, mUserLever)
            startActivityForResult(intent_, mRequestCode)

        } else if (v == binding.btnSkipVideo) {
            // Debug skip: pauses the clip and runs the same step as if it had finished.
            binding.mPlayerView?.pause()
            nextStep()
        } else if (v == binding.btnRightSkip) {
            if (mCanBack) {
                CustomDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("确定退出测试吗？")
                    .setPositiveButton("继续测试") { dialog, which ->
                        dialog?.dismiss()
                    }
                    .setNegativeButton("\t退出\t") { dialog, which ->
                        //talkingData
                        TalkingDataUtil.bindEvent(TalkingDataUtil.EVENTID_CLOSE_Customization)
                        dialog?.dismiss()
                        finish()
                    }.create().show()
            } else {
                // The flag is set to true by any submit tap and reset to false whenever the sales
                // video is queued. Skipping after a submit goes to the loading page, and skipping
                // during the sales video goes to the sales page. Before any submit it is still
                // false, so an early skip also opens the sales page.
                if (isGoCustomLoadingPage) {
                    //去定制加载页
                    val bundle = Bundle()
                    bundle.putString(intentKey_UserLavel, "A1")
                    RouteFactory.go("/flip/CustomizationForLoadingActivity", bundle)
                } else {
                    //去购买页
                    CommIntentUtil.startWebActivity(
                        this,
                        ApiConfig.getInstance().HTML_Flipped_VIP+"?sourceAd=lanren_app_flipped_guide",
                        webTag = CommIntentUtil.WebTagEnum.CustomizationSalesPage
                    )
                    //标记已经显示过购买页了
                    SharedPreferencesUtils.saveBoolean(
                        this,
                        SharedPreferencesUtils.SP_KEY_SHOWED_CUSTOMZATION,
                        true
                    )
                    finishAfterTransition()
                }
            }
        } else if (v == tv_bottom_submit) {
            // Set before validation, so a submit that is refused because nothing is selected still
            // switches the skip target to the loading page.
            isGoCustomLoadingPage = true
            if (currentStep == MadeStepUserInterest) {
                //提交用户兴趣 interest_dic_list
                val interestTitles: String = getInteresTitles()
                // The toast reuses the sheet title after a request word, so the prompt matches the
                // current step.
                if (interestTitles.isEmpty()) {
                    showToast("请" + tv_bottom_title?.text)
                    return
                }
                val json = JSONObject()
                json["interest"] = interestTitles
                // Sends the comma-joined titles, e.g. "a,b"; the requestBindInterest observer then
                // plays step 1.
                mViewModel.requestBindInterest(json)
            } else if (currentStep == MadeStepUserStudyFrequency) {
                val study_frequ: String = getStudyFrequency()
                if (study_frequ.isEmpty()) {
                    showToast("请" + tv_bottom_title?.text)
                    return
                }
                val json = JSONObject()
                json["studyFrequency"] = study_frequ
                // Its observer closes the sheet and plays the level video, whose clip depends on
                // this choice.
                mViewModel.requestBindStudyFrequency(json)
            } else if (currentStep == MadeStepUserLevel) {
                //提交用户用级别
                val userLevel: String = getUserLevel()
                mUserLeverByChoose = userLevel
                if (userLevel.isEmpty()) {
                    showToast("请" + tv_bottom_title?.text)
                    return
                }
                // The level choice sends no request: the sheet closes here and the flow moves
                // straight to the test or a later stage.
                bootomSheetDialog?.dismiss()
                goNextByMarkInfo()
            }
        }
    }

    //通过markInfo判断,选好用户等级后,该跳转那个流程
    private fun goNextByMarkInfo() {
        // Flags are checked in the order video2, video3, video4; the first one equal to 0 picks
        // the next stage, and if none is 0 the sales page opens directly.
        if ( markInfo?.video2 == 0) {
            mViewModel.addGuideVideoAction("guide_video2")
            // The step is set to test before initPlayVideo, which plays currentStep. Release
            // builds then start the test video at the stored positions, part 0 topic 0 on first
            // entry.
            currentStep = MadeStepTest
            initPlayVideo()
        } else if ( markInfo?.video3 == 0) {
            goCustomLoadingPage()
        } else if ( markInfo?.video4 == 0) {
            mViewModel.addGuideVideoAction("guide_video4")
            binding.tvStudyPlan.visibility = View.GONE
            //标记为不去定制加载页,如果点击skip 直接去购买页面
            isGoCustomLoadingPage = false
            starPlaytVideo(MadeStepSales)
        } else {
            currentStep = MadeStepSales
            nextStep()
        }
    }


    /**
     * Turns submit off when the current step's selection is empty and on otherwise; steps without
     * a picker always end enabled.
     */
    private fun setSubmitBtnSratus() {

        if (currentStep == MadeStepUserInterest) {
            val interestTitles: String = getInteresTitles()
            if (interestTitles.isEmpty()) {
                tv_bottom_submit?.isEnabled = false
                return
            }
        } else if (currentStep == MadeStepUserStudyFrequency) {
            val study_frequ: String = getStudyFrequency()
            if (study_frequ.isEmpty()) {
                tv_bottom_submit?.isEnabled = false
                return
            }
        } else if (currentStep == MadeStepUserLevel) {
            //用户级别
            val userLevel: String = getUserLevel()
            mUserLeverByChoose = userLevel
            if (userLevel.isEmpty()) {
                tv_bottom_submit?.isEnabled = false
                return
            }
        }
        tv_bottom_submit?.isEnabled = true
    }


    /**
     * Keeps the lower of the tested and chosen levels using plain string comparison. Test B2 with
     * choice A2 gives A2, since "B2" > "A2"; test A1 with choice B1 keeps A1; an empty choice
     * keeps the test result.
     */
    fun setUserLevelAndPalyVideo(userLever: String) {
        mUserLever = if (((userLever.compareTo(mUserLeverByChoose) > 0 && mUserLeverByChoose.isNotEmpty()))) {
            mUserLeverByChoose
        } else {
            userLever
        }

        // Next, a video3 of 0 plays the plan video; otherwise a video4 of 0 plays the sales video;
        // otherwise the sales page opens.
        if (markInfo?.video3 == 0) {
            starPlaytVideo(MadeStepPlan)
        } else if (markInfo?.video4 == 0) {
            mViewModel.addGuideVideoAction("guide_video4")
            binding.tvStudyPlan.visibility = View.GONE
            //标记为不去定制加载页,如果点击skip 直接去购买页面
            isGoCustomLoadingPage = false
            starPlaytVideo(MadeStepSales)
        } else {
            currentStep = MadeStepSales
            nextStep()
        }
    }


    //播放对应步骤的视频
    fun starPlaytVideo(stepPresent: Int) {
        // The step is assigned before the analytics call so the event matches the new step.
        if (binding.mPlayerView?.isPlaying == true) binding.mPlayerView?.pause()
        currentStep = stepPresent
        EventStataictices()
        var assetVideoPath = ""
        // Non-level steps map straight to a file, e.g. step 4 gives topics/label_4.mp4.
        if (currentStep == MadeStepUserInterest || currentStep == MadeStepUserStudyFrequency || currentStep == MadeStepPlan || currentStep == MadeStepSales) {
            assetVideoPath =
                "topics/label_$currentStep.mp4"
        } else if (currentStep == MadeStepUserLevel) {
            // The level clip follows the chosen study frequency: a checked item at index 0 to 2
            // gives topics/label_2.<index>.mp4, and a later index or no choice falls back to
            // topics/label_2.2.mp4.
            study_frequency_dic_list?.forEachIndexed { index, studyFrequencyBean ->
                if (studyFrequencyBean.isChecked == true && index < 3) {
                    assetVideoPath =
                        "topics/label_$currentStep.$index.mp4"
                }
            }
            if (assetVideoPath.isEmpty()) {
                assetVideoPath =
                    "topics/label_$currentStep.2.mp4"
            }

        } else if (currentStep == MadeStepTest) {
            // Part and topic are joined with no separator, e.g. part 1 topic 3 gives
            // topics/test_13.mp4.
            assetVideoPath =
                "topics/test_$mPartPosition$mTopicPosition.mp4"
            LogUtil.e(assetVideoPath)
        }
        if (assetVideoPath.isNotEmpty()) {
            binding.mPlayerView?.setVideoType(1)
            binding.mPlayerView?.setVideoPath(FileUtil.getAssetResourUrl(assetVideoPath))
            binding.mPlayerView?.start()
        }
    }

    //统计
    fun EventStataictices() {
        // Each step sends its own analytics event; the step number in event names is 1-based.
        if (currentStep == MadeStepPlan) {
            TalkingDataUtil.bindEvent(this, "Lanren_Customization_LearnPlan")
        } else if (currentStep == MadeStepSales) {
            TalkingDataUtil.bindEvent(this, "Lanren_Customization_SalesPage")
        } else if (currentStep == MadeStepUserInterest || currentStep == MadeStepUserStudyFrequency || currentStep == MadeStepUserLevel) {
            TalkingDataUtil.bindEvent(this, "Lanren_Customization_Label_Step_" + (currentStep+1))
        } else if (currentStep == MadeStepTest) {
            if (mPartPosition == 0 && mTopicPosition == 0) {
                TalkingDataUtil.bindEvent(this, "Lanren_Customization_Label_Step_" + (currentStep+1))
            }
            TalkingDataUtil.bindEvent(
                this,
                "Lanren_Customization_Test_Pos_" + (mPartPosition + 1) + "_" + (mTopicPosition + 1)
            )
        }
    }

    //处理测试页面结束后去
    var mPartGradeList: ArrayList<TestTopicGardeBean>? = null
    /**
     * 0-based indexes of the current part and question; onActivityResult writes them, and they are
     * read when the test screen is opened and its video is chosen.
     */
    var mPartPosition = 0
    var mTopicPosition = 0
    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The handling is posted to run 100 ms later rather than inside the callback.
        postDelayed({
            // Only results from the test screen are handled; any other result code, a cancel or
            // missing data is ignored.
            if (data != null && requestCode == mRequestCode && resultCode == CustomizationForTestActivity.mResultCode) {
                //首次返回时按阶段总数初始化各阶段得分
                if (mPartGradeList == null) {
                    // Built once, from the part total in the first result, with one zero-score
                    // entry per part. Later results must report a part position below that total,
                    // or get fails.
                    mPartGradeList = ArrayList<TestTopicGardeBean>()
                    for (index in 0 until data.getIntExtra(intentKey_PartTotal, 0)) {
                        mPartGradeList?.add(TestTopicGardeBean())
                    }
                }
                mPartPosition = data.getIntExtra(intentKey_PartPosition, 0)
                mTopicPosition = data.getIntExtra(intentKey_ToppicPosition, 0)
                val toppicItemScore = data.getIntExtra(intentKey_ItemScore, 0)
                // Adds this question's score to the running total for its part.
                val currentPartScore: Int = mPartGradeList?.get(mPartPosition)?.partScore!! + toppicItemScore
                mPartGradeList?.get(mPartPosition)?.partScore = currentPartScore
                LogUtil.d("第" + mPartPosition + "阶段" + "第" + mTopicPosition + "题得分:" + toppicItemScore)
                LogUtil.d("第" + mPartPosition + "阶段" + "总得分:" + currentPartScore)
                //toast调试
                if (AppUtil.isDebug()) {
                    showToast(
                        "第" + (mPartPosition + 1) +
                                "阶段: 第" + (mTopicPosition + 1) + "题: " + toppicItemScore + " 分," +
                                "累计: " + currentPartScore + " 分", 1
                    )
                }

                val toppicTotal = data.getIntExtra(intentKey_ToppicTotal, 0)
                // After the last question of a part (position + 1 reaches the total) the part
                // score decides what comes next; otherwise the next question of the same part
                // plays.
                if (mTopicPosition + 1 >= toppicTotal) {

                    //下一个阶段:
                    if (mPartPosition == 0) {
                        //第一阶段: 得分>=70 进入下一阶段测试, 否则定级A1
                        if (currentPartScore >= 70) {
                            // E.g. a part 0 total of 80 moves to part 1, topic 0, and plays its
                            // first test video, while 60 ends the test at A1.
                            mPartPosition += 1
                            mTopicPosition = 0
                            starPlaytVideo(MadeStepTest)
                        } else {
                            setUserLevelAndPalyVideo("A1")
                        }
                        return@postDelayed
                    } else if (mPartPosition == 1) {
                        //第二阶段: 得分>=95 进入下一阶段测试, >=25 定级A2, 否则定级A1
                        if (currentPartScore >= 95) {
                            // E.g. a part 1 total of 95 goes on to part 2, 40 gives A2 and 20
                            // gives A1.
                            mPartPosition += 1
                            mTopicPosition = 0
                            starPlaytVideo(MadeStepTest)
                        } else if (currentPartScore >= 25) {
                            setUserLevelAndPalyVideo("A2")
                        } else {
                            setUserLevelAndPalyVideo("A1")
                        }
                        return@postDelayed

                    } else if (mPartPosition == 2) {
                        //第三阶段: 得分>=70 定级B2, >=25 定级B1, 否则定级A2
                        if (currentPartScore >= 70) {
                            // Part 2 always ends the test; e.g. 70 gives B2, 30 gives B1 and 10
                            // gives A2. A part position above 2 matches no branch, and nothing
                            // more happens.
                            setUserLevelAndPalyVideo("B2")
                        } else if (currentPartScore >= 25 && currentPartScore < 70) {
                            setUserLevelAndPalyVideo("B1")
                        } else {
                            setUserLevelAndPalyVideo("A2")
                        }
                        return@postDelayed
                    }

                } else {
                    // Moves forward within the part; the next test video plays, and when it ends
                    // nextStep reopens the test screen at the new position.
                    mTopicPosition += 1
                    starPlaytVideo(MadeStepTest)
                }
            }
        }, 100)
    }

    ///选择兴趣、学习时率、用户标签内容数据
    var interest_dic_list: List<InterestDicBean>? = null
    /**
     * Filled by the view model observers. The isChecked value on each item is the selection state
     * that the adapters, the submit checks and the level video choice all read.
     */
    var study_frequency_dic_list: List<StudyFrequencyBean>? = null
    var user_level_dic_list: List<UserLevelBean>? = null

    ///底部弹层内容
    var bootomSheetDialog: BottomSheetDialog? = null
    /**
     * Views of the current sheet; initBottomSheetView replaces them all each time, and onClick
     * identifies submit by comparing with tv_bottom_submit.
     */
    var bottomSheetView: View? = null
    var tv_bottom_title: TextView? = null
    var tv_bottom_desc: TextView? = null
    var rcv_bottom_sheet: RecyclerView? = null
    var tv_bottom_submit: TextView? = null
    fun initBottomSheetView() {
        // Any earlier sheet is dismissed first, so only one sheet exists even when a new list
        // arrives.
        bootomSheetDialog?.dismiss()
        bootomSheetDialog = null
        // Inflated against clContent for its layout params but not attached (false), since the
        // dialog becomes its parent.
        bottomSheetView =
            LayoutInflater.from(this).inflate(
                R.layout.flip_cotom_made_bottomsheet,
                binding.clContent,
                false
            )
        tv_bottom_title = bottomSheetView?.findViewById(R.id.tv_bottom_title)
        if (currentStep == MadeStepUserInterest) {
            tv_bottom_title?.text = "选择你感兴趣的话题"
        } else if (currentStep == MadeStepUserStudyFrequency) {
            tv_bottom_title?.text = "选择你的学习频率"
        } else if (currentStep == MadeStepUserLevel) {
            tv_bottom_title?.text = "选择你的级别"
        }
        tv_bottom_desc = bottomSheetView?.findViewById(R.id.tv_bottom_desc)
        tv_bottom_submit = bottomSheetView?.findViewById(R.id.tv_bottom_submit)
        rcv_bottom_sheet = bottomSheetView?.findViewById(R.id.rcv_bottom_sheet)
        // Submit is routed to this activity's onClick, where it is matched by identity with
        // tv_bottom_submit.
        tv_bottom_submit?.setOnClickListener(this)
        //底部弹层内容初始化
        initBottomRecycle()

        bootomSheetDialog = BottomSheetDialog(this, R.style.bottom_sheet)
        bottomSheetView?.let { bootomSheetDialog?.setContentView(it)  }
        //需获取parent view
        val parentV: View = bottomSheetView!!.parent as View
        val bottomSheetBehavior = BottomSheetBehavior.from(parentV)
        //弹层高度等于内容高度
        bottomSheetView!!.measure(0, 0)
        bottomSheetBehavior.peekHeight = bottomSheetView!!.measuredHeight
        val parentParams: CoordinatorLayout.LayoutParams = parentV.layoutParams as CoordinatorLayout.LayoutParams
        parentParams.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        parentV.layoutParams = parentParams
        // Not cancelable, so back and outside taps don't close it; only a successful bind or a
        // level submit dismisses it.
        bootomSheetDialog?.setCancelable(false)
        bootomSheetDialog?.show()
    }

    fun initBottomRecycle() {
        rcv_bottom_sheet?.requestFocus()
        if (currentStep == MadeStepUserInterest) {
            // Interests show in a three-column grid with multi-select capped at three.
            rcv_bottom_sheet?.layoutManager = GridLayoutManager(this, 3)
            val interestAdapter: MyBaseQuickAdapter<InterestDicBean, BaseViewHolder> =
                object : MyBaseQuickAdapter<InterestDicBean, BaseViewHolder>(
                    R.layout.flip_rcv_item_custom_made,
                    interest_dic_list
                ) {
                    override fun convert(helper: BaseViewHolder, item: InterestDicBean?) {
                        helper.setText(R.id.tv_content, item?.interestTitle)
                        helper.getView<TextView>(R.id.tv_content).isSelected = item?.isChecked == true
                    }
                }
            // A fourth unchecked item is refused while a checked item can still be unchecked;
            // isChecked must be non-null here because of the forced unwraps.
            interestAdapter.setOnItemClickListener { adapter, view, position ->
                val userLever = interest_dic_list!![position]
                //最多选择3个
                if (getCheckedNum(interest_dic_list!!) >= 3 && !userLever.isChecked!!) {
                    showToast("最多选择" + 3 + "个哦~")
                    setSubmitBtnSratus()
                    return@setOnItemClickListener
                }
                val bean: InterestDicBean = interest_dic_list!![position]
                bean.isChecked = !interest_dic_list!![position].isChecked!!
                interestAdapter.notifyDataSetChanged()
                setSubmitBtnSratus()
            }
            interestAdapter.bindToRecyclerView(rcv_bottom_sheet)
        } else if (currentStep == MadeStepUserStudyFrequency) {
            // Study frequency is a vertical single-choice list drawn as bars.
            rcv_bottom_sheet?.layoutManager = LinearLayoutManager(this).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            val studyFrequencyAdapter: MyBaseQuickAdapter<StudyFrequencyBean, BaseViewHolder> =
                object : MyBaseQuickAdapter<StudyFrequencyBean, BaseViewHolder>(
                    R.layout.flip_rcv_item_custom_made_time,
                    study_frequency_dic_list
                ) {
                    override fun convert(helper: BaseViewHolder, item: StudyFrequencyBean?) {
                        val mScreenWidth = QMUIDisplayHelper.getScreenWidth(this@CustomizationForLabelActivity)
                        helper.setText(R.id.tv_time, item?.studyFrequencyTitle)
                        val mTvContent: TextView = helper.getView<TextView>(R.id.tv_content)
                        val rowPosition = helper.layoutPosition
                        // Bar width grows with row position: row 0 is 25% of the screen width, row
                        // 1 is 38% and row 2 is 51%, all 34 dp tall.
                        val widthScale = 0.25 + rowPosition * 0.13
                        mTvContent.layoutParams =
                            LinearLayout.LayoutParams((mScreenWidth * widthScale).toInt(), QMUIDisplayHelper.dpToPx(34))
                        mTvContent.isSelected = item?.isChecked!!
                    }
                }
            studyFrequencyAdapter.setOnItemClickListener { adapter, view, position ->
                study_frequency_dic_list?.forEach {
                    it.isChecked = false
                }
                study_frequency_dic_list?.get(position)?.isChecked = true
                adapter.notifyDataSetChanged()
                setSubmitBtnSratus()
            }
            studyFrequencyAdapter.bindToRecyclerView(rcv_bottom_sheet)

        } else if (currentStep == MadeStepUserLevel) {
            //用户水平:
            rcv_bottom_sheet?.layoutManager = LinearLayoutManager(this).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            val userLevelAdapter: MyBaseQuickAdapter<UserLevelBean, BaseViewHolder> =
                object : MyBaseQuickAdapter<UserLevelBean, BaseViewHolder>(
                    R.layout.flip_rcv_item_custom_made_big,
                    user_level_dic_list
                ) {
                    override fun convert(helper: BaseViewHolder, item: UserLevelBean?) {
                        helper.setText(R.id.tv_content, item?.level)
                        helper.getView<TextView>(R.id.tv_content).isSelected = item?.isChecked == true
                    }
                }
            // Same single-choice rule as the frequency list: clear all, then check the tapped
            // level.
            userLevelAdapter.setOnItemClickListener { adapter, view, position ->
                user_level_dic_list?.forEach {
                    it.isChecked = false
                }
                user_level_dic_list?.get(position)?.isChecked = true
                adapter.notifyDataSetChanged()
                setSubmitBtnSratus()

            }
            userLevelAdapter.bindToRecyclerView(rcv_bottom_sheet)
        }
    }

    /**
     * Joins the checked titles with commas and drops the trailing one, e.g. a and c checked gives
     * "a,c"; with none checked it returns an empty string.
     */
    fun getInteresTitles(): String {
        var titles = ""
        interest_dic_list?.forEach {
            if (it.isChecked == true) {
                titles = titles + it.interestTitle + ","
            }
        }
        if (!TextUtils.isEmpty(titles)) {
            titles = titles.substring(0, titles.length - 1)
        }
        return titles
    }

    /**
     * Returns the type of the first checked item, or empty when nothing is checked or the list is
     * null.
     */
    fun getStudyFrequency(): String {
        study_frequency_dic_list?.forEach {
            if (it.isChecked == true) {
                return it.studyFrequencyType
            }
        }
        return ""
    }

    /**
     * Returns the checked item's level; empty when there is no list, no selection or a null level.
     */
    fun getUserLevel(): String {
        val datas = user_level_dic_list ?: return ""
        val data = datas.find {
            it.isChecked == true
        }?: return ""
        return data.level?: ""
    }

    /**
     * Counts checked interests; every isChecked must be non-null.
     */
    private fun getCheckedNum(list: List<InterestDicBean>): Int {
        var num = 0
        for (i in list.indices) {
            if (list[i].isChecked!!) {
                num++
            }
        }
        return num
    }

    override fun onResume() {
        super.onResume()
        // Restarts the video only when no picker sheet is showing and the plan button is hidden,
        // so returning to a step that waits for input does not replay its finished clip behind it.
        if (bootomSheetDialog?.isShowing != true && binding.tvStudyPlan.visibility != View.VISIBLE) {
            binding.mPlayerView?.start()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing here pairs with the conditional start in onResume.
        binding.mPlayerView?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the player when the screen is destroyed.
        binding.mPlayerView?.stopPlayback()
    }

    /**
     * Always true; this screen receives EventMadeForSales through onMessageEvent.
     */
    protected override fun EventBusEnabled(): Boolean {
        return true
    }

    /**
     * Empty body: the system back key never leaves this screen. Exits go through the top-right
     * button or the flow's own navigation.
     */
    override fun onBackPressed() {
    }

    protected override fun setPageName(): String {
        return "课程定制-视频流程"
    }

}
