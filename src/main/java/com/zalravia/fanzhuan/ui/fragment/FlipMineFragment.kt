/*
 * Builds and runs the "mine" profile tab: a header with avatar, ID, nickname and level, a VIP
 * card, and two grouped lists of navigation rows. init wires up the views and calls initObserable,
 * which creates the MineViewModel and registers every LiveData observer, so it must run before
 * initData, onResume or changeUI use mineViewModel. Requests start in initData (version), onResume
 * (user info, unread count) and changeUI (VIP info), and each result comes back through an
 * observer that repaints part of the view. List rows are routed by itemOnClickListener, which
 * compares a row's displayed text with the same strings used to build the rows.
 */
package com.zalravia.fanzhuan.ui.fragment

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders

import com.bumptech.glide.Glide
import com.qmuiteam.qmui.skin.QMUISkinHelper
import com.qmuiteam.qmui.skin.QMUISkinValueBuilder
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIResHelper
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView
import com.zalravia.common.base.CommonFragment
import com.zalravia.common.config.ApiConfig
import com.zalravia.common.config.INTENTKEY_TITLE
import com.zalravia.common.config.INTENTKEY_URL
import com.zalravia.common.factory.QMUIFactory
import com.zalravia.common.factory.RouteFactory
import com.zalravia.common.util.AppUtil
import com.zalravia.common.util.DBUtil
import com.zalravia.common.util.DateUtil
import com.zalravia.common.util.GoMarketUtil
import com.zalravia.common.util.LogUtil
import com.zalravia.common.util.TalkingDataUtil
import com.zalravia.common.util.ViewUtils
import com.zalravia.common.util.WechatUtil
import com.zalravia.common.util.glide.GildeUtil
import com.zalravia.common.util.initRadiusAndShadow
import com.zalravia.common.util.showToast
import com.zalravia.common.widget.CustomDialog
import com.zalravia.fanzhuan.R
import com.zalravia.fanzhuan.databinding.FlipFragmentMineBinding
import com.zalravia.fanzhuan.ui.activity.FlipAboutActivity
import com.zalravia.fanzhuan.ui.activity.FlipMyWordsActivity
import com.zalravia.fanzhuan.ui.activity.FlipUserInfoActivity
import com.zalravia.fanzhuan.ui.activity.FlipWebViewActivity
import com.zalravia.fanzhuan.util.IntentUtil
import com.zalravia.fanzhuan.viewmodel.MineViewModel
import com.zalravia.library_model.bean.CourseTeacherBean
import com.zalravia.library_model.bean.MineFgtItemBean
import com.zalravia.library_model.eventbus.EventRefreshUserInfo

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Handles taps on the header and VIP card itself; list rows use the separate itemOnClickListener.
 */
class FlipMineFragment : CommonFragment(), View.OnClickListener {

    /**
     * Backing field for binding; it is null outside the view's lifetime, so the non-null binding
     * getter throws if read then.
     */
    private var _binding: FlipFragmentMineBinding? = null
    /**
     * Holds the last CourseTeacherBean from the requestCourseTeacherInfo observer, which reads the
     * teacher's WeChat number from it for the clipboard copy.
     */
    var mCourseTeacherBean: CourseTeacherBean? = null

    // This property is only valid between onCreateView and onDestroyView.
    private val binding get() = _binding!!
    override fun setView(inflater: LayoutInflater, container: ViewGroup?): View {
        // attachToRoot is false because the root is returned here rather than added to container.
        _binding = FlipFragmentMineBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment stops holding the destroyed view hierarchy.
        _binding = null
        super.onDestroyView()
    }

