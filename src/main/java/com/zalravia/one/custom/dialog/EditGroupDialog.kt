/*
 * Dialog for creating or editing a favorites group. A null group means a new one; otherwise the
 * group's name and default flag are filled in. The default switch toggles a local flag between 0
 * and 1. Saving posts an edit_group event with a new FavoritesGroupInfo, using a null id for a new
 * group or the existing did for an edit, then dismisses the dialog.
 */
package com.zalravia.one.custom.dialog

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import cc.taylorzhang.singleclick.onSingleClick
import com.vo.common.bean.FavoritesGroupInfo
import com.zalravia.common.base.BaseDialog
import com.zalravia.common.util.ToastUtils
import com.zalravia.common.util.eventbus.XEventBus
import com.zalravia.one.R
import com.zalravia.one.databinding.DialogCreateGroupBinding

class EditGroupDialog(private val activity: AppCompatActivity, private val favoritesGroupInfo: FavoritesGroupInfo? ) : BaseDialog<DialogCreateGroupBinding>(activity, screenFlag = BaseDialog.SCREEN_HORIZONTAL_FULLSCREEN) {
    /**
     * 1 marks the group as the default. New groups start at 0.
     */
    private var isDefault = 0
    override fun initView() {
        if (favoritesGroupInfo == null) {
            viewBinding.tvEditGroupTitle.text = "新建分组"
        } else {
            isDefault = favoritesGroupInfo!!.isDefault
            viewBinding.tvEditGroupTitle.text = "编辑分组"
            viewBinding.etGroupName.setText(favoritesGroupInfo!!.dir)
        }
        // For a group that is already the default, the switch row is hidden, so the flag cannot be
        // cleared here. Other groups see the row with the switch in its current state.
        if (isDefault == 1) {
            viewBinding.ivGroupDefault.setImageResource(R.drawable.icon_switch_open)
            viewBinding.rlGroupDefault.visibility = View.GONE
        } else {
            viewBinding.ivGroupDefault.setImageResource(R.drawable.icon_switch_close)
            viewBinding.rlGroupDefault.visibility = View.VISIBLE
        }
        viewBinding.ivGroupDefault.onSingleClick(interval = 500, isShareSingleClick = false) {
            if (isDefault == 1) {
                isDefault = 0
                viewBinding.ivGroupDefault.setImageResource(R.drawable.icon_switch_close)
            } else {
                isDefault = 1
                viewBinding.ivGroupDefault.setImageResource(R.drawable.icon_switch_open)
            }
        }
        viewBinding.tvSaveGroup.onSingleClick(interval = 1000, isShareSingleClick = false) {
            val name = viewBinding.etGroupName.text
            // An empty name shows a toast and leaves the dialog open. Any non-empty text is posted
            // exactly as typed.
            if (name != null && name.toString().length > 0) {
                if (favoritesGroupInfo == null) {
                    XEventBus.post("edit_group",FavoritesGroupInfo(null, name.toString(), isDefault ))
                } else {
                    XEventBus.post("edit_group",FavoritesGroupInfo(favoritesGroupInfo!!.did, name.toString(), isDefault ))
                }
                this@EditGroupDialog.dismiss()
            } else {
                ToastUtils.showShort("分组名称不能为空")
            }
        }
    }

    override fun setViewBinding(): DialogCreateGroupBinding {
        return DialogCreateGroupBinding.inflate(layoutInflater, window?.decorView?.findViewById(android.R.id.content), true)
    }

}
