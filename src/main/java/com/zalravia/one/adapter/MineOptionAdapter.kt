/*
 * Sizes a list by the option strings but only inflates the option layout. onBindViewHolder leaves
 * each row as inflated, so the strings decide only how many rows appear.
 */
package com.zalravia.one.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalravia.one.databinding.ItemMineOptionBinding
import com.zalravia.one.module.mine.MineFragment

class MineOptionAdapter(private val fragment: MineFragment, private val options: Array<String>) : RecyclerView.Adapter<MineOptionAdapter.AlbumViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumViewHolder {
        // Inflation uses requireContext, which throws if the fragment is not attached when a
        // holder is created.
        val viewBinding = ItemMineOptionBinding.inflate(LayoutInflater.from(fragment.requireContext()), parent, false)
        return AlbumViewHolder(viewBinding)
    }

    override fun getItemCount(): Int {
        return options.size
    }

    override fun onBindViewHolder(holder: AlbumViewHolder, position: Int) {
    }

    inner class AlbumViewHolder(val viewBinding: ItemMineOptionBinding) : RecyclerView.ViewHolder(viewBinding.root)

}