    override fun init(view: View) {
        // Runs first so that mineViewModel is assigned and all observers are registered before
        // anything can post a result.
        initObserable()
        binding.topbar.tvTopbarTitle.setText(R.string.title_mine)
        binding.topbar.ivTopbarRight.setImageResource(com.zalravia.library_res.R.drawable.svg_flip_mine_fgt_news)
        // Gives both list containers the same radius of 5 with a shadow, through the shared
        // factory helper.
        QMUIFactory.setRadiusAndShadow(mActivity, binding.qllList1, 5)
        QMUIFactory.setRadiusAndShadow(mActivity, binding.qllList2, 5)
        initSection1()
        initSection2()
        binding.qllHeadview.initRadiusAndShadow(80, 8, 0.4f)
        binding.llVip.setOnClickListener(this)
        binding.clUserinfo.setOnClickListener(this)
        // The top-right icon opens the message center route and uses the same fast-double-click
        // guard as the other taps.
        binding.topbar.ivTopbarRight.setOnClickListener {
            if (ViewUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            RouteFactory.go("/go/messageCenter")
        }
    }

    override fun onClick(v: View?) {
        // Repeated taps inside the ViewUtils window are dropped, so one tap never opens two
        // screens.
        if (ViewUtils.isFastDoubleClick()) {
            return
        }
        when (v) {
            binding.clUserinfo -> {
                // Editing the profile needs a logged-in user; otherwise the tap goes to the login
                // route.
                if (DBUtil.isLogin) {
                    mActivity.mStartActivity(FlipUserInfoActivity::class.java)
                } else {
                    RouteFactory.goLogin()
                }
            }
            binding.llVip -> {
                // The VIP card opens a web page whose URL comes from ApiConfig.
                IntentUtil.startWebActivity(mActivity, ApiConfig.getInstance().HTML_Flipped_VIP)
            }
        }
    }

    private var isFirst = true

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isFirst && isVisibleToUser) {
            isFirst = false
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Only the version check starts here. Its observer rebuilds section two with an update row
        // when the status is positive. This needs mineViewModel, which init assigns.
        mineViewModel.requestVersionInfo()
    }


    override fun EventBusEnabled(): Boolean {
        return true
    }

    /**
     * 收到订阅才调用
     */
    @Subscribe(threadMode = ThreadMode.POSTING, priority = 1)
    fun onEventMessage(event: EventRefreshUserInfo) {
        // In POSTING mode EventBus runs this on the thread that posted EventRefreshUserInfo.
        // Priority 1 puts it ahead of subscribers at the default priority.
        changeUI()
    }

    override fun onResume() {
        super.onResume()
        // Both refreshes repeat on every resume, so the tab shows current data when the user comes
        // back to it. The results arrive through the observers in initObserable.
        mineViewModel.requestUserInfo()
        mineViewModel.queryMessageUnReadCount()
    }

    fun changeUI() {
        // Ignores any response payload and reads DBUtil.getPresentCustomData(), so the header
        // shows DBUtil's current data. If that result is null, every field read from it is null.
        val userInfoData = DBUtil.getPresentCustomData();
        binding.ivHeadview?.run {
            Glide.with(this@FlipMineFragment).load(userInfoData?.headPortrait).apply(GildeUtil.userHeadPortraitOptions)
                    .into(this)
        }
        // Login state depends on whether userNo is empty. When it is empty, the level badge is
        // hidden with INVISIBLE, which keeps its space, and the not-logged-in ID text is shown.
        if (DBUtil.userNo.isEmpty()) {
            binding.tvUserno?.text = "翻转ID：未登录"
            binding.tvUserLevel.visibility = View.INVISIBLE
        } else {
            binding.tvUserLevel.text = userInfoData?.flippedUserLevel.toString()
            binding.tvUserLevel.visibility = View.VISIBLE
            binding.tvUserno?.text = "翻转ID：${userInfoData?.userNo}"
            // Only logged-in users start the VIP query; its observer restyles the VIP card and the
            // level badge.
            mineViewModel.requestUserVipInfo();
        }
        binding.tvName?.run {
            // A null nickname falls back to the guest label.
            text = userInfoData?.nickname ?: "游客用户"
        }
    }

