/*
 * Builds the "mine" screen: a profile header, VIP status, vocabulary and note counters, and a list
 * of option rows read from a string array. User data comes from a view model scoped to the host
 * activity, while advert, daily bonus, sign-in, VIP exchange and count requests go through this
 * fragment's own view model. Each request is fired from initData, initLazyData or a click, and its
 * result comes back through a LiveData observer in initViewModel that updates views. Some
 * observers reach into option rows by adapter position (0 for coins, 4 for sign-in), so they only
 * change rows that are laid out when the data arrives. A successful sign-in or exchange asks the
 * shared view model to reload user info, which redraws the header through its own observer.
 */
package com.zalravia.one.module.mine

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cc.taylorzhang.singleclick.onSingleClick
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.vo.common.base.EmptyViewModel
import com.vo.common.util.date.DateStyle
import com.vo.common.util.date.DateUtil
import com.vo.common.util.factory.RouteFactory
import com.vo.common.widget.recyclerview.ItemProviderBuilder
import com.vo.common.widget.recyclerview.RvAdapter
import com.vo.common.widget.recyclerview.bind
import com.vo.common.widget.recyclerview.requireRvAdapter
import com.vo.common.network.config.ApiConfig
import com.zalravia.common.base.BaseFragment
import com.zalravia.common.config.ApiConfig as CommonApiConfig
import com.zalravia.common.factory.RouteFactory as CommonRouteFactory
import com.zalravia.common.util.RequestParamsUtil
import com.zalravia.common.util.ShareUtil
import com.zalravia.common.util.ToastUtils
import com.zalravia.common.util.span.dsl.buildSpannableString
import com.zalravia.kidcourse.ui.note.CourseNoteListActivity
import com.zalravia.one.R
import com.zalravia.one.databinding.FragmentMineBinding
import com.zalravia.one.databinding.ItemMineOptionBinding
import com.zalravia.one.custom.dialog.ExchangeVipDialog
import com.zalravia.one.module.about.AboutActivity
import com.zalravia.one.module.profile.ProfileActivity
import com.zalravia.one.module.vocabulary.VocabularyActivity

