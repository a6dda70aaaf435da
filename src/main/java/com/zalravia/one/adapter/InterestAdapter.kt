/*
 * Displays the name of each interest entry in one TextView per row, which is looked up once per
 * holder by id. A null list yields zero items, and a null name leaves the text null.
 */
package com.zalravia.one.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vo.common.bean.IntersInfo
import com.zalravia.one.R

class InterestAdapter(private val context: Context, private val datas: List<IntersInfo>?) :
    RecyclerView.Adapter<InterestAdapter.MyViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_interest, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // The safe calls match getItemCount: with a null list there are no positions, so get is
        // never reached.
        holder.title.text = datas?.get(position)?.name
    }

    override fun getItemCount(): Int {
        return datas?.size ?: 0
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.tv_interest)
    }

}
