/*
 * Shows the arena preparation screen for the room named in the intent, keeps polling that room's
 * state and moves on to the learning screen once both players are ready. initData loads the stored
 * user and roomId and sends the first room query. The roomInfo observer then shows a warning
 * dialog, fills in both players, or schedules another query one second later, so polling continues
 * until it forwards, shows a dialog, or the user leaves. The ready button posts a ready request,
 * and its success greys the button. leaveRoom sets isLeave so that later responses are ignored,
 * then exits the room and closes the screen.
 */
package com.zalravia.one.module.arena.arenaprepare

import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import cc.taylorzhang.singleclick.onSingleClick
import com.bumptech.glide.Glide
import com.drake.statusbar.immersive
import com.drake.statusbar.setNavigationBar
import com.vo.common.bean.UserInfo
import com.vo.common.util.DataBaseUtil
import com.vo.common.util.GsonUtils
import com.zalravia.common.base.BaseActivity
import com.zalravia.common.util.BuriedPointUtil
import com.zalravia.common.util.RequestParamsUtil
import com.zalravia.one.R
import com.zalravia.one.custom.dialog.ArenaPrepareWarnDialog
import com.zalravia.one.custom.dialog.LeavePrepareDialog
import com.zalravia.one.databinding.ActivityArenaPrepareBinding
import com.zalravia.one.module.arena.arenalearning.ArenaLearningActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Desc: 准备界面
 */
class ArenaPrepareActivity : BaseActivity<ActivityArenaPrepareBinding, ArenaPrepareViewModel>() {

    /**
     * Ensures nicknames and avatars are filled in only once, from the first usable room response,
     * even though polling repeats.
     */
    var isFirstSuccess = false
    /**
     * Set by leaveRoom so that room responses arriving afterwards are dropped.
     */
    var isLeave = false
    var leavePrepareDialog: LeavePrepareDialog? = null
    var userInfo: UserInfo? = null
    var roomId = ""
    /**
     * Shared request body for queryRoomInfo and leaveRoom; it holds only the roomId.
     */
    val params = HashMap<String, String>()

    override fun initData() {
        userInfo = DataBaseUtil.queryUserInfo()
        roomId = "${intent.getStringExtra("roomId")}"

        params["roomId"] = roomId
        queryRoomInfo()
    }

    private fun queryRoomInfo() {
        viewModel.queryRoomInfo(RequestParamsUtil.generateStringParams(params))
    }

