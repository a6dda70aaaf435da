/*
 * Shows a list of spoken-practice units in a RecyclerView, with one row per SpokenUnitInfo in
 * unitList. getItemViewType picks one of four row layouts: six-part or seven-part, depending on
 * whether the unit has exactly six video parts, and then positive or negative by even or odd
 * position. onCreateViewHolder inflates the matching view binding for that code. onBindViewHolder
 * works out the same code again, casts the binding back to its concrete type, fills in the unit
 * number, title and difficulty, and loads illustrations with Glide. It then passes the part
 * buttons and review icon to SpokenViewUtil.initPartView.
 */
package com.zalravia.longvideo.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.bumptech.glide.Glide
import com.zalravia.common.config.ApiConfig
import com.zalravia.library_model.bean.SpokenUnitInfo
import com.zalravia.longvideo.databinding.RcvItemSpokenUnitSevenNegativeBinding
import com.zalravia.longvideo.databinding.RcvItemSpokenUnitSevenPositiveBinding
import com.zalravia.longvideo.databinding.RcvItemSpokenUnitSixNegativeBinding
import com.zalravia.longvideo.databinding.RcvItemSpokenUnitSixPositiveBinding
import com.zalravia.longvideo.utils.view.SpokenViewUtil

import java.util.ArrayList

/**
 * The activity supplies the LayoutInflater and the Glide context. unitList is read by position on
 * every call, so after the list changes the adapter must be notified before the row count and view
 * types match it again.
 */
