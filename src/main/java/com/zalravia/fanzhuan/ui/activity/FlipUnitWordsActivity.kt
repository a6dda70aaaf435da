/*
 * Shows the words of one unit in a list, lets the user play each word's audio and add a word to or
 * remove it from a collection. initView reads the unit number and title from the intent and builds
 * the list, and initData then asks the view model for the unit's words. initVMObserve turns view
 * model results into list updates, empty pages and local database writes. A row tap stores its
 * position in mPresenterIndex; the collect response finds its row by the word it was sent for.
 * One MediaPlayer is shared by all rows.
 */
package com.zalravia.fanzhuan.ui.activity

import android.media.MediaPlayer
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.drake.statusbar.immersive
import com.drake.statusbar.statusPadding
import com.zalravia.common.base.mvvm.CommonVMActivity
import com.zalravia.common.config.INTENTKEY_TITLE
import com.zalravia.common.config.INTENTKEY_UNIT_NO
import com.zalravia.common.qmui_expande.FlipQMUIEmptyViewCustom
import com.zalravia.common.util.DBUtil
import com.zalravia.common.util.LogUtil
import com.zalravia.common.util.NetworkUtil
import com.zalravia.common.util.OnClickUtils
import com.zalravia.common.util.ViewUtils
import com.zalravia.common.util.showToast
import com.zalravia.fanzhuan.R
import com.zalravia.fanzhuan.adapter.UnitWordsAdapter
import com.zalravia.fanzhuan.databinding.FlipActivityUnitWordsBinding
import com.zalravia.fanzhuan.viewmodel.UnitWordsActViewModel
import com.zalravia.library_model.bean.EmptyPageBean
import com.zalravia.library_model.db.UnitWordsTab
import org.litepal.LitePal

/***
 * Description: 单元单词
 */
class FlipUnitWordsActivity : CommonVMActivity<UnitWordsActViewModel>(), SwipeRefreshLayout.OnRefreshListener {
    private lateinit var binding: FlipActivityUnitWordsBinding
    var mAdapter: UnitWordsAdapter? = null
    var mRecycleViewData: ArrayList<UnitWordsTab>? = null
    /**
     * Position of the last row whose play or save icon was tapped.
     */
    var mPresenterIndex: Int = 0
    /**
     * Word whose status was last set to 1 (playing), kept so it can be set back to 0 when another
     * word starts or playback ends.
     */
    var mPresentPlayWordBean: UnitWordsTab? = null
    var mUnitNo: String = ""
    var mTitle: String = ""

    /**
     * 状态图
     */
    var mEmptyView: FlipQMUIEmptyViewCustom? = null

    /**
     * Created in initView and reused for every play tap.
     */
    private var mediaPlayer: MediaPlayer? = null

