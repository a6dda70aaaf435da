/*
 * Runs the arena lobby screen: it shows rank tiers in a ViewPager2, shows the remaining match
 * chances, and drives the match and purchase flows. initViewModel attaches the LiveData observers
 * and event-bus listeners, then requests arena info. Each arena-info reply rebuilds the tier list,
 * selects the current tier and re-enables the match button that requestArenaInfo disabled. A
 * started match opens a waiting dialog and polls the match result once a second until a roomId
 * arrives or isCancelMatch is set, then opens ArenaPrepareActivity. When no chances are left, a
 * pay dialog creates an order that is paid through Alipay or WeChat, and a confirmed payment
 * reloads arena info.
 */
package com.zalravia.one.module.arena.honor

import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import cc.taylorzhang.singleclick.onSingleClick
import com.alibaba.fastjson.JSONObject
import com.alipay.sdk.app.PayTask
import com.tencent.mm.opensdk.modelpay.PayReq
import com.vo.common.bean.ArenaHonorInfo
import com.vo.common.bean.UserInfo
import com.vo.common.bean.WXOrderInfoBean
import com.vo.common.network.config.ApiConfig
import com.vo.common.util.DataBaseUtil
import com.vo.common.util.LogUtil
import com.zalravia.common.base.BaseFragment
import com.zalravia.common.util.BuriedPointUtil
import com.zalravia.common.util.RequestParamsUtil
import com.zalravia.common.util.ToastUtils
import com.zalravia.common.util.WechatUtil
import com.zalravia.common.util.eventbus.XEventBus
import com.zalravia.one.R
import com.zalravia.one.adapter.ArenaHonorAdapter
import com.zalravia.one.custom.dialog.ArenaMatchDialog
import com.zalravia.one.custom.dialog.ArenaPayDialog
import com.zalravia.one.databinding.FragmentArenaHonorBinding
import com.zalravia.one.module.arena.arenaprepare.ArenaPrepareActivity
import java.util.HashMap
import java.util.TreeMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 竞技场荣誉
 */
class ArenaHonorFragment : BaseFragment<FragmentArenaHonorBinding, ArenaHonorViewModel>() {
    /**
     * Set from every created order. The WeChat result listener checks it to choose between
     * querying the server for order status and showing a plain success toast, so an empty value
     * means this screen created no order.
     */
    var mOrderId=""
    /**
     * The last tier in duanlist with a non-zero maxExp. Its level is sent when starting and
     * cancelling a match, and 1 is used while it is null.
     */
    private var currentHonorInfo: ArenaHonorInfo? = null
    private var userInfo: UserInfo? = null
    /**
     * Shared by the adapter and the page callback. It is cleared and refilled in place, so the
     * adapter built from it keeps seeing current data.
     */
    val honorList = ArrayList<ArenaHonorInfo>()
    var honorAdapter: ArenaHonorAdapter? = null
    var arenaMatchDialog: ArenaMatchDialog? = null
    var arenaPayDialog: ArenaPayDialog? = null
    /**
     * 匹配是否被取消
     */
    private var isCancelMatch = false

    /**
     * Unregisters the page callback from the pager and clears the field, so the callback is
     * removed at most once.
     */
    override fun onDestroy() {
        pageListener?.let {
            viewBinding.vpArenaHonor.unregisterOnPageChangeCallback(it)
            pageListener = null
        }
        super.onDestroy()
    }

    private var pageListener: ViewPager2.OnPageChangeCallback? = null