    fun initObserable() {
        // ViewModelProviders.of(this) scopes the view model to the fragment. The observers below
        // use viewLifecycleOwner, so they are removed when the view is destroyed.
        mineViewModel = ViewModelProviders.of(this).get(MineViewModel::class.java)
        mineViewModel.text.observe(viewLifecycleOwner, {

        })
        mineViewModel.messageCountLiveData.observe(viewLifecycleOwner, {
            // Sets the unread badge. A count of 0 or less hides both views. A count from 1 to 9
            // shows the number, so 5 shows "5". Above 9 only a plain dot appears, so 12 shows just
            // the dot.
            if (it!! > 0) {
                if (it > 9) {
                    binding.topbar.tvTopbarMessage.visibility = View.GONE
                    binding.topbar.tvTopbarDot.visibility = View.VISIBLE
                } else {
                    binding.topbar.tvTopbarMessage.visibility = View.VISIBLE
                    binding.topbar.tvTopbarDot.visibility = View.GONE
                    binding.topbar.tvTopbarMessage.text = it.toString()
                }
            } else {
                binding.topbar.tvTopbarMessage.visibility = View.GONE
                binding.topbar.tvTopbarDot.visibility = View.GONE
            }
        })

        mineViewModel.requestUserInfo.observe(viewLifecycleOwner, {
            changeUI()
        })
        mineViewModel.requestVersionInfo.observe(viewLifecycleOwner, {
            // A null status counts as 0. Any positive status, such as 1, rebuilds section two with
            // the update row; 0 leaves the list as init built it.
            if ((it.status ?: 0) > 0) {
                LogUtil.d("requestVersionInfo:${it.status}")
                initSection2(true)
            }
        })

        mineViewModel.requestCourseTeacherInfo.observe(viewLifecycleOwner, {
            mCourseTeacherBean = it
            // A null flag, or any value other than 1, counts as non-VIP and only shows a toast.
            if (it.userFlippedVipFlag == null || it.userFlippedVipFlag != 1) {
                showToast(mActivity, "非VIP")
            } else {
                // Copies the number before the dialog opens, because the dialog title says it is
                // already copied. A null number copies an empty string.
                AppUtil.putStringToClipboard(mActivity,  mCourseTeacherBean?.classTeacherWechatNum ?: "")
                showGoWechatDialog()
            }
        })
        mineViewModel.requestUserVipInfo.observe(viewLifecycleOwner, {
            // The card has three states. Flag 1 is an active VIP, shown with the expiry date and
            // gold styling. Otherwise a positive flippedVipLevel means a lapsed VIP, shown with
            // the expired artwork and gray text. Anything else, including a null or 0 level, gets
            // the subscribe prompt.
            if (1 == it.flippedVipFlag) {
                binding.tvVipPay.text = "立即续费"
                binding.tvVipDeadline.setTextColor(Color.parseColor("#F0CE8C"))
                // DateUtil reformats flippedVipDeadline into yyyy.MM.dd for display.
                binding.tvVipDeadline.text = "会员有效期至" + DateUtil.strToDateYMD(it.flippedVipDeadline, "yyyy.MM.dd")
                binding.tvVipPast.visibility = View.GONE
                binding.llVip.setBackgroundResource(com.zalravia.library_res.R.mipmap.ic_flip_mine_fgt_vip_bg)
                binding.ivVipStatu.setImageResource(com.zalravia.library_res.R.drawable.svg_flip_mine_fgt_vip)
                binding.tvUserLevel.setBackgroundResource(com.zalravia.library_res.R.drawable.shape_flip_mine_fgt_level_yellow_10)
                binding.tvUserLevel.setTextColor(ContextCompat.getColor(mActivity, com.zalravia.library_res.R.color.base_text_color_black_333))
            } else {
                if ((it.flippedVipLevel ?: 0) > 0) {
                    // Active and lapsed members both get the renew button; the tvVipPast tag,
                    // artwork and colors tell them apart.
                    binding.tvVipPay.text = "立即续费"
                    binding.tvVipDeadline.text = "有效期至" + DateUtil.strToDateYMD(it.flippedVipDeadline, "yyyy.MM.dd")
                    binding.tvVipDeadline.setTextColor(ContextCompat.getColor(mActivity, com.zalravia.library_res.R.color.base_text_color_gray_999))
                    binding.tvVipPast.visibility = View.VISIBLE
                    binding.llVip.setBackgroundResource(com.zalravia.library_res.R.mipmap.ic_flip_mine_fgt_vip_bg_past)
                    binding.ivVipStatu.setImageResource(com.zalravia.library_res.R.drawable.svg_flip_mine_fgt_vip_past)
                    binding.tvUserLevel.setBackgroundResource(com.zalravia.library_res.R.drawable.shape_flip_mine_fgt_level_gray_10)
                    binding.tvUserLevel.setTextColor(ContextCompat.getColor(mActivity, com.zalravia.library_res.R.color.base_text_color_gray_999))
                } else {
                    // Every branch sets the same full set of views: pay text, deadline text and
                    // color, past tag, card background, status icon, and level badge style. Any
                    // later result therefore replaces the earlier state completely.
                    binding.llVip.setBackgroundResource(com.zalravia.library_res.R.mipmap.ic_flip_mine_fgt_vip_bg)
                    binding.tvVipDeadline.text = "开通会员，畅学全场"
                    binding.tvVipPay.text = "立即开通"
                    binding.tvVipPast.visibility = View.GONE
                    binding.ivVipStatu.setImageResource(com.zalravia.library_res.R.drawable.svg_flip_mine_fgt_vip)
                    binding.tvVipDeadline.setTextColor(Color.parseColor("#F0CE8C"))
                    binding.tvUserLevel.setBackgroundResource(com.zalravia.library_res.R.drawable.shape_flip_mine_fgt_level_gray_10)
                    binding.tvUserLevel.setTextColor(ContextCompat.getColor(mActivity, com.zalravia.library_res.R.color.base_text_color_gray_999))
                }
            }

        })
    }

