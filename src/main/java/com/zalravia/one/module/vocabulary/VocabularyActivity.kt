/*
 * Shows the saved-word list for one favorites group, with paging, sorting, search, multi-select,
 * delete and move. initData loads the stored sort code and asks for the group list. The group
 * observer picks the current group and calls queryWordList, and the word-list observer fills
 * vocabularyList and the adapter. pageNum, vocabularyList, filterList and selectList are shared by
 * the observers, the click handlers and changeSelectList. A successful delete or move clears the
 * selection and calls autoRefresh, which runs the refresh listener and reloads page 1. Event-bus
 * messages remove one word, change the sort order or reload the groups.
 */
package com.zalravia.one.module.vocabulary

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cc.taylorzhang.singleclick.onSingleClick
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.vo.common.bean.FavoritesGroupInfo
import com.vo.common.bean.WordInfo
import com.zalravia.common.base.BaseActivity
import com.zalravia.common.persistence.XKeyValue
import com.zalravia.common.util.LayoutAnimationUtil
import com.zalravia.common.util.RequestParamsUtil
import com.zalravia.common.util.ToastUtils
import com.zalravia.common.util.eventbus.XEventBus
import com.zalravia.one.R
import com.zalravia.one.adapter.VocabularyAdapter
import com.zalravia.one.databinding.ActivityCollectBinding
import com.zalravia.one.module.vocabulary.setting.VocabularySettingActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import java.util.HashMap

class VocabularyActivity : BaseActivity<ActivityCollectBinding, VocabularyViewModel>() {

    /**
     * Created only when the first non-empty page-1 result arrives, so it stays null until then and
     * every use goes through ?.
     */
    private var vocabularyAdapter: VocabularyAdapter? = null

    /**
     * Sort code read from and saved to "vocabulary_sort"; queryWordList turns it into
     * orderBy/orderType request values.
     */
    private var vocabularySort = 0
    /**
     * 1-based page that queryWordList requests; the refresh listener resets it to 1 and the
     * load-more listener increments it.
     */
    private var pageNum = 1
    /**
     * All loaded pages in arrival order. The adapter is built over this same list object, so the
     * notify calls below show changes made here.
     */
    private var vocabularyList = ArrayList<WordInfo>()
    /**
     * Current search matches; deleteWord treats a non-empty list as meaning the filtered view is
     * showing.
     */
    private var filterList = ArrayList<WordInfo>()
    /**
     * Checked words whose ids are sent for delete or move; the two action buttons are clickable
     * only while this is non-empty.
     */
    private var selectList = ArrayList<WordInfo>()
    private var groupList = ArrayList<FavoritesGroupInfo>()
    private var currentGroup: FavoritesGroupInfo? = null

    /**
     * Built from groupList in the same order, so a popup position can index groupList directly.
     */
    private var groupNames: Array<String>? = null

    /**
     * State of the select-all toggle; the button label flips between "全选" and "取消全选" with it.
     */
    private var isSelectAll: Boolean = false

