/*
 * Plays a course unit's video full screen and, for exercise units, shows quiz panels over the
 * player and submits the answers. The unit arrives as JSON in the intent; `initData` parses it and
 * starts playback. When playback ends, the unit is reported as finished. For exercise units, an
 * event posted under the key "show_topic_info" opens the topic at `currentTopicPosition`. Its
 * sub-questions live in `topicList`, shared with the list adapter. A successful submission marks
 * the results and advances the position, which is passed back to the player. The view model's
 * observers close each network round trip and pick the completion dialog.
 */
package com.zalravia.kidcourse.ui.video

import android.os.Bundle
import android.view.View
import android.widget.Toast
import cc.taylorzhang.singleclick.onSingleClick
import com.drake.statusbar.immersive
import com.drake.statusbar.setFullscreen
import com.drake.statusbar.setNavigationBar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.tencent.bugly.crashreport.CrashReport
import com.zalravia.common.base.mvvm.CommonVMActivity
import com.zalravia.common.util.BuriedPointUtil
import com.zalravia.common.util.GsonUtils
import com.zalravia.common.util.RequestParamsUtil
import com.zalravia.common.util.showToast
import com.zalravia.common.util.eventbus.XEventBus
import com.zalravia.common.widget.ToastNormal
import com.zalravia.kidcourse.adapter.JudgmentQuestionsAdapter
import com.zalravia.kidcourse.adapter.MultipleChoiceQuestionsAdapter
import com.zalravia.kidcourse.databinding.ActivityCourseVideoBinding
import com.zalravia.kidcourse.dialog.CourseFinishDialog
import com.zalravia.kidcourse.dialog.CourseTopicFinishDialog
import com.zalravia.library_model.bean.CourseTopicAnswerData
import com.zalravia.library_model.bean.CourseTopicContent
import com.zalravia.library_model.bean.CourseTopicData
import com.zalravia.library_model.bean.CourseUnitDetailData
import androidx.recyclerview.widget.LinearLayoutManager
import tv.danmaku.ijk.media.exo2.Exo2PlayerManager

/**
 * 视频播放中心
 */
class CourseVideoActivity : CommonVMActivity<CourseVideoVM>() {

    private lateinit var binding: ActivityCourseVideoBinding

    /**
     * Set only in `initData` from the "unitInfo" extra. It stays uninitialized when that extra is
     * missing or empty, which is why `onDestroy` checks it before use.
     */
    lateinit var unitData: CourseUnitDetailData

    /**
     * Filled from `unitData.exercises` only when `unitType` is 3, so it stays empty for every
     * other unit type.
     */
    var topics = ArrayList<CourseTopicData>()

    /**
     * Parsed from `unitData.unitNoteNode` as a JSON integer array, so "[30,90]" becomes [30, 90];
     * when that field is empty, this empty list is passed to `initSeekBar` unchanged.
     */
    var nodeList = ArrayList<Int>()

    /**
     * Index into `topics` of the topic the next `showTopic` call opens. It rises by one only after
     * a successful submission and is mirrored into the player each time.
     */
    var currentTopicPosition = 0

    /**
     * Sub-questions of the open topic. `showTopic` clears and refills this same instance and hands
     * it to the adapter, so the `state` fields read at submission are the ones on these objects.
     */
    var topicList = ArrayList<CourseTopicContent>()

    override fun getLayoutView(): View {
        binding = ActivityCourseVideoBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setPageName(): String {
        return "课程视频页面"
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 设置沉浸式状态栏
        immersive()
        setNavigationBar(false)
        setFullscreen(true)
        PlayerFactory.setPlayManager(Exo2PlayerManager::class.java)
        binding.btnTopicConfirm.onSingleClick(1000, false) {
            // The button text acts as the panel's mode: "确定" means the answers are not yet
            // submitted, and after a successful submit the observer switches it to "关闭".
            if (binding.btnTopicConfirm.text.toString() == "确定") {
                // 提交题目
                submitTopicAnswer()
            } else {
                // 关闭题目，继续播放
                binding.rlCourseTopic.visibility = View.GONE
                binding.videoPlayer.onVideoResume(false)
            }
        }
        binding.ivBack.onSingleClick(1000, false) {
            exit()
        }
        // 拦截题目区域的点击
        binding.rlCourseTopic.onSingleClick(1000) {  }
        // Forces SCREEN_TYPE_16_9 before the player is set up; `autoPlayVideo` repeats the same check.
        if (GSYVideoType.getShowType() != GSYVideoType.SCREEN_TYPE_16_9) {
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_16_9)
        }
    }

