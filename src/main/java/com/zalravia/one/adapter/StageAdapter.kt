/*
 * Shows identity information groups for IdentityActivity. Each row has a title and a nested
 * three-column grid of that group's labels, filled by StageTagAdapter.
 */
package com.zalravia.one.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.vo.common.bean.IdentityInformationTypeData
import com.zalravia.one.databinding.ItemTagsBinding
import com.zalravia.one.module.identity.IdentityActivity

class StageAdapter(private val activity: IdentityActivity, private val identityList: List<IdentityInformationTypeData>) : RecyclerView.Adapter<StageAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewBinding = ItemTagsBinding.inflate(LayoutInflater.from(activity), parent, false)
        return ViewHolder(viewBinding)
    }

    override fun getItemCount() = identityList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = identityList[position]
        holder.viewBinding.tvTags.text = data.title
        // A fresh GridLayoutManager and StageTagAdapter are created on every bind, because a
        // recycled row may still hold another group's labels. The new nested adapter replaces
        // whatever was attached before.
        holder.viewBinding.rvTags.layoutManager = GridLayoutManager(activity, 3)
        holder.viewBinding.rvTags.adapter = StageTagAdapter(activity, data.lables)
    }

    inner class ViewHolder(val viewBinding: ItemTagsBinding) : RecyclerView.ViewHolder(viewBinding.root)
}