    override fun initViewModel() {
        super.initViewModel()
        viewModel.favoritesGroupList.observe(this) { response ->
            if (response.isSuccess) {
                // A null or empty group list leaves groupList and currentGroup as they were, but
                // the label is still set and page 1 is still queried.
                response.datas?.res?.takeUnless { it.isNullOrEmpty() }?.let {
                    groupList.clear()
                    groupList.addAll(it)
                    groupNames = groupList.map { info ->
                        info.dir
                    }.toTypedArray()
                    // -1 or any non-positive saved id means nothing was saved. Example: saved 7
                    // and a group with did 7 exists → that group; saved 7 but no such group → the
                    // group with isDefault == 1; no default group → currentGroup is left
                    // unchanged.
                    val groupId = XKeyValue.getInt("vocabulary_group_id", -1)
                    if (groupId > 0) {
                        groupList.firstOrNull { it.did == groupId }?.apply {
                            currentGroup = this
                        } ?: run {
                            groupList.firstOrNull { it.isDefault == 1 }?.apply {
                                currentGroup = this
                            }
                        }
                    } else {
                        groupList.firstOrNull { it.isDefault == 1 }?.apply {
                            currentGroup = this
                        }
                    }
                }
                // With no current group the label reads "全部" and queryWordList sends no did.
                currentGroup?.run {
                    viewBinding.tvGroup.text = this.dir
                } ?: run {
                    viewBinding.tvGroup.text = "全部"
                }
                // A new group list always restarts paging from the first page.
                pageNum = 1
                queryWordList()
            }
        }
        viewModel.queryWordData.observe(this) { result ->
            viewBinding.emptyCollect.visibility = View.GONE
            result.list?.takeUnless { it.isEmpty() }?.let {
                controlEmptyContent(false)
                // Chooses replace or append from the page number carried in the result, not from
                // the activity's pageNum.
                if (result.pageNum == 1) {
                    vocabularyList.clear()
                    vocabularyList.addAll(it)
                    if (vocabularyAdapter == null) {
                        viewBinding.rcvCollect.layoutManager =
                            LinearLayoutManager(this@VocabularyActivity)
                        // The adapter receives vocabularyList itself rather than a copy made here,
                        // so later clear/addAll calls feed it directly.
                        vocabularyAdapter =
                            VocabularyAdapter(this@VocabularyActivity, vocabularyList)
                        viewBinding.rcvCollect.adapter = vocabularyAdapter
                    } else {
                        vocabularyAdapter?.notifyDataSetChanged()
                    }
                    viewBinding.refreshCollect.finishRefresh()
                } else {
                    // Example: 20 words loaded and a page of 20 more arrives →
                    // notifyItemRangeInserted(20, 20).
                    val currentSize = vocabularyList.size
                    vocabularyList.addAll(it)
                    vocabularyAdapter?.notifyItemRangeInserted(currentSize, it.size)
                    viewBinding.refreshCollect.finishLoadMore()
                }
            } ?: run {
                // On an empty page 1 the list is cleared and the empty view shown; on a later page
                // only "no more data" is set and the loaded words stay.
                if (pageNum == 1) {
                    vocabularyList.clear()
                    controlEmptyContent(true)
                    viewBinding.refreshCollect.finishRefreshWithNoMoreData()
                } else {
                    viewBinding.refreshCollect.finishLoadMoreWithNoMoreData()
                }
            }
            // Loading shown by the group-reload event is hidden here or in the error observer.
            hideLoading()
        }
        viewModel.removeFavoritesGroupContentData.observe(this) {
            if (it.isSuccess) {
                // autoRefresh fires the refresh listener, which resets pageNum to 1 and reloads,
                // so the deleted words disappear.
                viewBinding.refreshCollect.autoRefresh()
                clearSelection()
                ToastUtils.showShort("删除成功")
            }
        }
        viewModel.moveToFavoritesGroupData.observe(this) {
            if (it.isSuccess) {
                viewBinding.refreshCollect.autoRefresh()
                clearSelection()
            }
        }
        // Ends whichever of refresh or load-more matches pageNum. The error view's retry asks for
        // the group list again, restarting the whole group → words chain.
        viewModel.errorPageResponse.observe(this) {
            hideLoading()
            if (pageNum == 1) {
                viewBinding.refreshCollect.finishRefresh()
            } else {
                pageNum--
                viewBinding.refreshCollect.finishLoadMore()
            }
            viewBinding.emptyCollect.show(it.pageType, it.errorStr) {
                requestFavoritesGroupList()
            }
            viewBinding.emptyCollect.visibility = View.VISIBLE
        }
        // Payload is a word string; the word is dropped locally without a new request.
        XEventBus.observe<String>(this, "refresh_vocabulary") {
            try {
                deleteWord(it)
            } catch (e: Exception) {

            }
        }
        // Only a different sort code is saved and triggers a reload.
        XEventBus.observe<Int>(this, "vocabulary_sort_change") {
            if (vocabularySort != it) {
                vocabularySort = it
                XKeyValue.putInt("vocabulary_sort", vocabularySort)
                viewBinding.refreshCollect.autoRefresh()
            }
        }
        // Reloading groups also reloads page 1 through the group observer.
        XEventBus.observe<String>(this, "refresh_vocabulary_group") {
            showLoading()
            requestFavoritesGroupList()
        }
    }