    override fun initData() {
        val unitInfo = intent.getStringExtra("unitInfo")
        // A missing or empty extra ends the page right after the toast, and no playback is
        // started.
        if (unitInfo.isNullOrEmpty()){
            showToast("课程信息异常")
            finish()
        } else {
            unitData = GsonUtils.fromJson(unitInfo,CourseUnitDetailData::class.java)
            BuriedPointUtil.addEventBuriedPoint("1000","KC",unitData.unitId.toString(),unitData.prefix)
            // Only unit type 3 carries exercises; the `let` skips a null list.
            if (unitData.unitType == 3) {
                // 题目
                if (!unitData.exercises.isNullOrEmpty()) {
                    unitData.exercises?.let { topics.addAll(it) }
                }
            }
            autoPlayVideo()
        }
        // Runs when the finish-unit request succeeds. Type 3 shows the topic dialog with the whole
        // result, type 2 shows the coin dialog only when `noteFlag` is 0, and type 1 always shows
        // it. Any other type only posts the refresh event.
        mViewModel.finishUnitData.observe(this,{
            hideProgressDialog()
            XEventBus.post("refresh_course_detail","刷新课程详情")
            if (unitData.unitType == 3) {
                // 题目
                CourseTopicFinishDialog(this@CourseVideoActivity,it!!).show()
            } else if (unitData.unitType == 2) {
                if (unitData.noteFlag == 0) {
                    CourseFinishDialog(this@CourseVideoActivity,it.coin,2).show()
                }
            } else if (unitData.unitType == 1) {
                CourseFinishDialog(this@CourseVideoActivity,it.coin,1).show()
            }
        })
        // `showTopicResult` runs before the increment, so it still marks the topic that was just
        // answered; the new index then goes to the player for its next topic.
        mViewModel.submitTopicAnswerResult.observe(this,{
            if (it.isSuccess) {
                binding.btnTopicConfirm.text = "关闭"
                showTopicResult()
                currentTopicPosition++
                binding.videoPlayer.setCurrentTopicPosition(currentTopicPosition)
                hideProgressDialog()
                showToast("答题成功")
            }
        })
        mViewModel.errorPageResponse.observe(this,{
            hideProgressDialog()
            showToast(it.errorStr)
        })

        // Opening a topic is driven only by this event; `showTopic` ignores it while a panel is
        // already visible.
        XEventBus.observe(this, "show_topic_info") { _: String ->
            showTopic()
        }
    }

    /**
     * 自动播放视频
     */
    private fun autoPlayVideo() {
        if (GSYVideoType.getShowType() != GSYVideoType.SCREEN_TYPE_16_9) {
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_16_9)
        }
        // The player receives topic info only when there are exercises.
        if (topics.isNotEmpty()){
            binding.videoPlayer.initTopicInfo(topics)
        }
        binding.videoPlayer.loadCoverImage(unitData.cover,com.zalravia.library_res.R.mipmap.ic_place_bg_landscape_big) // 加载封面图
        binding.videoPlayer.setUp(unitData.videoUrl, false, null,null,unitData.unitTitle)
        binding.videoPlayer.setPlayTag("COURSE") // 设置视频播放tag
        binding.videoPlayer.titleTextView.visibility = View.GONE
        binding.videoPlayer.backButton.visibility = View.GONE
        binding.videoPlayer.setRotateViewAuto(false) // 是否根据视频尺寸，自动选择竖屏全屏，或者横屏全屏，注意，这时候默认旋转无效
        binding.videoPlayer.isLockLand = false // 是否一直横屏，一直横屏添加效果比较好
        binding.videoPlayer.setReleaseWhenLossAudio(false) // 失去音频焦点时是否释放
        binding.videoPlayer.setShowFullAnimation(true) // 是否使用全屏动画效果
        binding.videoPlayer.setIsTouchWiget(true);
        binding.videoPlayer.isNeedLockFull = false
        // Playback starts before the seek bar is initialized with the unit duration and note
        // nodes.
        binding.videoPlayer.startPlayLogic()
        if (!unitData.unitNoteNode.isNullOrEmpty()) {
            nodeList = Gson().fromJson(unitData.unitNoteNode,object : TypeToken<ArrayList<Int>>() {}.type)
            binding.videoPlayer.initSeekBar(unitData.duration,nodeList)
        }else {
            binding.videoPlayer.initSeekBar(unitData.duration,nodeList)
        }

