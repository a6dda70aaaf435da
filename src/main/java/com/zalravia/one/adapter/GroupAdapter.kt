/*
 * Shows the user's favorite groups, and the group whose isDefault equals 1 gets a default tag and
 * a greyed delete icon. The more button opens EditGroupDialog for the row's group. The delete
 * button refuses the default group with a toast, and for any other group it asks for confirmation.
 * After confirmation it posts the group's did on XEventBus under "remove_group". The adapter never
 * removes anything from groupList itself; it only announces the request.
 */
package com.zalravia.one.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import cc.taylorzhang.singleclick.onSingleClick
import com.vo.common.bean.FavoritesGroupInfo
import com.zalravia.common.util.ToastUtils
import com.zalravia.common.util.eventbus.XEventBus
import com.zalravia.common.widget.CustomDialog
import com.zalravia.one.R
import com.zalravia.one.custom.dialog.EditGroupDialog
import com.zalravia.one.databinding.ItemGroupBinding

class GroupAdapter(
    private val activity: AppCompatActivity,
    private val groupList: ArrayList<FavoritesGroupInfo>
) : RecyclerView.Adapter<GroupAdapter.AlbumViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumViewHolder {
        val itemBinding: ItemGroupBinding =
            ItemGroupBinding.inflate(LayoutInflater.from(activity), parent, false)
        return AlbumViewHolder(itemBinding)
    }

    override fun getItemCount(): Int {
        return groupList.size
    }

    override fun onBindViewHolder(holder: AlbumViewHolder, position: Int) {
        val groupInfo: FavoritesGroupInfo = groupList[position]
        // Both branches set the tag and the icon, so a recycled row never keeps the default
        // group's look.
        if (groupInfo.isDefault == 1) {
            holder.viewBinding.tvGroupDefault.visibility = View.VISIBLE
            holder.viewBinding.ivDeleteGroup.setImageResource(R.drawable.icon_delete_group_disable)
        } else {
            holder.viewBinding.tvGroupDefault.visibility = View.GONE
            holder.viewBinding.ivDeleteGroup.setImageResource(R.drawable.icon_delete_group)
        }
        holder.viewBinding.tvGroupName.text = groupInfo.dir

        // The group is looked up by layoutPosition at click time, so the dialog gets the row's
        // current group even after the list has shifted.
        holder.viewBinding.rlGroupMore.onSingleClick(1000, false) {
            EditGroupDialog(activity, groupList[holder.layoutPosition]).show()
        }
        holder.viewBinding.rlDeleteGroup.onSingleClick(1000, false) {
            val group = groupList[holder.layoutPosition]
            // The default check is repeated at tap time because the disabled icon is only visual
            // and the button still receives taps.
            if (group.isDefault == 1) {
                ToastUtils.showShort("默认分组不能删除哦")
            } else {
                val dailog = CustomDialog
                    .Builder(activity)
                    .setTitle("提示")
                    .setMessage("确认要删除分组吗？")
                    .setPositiveButton("确认") { dialog, _ ->
                        val did = group.did
                        // When did is null, no removal event is posted, but the dialog is still
                        // dismissed.
                        did?.let {
                            XEventBus.post(
                                "remove_group",
                                it
                            )
                        }
                        dialog.dismiss()
                    }
                    .setNegativeButton("取消") { dialog, _ ->
                        dialog.dismiss()
                    }
                    .create()

                // The dialog cannot be cancelled, so the user must choose a button, and the safe
                // calls guard against a null result from create().
                dailog?.setCancelable(false)
                dailog?.show()
            }
        }
    }

    inner class AlbumViewHolder(val viewBinding: ItemGroupBinding) :
        RecyclerView.ViewHolder(viewBinding.root)
}
