/*
 * Shows the user's saved-word list with search, two sort orders, a letter index, edit-and-delete,
 * and audio. The view model pushes each page state through initPageDatas, and the observer fills
 * the adapter, word count, letter tabs, empty view and header visibility from it. A tap on a row's
 * play icon plays that one word through a MediaPlayer. Play-all goes through
 * FlipAudioExoPlayerManager, stepping through the rows with a chosen gap, speed and loop mode. The
 * rows' isSelected flag is the play-all cursor, and isEdit and isCheck drive edit mode and
 * deletion. The two flags isCusomClickTab and isCusomSrcollRcv stop the letter tabs and the list
 * from driving each other in a loop.
 */
package com.zalravia.fanzhuan.ui.activity

import android.content.Context
import android.media.MediaPlayer
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.PopupWindow
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.popup.QMUIPopup
import com.qmuiteam.qmui.widget.popup.QMUIPopups
import com.zalravia.common.base.mvvm.CommonVMActivity
import com.zalravia.common.factory.RouteFactory
import com.zalravia.common.qmui_expande.FlipQMUIEmptyViewCustom
import com.zalravia.common.util.InputFilterUtil
import com.zalravia.common.util.LogUtil
import com.zalravia.common.util.NetworkUtil
import com.zalravia.common.util.NetworkUtils
import com.zalravia.common.util.OnClickUtils
import com.zalravia.common.util.parseFloat
import com.zalravia.common.util.showToast
import com.zalravia.common.util.eventbus.XEventBus
import com.zalravia.common.widget.CustomDialog
import com.zalravia.common.widget.verticaltablayout.VerticalTabLayout
import com.zalravia.common.widget.verticaltablayout.widget.TabView
import com.zalravia.fanzhuan.R
import com.zalravia.fanzhuan.adapter.MyWordsAdapter
import com.zalravia.fanzhuan.databinding.FlipActivityMyWordsBinding
import com.zalravia.fanzhuan.media.FlipAudioExoPlayerManager
import com.zalravia.fanzhuan.viewmodel.MyWordsActViewModel
import com.zalravia.library_model.bean.EmptyPageBean
import com.zalravia.library_model.db.UnitWordsTab

/**
 * 描述	单词本
 */
class FlipMyWordsActivity : CommonVMActivity<MyWordsActViewModel>(), View.OnClickListener {

    /**
     * Assigned only in getLayoutView; every other method reads it, so that method must run first
     * or the lateinit access throws.
     */
    lateinit var binding: FlipActivityMyWordsBinding
    /**
     * Built in initRecycleView; its data list is the single source for the playback cursor, the
     * check marks and the edit flags used throughout this class.
     */
    var mAdapter: MyWordsAdapter? = null
    var mEmptyView: FlipQMUIEmptyViewCustom? = null
    /**
     * Starts empty and is handed to the adapter as its initial backing list; later content arrives
     * through replaceData.
     */
    var mRecycleViewData: ArrayList<UnitWordsTab>? = null
    var linearLayoutManager: LinearLayoutManager? = null
    /**
     * Row index of the last child click; the checkbox branch reuses it to find the bean to update.
     */
    var mPresenterIndex = 0
    private var mmediaPlayer //单个单词音频播放
            : MediaPlayer? = null
    var mUnitNo = ""
    var mTitle = ""

    /**
     * Starts true to match the "show" icon set in initView; flipped by the second top-bar icon and
     * pushed to the adapter.
     */
    var mIsShowChinese: Boolean = true