    /**
     * Shared by every row in both sections. It routes by the row's visible text, so each label
     * here must match the text given to createItemView in initSection1 and initSection2, including
     * the "关于" prefix joined to the app name.
     */
    private val itemOnClickListener = View.OnClickListener { v ->
        if (ViewUtils.isFastDoubleClick()) {
            return@OnClickListener
        }
        if (v is QMUICommonListItemView) {
            val text = v.text
            if (text == getString(R.string.mine_graoup)) {
                // The group row opens a web page and passes null plus a TalkingDataUtil event id
                // as the extra arguments.
                IntentUtil.startWebActivity(mActivity, ApiConfig.getInstance().HTML_JOIN_WECHAT,
                        null, TalkingDataUtil.EVENTID_VIP_SOURCE_Other_AddTeacher)
            } else if (text == getString(R.string.mine_download)) {
                RouteFactory.go("/go/offlineCenter")
            } else if (text == getString(R.string.mine_words)) {
                mActivity.mStartActivity(FlipMyWordsActivity::class.java)
            } else if (text == getString(R.string.mine_rcv_tixing)) {
                showToast(mActivity, "功能尚在开发中")
            } else if (text == getString(R.string.mine_rcv_fankui)) {
                // Builds the intent by hand so that both the URL and the row's own title reach
                // FlipWebViewActivity.
                val intent = Intent()
                intent.setClass(mActivity, FlipWebViewActivity::class.java)
                intent.putExtra(INTENTKEY_URL, ApiConfig.getInstance().HTML_FEEDBACK)
                intent.putExtra(INTENTKEY_TITLE, getString(R.string.mine_rcv_fankui))
                mActivity.startActivity(intent)
            } else if (text == ("关于" + getString(com.zalravia.common.R.string.app_name))) {
                mActivity.mStartActivity(FlipAboutActivity::class.java)
            } else if (text == getString(R.string.mine_rcv_update)) {
                // The update row hands off to GoMarketUtil. This row exists only after the version
                // observer has rebuilt section two.
                GoMarketUtil.goMarktUpdate(mActivity)
            }
        }
    }

    fun initSection1() {
        // Row height comes from the QMUI theme attribute and left icons are 20dp wide, the same as
        // in section two.
        val height = QMUIResHelper.getAttrDimen(mActivity, com.qmuiteam.qmui.R.attr.qmui_list_item_height)
        val iconSize = QMUIDisplayHelper.dp2px(mActivity, 20)
        val list = ArrayList<MineFgtItemBean>()
        list.add(MineFgtItemBean(com.zalravia.library_res.R.drawable.svg_flip_mine_icon_group, getString(R.string.mine_graoup)))
        list.add(MineFgtItemBean(com.zalravia.library_res.R.drawable.svg_flip_mine_icon_note, getString(R.string.mine_words)))
        list.add(MineFgtItemBean(com.zalravia.library_res.R.drawable.svg_flip_mine_icon_download, getString(R.string.mine_download)))
        val section = QMUIGroupListView.newSection(mActivity).setLeftIconSize(iconSize, ViewGroup.LayoutParams.WRAP_CONTENT)
        for (bean in list) {
            // ACCESSORY_TYPE_CUSTOM leaves the accessory container open for the arrow image added
            // below. imageRes must be non-null.
            val mineFgtItemView = binding.mGroupListView1.createItemView(
                    ContextCompat.getDrawable(mActivity, bean.imageRes!!), bean.tileDesc.toString(), "", QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM, height)
            // Each read of accessoryImageView creates a new ImageView, because one view cannot be
            // added to two parents.
            val accessory = accessoryImageView
            accessory?.setImageResource(com.zalravia.common.R.drawable.svg_right_arrow_gray)
            mineFgtItemView.accessoryContainerView.addView(accessory)
            mineFgtItemView.setTipPosition(0)
            section.addItemView(mineFgtItemView, itemOnClickListener)
        }
        section.setUseTitleViewForSectionSpace(false)
        section.setShowSeparator(false)
        // Section one is built once and, unlike section two, is not cleared before it is added.
        section.addTo(binding.mGroupListView1)
    }


