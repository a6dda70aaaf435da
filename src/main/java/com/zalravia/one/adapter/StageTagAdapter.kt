/*
 * Supplies one ItemTagBinding row per string in identityTypeList, which holds the labels of a
 * single group handed in by StageAdapter. The row count follows the list size.
 */
package com.zalravia.one.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zalravia.one.databinding.ItemTagBinding
import com.zalravia.one.module.identity.IdentityActivity

/**
 * identityTypeList is held by reference, so the item count always reflects the list's current
 * size.
 */
class StageTagAdapter(private val activity: IdentityActivity,private val identityTypeList: List<String>) : RecyclerView.Adapter<StageTagAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewBinding = ItemTagBinding.inflate(LayoutInflater.from(activity), parent, false)
        return ViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = identityTypeList[position]
    }

    override fun getItemCount(): Int {
        return identityTypeList.size
    }

    inner class ViewHolder(val binding : ItemTagBinding): RecyclerView.ViewHolder(binding.root)
}