    /**
     * Inflates the view binding and stores it before returning its root.
     */
    override fun getLayoutView(): View {
        binding = FlipActivityMyWordsBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Each emission carries a full page state: menu entries for the letter tabs, the word list,
     * and whether it came from a search.
     */
    override fun initVMObserve() {
        mViewModel?.run {
            initPageDatas?.observe(this@FlipMyWordsActivity,Observer {
                //初始化页面数据
                val mMenuData = it.menuBeanDatas
                // A non-empty menu shows the tab column; the old listener is cleared before a new
                // one is added so repeated emissions do not stack listeners.
                if (mMenuData != null && mMenuData.isNotEmpty()) {
                    binding.tabLetter.visibility = View.VISIBLE
                    binding.tabLetter.requestFocus()
                    binding.tabLetter.setDatas(mMenuData)
                    binding.tabLetter.clearOnTabSelectedListener()
                    binding.tabLetter.addOnTabSelectedListener(object :VerticalTabLayout.OnTabSelectedListener{
                        override fun onTabSelected(tab: TabView?, position: Int) {
                            // A selection that did not come from scroll sync counts as a user
                            // click; the flag tells the idle-scroll handler not to re-pick a tab
                            // from the first visible row.
                            if (!isCusomSrcollRcv) isCusomClickTab = true
                            if (!isCusomSrcollRcv) {
                                val mPosition = mMenuData[position].mPosition
                                // Each menu entry stores the list position where its letter
                                // starts; a null position jumps to the top.
                                val letterStart = mPosition ?: 0
                                rcvScollToPosition(letterStart,binding.rcvList)
                                val top = binding.rcvList.getTop()
                            } else {
                                // The selection came from the scroll listener, so the list is
                                // already in place; only the flag is reset.
                                isCusomSrcollRcv = false
                            }
                        }

                        override fun onTabReselected(tab: TabView?, position: Int) {
                        }
                    })
                } else {
                    // INVISIBLE rather than GONE keeps the column's space so the list does not
                    // shift sideways.
                    binding.tabLetter.visibility = View.INVISIBLE
                }

                val data = it.unitWordsDatas
                // If edit mode is open, fresh data (after a re-sort or a search) enters in edit
                // mode too, so checkboxes stay shown.
                if (binding.llEditDo.isVisible) {
                    data?.forEach { bean -> bean.isEdit = true }
                }
                binding.tvWordsNum.text = "共" + data?.size + "个单词"
                mAdapter?.replaceData(data?:ArrayList())
                // An empty list shows the empty view, whose retry callback asks for the words
                // version again; resetPage then hides the header for a non-search result.
                if (data!!.isEmpty()) {
                    //获取空页面
                    mEmptyView?.show(EmptyPageBean.EMPTY_TYPE_NO_WORDS
                    ) {
                        //获取词库版本
                        mViewModel?.requestWordsVersion()
                    }
                    resetPage(true, it.fromSearch)
                } else {
                    resetPage(false, it.fromSearch)
                }

            })
        }
    }

    /**
     * Only acts when the result did not come from search. This way a search with no hits keeps the
     * search box visible for a new query. Example: isEmpty true and fromSearch false hides the
     * header; fromSearch true changes nothing.
     */
    fun resetPage(isEmpty: Boolean, fromSearch: Boolean) {
        //不从关键词搜索
        if (!fromSearch) {
            val topVisible = if (isEmpty) View.INVISIBLE else View.VISIBLE
            binding.llSearch.visibility = topVisible
            binding.clTitle.visibility = topVisible
            binding.topbar.ivTopbarRight.visibility = topVisible
            binding.topbar.ivTopbarRight1.visibility = topVisible

            // Sort type 1 is the second popup item, sorting by letter; only then does the letter
            // tab column follow the header's visibility.
            if (mViewModel!!.mSortType!!.getValue() == 1) {
                binding.tabLetter.visibility = topVisible
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

        // The single-word player is created before initPagePlayer wires the play-all player.
        this.mmediaPlayer = MediaPlayer()
        initPagePlayer()


        // Both top-bar icons stay hidden until data arrives; resetPage reveals them for a
        // non-empty list.
        binding.topbar.ivTopbarRight.visibility = View.INVISIBLE
        binding.topbar.ivTopbarRight1.visibility = View.INVISIBLE
        binding.topbar.ivTopbarRight1.setImageResource(com.zalravia.library_res.R.drawable.svg_mywoeds_desc_show)


        binding.tvEdit.setOnClickListener(this)
        binding.tvDelete.setOnClickListener(this)
        binding.tvSuccess.setOnClickListener(this)
        binding.topbar.ivTopbarRight.setOnClickListener(this)
        binding.topbar.ivTopbarRight1.setOnClickListener(this)
        binding.flipWordDuration.setOnClickListener(this)
        /**
         * 搜索
         */
        binding.etSearch.filters =
            arrayOf<InputFilter>(InputFilterUtil.chartFilter(), InputFilter.LengthFilter(30))
        binding.etSearch.addTextChangedListener(object :TextWatcher{
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any query change pauses play-all and clears the cursor, because the list is
                // about to be replaced. Whitespace is trimmed and line breaks removed first, so "
                // apple\n" searches "apple".
                pagePlayerOnPasue()
                pagePlayerClearStatus()
                mViewModel?.seachWords(s.toString().trim().replace("\n", "").replace(
                    "\r",
                    ""
                ))
            }

            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
        })

        initTopbar()
        initRecycleView()
    }

    /**
     * Sets the title and sort icon, and gives the tab column focus.
     */
    fun initTopbar() {
        binding.topbar.tvTopbarTitle.text = "我的生词本"
        binding.topbar.ivTopbarRight.setImageResource(com.zalravia.library_res.R.drawable.svg_flip_mywords_topbar_paixu)
        binding.tabLetter.requestFocus()
    }

    /**
     * The first request starts the chain that ends in an initPageDatas emission. The
     * "word_collect_state" event repeats that request, so changes to saved words made elsewhere
     * refresh this list while this activity is the lifecycle owner.
     */
    override fun initData() {

        mViewModel?.requestWordsVersion()
        //监听收藏状态回调
        XEventBus.observe<Int>(this, "word_collect_state") {
            //获取词库版本
            mViewModel?.requestWordsVersion()

        }
    }

    /**
     * Sets up a vertical list, the adapter, the empty view, row clicks and the scroll handling
     * that links the list to the letter tabs and the bottom player.
     */
    private fun initRecycleView() {
        val context: Context = this
        linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager!!.orientation = RecyclerView.VERTICAL
        mRecycleViewData = ArrayList<UnitWordsTab>()
        binding.rcvList.layoutManager = linearLayoutManager
        mAdapter = MyWordsAdapter(
            R.layout.flip_act_mywords_rcv_item,
            mRecycleViewData!!
        )
        mAdapter?.bindToRecyclerView(binding.rcvList)
        // Load-more is turned off; the whole word list arrives in one replaceData call.
        mAdapter?.disableLoadMoreIfNotFullPage()
        // Registered as the adapter's empty view; the observer calls show() on it when a list
        // comes back empty.
        mEmptyView = FlipQMUIEmptyViewCustom(context)
        mAdapter?.setEmptyView(mEmptyView)
        mAdapter?.setEnableLoadMore(false)
        // A row tap opens the word's translation page through a scheme route, with the word as a
        // query parameter.
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            val data = mAdapter?.getItem(position)
            val word = data?.word
            RouteFactory.goPageWithScheme("/go/wordTranslateInfo?words=$word")

        }

        // Child clicks are either the row's play icon or its checkbox.
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            mPresenterIndex = position
            val bean = mAdapter?.data?.get(mPresenterIndex)
            if (view.id == R.id.iv_paly) {
                // Play is skipped on a double tap, without a network, or when the URL is empty or
                // does not start with "http".
                if (OnClickUtils.isOnDoubleClick(view)) { return@setOnItemChildClickListener }
                if (!NetworkUtil.isNetworkConnected(context)) {
                    showToast(context, getString(com.zalravia.common.R.string.net_error))
                    return@setOnItemChildClickListener
                }
                if (bean == null || TextUtils.isEmpty(bean.wordAudioUrl) || bean.wordAudioUrl?.startsWith("http") == false) {
                    showToast(context, "音频地址无效")
                    LogUtil.e("wordAudioUrl:" + bean?.wordAudioUrl)
                    return@setOnItemChildClickListener
                }
                val wordAudioUrl = bean.wordAudioUrl?.let { it } ?: ""
                // reset returns the MediaPlayer to idle so a new data source can be set even while
                // a previous word is still playing.
                mmediaPlayer?.reset()
                mmediaPlayer?.setDataSource(wordAudioUrl)
                mmediaPlayer?.prepareAsync()
                // Once prepared, playback starts and this bean's status goes to 1; the previously
                // playing bean is set back to 0, so only one row shows the playing state.
                mmediaPlayer?.setOnPreparedListener(MediaPlayer.OnPreparedListener {
                    mmediaPlayer?.start()
                    bean.status?.value = 1
                    if (bean != mPresentPlayWordBean) {
                        mPresentPlayWordBean?.status?.value = 0
                        mPresentPlayWordBean = bean
                    }
                })
                // On completion the current bean's status goes back to 0.
                mmediaPlayer?.setOnCompletionListener(MediaPlayer.OnCompletionListener {
                    mPresentPlayWordBean?.status?.value = 0
                })
            } else if (view.id == R.id.cb_choose && view is CheckBox) {
                // Stores the checkbox state on the bean; getCheckedWordNos reads these flags at
                // delete time.
                val checkedChangeBeanArrayList = mAdapter?.data
                checkedChangeBeanArrayList!![mPresenterIndex].isCheck = view.isChecked
            }
        }
        binding.rcvList.addOnScrollListener(object :RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // When scrolling stops, unless it was caused by a tab click, the tab whose title
                // equals the first visible row's initial is selected. isCusomSrcollRcv is set
                // beforehand so onTabSelected does not scroll the list back. isCusomClickTab is
                // cleared after every idle.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    binding.tabLetter.requestFocus()
                    if (!isCusomClickTab) {
                        val mTabDatas = binding.tabLetter.datas
                        if (mTabDatas != null) {
                            if ((mAdapter?.data?.size?:0) > 0) {
                                isCusomSrcollRcv = true
                                // Index of the first row on screen, whose initial picks the tab.
                                val firstVisible = linearLayoutManager?.findFirstVisibleItemPosition() ?: 0
                                for (i in 0 until mTabDatas.size) {
                                    if (mAdapter!!.data[firstVisible].initial == mTabDatas[i].mTitle) {
                                        binding.tabLetter.setTabSelected(i)
                                        break
                                    }
                                }
                                isCusomSrcollRcv = false
                            }
                        }

                    }
                    isCusomClickTab = false
                }
            }