class MineFragment :
    BaseFragment<FragmentMineBinding, MineViewModel>() {

    /**
     * Obtained with activityViewModels, so fragments in the same activity share this instance;
     * calling requestUserInfo here refreshes the user info they all observe.
     */
    private val mainViewModel: EmptyViewModel by activityViewModels()

    override fun setViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentMineBinding {
        return FragmentMineBinding.inflate(inflater, container, false)
    }

    override fun setViewModelClass(): Class<MineViewModel> {
        return MineViewModel::class.java
    }


    override fun getPageName(): String {
        return "我的页"
    }

    override var lazyFlag: Int = 3

    override fun initView() {
        super.initView()
        // Every click handler here uses onSingleClick with 1000, so repeat taps inside that window
        // are dropped. Members with vipflag 1 get the two-argument purchase route; anyone else,
        // including before user info has loaded, gets the one-argument call.
        viewBinding.llVipInfo.onSingleClick(1000, false) {
            if (mainViewModel.userInfoData.value?.vipflag == 1) {
                RouteFactory.goBuyVip("Profile","会员详情")
            }
            else {
                RouteFactory.goBuyVip("Profile")
            }
        }
        viewBinding.tvMineIdCopy.onSingleClick(1000, false) {
            // If no user info has loaded yet, an empty string is copied.
            ShareUtil.copyToClipboard(mainViewModel.userInfoData.value?.userNo ?: "")
        }
        viewBinding.rlMineUserInfo.onSingleClick(1000, false) {
            startActivity(Intent(requireContext(), ProfileActivity::class.java))
        }
        viewBinding.rlMineVocabulary.onSingleClick(1000, false) {
            startActivity(Intent(requireContext(), VocabularyActivity::class.java))
        }
        viewBinding.rlMineNote.onSingleClick(1000, false) {
            startActivity(Intent(requireContext(), CourseNoteListActivity::class.java))
        }
        showMineOption()
    }

    override fun initViewModel() {
        super.initViewModel()
        // Every non-null user info emission redraws the avatar (circle-cropped), ID, nickname,
        // coin count and VIP block; null emissions change nothing.
        mainViewModel.userInfoData.observe(this, Observer {
            it?.let {
                Glide.with(this)
                    .asBitmap()
                    .load(it.headImg)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(viewBinding.ivMineAvatar)
                viewBinding.tvMineId.text = "ID："+ it.userNo
                viewBinding.tvMineUsername.text = it.nickname.toString()

                // 更新金币数
                viewBinding.rvMineOption.layoutManager?.findViewByPosition(0)?.let { view ->
                    view.findViewById<AppCompatTextView>(R.id.tv_mine_option_info)?.let { showCoinCount(it) }
                }
                // A vipflag of 0 shows the grey crown and the open button, and 1 shows the
                // coloured crown and the deadline. Any other value leaves these views as they
                // were.
                if (it.vipflag == 0){
                    viewBinding.ivMineVipState.setImageResource(R.drawable.icon_vip_crown_grey)
                    viewBinding.tvVipDeadline.visibility = View.GONE
                    viewBinding.ivOpenVip.visibility = View.VISIBLE
                }
                else if (it.vipflag == 1){
                    viewBinding.ivMineVipState.setImageResource(R.drawable.icon_vip_crown)
                    viewBinding.tvVipDeadline.visibility = View.VISIBLE
                    viewBinding.ivOpenVip.visibility = View.GONE

                    // The deadline is compared in epoch milliseconds. A value above the threshold
                    // shows the permanent text; any earlier value is formatted as YYYY_MM_DD
                    // inside "至…到期".
                    if(it.vipDeadline > 4102416000000L){//4102416000000 2100.1.1
                        viewBinding.tvVipDeadline.text = getString(R.string.permanent)
                    }else{
                        val vipExpiredDate = DateUtil.getFormatDate(it.vipDeadline, DateStyle.YYYY_MM_DD)
                        viewBinding.tvVipDeadline.text = "至" + vipExpiredDate + "到期"
                    }
                }
            }
        })

        // This observer decides what tapping the sign-in row (position 4) does. A signFlag of 0
        // binds a sign-in request, and any other value binds a toast. If row 4 is not laid out
        // when the data arrives, it gets no handler.
        viewModel.dailyBonusInfo.observe(this, Observer {
            it?.let {
                if (it.signFlag == 0) {
                    viewBinding.rvMineOption.layoutManager?.findViewByPosition(4)?.let { view ->
                        view.findViewById<RelativeLayout>(R.id.rl_item_option)?.onSingleClick(1000, false) {
                            viewModel.signIn(RequestParamsUtil.generateStringParams(HashMap()))
                        }
                    }
                } else {
                    viewBinding.rvMineOption.layoutManager?.findViewByPosition(4)?.let { view ->
                        view.findViewById<RelativeLayout>(R.id.rl_item_option)?.onSingleClick(1000, false) {
                            ToastUtils.showShort("您今日已签到成功")
                        }
                    }
                }
            }
        })

        viewModel.signInInfo.observe(this, Observer {
            it?.let {
                // Only a positive lianxu is treated as success. It reloads shared user info so the
                // coin row updates, shows the coins earned, and rebinds row 4 so that further taps
                // only toast.
                if (it.lianxu > 0) {//全局刷新
                    mainViewModel.requestUserInfo()
                    //toast
                    ToastUtils.showShort("签到成功，获得" + it.coin + "金币")
                    viewBinding.rvMineOption.layoutManager?.findViewByPosition(4)?.let { view ->
                        view.findViewById<RelativeLayout>(R.id.rl_item_option)?.onSingleClick(1000, false) {
                            ToastUtils.showShort("您今日已签到成功!")
                        }
                    }
                }
            }
        })

        viewModel.exchangeVipData.observe(this, Observer {
            // Failed results are ignored. On success, the server message is shown (empty if
            // absent) and user info is reloaded so the VIP block redraws.
            if (it?.isSuccess == true) {
                ToastUtils.showShort(it.datas?.msg ?: "")
                mainViewModel.requestUserInfo()
            }
        })

        // Fills the header counters, each number followed by a smaller unit suffix.
        viewModel.vocabularyNoteCountData.observe(this) {
            it?.let {
                viewBinding.tvMineVocabularyCount.buildSpannableString {
                    addText(it.wordNum.toString())
                    addText("词"){
                        scale = 0.7f
                    }
                }
                viewBinding.tvMineNoteCount.buildSpannableString {
                    addText(it.noteNum.toString())
                    addText("次"){
                        scale = 0.7f
                    }
                }
            }
        }
    }

    /**
     * The advert loaded here is what the invite row opens when tapped. Today's bonus state is
     * requested with type 1, and the result reaches the dailyBonusInfo observer.
     */
    override fun initData() {
        super.initData()
        viewModel.requestAdvertise(RequestParamsUtil.generateStringParams(HashMap()))
        requestDailyBonusInfo(1)
    }

    override fun initLazyData() {
        super.initLazyData()
        // The vocabulary and note counts are requested on the lazy-load path rather than in
        // initData.
        viewModel.getVocabularyNoteCount(RequestParamsUtil.generateParams(HashMap()))
    }

    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
    private fun showMineOption() {
        // A row's text comes from R.array.options, but its icon and action come from its index.
        // Reordering the array without changing the position cases below, and the observers'
        // positions 0 and 4, mismatches them.
        val optionList = requireContext().resources.getStringArray(R.array.options)
        viewBinding.rvMineOption.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.rvMineOption.adapter = RvAdapter<String>(lifecycleScope) {
            adapter.addItemConfig(
                String::class,
                ItemProviderBuilder<String, ItemMineOptionBinding>(coroutineScope, ItemMineOptionBinding::inflate).apply {
                    bind { binding, item, position ->
                        binding.tvMineOption.text = item

                        // do with divider
                        if (position == optionList.size - 1) {
                            binding.vOptionDivider.visibility = View.INVISIBLE
                        } else {
                            binding.vOptionDivider.visibility = View.VISIBLE
                        }

                        // Rows past index 7 get only their text and divider, with no icon or click
                        // handler.
                        when (position) {
                            0 -> {
                                // Row 0 hides the jump arrow and shows the info text that holds
                                // the coin count from user info.
                                binding.apply {
                                    ivMineOption.setBackgroundResource(R.drawable.icon_vo_coin)
                                    ivMineOptionJump.visibility = View.GONE
                                    tvMineOptionInfo.visibility = View.VISIBLE
                                }
                                if (mainViewModel.userInfoData.value != null) {
                                    showCoinCount(binding.tvMineOptionInfo)
                                }
                            }
                            1 -> {
                                // 加载邀请好友
                                binding.ivMineOption.setBackgroundResource(R.drawable.icon_invite_friend)
                                binding.rlItemOption.onSingleClick(1000, false) {
                                    // 加载邀请好友的跳转页面
                                    viewModel.advertiseData.value?.let {
                                        RouteFactory.goPageWithScheme(it.routerUrl)
                                    }
                                }
                            }
                            2 -> {
                                // 加载分享
                                binding.ivMineOption.setBackgroundResource(R.drawable.icon_share_study)
                                binding.rlItemOption.onSingleClick(1000, false) {
                                    // This row uses the common module's RouteFactory and
                                    // ApiConfig, while rows 5 and 7 use the zalravia common module's
                                    // aliased versions.
                                    RouteFactory.goWeb(ApiConfig.HTML_SHARE_STUDY, "分享")
                                }
                            }
                            3 -> {
                                // 加载兑换码兑换弹窗
                                binding.ivMineOption.setBackgroundResource(R.drawable.icon_exchange_code)
                                binding.rlItemOption.onSingleClick(1000, false) {
                                    // The dialog is constructed with this fragment as its
                                    // argument.
                                    ExchangeVipDialog(this@MineFragment).show()
                                }
                            }
                            // No click handler is attached here; the dailyBonusInfo and signInInfo
                            // observers attach one once the sign-in state is known.
                            4 -> {
                                // 加载每日签到
                                binding.ivMineOption.setBackgroundResource(R.drawable.icon_sign)
                            }
                            5 -> {
                                // 加载课程金币
                                binding.ivMineOption.setBackgroundResource(R.drawable.icon_course_coin)
                                binding.rlItemOption.onSingleClick(1000, false) {
                                    CommonRouteFactory.goWeb(CommonApiConfig.instance.HTML_MINE_COIN, "课程金币")
                                }
                            }
                            6 -> {
                                // 加载关于
                                binding.ivMineOption.setBackgroundResource(R.drawable.icon_contact)
                                binding.rlItemOption.onSingleClick(1000, false) {
                                    startActivity(
                                        Intent(
                                            requireContext(),
                                            AboutActivity::class.java
                                        )
                                    )
                                }
                            }
                            7 -> {
                                // 加载意见反馈
                                binding.ivMineOption.setBackgroundResource(R.drawable.icon_comment_feedback)
                                binding.rlItemOption.onSingleClick(1000, false) {
                                    CommonRouteFactory.goWeb(CommonApiConfig.instance.HTML_SOUTI_HELP, "意见反馈")
                                }
                            }
                        }

                    }
                }.build()
            )
        }
        // Items are loaded only after the adapter is set; each item's adapter position drives the
        // icon and action chosen in bind.
        viewBinding.rvMineOption.requireRvAdapter().loadItems(optionList.toList())
    }

    /**
     * Writes the user's coin count, with a smaller 个, into row 0's info text.
     */
    private fun showCoinCount(tvInfo: AppCompatTextView) {
        tvInfo.buildSpannableString {
            addText(mainViewModel.userInfoData.value?.oneCoin.toString())
            addText("个"){
                scale = 0.6f
            }
        }
    }

    /**
     * Sends the code under the "code" key; the outcome arrives through the exchangeVipData
     * observer, which reloads user info on success.
     */
    fun exchangeVip(code: String) {
        val params = HashMap<String, String>()
        params["code"] = code
        viewModel.exchangeVip(RequestParamsUtil.generateStringParams(params))
    }

    /**
     * The type is sent as a string under "type". The answer reaches the dailyBonusInfo observer,
     * which binds the sign-in row's tap action.
     */
    private fun requestDailyBonusInfo(type: Int) {
        val params = HashMap<String, String>()
        params["type"] = type.toString()
        viewModel.requestDailyBonusInfo(RequestParamsUtil.generateStringParams(params))
    }

    override fun immersionBar() {
        super.immersionBar()
    }
}
