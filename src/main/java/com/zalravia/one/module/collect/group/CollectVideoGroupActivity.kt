/*
 * Lists the user's video favorite groups and lets them create, rename or delete them. initData
 * asks for the group list with type 0, and the observer copies a non-empty result into groupList,
 * which the adapter shows. Edit and delete requests start from the XEventBus keys "edit_group" and
 * "remove_group". After either succeeds, the list is requested again and
 * "refresh_collect_video_group" is posted so other observers of that key can reload.
 */
package com.zalravia.one.module.collect.group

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

/**
 * 视频收藏分组
 */
class CollectVideoGroupActivity : BaseActivity<ActivityEditGroupBinding,
        CollectVideoGroupViewModel>() {

    /**
     * Shared with GroupAdapter, so it is refilled in place and never replaced.
     */
    var groupList: ArrayList<FavoritesGroupInfo> = arrayListOf()
    var groupAdapter: GroupAdapter? = null

    override fun initView() {
        //返回按钮
        viewBinding.ivBack.onSingleClick(2000, false) {
            finish()
        }
        //创建分组按钮
        viewBinding.rlCreateGroup.onSingleClick(1000, false) {
            // Opens EditGroupDialog with no group passed in.
            EditGroupDialog(this@CollectVideoGroupActivity, null).show()
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        // A failed or null response leaves the current list and adapter untouched; an empty one
        // clears the list.
        viewModel.favoritesGroupList.observe(this) { response ->
            if (response.isSuccess) {
                response.datas?.res?.let { favoritesList ->
                    if (favoritesList.isNotEmpty()) {
                        groupList.clear()
                        groupList.addAll(favoritesList)
                        if (groupAdapter == null) {
                            viewBinding.rvEditGroup.layoutManager = LinearLayoutManager(this)
                            groupAdapter = GroupAdapter(this, groupList)
                            viewBinding.rvEditGroup.adapter = groupAdapter
                        } else {
                            groupAdapter?.notifyDataSetChanged()
                        }
                    } else {
                        groupList.clear()
                        groupAdapter?.notifyDataSetChanged()
                    }
                }
            }
        }

        // On success the list is fetched again and the refresh event is posted, so this screen and
        // other listeners both update.
        viewModel.editFavoritesGroupData.observe(this) { response ->
            if (response.isSuccess) {
                requestFavoritesGroupList()
                XEventBus.post(
                    "refresh_collect_video_group",
                    "刷新视频收藏分组列表"
                )
            }
        }

        // Same refresh path as editing, plus a short toast.
        viewModel.removeFavoritesGroupData.observe(this) { response ->
            if (response.isSuccess) {
                requestFavoritesGroupList()
                XEventBus.post(
                    "refresh_collect_video_group",
                    "刷新视频收藏分组列表"
                )
                ToastUtils.showShort("删除分组成功")
            }
        }

        // The payload of "edit_group" is a FavoritesGroupInfo and that of "remove_group" is a
        // group's did; both observers are tied to this activity's lifecycle.
        XEventBus.observe(this, "edit_group") { favoritesGroupInfo: FavoritesGroupInfo ->
            editFavoritesGroup(favoritesGroupInfo)
        }
        XEventBus.observe(this,
            "remove_group") { did: Int ->
            removeFavoritesGroup(did)
        }
    }

    override fun initData() {

        requestFavoritesGroupList()
    }

    private fun requestFavoritesGroupList() {
        // Type 0 is sent by the list, edit and remove requests alike.
        val params = HashMap<String, Any>()
        params["type"] = 0
        viewModel.requestFavoritesGroupList(RequestParamsUtil.generateParams(params))
    }

    private fun editFavoritesGroup(favoritesGroupInfo: FavoritesGroupInfo) {
        val params = HashMap<String, Any?>()
        params["type"] = 0
        params["dir"] = favoritesGroupInfo.dir
        // The did key is added only when the group has one; otherwise the request carries just
        // type, dir and isDefault.
        if (favoritesGroupInfo.did != null) {
            params["did"] = favoritesGroupInfo.did ?: 0
        }
        params["isDefault"] = favoritesGroupInfo.isDefault
        viewModel.editFavoritesGroup(RequestParamsUtil.generateParams(params))
    }

    /**
     * Deletes the group identified by did, with the same type 0.
     */
    private fun removeFavoritesGroup(did: Int) {
        val params = HashMap<String, Any>()
        params["did"] = did
        params["type"] = 0
        viewModel.removeFavoritesGroup(RequestParamsUtil.generateParams(params))
    }

    override fun setViewBinding(): ActivityEditGroupBinding {
        return ActivityEditGroupBinding.inflate(layoutInflater)
    }

    override fun immersionBar() {
        // Full-screen layout; titleBar offsets the title view below the status bar, and the status
        // bar uses dark text.
        ImmersionBar.with(this)
            .fullScreen(true)
            .navigationBarColor(R.color.white_F9)
            .titleBar(viewBinding.rlEditGroupTitle)
            .statusBarDarkFont(true, 0.2f)
            .init()
    }

    override fun getPageName(): String {
        return "视频收藏分组编辑页"
    }

    override fun setViewModelClass(): Class<CollectVideoGroupViewModel> {
        return CollectVideoGroupViewModel::class.java
    }

}