            // The top check comes first, so a list that cannot scroll up always shows the bottom
            // player. At the very bottom it hides. Otherwise, scrolling up shows it and scrolling
            // down hides it.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!recyclerView.canScrollVertically(-1)) {
                    showBottomPalyerView()
                }
                //没有向下滚动
                else if (!recyclerView.canScrollVertically(1)) {
                    hideBottomPalyerView()
                } else if (dy < 0) {
                    showBottomPalyerView()
                } else if (dy > 0) {
                    hideBottomPalyerView()
                }
            }
        })

    }

    //获取选中的单词no
    fun getCheckedWordNos(): String {
        // Joins the wordNo of every checked row with commas and drops the trailing comma. Checked
        // 12 and 34 give "12,34"; no checks give "", which onClick treats as nothing selected.
        var pramams = ""
        val changeDatas = mAdapter?.data
        if (changeDatas != null) {
            for (bean in changeDatas) {
                if (bean.isCheck == true) {
                    pramams += bean.wordNo + ","
                    LogUtil.d(bean.word + "====" + bean.wordNo)
                }
            }
        }

        if (pramams.isNotEmpty()) {
            pramams = pramams.substring(0, pramams.length - 1)
        }
        LogUtil.d(pramams)
        return pramams
    }

    /**
     * 解除收藏参数
     */
    private fun requestUnCollectParams(wordNos: String): JSONObject {
        // Splits the joined string back into parts and wraps them as {"wordNos":["12","34"]}; the
        // entries stay strings.
        val wordNoParts = wordNos.split(",").toTypedArray()
        val wordNoList: MutableList<String> = arrayOf(*wordNoParts).toMutableList()
        val unCollectParam = JSONObject()
        val wordNOArray = JSONArray()
        wordNOArray.addAll(wordNoList)
        unCollectParam["wordNos"] = wordNOArray
        return unCollectParam
    }

    /**
     * Built once on first use. Position 0 sorts by time and position 1 by letter. A pick pauses
     * play-all and clears the cursor, stores the sort type, and asks the view model to rebuild
     * from the current rows; the result comes back through the initPageDatas observer.
     */
    private fun initListPopupIfNeed() {
        if (mListPopup == null) {
            val data: MutableList<String?> = ArrayList()
            val mPopItemsData = listOf("按时间排序", "按字母排序")
            data.addAll(mPopItemsData)
            val context = this
            val adapter: ArrayAdapter<*> =
                ArrayAdapter<Any>(
                    context, R.layout.flip_simple_list_item,
                    data as List<Any>
                )
            val onItemClickListener =
                AdapterView.OnItemClickListener { parent, view, position, id ->
                    pagePlayerOnPasue()
                    pagePlayerClearStatus()

                    mViewModel?.mSortType!!.setValue(position)
                    //初始化页面数据
                    mViewModel?.initPageDatas(mAdapter!!.data)
                    mListPopup?.dismiss()


                    mListPopup?.dismiss()
                }
            mListPopup = QMUIPopups.listPopup(
                context,
                QMUIDisplayHelper.dp2px(context, 120),
                QMUIDisplayHelper.dp2px(context, 300),
                adapter,
                onItemClickListener
            )
                .edgeProtection(QMUIDisplayHelper.dp2px(context, 10))
                .radius(QMUIDisplayHelper.dp2px(context, 5))
                .animStyle(2)
                .preferredDirection(0)
                .shadow(true)
            mListPopup?.onDismiss(object : PopupWindow.OnDismissListener {
                override fun onDismiss() {
                }

            })
        }
    }

    private var mDurationPop: QMUIPopup? = null
    /**
     * Playback speeds in the order the speed button cycles through them.
     */
    val speedItems = arrayOf(0.7f, 1f, 1.25f, 1.5f, 2f)

    /**
     * Seconds to wait after a word ends before play-all moves on; starts at 1.
     */
    private var currentDuration:Long? = 1L
    /**
     * Built once on first use. Labels show the numbers with an "s" suffix. A pick parses the
     * number, falling back to 1, and sets the button text, e.g. position 1 gives 5 seconds and
     * "间隔5s".
     */
    private fun initDurationPopupIfNeed() {
        if (mDurationPop == null) {
            val data: MutableList<String?> = ArrayList()
            val durationTime = arrayOf("1", "5", "10", "15")
            val mPopItemsData: List<String> = listOf(*durationTime)
            data.addAll(mPopItemsData)
            val context = this
            val adapter: ArrayAdapter<*> =
                ArrayAdapter<Any>(
                    context, R.layout.flip_simple_list_item,
                    data.map { it+"s" } as List<Any>
                )
            val onItemClickListener =
                AdapterView.OnItemClickListener { parent, view, position, id ->
                    currentDuration = durationTime[position].toLongOrNull()?:1
                    binding.flipWordDuration.text = "间隔"+durationTime[position]+"s"
                    mDurationPop?.dismiss()
                    mDurationPop?.dismiss()
                }
            mDurationPop = QMUIPopups.listPopup(
                context,
                QMUIDisplayHelper.dp2px(context, 120),
                QMUIDisplayHelper.dp2px(context, 300),
                adapter,
                onItemClickListener
            )
                .edgeProtection(QMUIDisplayHelper.dp2px(context, 10))
                .radius(QMUIDisplayHelper.dp2px(context, 5))
                .animStyle(2)
                .preferredDirection(0)
                .shadow(true)
            mDurationPop?.onDismiss(object : PopupWindow.OnDismissListener {
                override fun onDismiss() {
                }

            })
        }
    }

    /**
     * Sort popup, created lazily by initListPopupIfNeed.
     */
    private var mListPopup: QMUIPopup? = null

    /**
     * Dispatches by comparing the clicked view with each bound view; the play-all controls are
     * registered in initPagePlayer.
     */
    override fun onClick(v: View) {
        if (v == binding.tvEdit) {
            // Entering edit mode disables search and marks every row editable. The redraw comes
            // from pagePlayerClearStatus, which notifies the adapter.
            binding.llEditDo.visibility = View.VISIBLE
            binding.llSearch.isEnabled = false
            binding.etSearch.isEnabled = false

            mAdapter?.data?.forEach { it.isEdit = true }
            pagePlayerOnPasue()
            pagePlayerClearStatus()
        } else if (v == binding.tvDelete) {
            //删除
            val params = getCheckedWordNos()
            // With nothing checked, only a toast is shown. Otherwise a confirm dialog sends the
            // JSON from requestUnCollectParams to the view model.
            if (params.isEmpty()) {
                showToast(this, "请选择要删除的单词")
                return
            }

            val deleteDialog = CustomDialog.Builder(this)
                .setTitle("提示")
                .setGravity(Gravity.CENTER)
                .setMessage("确定删除选定的单词吗？")
                .setPositiveButton("确定") { dialog, which ->
                    dialog.dismiss()
                    mViewModel?.requeDeleteWords(requestUnCollectParams(params))
                }
                .setNegativeButton("取消") { dialog, which -> dialog.dismiss() }.create()
            deleteDialog.show()


        } else if (v == binding.topbar.ivTopbarRight) {
            // Opens the sort popup anchored to the sort icon.
            initListPopupIfNeed()
            mListPopup?.show(binding.topbar.ivTopbarRight)
        } else if (v==binding.flipWordDuration){
            initDurationPopupIfNeed()
            mDurationPop?.show(binding.flipWordDuration)
        } else if (v == binding.topbar.ivTopbarRight1) {
            // Toggles the meaning column in the adapter and swaps the icon to match.
            mIsShowChinese = !mIsShowChinese
            mAdapter?.setShowChinese(mIsShowChinese)
            if (mIsShowChinese) {
                binding.topbar.ivTopbarRight1.setImageResource(com.zalravia.library_res.R.drawable.svg_mywoeds_desc_show)
            } else {
                binding.topbar.ivTopbarRight1.setImageResource(com.zalravia.library_res.R.drawable.svg_mywoeds_desc_hide)
            }

        } else if (v == binding.tvSuccess) {
            // Leaving edit mode re-enables search and clears isEdit; an explicit notify redraws
            // the rows without checkboxes.
            binding.llSearch.isEnabled = true
            binding.etSearch.isEnabled = true
            binding.llEditDo.visibility = View.INVISIBLE
            mAdapter?.data?.forEach { it.isEdit = false }
            mAdapter?.notifyDataSetChanged()
        }  else if (v== binding.ivPlayerUp){
            pagePlayerOnUp()
        } else if (v==binding.ivPlayerNext){
            pagePlayerOnNext()
        } else if (v==binding.tvSpeed){
            // The button's tag holds the current speed as text, and changeSpeed reads it to find
            // the next step.
            val speed = changeSpeed()
            binding.tvSpeed.text = "${speed}x"
            binding.tvSpeed.tag = speed.toString()
        } else if (v==binding.llPlayAll){
            // Play-all first runs stopAudioServices, then shows the bottom word player and toggles
            // play or pause.
            stopAudioServices()
            if (binding.clBottomWordsPlayer.visibility != View.VISIBLE) {
                binding.clBottomWordsPlayer.visibility = View.VISIBLE
            }
            pagePlayerStartOrPasue()
        } else if (v==binding.ivPlayerSwitch){
            pagePlayerStartOrPasue()
        } else if (v==binding.ivLoopSwitch){
            // The button's selected state mirrors the new loop flag.
            val isLooping = setPagePlayerLoopSwitch()
            binding.ivLoopSwitch.isSelected = isLooping
        }
    }

    /**
     * Registers the play-all controls and replaces the manager with a new instance carrying this
     * listener.
     */
    fun initPagePlayer() {
        binding.ivPlayerUp.setOnClickListener(this)
        binding.ivPlayerNext.setOnClickListener(this)
        binding.tvSpeed.setOnClickListener(this)
        binding.llPlayAll.setOnClickListener(this)
        binding.ivPlayerSwitch.setOnClickListener(this)
        binding.ivLoopSwitch.setOnClickListener(this)

        mExoPlayerManager?.destroy()
        mExoPlayerManager = null
        mExoPlayerManager = FlipAudioExoPlayerManager(this)
        mExoPlayerManager?.addListener(
            object : Player.Listener {
                override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                    super.onPlayWhenReadyChanged(playWhenReady, reason)
                    // playWhenReady drives the selected state of both play buttons, so they follow
                    // pauses from any source.
                    refreshPagePlayerStatus(playWhenReady)
                }



                override fun onPlayerError(error: PlaybackException) {
                    super.onPlayerError(error)
                    // The toast depends on connectivity. The buttons are then reset and this
                    // method runs again, leaving a fresh manager.
                    if (NetworkUtils.isConnected(this@FlipMyWordsActivity)) {
                        showToast(this@FlipMyWordsActivity, "播放异常，请稍后重试")
                    } else {
                        showToast(this@FlipMyWordsActivity, "播放失败，请检查网络连接")
                    }
                    refreshPagePlayerStatus(false)
                    initPagePlayer()
                }

                override fun onPlaybackStateChanged(playbackState: Int) {
                    super.onPlaybackStateChanged(playbackState)
                    // When a word ends, the next one is posted after the chosen gap, e.g. 5
                    // seconds gives 5000 ms.
                    if (playbackState == Player.STATE_ENDED) {
                        binding.flipWordDuration.removeCallbacks(mNextWordRunnable)
                        binding.flipWordDuration.postDelayed(mNextWordRunnable,
                            (currentDuration?:1)*1000)
                    }
                }
            })
    }

    /**
     * Requests audio focus, disables the inherited bottom player view and hides it before play-all
     * takes over.
     */
    fun stopAudioServices(){
        requestAudioFocus()
        setMBottomPalyerViewEnable(false)
        hideBottomPalyerView()
    }

    /**
     * Both the bottom-bar switch and the play-all icon show the same playing state.
     */
    fun refreshPagePlayerStatus(isPlaying:Boolean){
        if (isPlaying){
            binding.ivPlayerSwitch.isSelected = true
            binding.ivPlayAll.isSelected = true

        } else {
            binding.ivPlayerSwitch.isSelected = false
            binding.ivPlayAll.isSelected = false
        }
    }

    /**
     * Steps back one row, wrapping to the last. With 5 rows and the cursor at 0, index -1 becomes
     * 4.
     */
    fun pagePlayerOnUp(){
        var index = getCurrentPlayerPos()-1
        if (index<0){
            //最后一位
            index = mAdapter?.data?.lastIndex ?: 0
        }
        mExoPlayerManager?.playWithUrl(mAdapter?.data?.get(index)?.wordAudioUrl)
        setCurrentPlaterPosAndScrollTop(index)
    }
    /**
     * Steps forward one row, wrapping to the first. With 5 rows and the cursor at 4, index 5
     * exceeds lastIndex 4 and becomes 0.
     */
    fun pagePlayerOnNext(){
        var index = getCurrentPlayerPos()+1
        if (index>mAdapter?.data?.lastIndex ?: 0){
            //第一位
            index = 0
        }
        mExoPlayerManager?.playWithUrl(mAdapter?.data?.get(index)?.wordAudioUrl)
        setCurrentPlaterPosAndScrollTop(index)
    }

    fun pagePlayerOnPasue(){
        binding.flipWordDuration.removeCallbacks(mNextWordRunnable)
        mExoPlayerManager?.onPasue()
    }
    /**
     * If the manager already holds a media item, the current cursor row is replayed; otherwise
     * play starts from the first row.
     */
    private fun pagePlayerOnResume(){
        if ((mExoPlayerManager?.mediaPlayer?.mediaItemCount?:0)>0){
            //当前有效播放
            if (mAdapter?.data.isNullOrEmpty()) return
            val currentPlayerPos = getCurrentPlayerPos()
            mExoPlayerManager?.playWithUrl(mAdapter?.data?.get(currentPlayerPos)?.wordAudioUrl)
            setCurrentPlaterPosAndScrollTop(currentPlayerPos)
        } else {
            mExoPlayerManager?.playWithUrl(mAdapter?.data?.firstOrNull()?.wordAudioUrl)
            setCurrentPlaterPosAndScrollTop(0)
        }
    }

    /**
     * Pauses when playing, otherwise resumes through pagePlayerOnResume.
     */
    fun pagePlayerStartOrPasue(){
        val isPlaying = mExoPlayerManager?.isPlaying ?: false
        if (isPlaying){
            pagePlayerOnPasue()
        } else {
            pagePlayerOnResume()
        }
    }

    /**
     * Clears the cursor, so getCurrentPlayerPos falls back to 0 and the next step goes to row 1.
     */
    fun pagePlayerClearStatus(){
        mAdapter?.data?.forEach { bean -> bean.isSelected=false }
        mAdapter?.notifyDataSetChanged()
    }

    private var mExoPlayerManager: FlipAudioExoPlayerManager? = null
    /**
     * Steps play-all to the next row once the gap after a finished word has passed.
     */
    private val mNextWordRunnable = Runnable { pagePlayerOnNext() }
    /**
     * Finds the current speed from the tag and moves one step, wrapping. Tag "1.25" is index 2, so
     * the next speed is 1.5; "2.0" wraps to 0.7; an unmatched tag gives -1+1 = 0, also 0.7.
     */
    fun changeSpeed():Float{
        var index = speedItems.indexOf(binding.tvSpeed.tag.toString().parseFloat())+1
        if (index>speedItems.lastIndex) {
            index=0
        }
        mExoPlayerManager?.seekSpeed(speedItems[index])
        return speedItems[index]
    }

    var isLooper = false
    /**
     * Toggles between repeating the whole queue and no repeat, and returns the new state for the
     * button.
     */
    fun setPagePlayerLoopSwitch():Boolean{
        isLooper = !isLooper
        mExoPlayerManager?.repeatMode = if (isLooper) { Player.REPEAT_MODE_ALL } else { Player.REPEAT_MODE_OFF }
        return isLooper
    }

    /**
     * Returns the index of the last row with isSelected set, or 0 when none is set.
     */
    private fun getCurrentPlayerPos():Int {
        var index = 0
        mAdapter?.data?.forEachIndexed { i, bean ->
            if (bean.isSelected==true){
                index = i
            }
        }
        return index
    }

    /**
     * Marks exactly one row as selected. This keeps getCurrentPlayerPos unambiguous, then scrolls
     * that row into place.
     */
    private fun setCurrentPlaterPosAndScrollTop(pos:Int){
        mAdapter?.data?.forEachIndexed { index, bean -> bean.isSelected = pos==index }
        mAdapter?.notifyDataSetChanged()
        rcvScollToPosition(pos,binding.rcvList)
    }

    /**
     * The bean whose status is 1 in single-word play, so the next word can reset it.
     */
    var mPresentPlayWordBean //当前选中的单词数据,用于判断是否是上次播放的对象
            : UnitWordsTab? = null
    /**
     * Set by a tab tap that is not from scroll sync, and read and cleared when the list goes idle.
     */
    var isCusomClickTab = false
    /**
     * Set just before the scroll handler selects a tab, so onTabSelected skips scrolling and only
     * clears it.
     */
    var isCusomSrcollRcv = false
    override fun onPause() {
        super.onPause()
    }
    /**
     * Releases both the single-word player and the play-all manager.
     */
    override fun onDestroy() {
        super.onDestroy()
        mmediaPlayer?.stop()
        mmediaPlayer?.release()
        binding.flipWordDuration.removeCallbacks(mNextWordRunnable)
        mExoPlayerManager?.destroy()
    }

    /**
     * Opts this page into the inherited bottom player view, which stopAudioServices and the scroll
     * handler toggle.
     */
    override fun bottomPalyerViewEnable() = true
    override fun setPageName() = "生词本"
}