        // 设置播放回调监听
        binding.videoPlayer.setVideoAllCallBack(object : GSYSampleCallBack() {
            override fun onClickStartIcon(url: String?, vararg objects: Any?) {
                super.onClickStartIcon(url, *objects)
            }

            override fun onPrepared(url: String?, vararg objects: Any?) {
                super.onPrepared(url, *objects)
            }

            override fun onAutoComplete(url: String?, vararg objects: Any?) {
                super.onAutoComplete(url, *objects)
                // 调完成单元课程接口
                finishUnit()
            }

            override fun onPlayError(url: String?, vararg objects: Any?) {
                super.onPlayError(url, *objects)
                val exception = Exception("魔法课程播放失败:url:$url")
                CrashReport.postCatchedException(exception)
            }
        })
    }

    /**
     * 完成单元课程-接口
     */
    private fun finishUnit(){
        // `viewSessionId` is sent only for exercise units; every unit sends `unitId`.
        showProgressDialog()
        val params = HashMap<String, Any>()
        params["unitId"] = unitData.unitId
        if (unitData.unitType == 3) {
            params["viewSessionId"] = unitData.viewSessionId
        }
        mViewModel.finishUnit(RequestParamsUtil.generateParams(params))
    }

    /**
     * 提交答题答案
     */
    private fun submitTopicAnswer() {
        // Does nothing when there is no topic at the current index, so an extra click cannot read
        // past the list.
        if (topics.isEmpty()) return
        if (currentTopicPosition < 0 || currentTopicPosition >= topics.size) return
        val topicData = topics[currentTopicPosition]
        val params = HashMap<String, Any>()
        params["unitId"] = unitData.unitId
        params["viewSessionId"] = unitData.viewSessionId
        params["exerciseId"] = topicData.exerciseId
        // Type 1 is true/false. Any other type is handled as choice questions.
        if (topicData.exerciseType == 1) {
            // 判断题
            val answers = ArrayList<CourseTopicAnswerData>()
            for (index in topicList.indices) {
                val content = topicList[index]
                // A statement's state 1 means T was picked and 2 means F; any other state adds no
                // answer. Each answer pairs the pick with 1 or 0 by comparing it to `right`.
                if (content.state == 1) {
                    // 选择了T
                    if (content.right == "T"){
                        answers.add(CourseTopicAnswerData("T",1))
                    } else {
                        answers.add(CourseTopicAnswerData("T",0))
                    }
                } else if (content.state == 2) {
                    // 选择了F
                    if (content.right == "F"){
                        answers.add(CourseTopicAnswerData("F",1))
                    } else {
                        answers.add(CourseTopicAnswerData("F",0))
                    }
                }
            }
            // Every statement must be answered. With 3 statements and 2 answered, 2 ≠ 3, so the
            // toast shows and nothing is sent.
            if (answers.size == topicList.size) {
                showProgressDialog(true,"提交答案...")
                params["answers"] = answers
                mViewModel.submitTopicAnswer(RequestParamsUtil.generateParams(params))
            } else {
                ToastNormal.makeText(this@CourseVideoActivity,"请做完全部题目再进行提交",Toast.LENGTH_SHORT).show()
            }
        } else {
            // 选择题
            val answers = ArrayList<CourseTopicAnswerData>()
            // One answer entry is added per option whose state is 1, marked 1 when its `selection`
            // equals the question's `right`.
            for (index in topicList.indices) {
                val content = topicList[index]
                for (opindex in content.options.indices) {
                    val optionItem = content.options[opindex]
                    if (optionItem.state == 1) {
                        // 已选中
                        if (optionItem.selection == content.right){
                            answers.add(CourseTopicAnswerData(optionItem.selection,1))
                        } else {
                            answers.add(CourseTopicAnswerData(optionItem.selection,0))
                        }
                    }
                }
            }
            // Submits only when the number of selected options equals the number of questions.
            if (answers.size == topicList.size) {
                showProgressDialog(true,"提交答案...")
                params["answers"] = answers
                mViewModel.submitTopicAnswer(RequestParamsUtil.generateParams(params))
            } else {
                ToastNormal.makeText(this@CourseVideoActivity,"请做完全部题目再进行提交",Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * 显示题目
     */
    private fun showTopic() {
        // Acts only when the panel is hidden and exercises exist, so repeated events while a topic
        // is open change nothing.
        if (binding.rlCourseTopic.visibility == View.GONE && topics.isNotEmpty()) {
            if (currentTopicPosition < 0 || currentTopicPosition >= topics.size) return
            binding.btnTopicConfirm.text = "确定"
            val exercises = topics[currentTopicPosition]
            binding.rlCourseTopic.visibility = View.VISIBLE
            binding.rvCourseTopic.layoutManager = LinearLayoutManager(this@CourseVideoActivity)
            binding.tvTopicTitle.text = exercises.exerciseTitle
            // Cleared and refilled rather than replaced, so `topicList` stays the one instance the
            // adapter and submission code share.
            topicList.clear()
            val list = Gson().fromJson<ArrayList<CourseTopicContent>>(exercises.exerciseContent,
                object : TypeToken<ArrayList<CourseTopicContent>>() {}.type
            )
            topicList.addAll(list)
            // Type 1 gets the true/false adapter; any other type gets the choice adapter.
            if (exercises.exerciseType == 1) {
                binding.rvCourseTopic.adapter = JudgmentQuestionsAdapter(this@CourseVideoActivity,topicList)
            } else {
                binding.rvCourseTopic.adapter = MultipleChoiceQuestionsAdapter(this@CourseVideoActivity,topicList)
            }
        }
    }

    /**
     * 答题结果显示
     */
    private fun showTopicResult(){
        if (topics.isEmpty()) return
        if (currentTopicPosition < 0 || currentTopicPosition >= topics.size) return
        val exercises = topics[currentTopicPosition]
        // For choice topics, both the picked option and the correct option go to state 2. For
        // example, picking B when `right` is A leaves A and B at state 2.
        if (exercises.exerciseType != 1) {
            for (index in topicList.indices) {
                val topicContent = topicList[index]
                topicContent.setDisable(true)
                for (opindex in topicContent.options.indices) {
                    val content = topicContent.options[opindex]
                    if (content.state == 1) {
                        content.state = 2
                    }
                    if (content.selection == topicContent.right) {
                        content.state = 2
                    }
                }
            }
        } else {
            // For true/false topics, every answered statement moves to state 3 and unanswered ones
            // keep state 0. Both branches disable further input before the adapter is refreshed.
            for (index in topicList.indices) {
                val content = topicList[index]
                content.setDisable(true)
                if (content.state != 0) {
                    content.state = 3
                }
            }
        }
        binding.rvCourseTopic.adapter?.notifyDataSetChanged()
    }

    override fun onPause() {
        super.onPause()
        // Pauses with the activity; `onResume` resumes it with `true` unless a topic panel is open.
        binding.videoPlayer.onVideoPause()
    }

    override fun onResume() {
        super.onResume()
        if (binding.rlCourseTopic.visibility != View.VISIBLE) {
            binding.videoPlayer.onVideoResume(true)
        }
    }

    fun exit() {
        // Resources are released before `finish`, and both the back arrow and the system back key
        // come through here.
        releaseMemory()
        finish()
    }

    /**
     * 释放资源
     */
    private fun releaseMemory(){
        binding.videoPlayer.onVideoPause()
        // Clearing the callback before the release means completion or error callbacks can no
        // longer trigger `finishUnit` or a crash report during teardown.
        binding.videoPlayer.setVideoAllCallBack(null)
        binding.videoPlayer.gsyVideoManager.releaseMediaPlayer()
        binding.videoPlayer.release()
        // Releases every player the video manager holds, not only this page's player.
        GSYVideoManager.releaseAllVideos()
    }

    override fun onBackPressed() {
        // Hides an open topic panel first, then leaves through `exit` instead of the default back
        // handling.
        if (binding.rlCourseTopic.visibility == View.VISIBLE){
            binding.rlCourseTopic.visibility = View.GONE
        }
        exit()
    }

    override fun onDestroy() {
        // Needed because `initData` can finish the page without ever setting `unitData`.
        if (::unitData.isInitialized) {
            BuriedPointUtil.addEventBuriedPoint("1001","KC",unitData.unitId.toString(),unitData.prefix)
        }
        releaseMemory()
        super.onDestroy()
    }

}
