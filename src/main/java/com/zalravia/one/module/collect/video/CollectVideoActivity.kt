/*
 * Shows the user's favourited videos for one favourites group in a paged, pull-to-refresh list,
 * with group switching, local text search, multi-select, delete and move to another group. Startup
 * loads the group list first, and its observer picks the current group before it requests page one
 * of videos, so a video request always follows a group response. Pages arrive through
 * collectVideoListData and go into collectVideoList, the same list instance the adapter is built
 * with; search copies matches into filterList and swaps the adapter's data. The adapter reports
 * ticks through changeSelectList into selectList, whose size decides whether move and delete can
 * be clicked. Event bus messages from other screens remove single videos, change the sort order or
 * reload the groups.
 */
package com.zalravia.one.module.collect.video

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cc.taylorzhang.singleclick.onSingleClick
import com.drake.statusbar.immersive
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.vo.common.bean.FavoritesGroupInfo
import com.vo.common.bean.QueryVideoInfo
import com.zalravia.common.base.BaseActivity
import com.zalravia.common.persistence.XKeyValue
import com.zalravia.common.util.LayoutAnimationUtil
import com.zalravia.common.util.RequestParamsUtil
import com.zalravia.common.util.ToastUtils
import com.zalravia.common.util.eventbus.XEventBus
import com.zalravia.one.R
import com.zalravia.one.adapter.CollectVideoAdapter
import com.zalravia.one.databinding.ActivityCollectBinding
import com.zalravia.one.module.collect.setting.CollectVideoSettingActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent

class CollectVideoActivity : BaseActivity<ActivityCollectBinding, CollectVideoViewModel>() {
    /**
     * Page of the latest video request. Refresh resets it to 1 and load-more increments it; the
     * empty-page and error observers read it to tell a refresh from a load-more.
     */
    private var pageNum: Int = 1
    /**
     * Only the select-all button toggles this, and it decides that button's label.
     */
    private var isSelectAll: Boolean = false
    /**
     * Sort mode persisted under "collect_video_sort". A value of 1 sends orderType 1 and any other
     * value sends orderType 0.
     */
    private var collectVideoSort: Int = 0
    /**
     * Null until a group response yields a stored or default group. While null, video requests
     * carry no did and the header shows "全部".
     */
    private var currentGroup: FavoritesGroupInfo? = null
    /**
     * Names in the same order as groupList, so a popup position indexes straight into groupList.
     */
    private var groupNames: Array<out String?>? = null
    var collectVideoAdapter: CollectVideoAdapter? = null
    /**
     * Every loaded page in order. The adapter holds this same instance, so it is changed in place
     * and each change is followed by a notify call.
     */
    val collectVideoList: ArrayList<QueryVideoInfo> = ArrayList()
    /**
     * Search matches taken from collectVideoList; it is non-empty only while a search has matches.
     */
    val filterList: ArrayList<QueryVideoInfo> = ArrayList()
    /**
     * Currently ticked videos; their sids make up the move and delete requests.
     */
    private val selectList: ArrayList<QueryVideoInfo> = ArrayList()
    private val groupList: ArrayList<FavoritesGroupInfo> = ArrayList()

