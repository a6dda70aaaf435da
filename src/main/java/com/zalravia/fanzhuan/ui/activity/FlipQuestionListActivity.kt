/*
 * The discussion (question) list of a unit: every question with its replies, a page at a time,
 * likes, and a button to ask. A question opens its detail page. The companion holds the one audio
 * player every question screen shares: starting a clip shows the playing GIF on its icon, pausing
 * or finishing shows the still icon again.
 */
package com.zalravia.fanzhuan.ui.activity

import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalravia.common.base.mvvm.CommonVMActivity
import com.zalravia.common.config.INTENTKEY_SYS_RECORDID
import com.zalravia.common.config.INTENTKEY_UNIT_NO
import com.zalravia.fanzhuan.R
import com.zalravia.fanzhuan.adapter.QuestionListAdapter
import com.zalravia.fanzhuan.viewmodel.QuestionInfoActViewModel
import com.zalravia.library_model.bean.EventRefreQuestionListAct
import com.zalravia.library_model.bean.SysQuestionListBean
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pl.droidsonroids.gif.GifDrawable

/**
 * mPageNum is the next page to ask for: refresh sets it to 1, each list response advances it, and
 * both the first load and every load-more read it through params. mPosition carries a like click
 * over to the like response that follows it.
 */
class FlipQuestionListActivity : CommonVMActivity<QuestionInfoActViewModel>() {

    companion object {
        /**
         * Lives in the companion, so there is one player per process, shared by every screen that
         * calls these functions. Each start replaces it.
         */
        private var player: MediaPlayer? = null
        /**
         * The icon currently showing the playing GIF. Pause and stop put the still icon back on
         * it.
         */
        private var playingView: ImageView? = null

        /**
         * Plays the clip at url and shows the playing GIF on view; any other clip stops first.
         * Every start loads the clip afresh (needReload or not), since a new recording may have
         * replaced the file at the same path.
         */
        @JvmStatic
        fun SYSQAstartPalyAudio(view: ImageView, url: String, needReload: Boolean? = true) {
            // Stopping first releases the previous player and turns the previous icon back to
            // still, so only the newest clip plays and only its icon moves.
            SYSQAstopPalyAudio()
            playingView = view
            view.setImageDrawable(GifDrawable(view.resources, com.zalravia.library_res.R.drawable.gif_flip_qa_play_record))
            player = MediaPlayer().apply {
                // prepareAsync returns at once and playback starts here once the source is ready,
                // so the GIF already shows while the clip loads.
                setOnPreparedListener { it.start() }
                setOnCompletionListener { SYSQAstopPalyAudio() }
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener. The stop here resets the icon.
                setOnErrorListener { _, _, _ -> SYSQAstopPalyAudio(); true }
                try {
                    setDataSource(url)
                    prepareAsync()
                } catch (e: Exception) {
                    e.printStackTrace()
                    SYSQAstopPalyAudio()
                }
            }
        }

        /** Pauses the clip playing; its icon stops moving. */
        @JvmStatic
        fun SYSQApausePalyAudio() {
            try {
                // pause runs only while the clip plays. An IllegalStateException from a player in
                // the wrong state is caught, so the icon reset below still runs.
                if (player?.isPlaying == true) player?.pause()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
            // playingView is kept, so a later stop can still restore this icon and clear it.
            playingView?.setImageResource(com.zalravia.library_res.R.mipmap.ic_qa_audio)
        }

        /** Stops and releases the player. */
        @JvmStatic
        fun SYSQAstopPalyAudio() {
            // The player is released and nulled, so a later pause or stop finds nothing to act on.
            // With both fields null, this call does nothing.
            player?.release()
            player = null
            playingView?.setImageResource(com.zalravia.library_res.R.mipmap.ic_qa_audio)
            playingView = null
        }
    }

    private lateinit var refreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    private var mAdapter: QuestionListAdapter? = null
    private var mUnitNo = ""
    private var mPageNum = 1
    private var mPosition = 0

    override fun getLayoutView(): View = layoutInflater.inflate(R.layout.flip_activity_sys_question_list, null)

    override fun setPageName(): String = "辅修-问题列表"

    override fun EventBusEnabled(): Boolean = true

    override fun initView(savedInstanceState: Bundle?) {
        mUnitNo = intent.getStringExtra(INTENTKEY_UNIT_NO) ?: ""
        findViewById<TextView>(R.id.tv_topbar_title).text = "讨论区"
        findViewById<View>(R.id.iv_topbar_back).setOnClickListener { finish() }
        findViewById<View>(R.id.tv_ask).setOnClickListener {
            mStartActivity(FlipQuestionAskActivity::class.java, mutableListOf(INTENTKEY_UNIT_NO to mUnitNo))
        }
        refreshLayout = findViewById(R.id.spl_refresh)
        refreshLayout.setOnRefreshListener { refresh() }
        recyclerView = findViewById(R.id.rcv_list)
        recyclerView.layoutManager = LinearLayoutManager(this)
        mAdapter = QuestionListAdapter(R.layout.flip_act_sys_question_list_rcv_item_parent, ArrayList())
        mAdapter?.bindToRecyclerView(recyclerView)
        // Load-more asks for mPageNum, which the previous list response has already advanced.
        mAdapter?.setOnLoadMoreListener({ mViewModel.requestQuestionList(params()) }, recyclerView)
        mAdapter?.setOnItemClickListener { _, _, position ->
            val data = mAdapter?.data?.get(position) ?: return@setOnItemClickListener
            val intent = Intent(this, FlipQuestionInfoActivity::class.java)
            intent.putExtra(INTENTKEY_SYS_RECORDID, data.id)
            startActivity(intent)
        }
        mAdapter?.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener { _, view, position ->
            mPosition = position
            val data = mAdapter?.data?.get(position)
            if (view.id == R.id.iv_dianzan || view.id == R.id.tv_dianzan_num) {
                // Only rows whose isCanLike is 1 send a like; any other value, including null,
                // shows the toast.
                if (data?.isCanLike == 1) {
                    val params = JSONObject()
                    params["recordId"] = data.id
                    mViewModel.requestLike(params)
                } else {
                    ShowToast("该消息暂不支持点赞")
                }
            }
        })
    }

