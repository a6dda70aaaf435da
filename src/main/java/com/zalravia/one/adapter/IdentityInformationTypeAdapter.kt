/*
 * Shows the labels of one identity category as selectable text items, and the selection lives on
 * the hosting activity, not in the adapter. On bind, when the activity is an IdentityActivity or a
 * UserGuideIdentityActivity, the item equal to the activity's identityType is marked selected and
 * drawn in the semibold font, while the others use the medium font. A click writes the tapped
 * label back to identityType. With any other activity, only the text is set.
 */
package com.zalravia.one.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import cc.taylorzhang.singleclick.onSingleClick
import com.zalravia.one.databinding.RcvItemIdentityInformationTypeBinding
import com.zalravia.one.module.guide.UserGuideIdentityActivity
import com.zalravia.one.module.identity.IdentityActivity

/**
 * @desc   : 身份分类下的身份项
 */
class IdentityInformationTypeAdapter(private val activity: AppCompatActivity, private val identityTypeList: List<String>) : RecyclerView.Adapter<IdentityInformationTypeAdapter.ViewHolder>() {

    /**
     * 常规字体 - 600
     */
    lateinit var selectFont: Typeface

    /**
     * 常规字体 - 500
     */
    lateinit var normalFont: Typeface

    /**
     * Both fonts are loaded from assets each time a holder is created, overwriting the shared
     * fields. RecyclerView creates a holder before binding it, so the lateinit fields are set
     * before onBindViewHolder reads them.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        selectFont = Typeface.createFromAsset(activity.resources.assets, "inter_semibold.otf")
        normalFont = Typeface.createFromAsset(activity.resources.assets, "inter_medium.otf")

        val binding = RcvItemIdentityInformationTypeBinding.inflate(LayoutInflater.from(activity), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = identityTypeList[position]
        holder.binding.tvIdentityType.text = data

        //进入身份认证页
        if (activity is IdentityActivity) {
            holder.binding.tvIdentityType.isSelected = activity.getIdentityType() == data
            if (activity.getIdentityType() == data) {
                holder.binding.tvIdentityType.typeface = selectFont
            } else {
                holder.binding.tvIdentityType.typeface = normalFont
            }
            holder.binding.tvIdentityType.onSingleClick(1000, false) {
                // The label is read by layoutPosition at click time, so it follows the holder's
                // current place rather than the position captured at bind. Only identityType is
                // updated here, and this adapter makes no notify call.
                activity.setIdentityType(identityTypeList[holder.layoutPosition])
            }
        }

        //进入用户引导页-身份认证
        if (activity is UserGuideIdentityActivity) {
            // This applies the same selection rule for the user-guide flow. The two checks are
            // independent `if` statements, and each is evaluated on every bind.
            holder.binding.tvIdentityType.isSelected = activity.getIdentityType() == data
            if (activity.getIdentityType() == data) {
                holder.binding.tvIdentityType.typeface = selectFont
            } else {
                holder.binding.tvIdentityType.typeface = normalFont
            }
            holder.binding.tvIdentityType.onSingleClick(1000, false) {
                activity.setIdentityType(identityTypeList[holder.layoutPosition])
            }
        }
    }

    override fun getItemCount() = identityTypeList.size

    inner class ViewHolder(val binding: RcvItemIdentityInformationTypeBinding) : RecyclerView.ViewHolder(binding.root)
}
