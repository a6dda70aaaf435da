/*
 * Lists the user's vocabulary groups and lets them be created, edited and removed. initData asks
 * the view model for the list, and the favoritesGroupList observer copies the result into
 * groupList, which the adapter holds by reference. Edits and removals arrive as XEventBus events
 * and become request maps passed through RequestParamsUtil. On success the list is fetched again
 * and a refresh_vocabulary_group event is posted for other listeners.
 */
package com.zalravia.one.module.vocabulary.group

import androidx.recyclerview.widget.LinearLayoutManager
import cc.taylorzhang.singleclick.onSingleClick
import com.gyf.immersionbar.ImmersionBar
import com.vo.common.bean.FavoritesGroupInfo
import com.zalravia.common.base.BaseActivity
import com.zalravia.common.util.RequestParamsUtil
import com.zalravia.common.util.ToastUtils
import com.zalravia.common.util.eventbus.XEventBus
import com.zalravia.one.R
import com.zalravia.one.adapter.GroupAdapter
import com.zalravia.one.custom.dialog.EditGroupDialog
import com.zalravia.one.databinding.ActivityEditGroupBinding
import java.util.HashMap

class VocabularyGroupActivity : BaseActivity<ActivityEditGroupBinding, VocabularyGroupViewModel>() {

    /**
     * Shared with GroupAdapter by reference, so it is cleared and refilled in place rather than
     * replaced; assigning a new list would leave the adapter showing the old one.
     */
    var groupList = arrayListOf<FavoritesGroupInfo>()
    var groupAdapter: GroupAdapter? = null

    override fun initView() {
        // Taps closer together than the given milliseconds are ignored, so a double tap cannot
        // finish twice or open two dialogs.
        viewBinding.ivBack.onSingleClick(2000, false) { finish() }

        viewBinding.rlCreateGroup.onSingleClick(1000, false) {
            EditGroupDialog(this, null).show()
        }
    }

    override fun initViewModel() {
        super.initViewModel()

        viewModel.favoritesGroupList.observe(this) {
            if (it.isSuccess) {
                val groupInfo = it.datas?.res
                // A null result leaves groupList and the screen as they were.
                if (groupInfo != null) {
                    groupList.clear()
                    groupList.addAll(groupInfo)

                    // The adapter and layout manager are set up on the first result
                    // only; later results just notify the existing adapter.
                    if (groupAdapter == null) {
                        viewBinding.rvEditGroup.layoutManager = LinearLayoutManager(this@VocabularyGroupActivity)
                        groupAdapter = GroupAdapter(this, groupList)
                        viewBinding.rvEditGroup.adapter = groupAdapter
                    }else {
                        groupAdapter?.notifyDataSetChanged()
                    }
                }
            }
        }

        viewModel.editFavoritesGroupData.observe(this) {
            if (it.isSuccess) {
                requestFavoritesGroupList()
                XEventBus.post("refresh_vocabulary_group", "刷新生词本分组列表")
            }
        }

        viewModel.removeFavoritesGroupData.observe(this) {
            if (it.isSuccess) {
                requestFavoritesGroupList()
                XEventBus.post("refresh_vocabulary_group", "刷新生词本分组列表")
                ToastUtils.showShort("删除分组成功")
            }
        }

        // These events hand over the group to save or the did to delete, and the activity turns
        // them into requests.
        XEventBus.observe<FavoritesGroupInfo>(this, "edit_group") { favoritesGroupInfo ->
            editFavoritesGroup(favoritesGroupInfo)
        }
        XEventBus.observe<Int>(this, "remove_group") { did ->
            removeFavoritesGroup(did)
        }
    }

    override fun initData() {
        requestFavoritesGroupList()
    }

    //获取生词本分组列表
    private fun requestFavoritesGroupList() {
        val map = HashMap<String, Any>()
        // type 1 is sent with every request on this page, whether list, edit or remove.
        map["type"] = 1

        viewModel.requestFavoritesGroupList(RequestParamsUtil.generateParams(map))
    }

    private fun editFavoritesGroup(favoritesGroupInfo: FavoritesGroupInfo) {
        val map = HashMap<String, Any?>()
        map["type"] = 1
        map["dir"] = favoritesGroupInfo.dir
        // When did is null the key is left out of the request instead of being sent as null.
        if (favoritesGroupInfo.did != null) {
            map["did"] = favoritesGroupInfo.did ?: 0
        }
        map["isDefault"] = favoritesGroupInfo.isDefault

        viewModel.editFavoritesGroup(RequestParamsUtil.generateParams(map))
    }

    private fun removeFavoritesGroup(did: Int) {
        val map = HashMap<String, Any>()
        map["did"] = did
        map["type"] = 1
        viewModel.removeFavoritesGroup(RequestParamsUtil.generateParams(map))
    }

    override fun setViewBinding() = ActivityEditGroupBinding.inflate(layoutInflater)

    override fun setViewModelClass() = VocabularyGroupViewModel::class.java

    override fun immersionBar() {
        ImmersionBar.with(this).fullScreen(true)
            .navigationBarColor(R.color.white_F9)
            .titleBar(viewBinding.rlEditGroupTitle) //解决状态栏和布局重叠问题
            .statusBarDarkFont(true, 0.2f)
            .init()
    }

    override fun getPageName() = "生词本分组编辑页"
}