    override fun initVMObserve() {
        mViewModel.requestQuestionList.observe(this, Observer {
            // Stops the pull spinner after both refresh and load-more responses.
            refreshLayout.isRefreshing = false
            val rows = ArrayList<SysQuestionListBean>()
            // Each question row is followed by its replies; a reply's background is rounded at
            // the top of the first, the bottom of the last, or all round when it is alone.
            it?.list?.forEach { question ->
                question.isHeader = true
                // A question and its replies all carry the question's createTime in
                // parentcreateTime.
                question.parentcreateTime = question.createTime
                rows.add(question)
                val replys = question.replys ?: return@forEach
                replys.forEachIndexed { index, reply ->
                    reply.isHeader = false
                    reply.parentcreateTime = question.createTime
                    reply.setItem_bg_type(
                        when {
                            // For three replies the types run 1, 2, 3; for two, 1 then 3. A lone
                            // reply gets 0, because this branch is checked before index == 0.
                            replys.size == 1 -> 0
                            index == 0 -> 1
                            index == replys.size - 1 -> 3
                            else -> 2
                        }
                    )
                    rows.add(reply)
                }
            }
            // Page 1 replaces every row, dropping earlier pages; later pages are appended.
            if (mPageNum == 1) mAdapter?.replaceData(rows) else mAdapter?.addData(rows)
            // With pages = 3, the responses for pages 1 and 2 call loadMoreComplete and the third
            // calls loadMoreEnd. A null response counts as 0 pages and ends loading at once.
            if (mPageNum >= (it?.pages ?: 0)) mAdapter?.loadMoreEnd() else mAdapter?.loadMoreComplete()
            // Advanced after every response, whichever page it answered.
            mPageNum++
        })
        mViewModel.requestLike.observe(this, Observer {
            // Uses the row of the latest like click, read from the adapter's current data.
            val data = mAdapter?.data?.get(mPosition) ?: return@Observer
            if (data.isSelfLike == 1) {
                data.isSelfLike = 0
                // A null likeSize becomes 0 when a like is taken back and 1 when one is added.
                data.likeSize = (data.likeSize ?: 1) - 1
            } else {
                data.isSelfLike = 1
                data.likeSize = (data.likeSize ?: 0) + 1
            }
            // Adapter positions count header views before the data rows, so the header count is
            // added to the data index.
            mAdapter?.notifyItemChanged(mPosition + (mAdapter?.headerLayoutCount ?: 0))
        })
    }

    override fun initData() {
        refresh()
    }

    private fun refresh() {
        // Reset before the request, so its response replaces the whole list.
        mPageNum = 1
        mViewModel.requestQuestionList(params())
    }

    private fun params(): JSONObject {
        val params = JSONObject()
        params["unitNo"] = mUnitNo
        params["pageNum"] = mPageNum
        return params
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventRefreQuestionListAct) {
        // Reloads from page 1 only when the event asks for it.
        if (event.isRefresh) refresh()
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen pauses the shared clip and shows the still icon again.
        SYSQApausePalyAudio()
    }

    override fun onDestroy() {
        // The player is shared, so destroying this screen also stops a clip started from any other
        // question screen.
        SYSQAstopPalyAudio()
        super.onDestroy()
    }
}