    override fun initView() {
        immersive(0, true)

        getViewBinding().ivBack.onSingleClick(1000, false) {
            finish()
        }
        // The group switcher lists groupNames under the header, and the tapped position selects
        // the same index in groupList.
        getViewBinding().rlGroup.onSingleClick(500, false) {
            if (groupList.isNotEmpty()) {
                XPopup.Builder(this@CollectVideoActivity)
                    .maxHeight(QMUIDisplayHelper.dp2px(this@CollectVideoActivity, 300))
                    .atView(getViewBinding().rlGroup)
                    .isCenterHorizontal(true)
                    .hasNavigationBar(false)
                    .asAttachList(groupNames, intArrayOf()) {
                            position, text ->
                        if (text != currentGroup?.dir) {
                            // Picking the name of the group already shown does nothing. Any other
                            // pick drops the selection and saves the group id under
                            // "video_group_id", so the next group load reopens this group.
                            selectList.clear()
                            currentGroup = groupList[position]
                            groupList[position].did?.let { XKeyValue.putInt("video_group_id", it) }
                            getViewBinding().tvGroup.text = text
                            val con = getViewBinding().llControl
                            // A visible bottom bar means edit mode is on. Every time the bar is
                            // hidden or shown, controlEdit is called as well, which keeps the
                            // adapter in step with the bar.
                            if (con.visibility == View.VISIBLE) {
                                getViewBinding().rcvCollect.post { collectVideoAdapter?.controlEdit() }
                                LayoutAnimationUtil.startHideBottomAnimation(con)
                            }
                            // The refresh resets pageNum and requests the newly chosen
                            // currentGroup.
                            getViewBinding().refreshCollect.autoRefresh()
                        }
                    }
                    .show()
            } else {
                ToastUtils.showShort("没有更多分组，请创建分组后再尝试")
            }
        }
        // Edit toggle. Each press calls controlEdit and flips the bottom bar together, and it is
        // refused while nothing is loaded.
        getViewBinding().flFilter.onSingleClick(500, false) {
            if (collectVideoList.isNotEmpty()) {
                getViewBinding().rcvCollect.post { collectVideoAdapter?.controlEdit() }
                val con = getViewBinding().llControl
                if (con.visibility == View.VISIBLE) {
                    LayoutAnimationUtil.startHideBottomAnimation(con)
                } else {
                    LayoutAnimationUtil.startShowBottomAnimation(con)
                }
            } else {
                ToastUtils.showShort("视频收藏暂无内容，请收藏视频后再编辑")
            }
        }
        getViewBinding().flSetting.onSingleClick(500, false) {
            startActivity(Intent(this@CollectVideoActivity, CollectVideoSettingActivity::class.java))
        }

        // 刷新列表数据
        getViewBinding().refreshCollect.setOnRefreshListener {
            pageNum = 1
            requestCollectVideoList()
        }
        // 加载列表更多数据
        getViewBinding().refreshCollect.setOnLoadMoreListener {
            // pageNum is incremented before the request. For a non-empty response, the observer
            // decides between append and replace from the response's own pageNum.
            pageNum++
            requestCollectVideoList()
        }
        // Select all works on collectVideoList even while a search filter is showing. It rebuilds
        // selectList from scratch, so the list never holds duplicates. Selecting enables move and
        // delete; clearing disables them.
        getViewBinding().tvSelectAll.onSingleClick(1000, false) {
            if (isSelectAll) {
                getViewBinding().tvSelectAll.text = "全选"
                isSelectAll = false
                for (item in collectVideoList) {
                    item.isSelect = false
                }
                selectList.clear()
                collectVideoAdapter?.notifyDataSetChanged()
                controlEditClick(false)
            } else {
                getViewBinding().tvSelectAll.text = "取消全选"
                isSelectAll = true
                for (item in collectVideoList) {
                    item.isSelect = true
                }
                selectList.clear()
                selectList.addAll(collectVideoList)
                collectVideoAdapter?.notifyDataSetChanged()
                controlEditClick(true)
            }
        }
        getViewBinding().tvDelete.onSingleClick(500, false) {
            // Only the request is sent here. Clearing the selection and refreshing happen in the
            // removeFavoritesGroupContentData observer.
            removeFavoritesGroupContent()
        }
        getViewBinding().tvMove.onSingleClick(500, false) {
            // The move list shows groupNames in groupList order, so position is the target group.
            // Choosing the current group only shows a toast.
            if (groupList.isEmpty()) {
                ToastUtils.showShort("没有更多分组，请创建分组后再尝试")
                return@onSingleClick
            }
            XPopup.Builder(this@CollectVideoActivity)
                .maxHeight(QMUIDisplayHelper.dp2px(this@CollectVideoActivity, 375))
                .hasNavigationBar(false)
                .asBottomList("请选择您需要移动的分组", groupNames) {
                        position, _ ->
                    val did = groupList[position].did
                    if (did != currentGroup?.did) {
                        groupList[position].did?.let { moveToFavoritesGroup(it) }
                    } else {
                        ToastUtils.showShort("已在当前分组")
                    }
                }
                .show()
        }
        // Setting empty text fires afterTextChanged, which restores the full list; after that the
        // keyboard is hidden.
        getViewBinding().ivInputClear.onSingleClick(500, false) {
            getViewBinding().etSearch.setText("")
            val imm: InputMethodManager =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
        }
        getViewBinding().etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Any non-empty text disables refresh and load-more and filters collectVideoList again
            // on every change. Empty text clears filterList, turns paging back on and puts the
            // full list back into the adapter.
            override fun afterTextChanged(editable: Editable?) {
                if (editable != null) {
                    if (editable.isEmpty()) {
                        filterList.clear()
                        getViewBinding().refreshCollect.setEnableLoadMore(true)
                        getViewBinding().refreshCollect.setEnableRefresh(true)
                        getViewBinding().rcvCollect.post { collectVideoAdapter?.setData(collectVideoList) }
                        controlEmptyContent(collectVideoList.isEmpty())
                    } else {
                        getViewBinding().refreshCollect.setEnableLoadMore(false)
                        getViewBinding().refreshCollect.setEnableRefresh(false)
                        filterList(getViewBinding().etSearch.editableText.toString())
                    }
                }
            }
        })
        // Focusing the search field hides the edit bar through hideEdit, so searching never starts
        // in edit mode. The clear icon is visible only while the field has focus.
        getViewBinding().etSearch.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                val con = getViewBinding().llControl
                if (con.visibility == View.VISIBLE) {
                    getViewBinding().rcvCollect.post { collectVideoAdapter?.hideEdit() }
                    LayoutAnimationUtil.startHideBottomAnimation(con)
                }
                getViewBinding().ivInputClear.visibility = View.VISIBLE
            } else {
                getViewBinding().ivInputClear.visibility = View.GONE
            }
        }
        // Move and delete stay disabled until something is selected.
        controlEditClick(false)
        // When the keyboard closes, the search field loses focus, and the focus listener above
        // then hides the clear icon.
        KeyboardVisibilityEvent.setEventListener(
            this,
        ) { isOpen ->
            if (!isOpen) {
                getViewBinding().etSearch.clearFocus()
            }
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        getViewModel().favoritesGroupList.observe(this) { response ->
            if (response.isSuccess) {
                // Groups are replaced only when the result is non-empty. An empty result keeps the
                // earlier groupList, groupNames and currentGroup.
                if (!response.datas?.res.isNullOrEmpty()) {
                    groupList.clear()
                    groupList.addAll(response.datas?.res!!)
                    groupNames = groupList.map { it.dir }.toTypedArray()
                    // Choice order: the stored id if it is above 0 and still present, otherwise
                    // the first group with isDefault == 1, otherwise the previous currentGroup.
                    // Example: stored id 7 with groups 3 and 5, where 5 is the default, gives
                    // group 5.
                    val lastGroupId = XKeyValue.getInt("video_group_id", -1)
                    if (lastGroupId > 0) {
                        val findVideoGroup = groupList.firstOrNull { it.did == lastGroupId }
                        if (findVideoGroup != null) {
                            currentGroup = findVideoGroup
                        } else {
                            val defaultGroup = groupList.firstOrNull { it.isDefault == 1 }
                            if (defaultGroup != null) {
                                currentGroup = defaultGroup
                            }
                        }
                    } else {
                        val defaultGroup = groupList.firstOrNull { it.isDefault == 1 }
                        if (defaultGroup != null) {
                            currentGroup = defaultGroup
                        }
                    }
                }
                if (currentGroup != null) {
                    getViewBinding().tvGroup.text = currentGroup?.dir
                } else {
                    getViewBinding().tvGroup.text = "全部"
                }
                // Every successful group load restarts videos at page one, so a group reload from
                // the event bus or the error retry also reloads the list.
                pageNum = 1
                requestCollectVideoList()
            }
        }
        getViewModel().collectVideoListData.observe(this) {
            getViewBinding().emptyCollect.visibility = View.GONE
            // For a non-empty response, page 1 replaces the list and later pages are appended.
            // Example: with 20 loaded and 20 more arriving, notifyItemRangeInserted(20, 20) is
            // called.
            if (it.list.isNotEmpty()) {
                controlEmptyContent(false)
                if (it.pageNum == 1) {
                    collectVideoList.clear()
                    collectVideoList.addAll(it.list)
                    // The adapter is created on the first non-empty page with the shared list;
                    // later page-one loads only notify it.
                    if (collectVideoAdapter == null) {
                        getViewBinding().rcvCollect.layoutManager = LinearLayoutManager(this@CollectVideoActivity)
                        collectVideoAdapter = CollectVideoAdapter(this@CollectVideoActivity, collectVideoList)
                        getViewBinding().rcvCollect.adapter = collectVideoAdapter
                    } else {
                        collectVideoAdapter?.notifyDataSetChanged()
                    }
                    getViewBinding().refreshCollect.finishRefresh()
                } else {
                    val curSize = collectVideoList.size
                    collectVideoList.addAll(it.list)
                    collectVideoAdapter?.notifyItemRangeInserted(curSize, it.list.size)
                    getViewBinding().refreshCollect.finishLoadMore()
                }
            } else {
                // An empty response is judged by the activity's pageNum. On page 1 it clears the
                // list and shows the empty view; on later pages it only marks that there is no
                // more data.
                if (pageNum == 1) {
                    collectVideoList.clear()
                    collectVideoAdapter?.notifyDataSetChanged()
                    controlEmptyContent(true)
                    getViewBinding().refreshCollect.finishRefreshWithNoMoreData()
                } else {
                    getViewBinding().refreshCollect.finishLoadMoreWithNoMoreData()
                }
            }
            hideLoading()
        }
        getViewModel().removeFavoritesGroupContentData.observe(this) {
            // After a successful delete or move, the list is reloaded from the server rather than
            // edited locally, and the selection is cleared.
            if (it.isSuccess) {
                getViewBinding().refreshCollect.autoRefresh()
                clearSelection()
                ToastUtils.showShort("删除成功")
            }
        }
        getViewModel().moveToFavoritesGroupData.observe(this) {
            if (it.isSuccess) {
                getViewBinding().refreshCollect.autoRefresh()
                clearSelection()
            }
        }
        // An error ends the refresh or the load-more, depending on pageNum, and shows the error
        // view; a failed load-more also steps pageNum back to the last loaded page. Its retry
        // reloads the groups, which in turn reloads the videos.
        getViewModel().errorPageResponse.observe(this) {
            hideLoading()
            if (pageNum == 1) {
                getViewBinding().refreshCollect.finishRefresh()
            } else {
                pageNum--
                getViewBinding().refreshCollect.finishLoadMore()
            }
            getViewBinding().emptyCollect.show(it.pageType, it.errorStr) {
                requestFavoritesGroupList()
            }
            getViewBinding().emptyCollect.visibility = View.VISIBLE
        }
        // The message carries a vid that was removed elsewhere. It is taken out of the local lists
        // without a server call, and any exception is swallowed.
        XEventBus.observe(this, "refresh_collect_video") { vid: String ->
            try {
                deleteVideo(vid)
            } catch (e: Exception) {
            }
        }
        // The sort is saved and the list refreshed only when the value actually changes.
        XEventBus.observe(this, "collect_video_sort_change") { sort: Int ->
            if (collectVideoSort != sort) {
                collectVideoSort = sort
                XKeyValue.putInt("collect_video_sort", sort)
                getViewBinding().refreshCollect.autoRefresh()
            }
        }
        // The loading shown here is hidden later by the video-list observer or the error observer.
        XEventBus.observe(this, "refresh_collect_video_group") { _: String ->
            showLoading()
            requestFavoritesGroupList()
        }
    }

    override fun initData() {
        // The stored sort is read before the first group request, so the first video request
        // already uses it.
        collectVideoSort = XKeyValue.getInt("collect_video_sort", 0)
        requestFavoritesGroupList()
    }

    /**
     * Matching is a case-sensitive substring test on entext. For example, "ab" matches "xabc" but
     * not "XABC". With no matches, only the empty view is shown and the adapter keeps its current
     * data.
     */
    private fun filterList(inputText: String) {
        filterList.clear()
        val result = collectVideoList.filter { it.entext.contains(inputText, ignoreCase = false) }
        filterList.addAll(result)
        if (filterList.isEmpty()) {
            controlEmptyContent(true)
        } else {
            getViewBinding().rcvCollect.post { collectVideoAdapter?.setData(filterList) }
            controlEmptyContent(false)
        }
    }

    /**
     * Keeps selectList in step with single ticks. The buttons are enabled only when the size goes
     * from 0 to 1 and disabled when it goes from 1 to 0, so every add needs a matching remove of
     * an equal item.
     */
    fun changeSelectList(isSelect: Boolean, videoInfo: QueryVideoInfo) {
        if (isSelect) {
            selectList.add(videoInfo)
            if (selectList.size == 1) {
                controlEditClick(true)
            }
        } else {
            selectList.remove(videoInfo)
            if (selectList.size == 0) {
                controlEditClick(false)
            }
        }
    }

    /**
     * Swaps the empty view with the refresh layout. INVISIBLE keeps the hidden view's layout
     * space.
     */
    fun controlEmptyContent(isShow: Boolean) {
        if (isShow) {
            getViewBinding().emptyContent.visibility = View.VISIBLE
            getViewBinding().refreshCollect.visibility = View.INVISIBLE
        } else {
            getViewBinding().emptyContent.visibility = View.INVISIBLE
            getViewBinding().refreshCollect.visibility = View.VISIBLE
        }
    }

    /**
     * After the selected videos are deleted or moved: nothing is selected, move and delete are
     * greyed, and select-all reads 全选 again.
     */
    private fun clearSelection() {
        selectList.clear()
        controlEditClick(false)
        isSelectAll = false
        getViewBinding().tvSelectAll.text = "全选"
    }

    /**
     * Clickability and colour change together, so the colour always shows whether move and delete
     * respond.
     */
    private fun controlEditClick(isClickable: Boolean) {
        if (isClickable) {
            getViewBinding().tvMove.setTextColor(ContextCompat.getColor(this, R.color.red_E44C3F4))
            getViewBinding().tvDelete.setTextColor(ContextCompat.getColor(this, R.color.red_E44C3F4))
            getViewBinding().tvMove.isClickable = true
            getViewBinding().tvDelete.isClickable = true
        } else {
            getViewBinding().tvMove.setTextColor(ContextCompat.getColor(this, R.color.grey_90))
            getViewBinding().tvDelete.setTextColor(ContextCompat.getColor(this, R.color.grey_90))
            getViewBinding().tvMove.isClickable = false
            getViewBinding().tvDelete.isClickable = false
        }
    }

    private fun moveToFavoritesGroup(did: Int) {
        // The body holds targetId plus the selected sids. The result arrives through
        // moveToFavoritesGroupData.
        val sidList = selectList.map { it.sid }
        val map = HashMap<String, Any>()
        map["targetId"] = did
        map["sids"] = sidList
        getViewModel().moveToFavoritesGroup(RequestParamsUtil.generateParams(map))
    }

    private fun deleteVideo(vid: String) {
        // The lists are searched and the adapter and visibility updated on Main, the thread that
        // reads them. While a filter is active, the video is removed from both lists, but the view
        // updates only if it was among the matches. Otherwise only collectVideoList is changed.
        lifecycleScope.launch(Dispatchers.Main) {
            if (filterList.isNotEmpty()) {
                if (collectVideoList.isNotEmpty()) {
                    val findVideoEntity = collectVideoList.firstOrNull { it.vid == vid }
                    if (findVideoEntity != null) {
                        collectVideoList.remove(findVideoEntity)
                    }
                }
                val findFilterVideo = filterList.firstOrNull { it.vid == vid }
                if (findFilterVideo != null) {
                    filterList.remove(findFilterVideo)
                    collectVideoAdapter?.notifyDataSetChanged()
                    if (filterList.isEmpty()) {
                        controlEmptyContent(true)
                    }
                }
            } else {
                if (collectVideoList.isNotEmpty()) {
                    val findVideoEntity = collectVideoList.firstOrNull { it.vid == vid }
                    if (findVideoEntity != null) {
                        collectVideoList.remove(findVideoEntity)
                        collectVideoAdapter?.notifyDataSetChanged()
                        if (collectVideoList.isEmpty()) {
                            controlEmptyContent(true)
                        }
                    }
                }
            }
        }
    }

    /**
     * did is left out when there is no group, and orderBy is always 0. Example: pageNum 3, did 5
     * and sort 1 give pageNum 3, did 5, orderBy 0, orderType 1.
     */
    private fun requestCollectVideoList() {
        val map = HashMap<String, Any>()
        map["pageNum"] = pageNum
        if (currentGroup != null) {
            map["did"] = currentGroup?.did ?: 0
        }
        if (collectVideoSort == 1) {
            map["orderBy"] = 0
            map["orderType"] = 1
        } else {
            map["orderBy"] = 0
            map["orderType"] = 0
        }
        getViewModel().requestCollectVideoList(RequestParamsUtil.generateParams(map))
    }

    private fun requestFavoritesGroupList() {
        val map = HashMap<String, Any>()
        // Type 0 is the only group type this screen requests.
        map["type"] = 0
        getViewModel().requestFavoritesGroupList(RequestParamsUtil.generateParams(map))
    }

    private fun removeFavoritesGroupContent() {
        // Only sids are sent. The group they belong to is not part of the request.
        val sidList = selectList.map { it.sid }
        val map = HashMap<String, Any>()
        map["sids"] = sidList
        getViewModel().removeFavoritesGroupContent(RequestParamsUtil.generateParams(map))
    }

    override fun immersionBar() {
        // Full screen with the navigation bar hidden. vTopBar stands in for the status bar height,
        // with dark status bar text.
        ImmersionBar.with(this)
            .fullScreen(true)
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            .statusBarView(getViewBinding().vTopBar)
            .statusBarDarkFont(true, 0.2f)
            .init()
    }

    override fun setViewBinding(): ActivityCollectBinding {
        return ActivityCollectBinding.inflate(layoutInflater)
    }

    override fun getPageName(): String {
        return "生词本"
    }

    override fun setViewModelClass(): Class<CollectVideoViewModel> {
        return CollectVideoViewModel::class.java
    }
}
