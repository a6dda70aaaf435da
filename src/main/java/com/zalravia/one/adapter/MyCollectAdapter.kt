/*
 * Creates one item_collect row per string in datas, and zero rows when the list is null. The
 * strings are not bound to any view, and the holder keeps no view references.
 */
package com.zalravia.one.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalravia.one.R

class MyCollectAdapter(private val context: Context, private val datas: List<String>?) :
    RecyclerView.Adapter<MyCollectAdapter.MyViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_collect, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        // A null list counts as empty rather than throwing.
        return datas?.size ?: 0
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
    }
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }
}