    override fun initView() {
        immersive()
        setNavigationBar(false)

        // A click guard of 1000 ms keeps rapid taps from stacking several leave dialogs.
        viewBinding.ivArenaPrepareBack.onSingleClick(1000, false) {
            BuriedPointUtil.addBuriedPoint("app_ready_back","准备页面点击返回按钮")
            leavePrepareDialog = LeavePrepareDialog(this@ArenaPrepareActivity)
            leavePrepareDialog?.show()
        }

        viewBinding.tvArenaReady.onSingleClick(500, false) {
            // The ready request is sent only when a roomId is present, and taps are throttled to
            // one per 500 ms.
            if (!TextUtils.isEmpty(roomId)) {
                BuriedPointUtil.addBuriedPoint("app_ready_ready","准备页面点击准备就绪")
                val map = HashMap<String, String?>()
                map["roomId"] = roomId
                viewModel.arenaReady(RequestParamsUtil.generateStringParams(map))
            }
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        viewModel.readyInfo.observe(
            this@ArenaPrepareActivity
        ) {
            // On success the button becomes inert, half transparent and not clickable, and the
            // left state label is updated too, because the left side always shows the current
            // user.
            if (it.isSuccess) {
                viewBinding.tvArenaReady.text = getString(R.string.already)
                viewBinding.tvPrepareLeftState.text = getString(R.string.already)
                viewBinding.tvArenaReady.alpha = 0.5f
                viewBinding.tvArenaReady.isClickable = false
            }
        }

        viewModel.roomInfo.observe(
            this@ArenaPrepareActivity
        ) {
            // Skipping responses after leaving also ends the polling chain, since no further query
            // is scheduled from here.
            if (!isLeave) {
                if (it.isSuccess) {
                    // Status 8 shows the ready-timeout dialog and status 5 shows the prepare
                    // warning; neither branch queries again, so polling stops at either one.
                    if (it.datas?.status == 8) {

                        val string = getString(R.string.ready_timeout)
                        val arenaPrepareWarnDialog = ArenaPrepareWarnDialog(this@ArenaPrepareActivity, string)
                        arenaPrepareWarnDialog.show()
                    }
                    else if (it.datas?.status == 5) {
                        val string = getString(R.string.arena_prepare_warn)
                        val arenaPrepareWarnDialog = ArenaPrepareWarnDialog(this@ArenaPrepareActivity, string)
                        arenaPrepareWarnDialog.show()
                    } else {
                        val creater = it.datas?.creater
                        val other = it.datas?.other
                        if (!isFirstSuccess) {
                            isFirstSuccess = true
                            lifecycleScope.launch(Dispatchers.Main) {
                                val userInfo = DataBaseUtil.queryUserInfo()
                                // The current user always goes on the left and the opponent on the
                                // right. The two checks are independent, and if the user number
                                // matches neither player, the default layout stays.
                                if (userInfo?.userNo == it.datas?.creater?.userNo) {
                                    viewBinding.tvPrepareLeftNickname.text = it.datas?.creater?.nickname
                                    viewBinding.tvPrepareRightNickname.text = it.datas?.other?.nickname

                                    Glide.with(this@ArenaPrepareActivity)
                                        .load(it.datas?.creater?.headImg)
                                        .into(viewBinding.ivPrepareLeftAvatar)

                                    Glide.with(this@ArenaPrepareActivity)
                                        .load(it.datas?.other?.headImg)
                                        .into(viewBinding.ivPrepareRightAvatar)
                                }

                                if (userInfo?.userNo == it.datas?.other?.userNo) {
                                    viewBinding.tvPrepareLeftNickname.text = it.datas?.other?.nickname
                                    viewBinding.tvPrepareRightNickname.text = it.datas?.creater?.nickname

                                    Glide.with(this@ArenaPrepareActivity)
                                        .load(it.datas?.other?.headImg)
                                        .into(viewBinding.ivPrepareLeftAvatar)

                                    Glide.with(this@ArenaPrepareActivity)
                                        .load(it.datas?.creater?.headImg)
                                        .into(viewBinding.ivPrepareRightAvatar)

                                }
                            }
                        }

                        // The right label reflects the opponent's readiness: if the current user
                        // is the creator, it checks other; otherwise it checks creater. It is only
                        // ever set to ready and never reset.
                        if (creater?.userNo == userInfo?.userNo) {
                            if (other?.isready == 1) {
                                viewBinding.tvPrepareRightState.text = getString(R.string.already)
                            }
                        } else {
                            if (creater?.isready == 1) {
                                viewBinding.tvPrepareRightState.text = getString(R.string.already)
                            }
                        }

                        // Moving forward needs both isready flags equal to 1 and a non-empty video
                        // URL. For example, both ready but with an empty URL waits one second and
                        // asks again.
                        if (creater?.isready == 1 && other?.isready == 1) {
                            val authVideoUrl = it.datas?.currVideo?.auth_video_url
                            if (!TextUtils.isEmpty(authVideoUrl)) {
                                viewBinding.tvPrepareLeftState.text = getString(R.string.already)
                                viewBinding.tvPrepareRightState.text = getString(R.string.already)

                                val intent = Intent(
                                    this@ArenaPrepareActivity, ArenaLearningActivity::class.java
                                )
                                // The full room data travels to the next screen as JSON under
                                // "roomInfo", and finish removes this screen from the back stack.
                                intent.putExtra("roomInfo", GsonUtils.toJson(it.datas))
                                startActivity(intent)
                                finish()
                            } else {
                                lifecycleScope.launch(Dispatchers.IO) {
                                    delay(1000)
                                    queryRoomInfo()
                                }
                            }
                        } else {
                            lifecycleScope.launch(Dispatchers.IO) {
                                delay(1000)
                                queryRoomInfo()
                            }
                        }
                    }
                } else {
                    // A failed query is retried at the same one-second interval, with no retry
                    // limit.
                    lifecycleScope.launch(Dispatchers.IO) {
                        delay(1000)
                        queryRoomInfo()
                    }
                }
            }
        }

        viewModel.roomState.observe(
            this@ArenaPrepareActivity
        ) {
            // A room state of 3 triggers another query after one second; any other value is
            // ignored here.
            if (it == 3) {
                lifecycleScope.launch(Dispatchers.IO) {
                    delay(1000)
                    queryRoomInfo()
                }
            }
        }
    }

    fun leaveRoom() {
        // isLeave is set before the exit request, so a poll already in flight cannot forward to
        // the learning screen or open a dialog.
        isLeave = true
        lifecycleScope.launch(Dispatchers.Main) {
            viewModel.exitArenaRoom(RequestParamsUtil.generateStringParams(params))
            // A 300 ms pause comes after the exit request is started and before the dialog is
            // dismissed and the screen is finished.
            delay(300)
            leavePrepareDialog?.dismiss()
            finish()
        }
    }

    override var isFullScreen: Boolean = true
    override var orientationFlag: Int = 2

    override fun setViewBinding(): ActivityArenaPrepareBinding {
        return ActivityArenaPrepareBinding.inflate(layoutInflater)
    }

    override fun setViewModelClass(): Class<ArenaPrepareViewModel> {
        return ArenaPrepareViewModel::class.java
    }

    // Back is disabled here; leaving goes through the leave dialog
    override fun onBackPressed() {

    }

    override fun getPageName(): String {
        return "匹配页面"
    }


}