class SpokenUnitAdapter(
    private val activity: AppCompatActivity,
    private val unitList: ArrayList<SpokenUnitInfo>
) : RecyclerView.Adapter<SpokenUnitAdapter.ViewHolder>() {

    /**
     * Holds the binding only as the base ViewBinding type, so onBindViewHolder has to check its
     * concrete class before it can reach the layout-specific views.
     */
    inner class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    // 重写的方法一：
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        /**
         * Every branch below assigns this variable, so it is always set before the ViewHolder is
         * built.
         */
        var itemBinding: ViewBinding
        /**
         * The codes 1 to 4 are the ones produced by getItemViewType.
         */
        when(viewType) {
            1 -> {
                itemBinding = RcvItemSpokenUnitSixPositiveBinding.inflate(
                    LayoutInflater.from(activity), parent, false)
            }
            2 -> {
                itemBinding = RcvItemSpokenUnitSixNegativeBinding.inflate(
                    LayoutInflater.from(activity), parent, false)
            }
            3 -> {
                itemBinding = RcvItemSpokenUnitSevenPositiveBinding.inflate(
                    LayoutInflater.from(activity), parent, false)
            }
            4 -> {
                itemBinding = RcvItemSpokenUnitSevenNegativeBinding.inflate(
                    LayoutInflater.from(activity), parent, false)
            }
            else -> {
                // Unknown codes fall back to the six-part positive layout, but getItemViewType
                // returns only 1 to 4.
                itemBinding = RcvItemSpokenUnitSixPositiveBinding.inflate(
                    LayoutInflater.from(activity), parent, false)
            }
        }
        // 初始化 ViewHolder
        return ViewHolder(itemBinding)
    }

    // 根据position判断指定分页样式类型
    override fun getItemViewType(position: Int): Int {
        val dataItem = unitList[position]
        // Only a non-null list of exactly six parts chooses the six-part layouts. A null list or
        // any other size, such as 5 or 7, chooses the seven-part layouts.
        val partStyle = if(dataItem.voVideoParts != null && dataItem.voVideoParts!!.size == 6) {
            // Even positions get the positive layout and odd positions the negative one, so the
            // rows alternate. For example, position 3 with six parts gives 2, and position 4 with
            // five parts gives 3.
            if(position % 2 == 0) 1 else 2
        }else {
            if(position % 2 == 0) 3 else 4
        }
        return partStyle
    }

    // 重写的方法二：
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val dataItem = unitList[position]
        // The type is recalculated from the position and the item, which gives the same code the
        // holder was created for as long as the list has not changed since.
        when(getItemViewType(position)) {
            1 -> {
                // The is check smart-casts the binding so its layout-specific views can be used.
                // If the binding does not match the code, the row is left unbound.
                if(holder.binding is RcvItemSpokenUnitSixPositiveBinding) {
                    // The text has no space before the number, so unit 3 shows as "Unit3".
                    holder.binding.tvUnitSort.text = "Unit" + dataItem.unit
                    holder.binding.tvUnitTitle.text = dataItem.title
                    holder.binding.tvUnitHard.text = dataItem.hard
                    // The image URL is the configured illustration base plus the unit and
                    // "/1.png". For unit 3 that is the base followed by "3/1.png".
                    Glide.with(activity)
                        .load(ApiConfig.getInstance().IMAGE_SPOKEN_ILLUSTRATION + dataItem.unit + "/1.png")
                        .into(holder.binding.ivIllustrationFirst)
                    Glide.with(activity)
                        .load(ApiConfig.getInstance().IMAGE_SPOKEN_ILLUSTRATION + dataItem.unit + "/2.png")
                        .into(holder.binding.ivIllustrationSecond)
                    // Six-part layouts have no seventh button, so null fills that argument. The
                    // position and the item are passed along as well.
                    SpokenViewUtil.initPartView(activity, holder.binding.rlUnitTitle, holder.binding.clPart,
                        holder.binding.tvUnitHard, holder.binding.btnPartFirst, holder.binding.btnPartSecond,
                        holder.binding.btnPartThird, holder.binding.btnPartFourth, holder.binding.btnPartFifth,
                        holder.binding.btnPartSixth, null, holder.binding.ivPartReview, position, dataItem)
                }
            }
            2 -> {
                if(holder.binding is RcvItemSpokenUnitSixNegativeBinding) {
                    holder.binding.tvUnitSort.text = "Unit" + dataItem.unit
                    holder.binding.tvUnitTitle.text = dataItem.title
                    holder.binding.tvUnitHard.text = dataItem.hard
                    // Only the first illustration is loaded in this layout.
                    Glide.with(activity)
                        .load(ApiConfig.getInstance().IMAGE_SPOKEN_ILLUSTRATION + dataItem.unit + "/1.png")
                        .into(holder.binding.ivIllustrationFirst)
                    SpokenViewUtil.initPartView(activity, holder.binding.rlUnitTitle, holder.binding.clPart,
                        holder.binding.tvUnitHard, holder.binding.btnPartFirst, holder.binding.btnPartSecond,
                        holder.binding.btnPartThird, holder.binding.btnPartFourth, holder.binding.btnPartFifth,
                        holder.binding.btnPartSixth, null, holder.binding.ivPartReview, position, dataItem)
                }
            }
            3 -> {
                if(holder.binding is RcvItemSpokenUnitSevenPositiveBinding) {
                    holder.binding.tvUnitSort.text = "Unit" + dataItem.unit
                    holder.binding.tvUnitTitle.text = dataItem.title
                    holder.binding.tvUnitHard.text = dataItem.hard
                    Glide.with(activity)
                        .load(ApiConfig.getInstance().IMAGE_SPOKEN_ILLUSTRATION + dataItem.unit + "/1.png")
                        .into(holder.binding.ivIllustrationFirst)
                    Glide.with(activity)
                        .load(ApiConfig.getInstance().IMAGE_SPOKEN_ILLUSTRATION + dataItem.unit + "/2.png")
                        .into(holder.binding.ivIllustrationSecond)
                    // Seven-part layouts pass their seventh button where the six-part layouts pass
                    // null.
                    SpokenViewUtil.initPartView(activity, holder.binding.rlUnitTitle, holder.binding.clPart,
                        holder.binding.tvUnitHard, holder.binding.btnPartFirst, holder.binding.btnPartSecond,
                        holder.binding.btnPartThird, holder.binding.btnPartFourth, holder.binding.btnPartFifth,
                        holder.binding.btnPartSixth, holder.binding.btnPartSeventh, holder.binding.ivPartReview,
                        position, dataItem)
                }
            }
            4 -> {
                if(holder.binding is RcvItemSpokenUnitSevenNegativeBinding) {
                    holder.binding.tvUnitSort.text = "Unit" + dataItem.unit
                    holder.binding.tvUnitTitle.text = dataItem.title
                    holder.binding.tvUnitHard.text = dataItem.hard
                    Glide.with(activity)
                        .load(ApiConfig.getInstance().IMAGE_SPOKEN_ILLUSTRATION + dataItem.unit + "/1.png")
                        .into(holder.binding.ivIllustrationFirst)
                    Glide.with(activity)
                        .load(ApiConfig.getInstance().IMAGE_SPOKEN_ILLUSTRATION + dataItem.unit + "/2.png")
                        .into(holder.binding.ivIllustrationSecond)
                    SpokenViewUtil.initPartView(activity, holder.binding.rlUnitTitle, holder.binding.clPart,
                        holder.binding.tvUnitHard, holder.binding.btnPartFirst, holder.binding.btnPartSecond,
                        holder.binding.btnPartThird, holder.binding.btnPartFourth, holder.binding.btnPartFifth,
                        holder.binding.btnPartSixth, holder.binding.btnPartSeventh, holder.binding.ivPartReview,
                        position, dataItem)
                }
            }
        }

    }

    // 重写的方法三：
    override fun getItemCount(): Int {
        //返回集合长度
        return unitList.size
    }

}
