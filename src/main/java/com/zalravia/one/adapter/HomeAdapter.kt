/*
 * Feeds a RecyclerView from a list of home entries, showing each one either as an ad banner or as
 * a long-video card depending on whether its ad field is set. getItemViewType picks 1 or 2 from
 * that field, onCreateViewHolder inflates the matching binding, and onBindViewHolder checks the
 * binding's type again before filling it through showAdInfo or showLongVideoInfo. The fragment
 * supplies the inflation context and the Glide lifecycle. The list is only read by position and
 * never changed here.
 */
package com.zalravia.one.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import cc.taylorzhang.singleclick.onSingleClick
import com.bumptech.glide.Glide
import com.vo.common.util.GlideUtil
import com.vo.common.util.factory.RouteFactory
import com.zalravia.common.util.BuriedPointUtil
import com.zalravia.common.util.DateUtil
import com.zalravia.library_model.bean.ADInfo
import com.zalravia.library_model.bean.HomeListItemInfo
import com.zalravia.library_model.bean.LongVideoInfo
import com.zalravia.one.databinding.ItemHomeAdBinding
import com.zalravia.one.databinding.RcvItemHomeLongVideoBinding
import com.zalravia.one.module.home.HomeFragment

/**
 * @desc   : 首页视频库适配
 */
class HomeAdapter(private val fragment: HomeFragment, private val homeList: ArrayList<HomeListItemInfo>) : RecyclerView.Adapter<HomeAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // viewType 1 comes from getItemViewType for entries with an ad, and every other value gets
        // the long-video layout.
        if (viewType == 1) {
            //广告条目
            val viewBinding = ItemHomeAdBinding.inflate(LayoutInflater.from(fragment.requireContext()), parent, false)
            return ViewHolder(viewBinding)
        } else {
            //专辑集条目
            val viewBinding = RcvItemHomeLongVideoBinding.inflate(LayoutInflater.from(fragment.requireContext()), parent, false)
            return ViewHolder(viewBinding)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // An entry with both adVo and videoLong set counts as an ad. An entry with neither is type
        // 2 and binds nothing, because videoLong is null.
        if (homeList[position].adVo != null) {
            //广告条目
            return 1
        } else {
            //专辑集条目
            return 2
        }
    }

    override fun getItemCount(): Int {
        return homeList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The type is worked out again from the list, and the `is` check both guards the binding
        // and smart-casts it for the helper call.
        if (getItemViewType(position) == 1) {
            //广告条目
            if (holder.viewBinding is ItemHomeAdBinding) {
                val adInfo = homeList[position].adVo
                adInfo?.let {
                    showAdInfo(holder.viewBinding, it)
                }
            }
        } else {
            //专辑集条目
            if (holder.viewBinding is RcvItemHomeLongVideoBinding) {
                val longVideoInfo = homeList[position].videoLong
                longVideoInfo?.let {
                    showLongVideoInfo(holder.viewBinding, it)
                }
            }
        }
    }

    /**
     * 广告
     */
    private fun showAdInfo(viewBinding: ItemHomeAdBinding, adInfo: ADInfo) {
        GlideUtil.loadImage(fragment, adInfo.adImgUrl, viewBinding.ivHomeAd)

        // The tracking event name carries the ad id, so id 7 gives app_banner_ad_click_7, and it
        // is recorded before routing to the redirect scheme.
        viewBinding.ivHomeAd.onSingleClick(1000, false) {
            //广告点击埋点
            BuriedPointUtil.addBuriedPoint("app_banner_ad_click_${adInfo.id}", "Banner广告点击")
            RouteFactory.goPageWithScheme(adInfo.adRedirectUrl)
        }
    }

    /**
     * 专辑集
     */
    private fun showLongVideoInfo(viewBinding: RcvItemHomeLongVideoBinding, longVideoInfo: LongVideoInfo) {
        viewBinding.tvCollectionName.text = longVideoInfo.title
        // duration is multiplied by 1000 before it reaches getGapTime, so a duration of 90 is
        // passed as 90000.
        viewBinding.tvCollectionDuration.text = DateUtil.getGapTime(longVideoInfo.duration * 1000)

        // Only vip equal to 1 shows 初级, and any other value, including 0, shows 中级.
        if (longVideoInfo.vip == 1) {
            viewBinding.tvCollectionHard.text = "初级"
        } else {
            viewBinding.tvCollectionHard.text = "中级"
        }

        val finishCount = longVideoInfo.finishCount
        // A null or zero finishCount hides the label with isInvisible, so it keeps its space. Both
        // branches set visibility, so a recycled holder never keeps the last item's state.
        if (null != finishCount && finishCount > 0) {
            viewBinding.tvCollectionStudyState.isVisible = true
        } else {
            viewBinding.tvCollectionStudyState.isInvisible = true
        }

        Glide.with(fragment).load(longVideoInfo.cover).into(viewBinding.ivCollectionCover)

        viewBinding.llItemCollection.onSingleClick(1000, false) {
            RouteFactory.goPageWithScheme(longVideoInfo.routeUrl)
        }
    }

    /**
     * Holds the binding as the base ViewBinding type so that one holder class serves both layouts,
     * and callers downcast it with `is`.
     */
    inner class ViewHolder(val viewBinding: ViewBinding) : RecyclerView.ViewHolder(viewBinding.root)
}