    override fun initView() {
        viewBinding.ivBack.onSingleClick(1000, false) {
            finish()
        }
        // Group picker; it opens only once groups have been loaded.
        viewBinding.rlGroup.onSingleClick(500, false) {
            if (groupList.isNotEmpty()) {
                XPopup.Builder(this)
                    .maxHeight(
                        QMUIDisplayHelper.dp2px(
                            this, 300
                        )
                    )
                    .atView(viewBinding.rlGroup)
                    .isCenterHorizontal(true)
                    .hasNavigationBar(false)
                    .asAttachList(groupNames, intArrayOf()) { position, text ->
                        if (currentGroup?.dir != text) {
                            // Groups are compared by display name, so picking one whose dir equals
                            // the current one does nothing. A switch clears the selection, saves
                            // the group id, closes edit mode and reloads.
                            selectList.clear()
                            currentGroup = groupList[position]
                            groupList[position].did?.let {
                                XKeyValue.putInt("vocabulary_group_id", it)
                            }
                            viewBinding.tvGroup.text = text
                            val controlEdit = viewBinding.llControl
                            // If the edit bar is open, the adapter's edit mode is toggled through
                            // controlEdit, posted to the RecyclerView's queue, and the bar is
                            // animated away so both agree.
                            if (controlEdit.visibility == View.VISIBLE) {
                                viewBinding.rcvCollect.post {
                                    vocabularyAdapter?.controlEdit()
                                }
                                LayoutAnimationUtil.startHideBottomAnimation(controlEdit)
                            }
                            viewBinding.refreshCollect.autoRefresh()
                        }
                    }
                    .show()
            } else {
                ToastUtils.showShort("没有更多分组，请创建分组后再尝试")
            }
        }
        // Toggles the adapter's edit mode and the bottom action bar together so they stay in step;
        // it needs at least one loaded word.
        viewBinding.flFilter.onSingleClick(500, false) {
            if (vocabularyList.isNotEmpty()) {
                viewBinding.rcvCollect.post {
                    vocabularyAdapter?.controlEdit()
                }
                val controlEdit = viewBinding.llControl
                if (controlEdit.visibility == View.VISIBLE) {
                    LayoutAnimationUtil.startHideBottomAnimation(controlEdit)
                } else {
                    LayoutAnimationUtil.startShowBottomAnimation(controlEdit)
                }
            } else {
                ToastUtils.showShort("生词本暂无内容，请收藏单词后再编辑")
            }
        }
        viewBinding.flSetting.onSingleClick(500, false) {
            startActivity(Intent(this, VocabularySettingActivity::class.java))
        }
        // Pull-to-refresh always restarts from the first page.
        viewBinding.refreshCollect.setOnRefreshListener {
            pageNum = 1
            queryWordList()
        }
        // Load-more asks for the next page; the observer appends it.
        viewBinding.refreshCollect.setOnLoadMoreListener {
            pageNum++
            queryWordList()
        }
        // Select-all acts on vocabularyList, meaning every loaded page, even while the search
        // shows only filterList.
        viewBinding.tvSelectAll.onSingleClick(1000, false) {
            if (isSelectAll) {
                viewBinding.tvSelectAll.text = "全选"
                isSelectAll = false
                vocabularyList.forEach {
                    it.isSelect = false
                }
                selectList.clear()
                vocabularyAdapter?.notifyDataSetChanged()
                controlEditClick(false)
            } else {
                viewBinding.tvSelectAll.text = "取消全选"
                isSelectAll = true
                vocabularyList.forEach {
                    it.isSelect = true
                }
                selectList.clear()
                selectList.addAll(vocabularyList)
                vocabularyAdapter?.notifyDataSetChanged()
                controlEditClick(true)
            }
        }
        viewBinding.tvDelete.onSingleClick(500, false) {
            removeFavoritesGroupContent()
        }
        viewBinding.tvMove.onSingleClick(500, false) {
            if (groupList.isEmpty()) {
                ToastUtils.showShort("没有更多分组，请创建分组后再尝试")
                return@onSingleClick
            }
            XPopup.Builder(this)
                .maxHeight(
                    QMUIDisplayHelper.dp2px(
                        this, 375
                    )
                )
                .hasNavigationBar(false)
                .asBottomList("请选择您需要移动的分组", groupNames) { position, text ->
                    val selectGroup = groupList[position]
                    // Compares group ids; a null did on the picked group sends nothing.
                    if (selectGroup.did != currentGroup?.did) {
                        selectGroup.did?.run {
                            moveToFavoritesGroup(this)
                        }
                    } else {
                        ToastUtils.showShort("已在当前分组")
                    }
                }
                .show()
        }
        // Clearing the text runs the empty branch of afterTextChanged, which restores the full
        // list; the keyboard is then hidden.
        viewBinding.ivInputClear.onSingleClick(500, false) {
            viewBinding.etSearch.setText("")
            val service = this.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            service.hideSoftInputFromWindow(this.window.decorView.windowToken, 0)
        }
        viewBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // An empty query restores vocabularyList and turns paging back on. A non-empty query
            // turns off refresh and load-more so new pages can't change the list under an active
            // filter.
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    if (s.isEmpty()) {
                        filterList = ArrayList()
                        viewBinding.refreshCollect.setEnableLoadMore(true)
                        viewBinding.refreshCollect.setEnableRefresh(true)
                        viewBinding.rcvCollect.post {
                            vocabularyAdapter?.setData(vocabularyList)
                        }
                        controlEmptyContent(vocabularyList.isEmpty())
                    } else {
                        viewBinding.refreshCollect.setEnableLoadMore(false)
                        viewBinding.refreshCollect.setEnableRefresh(false)
                        filterList(viewBinding.etSearch.editableText.toString())
                    }
                }
            }
        })
        // Focusing the search field leaves edit mode through hideEdit and hides the action bar;
        // the clear icon shows only while focused.
        viewBinding.etSearch.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                val controlEdit = viewBinding.llControl
                if (controlEdit.visibility == View.VISIBLE) {
                    viewBinding.rcvCollect.post {
                        vocabularyAdapter?.hideEdit()
                    }
                    LayoutAnimationUtil.startHideBottomAnimation(controlEdit)
                }
                viewBinding.ivInputClear.visibility = View.VISIBLE
            } else {
                viewBinding.ivInputClear.visibility = View.GONE
            }
        }
        // No word is selected at start, so move and delete begin disabled.
        controlEditClick(false)
        // When the keyboard closes the field loses focus, which hides the clear icon through the
        // focus listener.
        KeyboardVisibilityEvent.setEventListener(this) { isOpen ->
            if (!isOpen) {
                viewBinding.etSearch.clearFocus()
            }
        }
    }

    /**
     * The sort code is read before the group request because queryWordList, run from the group
     * response, uses it.
     */
    override fun initData() {
        vocabularySort = XKeyValue.getInt("vocabulary_sort", 0)
        requestFavoritesGroupList()
    }

    /**
     * Case-sensitive substring match over loaded words only; e.g. "app" matches "apple" and
     * "happy" but not "App". With no matches the empty view shows and the adapter keeps its old
     * data.
     */
    private fun filterList(inputText: String) {
        this.filterList.clear()
        this.filterList.addAll(vocabularyList.filter {
            it.word.contains(inputText)
        })
        if (filterList.isEmpty()) {
            controlEmptyContent(true)
        } else {
            viewBinding.rcvCollect.post {
                vocabularyAdapter?.setData(filterList)
            }
            controlEmptyContent(false)
        }
    }

    /**
     * Button state changes only on transitions: the first added word enables move and delete, and
     * removing the last one disables them.
     */
    fun changeSelectList(isSelect: Boolean, wordInfo: WordInfo) {
        if (isSelect) {
            selectList.add(wordInfo)
            if (selectList.size == 1) {
                controlEditClick(true)
            }
        } else {
            selectList.remove(wordInfo)
            if (selectList.size == 0) {
                controlEditClick(false)
            }
        }
    }

    /**
     * The lists are searched and the adapter/empty view updated on the Main dispatcher.
     * With a filter active the word is removed from both lists, but the UI is updated only if it
     * was found in filterList; the empty check uses whichever list is on screen.
     */
    private fun deleteWord(word: String) {
        lifecycleScope.launch(Dispatchers.Main) {
            if (filterList.isNotEmpty()) {
                if (vocabularyList.isNotEmpty()) {
                    vocabularyList.firstOrNull {
                        it.word == word
                    }?.also {
                        vocabularyList.remove(it)
                    }
                }
                filterList.firstOrNull {
                    it.word == word
                }?.also {
                    filterList.remove(it)
                    vocabularyAdapter?.notifyDataSetChanged()
                    if (filterList.isEmpty()) {
                        controlEmptyContent(true)
                    }
                }
            } else {
                if (vocabularyList.isNotEmpty()) {
                    vocabularyList.firstOrNull { it.word == word }?.also {
                        vocabularyList.remove(it)
                        vocabularyAdapter?.notifyDataSetChanged()
                        if (vocabularyList.isEmpty()) {
                            controlEmptyContent(true)
                        }
                    }
                }
            }
        }
    }

    /**
     * The empty view and the refresh layout are never visible together; INVISIBLE keeps their
     * layout space.
     */
    fun controlEmptyContent(isShow: Boolean) {
        if (isShow) {
            viewBinding.emptyContent.visibility = View.VISIBLE
            viewBinding.refreshCollect.visibility = View.INVISIBLE
        } else {
            viewBinding.emptyContent.visibility = View.INVISIBLE
            viewBinding.refreshCollect.visibility = View.VISIBLE
        }
    }

    /**
     * After the selected words are deleted or moved: nothing is selected, move and delete are
     * greyed, and select-all reads 全选 again.
     */
    private fun clearSelection() {
        selectList.clear()
        controlEditClick(false)
        isSelectAll = false
        viewBinding.tvSelectAll.text = "全选"
    }

    /**
     * Colour and clickability are set together so a greyed button never responds.
     */
    private fun controlEditClick(isClickable: Boolean) {
        if (isClickable) {
            viewBinding.tvMove.setTextColor(
                ContextCompat.getColor(
                    this, R.color.red_E44C3F4
                )
            )
            viewBinding.tvDelete.setTextColor(
                ContextCompat.getColor(
                    this, R.color.red_E44C3F4
                )
            )
            viewBinding.tvMove.isClickable = true
            viewBinding.tvDelete.isClickable = true
        } else {
            viewBinding.tvMove.setTextColor(
                ContextCompat.getColor(
                    this, R.color.grey_90
                )
            )
            viewBinding.tvDelete.setTextColor(
                ContextCompat.getColor(
                    this, R.color.grey_90
                )
            )
            viewBinding.tvMove.isClickable = false
            viewBinding.tvDelete.isClickable = false
        }
    }

    /**
     * Sends the target group's did and the ids of the selected words; moveToFavoritesGroupData
     * handles the result.
     */
    private fun moveToFavoritesGroup(did: Int) {
        val wids = selectList.map { it.id }
        val params = HashMap<String, Any>()
        params["targetId"] = did
        params["wids"] = wids
        viewModel.moveToFavoritesGroup(RequestParamsUtil.generateParams(params))
    }

    /**
     * For sort codes 0–3, orderBy = code % 2 and orderType = code / 2; e.g. code 2 → orderBy 0,
     * orderType 1. Any other code falls back to 0/0. did is sent only when a current group exists,
     * and a null did is sent as 0.
     */
    private fun queryWordList() {
        val params = HashMap<String, Any>()
        params["pageNum"] = pageNum
        currentGroup?.let {
            params["did"] = it.did ?: 0
        }
        when (vocabularySort) {
            0 -> {
                params["orderBy"] = 0
                params["orderType"] = 0
            }
            1 -> {
                params["orderBy"] = 1
                params["orderType"] = 0
            }
            2 -> {
                params["orderBy"] = 0
                params["orderType"] = 1
            }
            3 -> {
                params["orderBy"] = 1
                params["orderType"] = 1
            }
            else -> {
                params["orderBy"] = 0
                params["orderType"] = 0
            }
        }
        viewModel.queryWordList(RequestParamsUtil.generateParams(params))
    }

    /**
     * Result arrives in the favoritesGroupList observer, which then loads words.
     */
    private fun requestFavoritesGroupList() {
        val params = HashMap<String, Any>()
        params["type"] = 1
        viewModel.requestFavoritesGroupList(RequestParamsUtil.generateParams(params))
    }

    /**
     * Only the selected word ids are sent, with no group id; removeFavoritesGroupContentData
     * handles the result.
     */
    private fun removeFavoritesGroupContent() {
        val wids = selectList.map { it.id }
        val params = HashMap<String, Any>()
        params["wids"] = wids
        viewModel.removeFavoritesGroupContent(RequestParamsUtil.generateParams(params))
    }

    /**
     * Full-screen with the navigation bar hidden; vTopBar takes the status-bar height and the
     * status-bar icons are dark.
     */
    override fun immersionBar() {
        ImmersionBar.with(this).fullScreen(true).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            .statusBarView(viewBinding.vTopBar).statusBarDarkFont(true, 0.2f).init()
    }

    override fun setViewBinding(): ActivityCollectBinding {
        return ActivityCollectBinding.inflate(layoutInflater)
    }

    override fun setViewModelClass(): Class<VocabularyViewModel> {
        return VocabularyViewModel::class.java
    }

    override fun getPageName(): String {
        return "生词本"
    }
}
