/*
 * Shows the arena review list for the room whose id comes in the intent, and lets each item be
 * collected or uncollected. initData sends the review request. The reviewInfo observer then fills
 * reviewList and builds the vertical list once data arrives. changeVideoCollectState records the
 * tapped position and sends either a collect or a cancel request. The matching observer flips that
 * item's isstored flag and refreshes only that row.
 */
package com.zalravia.one.module.arena.review

import androidx.recyclerview.widget.LinearLayoutManager
import cc.taylorzhang.singleclick.onSingleClick
import com.vo.common.bean.CollectVideoInfo
import com.zalravia.common.base.BaseActivity
import com.zalravia.common.util.RequestParamsUtil
import com.zalravia.common.util.ToastUtils
import com.zalravia.one.adapter.ArenaReviewAdapter
import com.zalravia.one.databinding.ActivityArenaReviewBinding
import java.util.HashMap

class ArenaReviewActivity : BaseActivity<ActivityArenaReviewBinding, ArenaReviewViewModel>() {

    private var arenaReviewAdapter : ArenaReviewAdapter? = null

    /**
     * Holds the same CollectVideoInfo objects that the adapter shows, because addAll copies
     * references. Changing isstored here therefore changes what the adapter binds.
     */
    private var reviewList = ArrayList<CollectVideoInfo>()

    /**
     * Position of the latest collect or cancel request. It stays -1 until the first one, so before
     * that the observers only toast and skip the row update.
     */
    private var changeCollectPosition = -1

    override fun initView() {
        viewBinding = ActivityArenaReviewBinding.inflate(layoutInflater)
        setContentView(viewBinding!!.root)

        // Taps within 1000 ms of the previous one are ignored, so a quick double press finishes
        // the page once.
        viewBinding!!.ivArenaReviewBack.onSingleClick(1000, false) {
            finish()
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        viewModel.reviewInfo.observe(this) {
            if (it.isSuccess){
                val list = it.datas
                if (list != null){
                    // A null or empty list never gets a layout manager or adapter, so the page
                    // stays empty.
                    if (list.isNotEmpty()){
                        reviewList.addAll(list)
                        viewBinding!!.rvArenaReview.layoutManager = LinearLayoutManager(this@ArenaReviewActivity,LinearLayoutManager.VERTICAL,false)
                        arenaReviewAdapter = ArenaReviewAdapter(this@ArenaReviewActivity,list)
                        viewBinding!!.rvArenaReview.adapter = arenaReviewAdapter
                    }
                }
            }
        }
        viewModel.collectVideoData.observe(this){
            if (it.isSuccess){
                if (changeCollectPosition >= 0){
                    // Stores 1 in isstored, which changeVideoCollectState reads as already
                    // collected, so the next tap on this item sends a cancel.
                    reviewList[changeCollectPosition].isstored = 1
                    arenaReviewAdapter?.notifyItemChanged(changeCollectPosition)
                }
                ToastUtils.showShort("收藏成功")
            }
        }
        viewModel.cancelCollectVideoData.observe(this){
            if (it.isSuccess){
                if (changeCollectPosition >= 0){
                    reviewList[changeCollectPosition].isstored = 0
                    arenaReviewAdapter?.notifyItemChanged(changeCollectPosition)
                }
                ToastUtils.showShort("取消收藏成功")
            }
        }
    }

    override fun initData() {
        val roomId = intent.getStringExtra("roomId")
        val reviewMap = HashMap<String,String?>()
        // A missing extra is sent as an empty string rather than being left out of the map.
        reviewMap["roomId"] = roomId ?: ""
        viewModel.requestArenaReview(RequestParamsUtil.generateStringParams(reviewMap))
    }

    override fun setViewBinding(): ActivityArenaReviewBinding {
        return ActivityArenaReviewBinding.inflate(layoutInflater)
    }


    override fun setViewModelClass(): Class<ArenaReviewViewModel> {
        return ArenaReviewViewModel::class.java
    }

    override fun getPageName(): String {
        return "竞技场回顾页面"
    }

    /**
     * isCollect is the item's current state: 1 sends a cancel and any other value sends a collect.
     * For example, isCollect=1 and position=3 cancels, and on success item 3's isstored becomes 0.
     * Only one position is kept, so any response updates the row from the most recent call.
     */
    fun changeVideoCollectState(isCollect:Int,vid:String,position:Int){
        changeCollectPosition = position
        val collectMap = HashMap<String,String?>()
        collectMap["vid"] = vid
        if (isCollect == 1){
            viewModel.cancelCollectVideo(RequestParamsUtil.generateStringParams(collectMap))
        }else{
            viewModel.collectVideo(RequestParamsUtil.generateStringParams(collectMap))
        }
    }
    /**
     * 界面是否全屏
     */
    override var isFullScreen = true

    /**
     * 设置横纵向 (SCREEN_ORIENTATION_PORTRAIT -> 竖屏 SCREEN_ORIENTATION_LANDSCAPE -> 横屏)
     */
    override var orientationFlag : Int = 2
}