    /**
     * Replaced on every initSection2 call; because it is lateinit, reading it before the first
     * call throws.
     */
    private lateinit var mSection2: QMUIGroupListView.Section

    fun initSection2(showUpdateApp: Boolean? = false) {
        val height = QMUIResHelper.getAttrDimen(mActivity, com.qmuiteam.qmui.R.attr.qmui_list_item_height)
        val iconSize = QMUIDisplayHelper.dp2px(mActivity, 20)
        // Cleared first because this runs twice, once from init and again from the version
        // observer; without the clear, the rows would be duplicated.
        binding.mGroupListView2.removeAllViews()
        mSection2 = QMUIGroupListView.newSection(mActivity).setLeftIconSize(
                iconSize,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val list = ArrayList<MineFgtItemBean>()
        list.add(MineFgtItemBean(com.zalravia.library_res.R.drawable.svg_flip_mine_icon_advice, getString(R.string.mine_rcv_fankui)))
        list.add(MineFgtItemBean(com.zalravia.library_res.R.drawable.svg_flip_mine_icon_about, "关于" + getString(com.zalravia.common.R.string.app_name)))
        // With the default false the section has two rows; true adds the update row as the third.
        if (showUpdateApp!!) {
            list.add(MineFgtItemBean(com.zalravia.library_res.R.drawable.svg_flip_mine_icon_version, getString(R.string.mine_rcv_update)))
        }

        for (bean in list) {
            val mineFgtItemView = binding.mGroupListView2.createItemView(
                    ContextCompat.getDrawable(mActivity, bean.imageRes!!), bean.tileDesc.toString(), "", QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM, height
            )
            val accessory = accessoryImageView
            accessory?.setImageResource(com.zalravia.common.R.drawable.svg_right_arrow_gray)
            mineFgtItemView.accessoryContainerView.addView(accessory)
            mineFgtItemView.setTipPosition(0)
            if (getString(R.string.mine_rcv_update) == bean.tileDesc) {
                mineFgtItemView.showRedDot(false)
            }
            mSection2.addItemView(mineFgtItemView, itemOnClickListener)
        }

        mSection2.setUseTitleViewForSectionSpace(false)
        mSection2.setShowSeparator(false)
        mSection2.addTo(binding.mGroupListView2)
    }

    private val accessoryImageView: ImageView
        /**
         * A computed getter, not a stored view. Each read returns a new centred, content-sized
         * ImageView tinted with the QMUI skin chevron color.
         */
        private get() {
            val imageView: ImageView = AppCompatImageView(mActivity)
            imageView.setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            imageView.setScaleType(ImageView.ScaleType.CENTER)
            // The builder comes from QMUI's pool and is released right after setSkinValue; acquire
            // and release must stay paired.
            val skinValueBuilder: QMUISkinValueBuilder = QMUISkinValueBuilder.acquire()
            skinValueBuilder.tintColor(com.qmuiteam.qmui.R.attr.qmui_skin_support_common_list_chevron_color)
            QMUISkinHelper.setSkinValue(imageView, skinValueBuilder)
            QMUISkinValueBuilder.release(skinValueBuilder)
            return imageView
        }

    /**
     * Assigned only in initObserable. Because it is lateinit, any use before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mineViewModel: MineViewModel

    fun showGoWechatDialog() {
        val builder = CustomDialog.Builder(mActivity)
        builder.setTitle("已复制老师微信号").setGravity(Gravity.CENTER)
        builder.setMessage("前往微信添加老师获取必备配套材料")
        builder.setPositiveButton("去添加",
            DialogInterface.OnClickListener { dialog, which ->
                WechatUtil.wxApi.openWXApp()
                dialog.dismiss()
            })
        builder.setNegativeButton("取消",
            DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() })
        builder.create().show()
    }

}
