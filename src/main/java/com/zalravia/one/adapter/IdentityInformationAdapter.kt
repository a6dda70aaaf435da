/*
 * Lists identity categories, with each row showing its title and a nested three-column grid of
 * that category's labels. Every bind creates a new GridLayoutManager and a new
 * IdentityInformationTypeAdapter for the row's lables list, so a recycled row never keeps the
 * previous category's inner adapter.
 */
package com.zalravia.one.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vo.common.bean.IdentityInformationTypeData
import com.zalravia.one.databinding.RcvItemIdentityInformationBinding

/**
 * @desc   : 身份分类
 */
class IdentityInformationAdapter(private val activity: AppCompatActivity, private val identityList: ArrayList<IdentityInformationTypeData>) :
    RecyclerView.Adapter<IdentityInformationAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RcvItemIdentityInformationBinding.inflate(LayoutInflater.from(activity), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = identityList[position]
        holder.binding.tvIdentityTitle.text = data.title

        // The inner adapter receives the hosting activity rather than a callback, so its clicks
        // write the selection straight to that activity.
        holder.binding.rvIdentityType.layoutManager = GridLayoutManager(activity, 3)
        holder.binding.rvIdentityType.adapter = IdentityInformationTypeAdapter(activity, data.lables)
    }

    override fun getItemCount() = identityList.size

    inner class ViewHolder(val binding: RcvItemIdentityInformationBinding) : RecyclerView.ViewHolder(binding.root)
}
