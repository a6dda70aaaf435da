/*
 * Lists the ways to earn coins, with each GetCoinInfo giving the row its intro text, its icon and
 * a key. The key chooses both the action button's label and what tapping it does. daka opens a
 * DailyBonusDialog, pk opens a WeChat mini program, freevip follows the item's own route and
 * invite shares an invitation link. Any other key hides the button. The list is fixed at
 * construction, and there is no method to replace it.
 */
package com.zalravia.one.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import cc.taylorzhang.singleclick.onSingleClick
import com.bumptech.glide.Glide
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.vo.common.bean.GetCoinInfo
import com.vo.common.bean.UserInfo
import com.vo.common.util.factory.RouteFactory
import com.zalravia.common.bean.MiniProgramBean
import com.zalravia.common.util.BuriedPointUtil
import com.zalravia.common.util.ShareUtil
import com.zalravia.common.util.WechatUtil
import com.zalravia.one.R
import com.zalravia.one.custom.dialog.DailyBonusDialog

/**
 * queryUserInfo may be null, and in that case the invite action does nothing.
 */
class GetCoinAdapter(
    private val context: Context,
    private val lifecycleScope: LifecycleCoroutineScope,
    private val getCoinList: List<GetCoinInfo>,
    private val queryUserInfo: UserInfo?
) : RecyclerView.Adapter<GetCoinAdapter.GetCoinViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GetCoinViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_get_coin, parent, false)
        return GetCoinViewHolder(view)
    }

    override fun getItemCount(): Int {
        return getCoinList.size
    }

    override fun onBindViewHolder(holder: GetCoinViewHolder, position: Int) {
        val getCoinInfo = getCoinList[position]
        holder.tvGetCoin.text = getCoinInfo.intro
        Glide.with(context).load(getCoinInfo.icon).into(holder.ivGetCoin)
        // pk and invite get the same label, and freevip gets its own.
        when (getCoinInfo.key) {
            "daka" -> {
                holder.tvGetCoinAction.text = "打卡"
                holder.rlGetCoinAction.visibility = View.VISIBLE
            }
            "pk" -> {
                holder.tvGetCoinAction.text = "邀请"
                holder.rlGetCoinAction.visibility = View.VISIBLE
            }
            "freevip" -> {
                holder.tvGetCoinAction.text = "前往"
                holder.rlGetCoinAction.visibility = View.VISIBLE
            }
            "invite" -> {
                holder.tvGetCoinAction.text = "邀请"
                holder.rlGetCoinAction.visibility = View.VISIBLE
            }
            else -> {
                // INVISIBLE rather than GONE keeps the button's space in the row; the tap handler
                // below has no branch for unknown keys either.
                holder.rlGetCoinAction.visibility = View.INVISIBLE
            }
        }

        // Taps closer together than the 500 interval are ignored, so a quick double tap does not
        // open two dialogs or two shares.
        holder.rlGetCoinAction.onSingleClick(500, false) {
            when (getCoinInfo.key) {
                "daka" -> {
                    // A new dialog is built on every tap and is given the adapter's lifecycle
                    // scope and a full-screen transparent style.
                    DailyBonusDialog(
                        context,
                        lifecycleScope,
                        R.style.FullScreenTransparentDialogStyle
                    ).show()
                }

                "pk" -> {
                    // The mini program target is built on each tap from a fixed userName and the
                    // home page path, then handed to WechatUtil.
                    val miniProgramBean = MiniProgramBean()
                    miniProgramBean.userName = "MINI_PROGRAM_ID_PLACEHOLDER"
                    miniProgramBean.path = "/pages/home/index"
                    WechatUtil.pullUpMiniProgram(miniProgramBean)
                }

                "freevip" -> {
                    // The destination comes entirely from the item's route data, so this branch
                    // needs no change when routes change.
                    RouteFactory.goPageWithScheme(getCoinInfo.route)
                }

                "invite" -> {
                    // Without user info, neither the tracking event nor the share runs.
                    if (queryUserInfo != null) {
                        // The event is logged before sharing starts, so it is recorded whatever
                        // happens in the share flow.
                        BuriedPointUtil.addBuriedPoint(
                            "app_profile_on_invite",
                            "个人页面点击邀约"
                        )
                        // The invite URL comes from ShareUtil, and the fixed title and description
                        // texts go with it.
                        ShareUtil.shareWeb(
                            ShareUtil.getShareInviteFriendsUrl(),
                            "",
                            "送你一张VIP体验卡，看美剧电影学英语",
                            "逐句精听，助你甩掉字幕看美剧",
                            SendMessageToWX.Req.WXSceneTimeline
                        )
                    }
                }
            }
        }
    }

    /**
     * Child views are looked up once when the holder is created, so binding does not repeat the
     * findViewById calls.
     */
    inner class GetCoinViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rlGetCoin: RelativeLayout = itemView.findViewById(R.id.rl_get_coin)
        val rlGetCoinAction: RelativeLayout = itemView.findViewById(R.id.rl_get_coin_action)
        val ivGetCoin: AppCompatImageView = itemView.findViewById(R.id.iv_get_coin)
        val tvGetCoin: AppCompatTextView = itemView.findViewById(R.id.tv_get_coin)
        val tvGetCoinAction: AppCompatTextView = itemView.findViewById(R.id.tv_get_coin_action)
    }
}