    override fun getLayoutView(): View {
        binding = FlipActivityUnitWordsBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun initVMObserve() {
        immersive()
        binding.topbar.root.statusPadding()

        mViewModel?.errorPageResponse?.observe(this) {
            // The retry action on the empty view requests the same unit again with the same
            // parameters.
            mEmptyView?.show(it.pageType, it.errorStr) { mViewModel?.requestUnitWordData(requestParams()) }
        }
        mViewModel?.requestUnitWordData?.observe(this) {
            //重置列表
            if (it.list?.isNotEmpty() == true) {
                mAdapter?.replaceData(it.list!!)
            }else{
                mViewModel.showErrorPage(EmptyPageBean("", EmptyPageBean.EMPTY_TYPE_NO_WORDS))
            }
        }
        mViewModel?.requestCollectWord?.observe(this) {
            // The row of the word the request was sent for, so a tap on another row while the
            // request is under way does not change which word is updated.
            val index = mAdapter!!.data.indexOfFirst { word -> word.wordNo == it.wordNo }
            val readModel = mAdapter!!.data[index]
            // A tag of 1 stores the word locally with the returned updateTime; any other tag
            // deletes this user's row for the word, matched on userNo and wordNo.
            if (it.tag == 1) {
                readModel.updateTime = it.updateTime

                DBUtil.addWordsTab(readModel)
                LogUtil.d("${readModel.word}-已新增")
                ViewUtils.showBlackStyleToast("已收藏至生词本")
            } else {
                LitePal.deleteAll(
                    UnitWordsTab::class.java,
                    "userNo = ? and wordNo = ?",
                    DBUtil.userNo.toString(),
                    readModel.wordNo
                )

                ViewUtils.showBlackStyleToast("已取消收藏")
            }
            // Redraws only the affected row so its save icon matches the database.
            mAdapter?.notifyItemChanged(index)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A missing extra becomes an empty string, and that value is still sent as unitNo.
        mUnitNo = intent.getStringExtra(INTENTKEY_UNIT_NO) ?: ""
        mTitle = intent.getStringExtra(INTENTKEY_TITLE) ?: ""
        binding.topbar.tvTopbarTitle.text = mTitle

        mediaPlayer = MediaPlayer()

        initRecycleView()
        initRefreshLayout()
    }

    override fun initData() {
        mViewModel?.requestUnitWordData(requestParams())
    }

    private fun initRecycleView() {
        //  设置layoutManager
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        mRecycleViewData = ArrayList<UnitWordsTab>()
        binding.rcvList.layoutManager = layoutManager
        //设置adapter
        mAdapter = UnitWordsAdapter(R.layout.flip_act_unitwords_rcv_item, mRecycleViewData!!)
        mAdapter?.bindToRecyclerView(binding.rcvList)
        mAdapter?.disableLoadMoreIfNotFullPage()
        mEmptyView = FlipQMUIEmptyViewCustom(this)
        mAdapter?.setEmptyView(mEmptyView!!)
        mAdapter?.setEnableLoadMore(false)
        mAdapter?.setOnItemClickListener { _, _, index ->
            val curtBean = mAdapter!!.data[index]

        }
        mAdapter?.setOnItemChildClickListener { _, view, position ->
            //防连点
            if (OnClickUtils.isOnDoubleClick(view)) return@setOnItemChildClickListener
            mPresenterIndex = position
            val curtBean = mAdapter?.data?.get(position)
            when (view.id) {
                R.id.iv_paly -> {
                    if (!NetworkUtil.isNetworkConnected(this)) {
                        showToast(getString(com.zalravia.common.R.string.net_error))
                        return@setOnItemChildClickListener
                    }

                    if (TextUtils.isEmpty(curtBean?.wordAudioUrl) || curtBean?.wordAudioUrl!!.startsWith("http") == false) {
                        showToast("音频地址无效")
                        LogUtil.e("wordAudioUrl:${curtBean?.wordAudioUrl}")
                        return@setOnItemChildClickListener
                    }
                    // Returns the player to the Idle state, since MediaPlayer only accepts
                    // setDataSource there and would throw while a previous word is playing or
                    // prepared.
                    mediaPlayer?.reset()
                    mediaPlayer?.setDataSource(curtBean!!.wordAudioUrl!!)
                    // Preparation runs in the background, so playback starts in the prepared
                    // listener and not on this line.
                    mediaPlayer?.prepareAsync()

                    mediaPlayer?.setOnPreparedListener {
                        mediaPlayer?.start()
                        // The tapped word gets status 1 and the previous one gets 0, so at most
                        // one row shows as playing.
                        curtBean?.status?.value = 1
                        if (curtBean != mPresentPlayWordBean) {
                            mPresentPlayWordBean?.status?.value = 0
                            mPresentPlayWordBean = curtBean
                        }
                    }
                    mediaPlayer?.setOnCompletionListener {
                        mPresentPlayWordBean?.status?.value = 0
                    }
                }
                R.id.iv_save -> {
                    //收藏 / 取消收藏
                    val wordNo = curtBean?.wordNo ?: ""
                    // The local database decides the action: a word already stored is
                    // un-collected, otherwise it is collected.
                    if (DBUtil.isCollectedWord(wordNo)) {
                        mViewModel?.requestCancelCollectWord(requestUnCollectParams(wordNo))
                    } else {
                        mViewModel?.requestCollectWord(requestCollectParams(wordNo))
                    }
                }
            }
        }
    }

    override fun onRefresh() {
        // Only stops the spinner; pulling down does not reload the words.
        binding.splRefresh.isRefreshing = false
    }

    private fun initRefreshLayout() {
        //  设置下拉刷新监听
        binding.splRefresh.setOnRefreshListener(this)
        binding.splRefresh.setColorSchemeColors(ContextCompat.getColor(this, com.zalravia.library_res.R.color.themeColor))
    }

    private fun requestParams(): JSONObject {
        val jsonObj = JSONObject()
        jsonObj["unitNo"] = mUnitNo
        return jsonObj
    }

    private fun requestCollectParams(wordNo: String): JSONObject {
        val jsonObj = JSONObject()
        jsonObj["wordNo"] = wordNo
        return jsonObj
    }

    /**
     * Wraps the single word in an array, giving a body such as {"wordNos":["w1"]}.
     */
    private fun requestUnCollectParams(wordNo: String): JSONObject {
        //取消收藏
        val jsonObj = JSONObject()
        val jsonA = JSONArray()
        jsonA.add(wordNo)
        jsonObj["wordNos"] = jsonA
        return jsonObj
    }

    override fun setPageName(): String {
        return "单元单词"
    }

    override fun onDestroy() {
        mediaPlayer?.release()
        mediaPlayer = null
        super.onDestroy()
    }

}
