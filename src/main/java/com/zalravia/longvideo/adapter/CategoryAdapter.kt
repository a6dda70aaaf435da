/*
 * Shows each album as a card with its title and a Glide-loaded cover, and turns a card tap into a
 * route jump through RouteFactory. The adapter holds the list by reference, so after the fragment
 * changes the list it must notify the adapter before counts and binds match again.
 */
package com.zalravia.longvideo.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import cc.taylorzhang.singleclick.onSingleClick
import com.bumptech.glide.Glide
import com.zalravia.common.factory.RouteFactory
import com.zalravia.common.util.BuriedPointUtil
import com.zalravia.common.util.ToastUtils
import com.zalravia.library_model.bean.AlbumInfo
import com.zalravia.longvideo.R
import com.zalravia.longvideo.ui.category.CategoryFragment

//合集的栏目
class CategoryAdapter(
    private val fragment: CategoryFragment, private val albumList: MutableList<AlbumInfo>
) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {
    /**
     * Each view is looked up once per holder, so a bind only sets the text, the image and the
     * listener.
     */
    inner class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cvCategory: CardView = itemView.findViewById(R.id.cv_category)
        val ivCover: AppCompatImageView = itemView.findViewById(R.id.iv_category_cover)
        val tvTitle: AppCompatTextView = itemView.findViewById(R.id.tv_category_title)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view: View =
            LayoutInflater.from(fragment.requireContext()).inflate(R.layout.item_category, parent, false)
        return CategoryViewHolder(view)
    }

    /**
     * Glide.with(fragment) ties the cover load to the fragment's lifecycle, and taps on the card
     * are debounced to one per 500 ms.
     */
    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val info = albumList[position]
        holder.tvTitle.text = info.title
        //加载图片
        Glide.with(fragment).load(info.cover).into(holder.ivCover)

        //点击事件
        holder.cvCategory.onSingleClick(500, false) {
            // The event key is the fixed prefix plus the album title; a title of Science gives
            // app_category_Science. The event is recorded before the route check, so taps on cards
            // with no route are counted too.
            BuriedPointUtil.addBuriedPoint("app_category_" + info.title, "合集点击")
            val url = info.routeUrl
            if (!url.isNullOrEmpty()) {
                RouteFactory.goPageWithScheme(url)
            } else {
                ToastUtils.showShort("跳转地址为空")
            }
        }
    }

    override fun getItemCount(): Int {
        return albumList.size
    }
}