    override fun initViewModel() {
        super.initViewModel()
        viewModel.arenaInfo.observe(viewLifecycleOwner) {
            viewBinding.tvArenaRule.text = it.intro
            // VIP users (vipflag 1) see neither the warning icon nor the counter. Other users see
            // the remaining count, or the activate text when sumTimes is zero or negative.
            if (userInfo?.vipflag == 1) {
                viewBinding.ivArenaVipWarn.visibility = View.GONE
                viewBinding.tvLaveChance.visibility = View.GONE
                viewBinding.tvArenaMatch.text = getString(R.string.start_immediately)
            } else {
                viewBinding.ivArenaVipWarn.visibility = View.VISIBLE
                if (it.times.sumTimes <= 0) {
                    viewBinding.tvLaveChance.visibility = View.GONE
                    viewBinding.tvArenaMatch.text = getString(R.string.activate_now)
                } else {
                    viewBinding.tvArenaMatch.text = getString(R.string.lave_chance)
                    viewBinding.tvLaveChance.text = it.times.sumTimes.toString()
                    viewBinding.tvLaveChance.visibility = View.VISIBLE
                }
            }

            // An empty duanlist leaves the previous tiers and selection on screen.
            if (it.duanlist.isNotEmpty()) {
                honorList.clear()
                honorList.addAll(it.duanlist)
                var setPosition = 0
                // Scans the whole list, so the last non-zero maxExp wins. For example, maxExp
                // values 100, 200, 0 give position 1. If every value is zero, position stays 0 and
                // currentHonorInfo keeps its old value.
                it.duanlist.forEachIndexed { index, arenaHonorInfo ->
                    if (arenaHonorInfo.maxExp != 0) {
                        currentHonorInfo = arenaHonorInfo
                        setPosition = index
                    }
                }
                // The adapter is created whenever the pager has none; later replies just notify
                // it, because honorList is the same instance.
                if (viewBinding.vpArenaHonor.adapter == null) {
                    honorAdapter = ArenaHonorAdapter(requireContext(), honorList)
                    viewBinding.vpArenaHonor.adapter = honorAdapter
                    viewBinding.vpArenaHonor.currentItem = setPosition
                } else {
                    honorAdapter?.notifyDataSetChanged()
                    viewBinding.vpArenaHonor.currentItem = setPosition
                }
            }

            //拉取到数据之后再开放点击
            viewBinding.rlArenaMatch.isClickable = true

        }

        viewModel.startMatchData.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                //匹配请求成功
                isCancelMatch = false
                // A new dialog is built for each successful request. isCancelMatch is cleared
                // first so that matchResult replies are acted on again.
                arenaMatchDialog = ArenaMatchDialog(this, R.style.FullScreenTransparentDialogStyle)
                arenaMatchDialog?.show()
            } else if (it.status == ApiConfig.ARENA_TIMES_FINISH) {
                //次数用完
                isCancelMatch = true
                arenaMatchDialog?.close()
                arenaPayDialog = ArenaPayDialog(this, R.style.FullScreenDialogStyle)
                arenaPayDialog?.show()
            } else {
                isCancelMatch = true
                arenaMatchDialog?.close()
                ToastUtils.showShort(it.message)
            }
        }
        viewModel.matchResult.observe(viewLifecycleOwner) {
            // Replies that arrive after a cancel or after a successful match are ignored, and that
            // is what ends the poll loop.
            if (!isCancelMatch) {
                if (it.isSuccess && !TextUtils.isEmpty(it.datas?.roomId)) {
                    isCancelMatch = true
                    arenaMatchDialog?.close()
                    val intent = Intent(requireContext(), ArenaPrepareActivity::class.java)
                    intent.putExtra("roomId", it.datas?.roomId)
                    startActivity(intent)
                } else {
                    // Retries one second later on the IO dispatcher. The loop keeps going while
                    // replies carry no roomId and isCancelMatch stays false.
                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO){
                        delay(1000)
                        queryArenaMatchResult()
                    }
                }
            }
        }
        viewModel.matchState.observe(viewLifecycleOwner) {
            // A matchState of 3 also schedules a retry after one second, and this path does not
            // check isCancelMatch.
            if (it == 3) {
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO){
                    delay(1000)
                    queryArenaMatchResult()
                }
            }
        }

        viewModel.cancelMatchData.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                arenaMatchDialog?.close()
            }
        }
        // A cancelMatchState of 3 closes the waiting dialog just as a successful cancel reply
        // does.
        viewModel.cancelMatchState.observe(viewLifecycleOwner) {
            if (it == 3) {
                arenaMatchDialog?.close()
            }
        }
        viewModel.createOrderData.observe(viewLifecycleOwner) {
            mOrderId = it.orderId.toString()
            // A payType of "1" sends prepayStr to Alipay and "2" sends prepayMap to WeChat. Any
            // other or missing type does nothing.
            when (it.orderResult?.payType ?: "") {
                "1" -> {    //支付宝返回支付数据
                    goAliPay(it.orderResult?.prepayStr ?: "",it.orderId?:0L)
                }
                "2" -> {
                    if (!WechatUtil.getWxApi().isWXAppInstalled) {
                        ToastUtils.showShort("未安装微信")
                    } else {
                        //微信返回支付数据
                        val wxpayData: WXOrderInfoBean = it.orderResult?.prepayMap?:WXOrderInfoBean()
                        goWechatPay(wxpayData)
                    }
                }
            }
        }
        // Null replies are skipped. Otherwise the stored user is replaced and arena info is
        // reloaded, so the VIP branch above reads the fresh vipflag.
        viewModel.userInfoData.observe(viewLifecycleOwner) {
            it?.let {
                userInfo = it
                requestArenaInfo()
            }
        }

        viewModel.orderStatusData.observe(viewLifecycleOwner) {
            //支付状态查证状态码，4 视为购买成功
            when (it.tradeStatusCode) {
                4 -> {
                    BuriedPointUtil.addBuriedPoint(
                        "app_jjc_buy_times_success",
                        "竞技场大厅购买竞技场次数成功"
                    )
                    // Reloads arena info so the counter and button text reflect the purchased
                    // chances.
                    requestArenaInfo()
                    ToastUtils.showShort("支付成功")
                    arenaPayDialog?.close()
                }
                else -> {
                    BuriedPointUtil.addBuriedPoint(
                        "app_jjc_buy_times_fail",
                        "竞技场大厅购买竞技场次数失败"
                    )
                    ToastUtils.showShort("支付失败，如有疑问请去意见反馈")
                }
            }
        }
        // Receives the WeChat payment result code. 0 asks the server to confirm mOrderId, and the
        // answer arrives in orderStatusData; -2 is treated as a cancel, and any other code as a
        // failure.
        XEventBus.observe<Int>(this, "wx_pay_state") {
            //微信支付的状态监听
            when (it) {
                0 -> {
                    val obj = JSONObject()
                    if (!TextUtils.isEmpty(mOrderId)) {
                        obj["orderId"] = mOrderId
                        viewModel.requestOrderStatus(obj)
                    } else {
                        ToastUtils.showShort("支付成功")
                        BuriedPointUtil.addBuriedPoint("app_pro_order_successed", "VIP页面支付成功")
                    }
                }
                -2 -> {
                    ToastUtils.showShort("支付已取消")
                }
                else -> {
                    ToastUtils.showShort("支付失败，如有疑问请去意见反馈")
                    if (!TextUtils.isEmpty(mOrderId)) {
                        BuriedPointUtil.addBuriedPoint(
                            "app_jjc_buy_times_fail",
                            "竞技场大厅购买竞技场次数失败"
                        )
                    }
                }
            }
        }
        // Reloads the arena info and posts an event asking other listeners to refresh user info.
        XEventBus.observe<String>(this, "refresh_arena_info") {
            requestArenaInfo()
            XEventBus.post("refresh_user_info","刷新用戶信息")
        }
        //购买vip成功后更新一下竞技场次数
        XEventBus.observe<String>(this, "buy_vip_success") {
            // The user-info reply reaches the userInfoData observer, which then reloads arena
            // info.
            viewModel.requestUserInfo()
        }
        //数据请求
        requestArenaInfo()
    }

    /**
     * Reads the cached user from the database, makes the rule text scrollable, keeps up to 6 pages
     * offscreen and installs a page callback that hides whichever arrow can move no further.
     */
    override fun initData() {
        initClick()
        userInfo = DataBaseUtil.queryUserInfo()
        viewBinding.tvArenaRule.movementMethod = ScrollingMovementMethod.getInstance()
        viewBinding.vpArenaHonor.offscreenPageLimit = 6
        val callback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Position 0 hides only the previous arrow, and the last position hides only the
                // next arrow; middle positions bring both back. With a single tier, position 0 is
                // also the last, but only the previous arrow is hidden.
                if (position == 0) {
                    viewBinding.rlArenaHonorPrevious.visibility = View.INVISIBLE
                    viewBinding.rlArenaHonorNext.visibility = View.VISIBLE
                } else {
                    if (position == honorList.size - 1) {
                        viewBinding.rlArenaHonorNext.visibility = View.INVISIBLE
                        viewBinding.rlArenaHonorPrevious.visibility = View.VISIBLE
                    } else {
                        if (viewBinding.rlArenaHonorPrevious.visibility == View.INVISIBLE) {
                            viewBinding.rlArenaHonorPrevious.visibility = View.VISIBLE
                        }
                        if (viewBinding.rlArenaHonorNext.visibility == View.INVISIBLE) {
                            viewBinding.rlArenaHonorNext.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
        // Kept in a field so onDestroy can unregister the same callback instance.
        pageListener = callback
        viewBinding.vpArenaHonor.registerOnPageChangeCallback(callback)
    }

    /**
     * 请求展示信息
     */
    private fun requestArenaInfo() {
        //数据请求
        viewBinding.rlArenaMatch.isClickable = false
        // Match clicks stay disabled until the arenaInfo observer re-enables them, so a match
        // cannot start against an outdated tier. The request carries an empty parameter map.
        val map = HashMap<String, String>()
        viewModel.requestArenaInfo(RequestParamsUtil.generateStringParams(map))
    }

    /**
     * 开始匹配
     */
    private fun startMatch() {
        val map = HashMap<String, String>()
        // The level of the current tier, or 1 if no tier has been chosen yet.
        map["level"] = (currentHonorInfo?.level ?: 1).toString()
        viewModel.startArenaMatch(RequestParamsUtil.generateStringParams(map))
    }

    /**
     * 取消匹配
     */
    fun cancelMatch() {
        BuriedPointUtil.addBuriedPoint("app_jjc_cancel", "竞技场大厅点击取消匹配")
        // Setting the flag before sending the request stops the poll loop at its next reply,
        // whatever the cancel reply turns out to be.
        isCancelMatch = true
        viewModel.isShowMatchError = false
        val map = HashMap<String, String>()
        map["level"] = (currentHonorInfo?.level ?: 1).toString()
        viewModel.cancelArenaMatch(RequestParamsUtil.generateStringParams(map))
    }

    /**
     * 查询服务器给的信息
     */
    fun queryArenaMatchResult() {
        // The reply comes back through matchResult, which decides whether to poll again.
        val map = HashMap<String, String>()
        viewModel.queryArenaMatchResult(RequestParamsUtil.generateStringParams(map))
    }

    private fun initClick() {
        // The 2000 ms single-click window throttles repeated match requests.
        viewBinding.rlArenaMatch.onSingleClick(2000, false) {
            //开始匹配
            BuriedPointUtil.addBuriedPoint("app_jjc_start", "竞技场大厅点击剩余次数")
            startMatch()
        }
        // Disabled from the start until the first arena-info reply arrives.
        viewBinding.rlArenaMatch.isClickable = false
        viewBinding.rlGetArenaTimes.onSingleClick(500, false) {
            BuriedPointUtil.addBuriedPoint("app_jjc_getcoin", "竞技场大厅点击如何获取次数")
            arenaPayDialog = ArenaPayDialog(this, R.style.FullScreenDialogStyle)
            arenaPayDialog?.show()
        }
        viewBinding.rlArenaHonorPrevious.onSingleClick(300, false) {
            // Direction 1 drags by a positive offset, toward the previous page; 2 drags by a
            // negative offset, toward the next page.
            simulationDrag(viewBinding.vpArenaHonor, 1)
        }
        viewBinding.rlArenaHonorNext.onSingleClick(300, false) {
            simulationDrag(viewBinding.vpArenaHonor, 2)
        }
    }

    /**
     * Fakes a swipe of 30 steps, 5 ms apart, each moving width/50. The total drag is 30/50 = 0.6
     * of the page width, for example 600 px on a 1000 px pager. Any exception, for example from
     * starting a fake drag while another drag is active, is only logged.
     */
    private fun simulationDrag(viewPager2: ViewPager2, nextOrPre: Int) {
        lifecycleScope.launch(Dispatchers.Main) {
            try {
                viewPager2.beginFakeDrag()
                repeat(30) {
                    delay(5)
                    if (nextOrPre == 1) {
                        viewPager2.fakeDragBy(viewPager2.width.toFloat() / 50)
                    } else {
                        viewPager2.fakeDragBy(-viewPager2.width.toFloat() / 50)
                    }
                }
                // Ending the drag lets the pager settle on a page from the distance covered.
                viewPager2.endFakeDrag()
            }catch (e:Exception){
                LogUtil.e("viewpager滑动异常"+e.message)
            }
        }
    }

    /**
     * 1支付宝  2 微信支付
     */
    fun createOrder(payType: Int, goodsNo: String) {
        // payType is sent as text, and the created order comes back through createOrderData.
        val map = HashMap<String, String>()
        map["goodsNo"] = goodsNo
        map["payType"] = payType.toString()
        viewModel.requestCreateOrder(RequestParamsUtil.generateStringParams(map), payType)

    }

    /**
     * Copies the server's fields into a PayReq with the fixed package value and hands it to
     * WechatUtil. The outcome comes back later through the "wx_pay_state" event.
     */
    private fun goWechatPay(wxpayData: WXOrderInfoBean) {
        val req = PayReq()
        //应用ID
        req.appId = wxpayData.appid
        //固定值Sign=WXPay
        req.packageValue = "Sign=WXPay"
        //时间戳
        req.timeStamp = wxpayData.timestamp
        //预支付id
        req.prepayId = wxpayData.prepayid
        //商户id
        req.partnerId = wxpayData.partnerid
        //随机数
        req.nonceStr = wxpayData.noncestr
        //签名
        req.sign = wxpayData.sign

        val signParams: MutableMap<String, String> = TreeMap()
        signParams["appid"] = req.appId
        signParams["partnerid"] = req.partnerId
        signParams["prepayid"] = req.prepayId
        signParams["noncestr"] = req.nonceStr
        signParams["timestamp"] = req.timeStamp
        signParams["package"] = req.packageValue

        WechatUtil.requestWechatPay(req)
    }

    /**
     * 去支付宝支付
     */
    private fun goAliPay(orderInfo: String,orderId:Long) {
        // The Alipay SDK's payV2 blocks until the payment flow ends, so it runs on a new thread.
        // Its result and the orderId go to the view model's handler in a message tagged
        // SDK_PAY_FLAG.
        val payRunnable = Runnable {
            val alipay = PayTask(requireActivity())
            // 调用支付接口，获取支付结果
            val result = alipay.payV2(orderInfo, true)
            val msg = Message()
            msg.what = viewModel.SDK_PAY_FLAG
            msg.obj = result
            val data =Bundle().apply {
                putLong("orderId",orderId)
            }
            msg.data=data
            viewModel.alipayHandler.sendMessage(msg)
        }

        // 在子线程中调用
        val thread = Thread(payRunnable)
        thread.start()
    }

    override fun setViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentArenaHonorBinding {
        // attachToParent is false because the inflated root is returned here rather than added to
        // the container.
        return FragmentArenaHonorBinding.inflate(inflater, container, false)
    }

    override fun getPageName(): String {
        return "竞技场荣誉界面"
    }

    override fun setViewModelClass(): Class<ArenaHonorViewModel> {
        return ArenaHonorViewModel::class.java
    }
}
