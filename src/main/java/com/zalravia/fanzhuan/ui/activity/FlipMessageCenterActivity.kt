/*
 * Shows the signed-in user's messages as a paged list, opens a message through its route URL, and
 * marks messages read. initData sets up the adapter, load-more, reload and swipe refresh, and all
 * of them go through queryMessageList. That call appends each page to the adapter and picks which
 * footer state the list shows. queryMessageRead sets read flags on the loaded items first and then
 * sends the request. pageNum, recyclerAdapter and isAllRead are shared by these paths. After each
 * list load, onCompleted recomputes isAllRead and decides whether the "mark all read" button is
 * shown and how it is coloured.
 */
package com.zalravia.fanzhuan.ui.activity

import com.zalravia.common.config.RouteConfig
import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONObject
import com.zalravia.common.base.adapter.RecyclerAdapter
import com.zalravia.common.base.adapter.RecyclerViewHolder
import com.zalravia.common.base.mvvm.CommonVMActivity
import com.zalravia.common.factory.ImageLoadFactory
import com.zalravia.common.factory.RouteFactory
import com.zalravia.common.http.repository.ApiViewModel
import com.zalravia.common.util.DBUtil
import com.zalravia.common.util.DateUtil
import com.zalravia.common.util.ListUtil
import com.zalravia.common.util.Utils
import com.zalravia.common.util.ViewUtils
import com.zalravia.fanzhuan.databinding.FlipActMessageCenterBinding
import com.zalravia.library_model.bean.MessageBean
import com.zalravia.library_model.bean.MessageItemBean
import com.zalravia.library_res.R

/**
 * Registered under the message-center route, so other screens open it through the router and not
 * with a direct intent.
 */
@Route(path = RouteConfig.L_MESSAGE_CENTER_ROUTE)
class FlipMessageCenterActivity : CommonVMActivity<ApiViewModel>() {
    lateinit var binding: FlipActMessageCenterBinding
    /**
     * Starts at 1. Load-more adds one to it, and reload and swipe refresh set it back to 1.
     */
    private var pageNum = 1
    private val pageSize = 10
    private var recyclerAdapter: RecyclerAdapter<MessageItemBean>? = null
    /**
     * True when no loaded item has readFlag 0. It is recomputed after each list load and set by
     * queryMessageRead, and the right button checks it before sending a mark-all request.
     */
    var isAllRead: Boolean = false

    private val TAG = "MessageCenterActivity"
    override fun getLayoutView(): View {
        // binding is lateinit, so it must be inflated here before initView or initData touch any
        // view.
        binding = FlipActMessageCenterBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        with(binding) {
            topbar.tvTopbarTitle.text = "消息中心"
            topbar.tvTopbarRight.text = "全部已读"
            // Login state is read once. The click listener captures this value, so logging in
            // while the screen is open does not enable the button.
            val isLogin = DBUtil.isLogin()
            // Kept hidden until a list load finishes with at least one item.
            rightBtnVisibly(false)
            if (!isLogin)
                topbar.tvTopbarRight.setTextColor(ContextCompat.getColor(this@FlipMessageCenterActivity,R.color.color_dcdc))
            topbar.tvTopbarRight.setOnClickListener {
                if (!isLogin)
                    return@setOnClickListener
                if(isAllRead){
                    ViewUtils.showBlackStyleToast("消息已全读")
                }else{
                    // An empty msgId tells queryMessageRead to mark every loaded message read.
                    queryMessageRead("")
                }
            }
        }
    }

    override fun initData() {
        val layoutManager = LinearLayoutManager(this)
        binding.recyclerView.setLayoutManager(layoutManager)
        recyclerAdapter = getRecyclerAdapter()
        binding.recyclerView.setAdapter(recyclerAdapter)
        binding.recyclerView.setEnabled(true)
        binding.recyclerView.setLoadMoreThreshold(3)
        binding.recyclerView.setOnLoadMoreListener {
            // The page number is advanced before the request, so the query asks for the next page
            // and its items are appended.
            pageNum++
            queryMessageList()
        }
        // Does the same reset as swipe refresh: back to page 1, clear the old items, re-enable the
        // footer, then load.
        binding.recyclerView.setOnReloadListener {
            pageNum = 1
            if (recyclerAdapter != null && !recyclerAdapter!!.isEmpty()) {
                recyclerAdapter!!.clear()
            }
            binding.recyclerView.enable(true)
            binding.recyclerView.showHide()
            queryMessageList()
        }
        initRefreshView()
        // The spinner is switched on by hand for the first load, and onCompleted switches it off.
        binding.mSwipeLayout.setRefreshing(true)
        queryMessageList()
    }

    private fun initRefreshView() {
        val colors = intArrayOf(
            ContextCompat.getColor(
                this,
                android.R.color.holo_blue_bright
            ),
            ContextCompat.getColor(
                this,
                android.R.color.holo_orange_light
            ),
            ContextCompat.getColor(this, android.R.color.holo_green_light)
        )
        binding.mSwipeLayout.setColorSchemeColors(*colors)
        // The adapter is cleared first because queryMessageList only appends, so page 1 would
        // otherwise be added after the old items.
        binding.mSwipeLayout.setOnRefreshListener {
            pageNum = 1
            if (recyclerAdapter != null && !recyclerAdapter!!.isEmpty()) {
                recyclerAdapter!!.clear()
            }
            binding.recyclerView.enable(true)
            binding.recyclerView.showHide()
            queryMessageList()
        }
        binding.mSwipeLayout.setEnabled(true)
    }

    /**
     * Builds the row adapter: each row shows title, content, formatted date, rounded image and an
     * unread dot.
     */
    private fun getRecyclerAdapter(): RecyclerAdapter<MessageItemBean> {
        val recyclerAdapter: RecyclerAdapter<MessageItemBean> =
            object : RecyclerAdapter<MessageItemBean>(
                this@FlipMessageCenterActivity,
                com.zalravia.fanzhuan.R.layout.flip_item_message_center
            ) {
                override fun bindData(
                    holder: RecyclerViewHolder?,
                    model: MessageItemBean?,
                    position: Int
                ) {
                    val tv_message_name = holder?.getAppCompatText(com.zalravia.fanzhuan.R.id.tv_message_name)
                    tv_message_name?.text = model?.msgTitle
                    val tv_message_dec = holder?.getAppCompatText(com.zalravia.fanzhuan.R.id.tv_message_dec)
                    tv_message_dec?.text = model?.msgContent
                    val tv_message_date = holder?.getAppCompatText(com.zalravia.fanzhuan.R.id.tv_message_date)
                    tv_message_date?.text = DateUtil.strToDate(model?.createTime)
                    val iv_message_logo = holder?.getAppCompatImage(com.zalravia.fanzhuan.R.id.iv_message_logo)
                    ImageLoadFactory.displayWithRound(
                        this@FlipMessageCenterActivity,
                        model?.imgUrl,
                        iv_message_logo
                    )
                    val red_circle = holder?.getAppCompatText(com.zalravia.fanzhuan.R.id.red_circle)
                    // Only readFlag 0 counts as unread, so a null flag hides the dot just as 1
                    // does.
                    val isUnread = model?.readFlag != null && model?.readFlag == 0
                    if (isUnread) red_circle?.visibility = View.VISIBLE
                    else red_circle?.visibility = View.GONE
                }
            }
        // A fast second tap is ignored. Otherwise the message's route is opened (an empty string
        // when routeUrl is null), and an unread item is then marked read by its msgId.
        recyclerAdapter.setOnItemClickListener { parent, position ->
            if (ViewUtils.isFastDoubleClick()) return@setOnItemClickListener
            // Reads the item through the activity field, which initData points at this same
            // adapter.
            val messageBean = this@FlipMessageCenterActivity.recyclerAdapter?.getItem(position)
            val routeUrl = messageBean?.routeUrl?:""
            RouteFactory.goPageWithScheme(routeUrl,null)
            val isUnread = messageBean?.readFlag != null && messageBean?.readFlag == 0
            if (isUnread) queryMessageRead("${messageBean?.msgId}")
        }
        return recyclerAdapter
    }

    //右上已读按钮显示
    fun rightBtnVisibly(visibly: Boolean) {
        binding.topbar.tvTopbarRight.visibility = if(visibly) View.VISIBLE else View.GONE
    }


    private fun queryMessageList() {
        val jsonObject = JSONObject()
        jsonObject["pageNum"] = pageNum
        jsonObject["pageSize"] = pageSize
        mViewModel?.queryMessageList(jsonObject)?.observe(this,
            Observer { it ->
                it.handler(object :
                    OnCallBack<MessageBean?>() {
                    override fun onSuccess(data: MessageBean?) {
                        super.onSuccess(data)
                        val list = data?.list
                        // An empty page shows the no-data view only when nothing is loaded at all,
                        // and otherwise just ends the list.
                        if (ListUtil.isEmpty(list)) {
                            if (recyclerAdapter != null && recyclerAdapter!!.isEmpty) {
                                binding.recyclerView.showNoData(
                                    R.mipmap.ic_flip_message_no_data,
                                    "暂无消息"
                                )
                            } else {
                                binding.recyclerView.showLoadEnd()
                            }
                        } else {
                            recyclerAdapter?.addAll(list)
                            // With pageSize 10, a page of 7 ends the list. A full page of 10 with
                            // total 25 and itemCount 20 keeps loading enabled. With itemCount 30
                            // and total 30 the list ends. A null total counts as 0, so the list
                            // ends.
                            if (ListUtil.getSize(list) < pageSize) {
                                binding.recyclerView.showLoadEnd()
                            } else {
                                val count = recyclerAdapter?.itemCount ?: 0
                                if (count < (data?.total?:0)) {
                                    binding.recyclerView.showHide()
                                } else {
                                    binding.recyclerView.showLoadEnd()
                                }
                            }
                        }
                    }

                    override fun onError(error: Throwable?) {
                        Log.e(TAG, "onError: " + error?.message)
                        // The error view replaces the list only when nothing has loaded yet. With
                        // items already shown, only the footer is switched to its end state.
                        if (recyclerAdapter != null && recyclerAdapter!!.isEmpty) {
                            binding.recyclerView.showLoadError(
                                R.mipmap.ic_flip_bg_emptyview_data_error,
                                if (error?.message != null) error.message!! else "数据加载失败,请重试"
                            )
                        } else {
                            binding.recyclerView.showLoadEnd()
                        }
                    }

                    override fun onFailure(msg: String?) {
                        Log.e(TAG, "onFailure: " + msg)
                        // Same rule as onError, using the server message or a default text.
                        if (recyclerAdapter != null && recyclerAdapter!!.isEmpty) {
                            binding.recyclerView.showLoadError(
                                R.mipmap.ic_flip_bg_emptyview_data_error,
                                msg ?: "数据加载失败,请重试"
                            )
                        } else {
                            binding.recyclerView.showLoadEnd()
                        }
                    }

                    override fun onCompleted() {
                        binding.mSwipeLayout.setRefreshing(false)
                        // isAllRead is recomputed from every loaded item, so a new page with
                        // unread items makes the button active again.
                        isAllRead = isAllReadEnd();
                        binding.topbar.tvTopbarRight.setTextColor(ContextCompat.getColor(this@FlipMessageCenterActivity,if(isAllRead)R.color.color_dcdc else com.zalravia.library_res.R.color.themeColorBlue))
                        val isNoEmpty = !ListUtil.isEmpty(recyclerAdapter?.getAll())
                        // The button is shown only when at least one item is loaded.
                        rightBtnVisibly(isNoEmpty)
                    }

                    override fun onLoading(showMessage: String?) {}
                })
            })
    }

    /**
     * Flags are changed locally before the request is sent. The response is only logged, so the
     * local state stays as it is whatever the server returns.
     */
    private fun queryMessageRead(msgId : String) {
        // With no messages loaded, the user gets a toast and no request is sent.
        if (recyclerAdapter != null && recyclerAdapter!!.isEmpty) {
            ViewUtils.showBlackStyleToast("暂无消息")
            return
        }
        val oldMessageBeans = recyclerAdapter?.getAll()
        if(oldMessageBeans!=null && oldMessageBeans.isEmpty()) return
        // An empty msgId marks every loaded item read. Pages not loaded yet are not touched here,
        // but the request still goes out with an empty msgId.
        if(TextUtils.isEmpty(msgId)) {
            for (messageBean in oldMessageBeans!!) {
                if (messageBean.readFlag != null && messageBean.readFlag == 0) messageBean?.readFlag = 1
            }
            isAllRead = true
            recyclerAdapter?.notifyDataSetChanged()
            binding.topbar.tvTopbarRight.setTextColor(ContextCompat.getColor(this@FlipMessageCenterActivity,R.color.color_dcdc))
        }else{
            val messageBean: MessageItemBean? =
                Utils.find(oldMessageBeans!!, object : Utils.Predicate<MessageItemBean> {
                    override fun apply(item: MessageItemBean): Boolean {
                        // Matches on the string form of msgId, so an item whose msgId is 42
                        // matches "42".
                        return "${item.msgId}" == msgId
                    }
                })
            val isUnread = messageBean?.readFlag != null && messageBean?.readFlag == 0
            if(isUnread) messageBean?.readFlag=1
            val intIndex = oldMessageBeans.indexOf(messageBean)
            // Only the changed row is refreshed, at the matched item's position.
            recyclerAdapter?.notifyItemChanged(intIndex)
            // If that was the last unread item, the button turns grey as it would after mark-all.
            if(isAllReadEnd()){
                isAllRead = true
                binding.topbar.tvTopbarRight.setTextColor(ContextCompat.getColor(this@FlipMessageCenterActivity,R.color.color_dcdc))
            }
        }

        // The request is sent for both the single and the mark-all case, whatever the local change
        // did.
        val jsonObject = JSONObject()
        jsonObject["msgId"] = msgId
        mViewModel?.queryMessageRead(jsonObject)?.observe(this,
            Observer { it ->
                it.handler(object :
                    OnCallBack<Any>() {
                    override fun onSuccess(data: Any?) {
                        super.onSuccess(data)
                    }

                    override fun onError(error: Throwable?) {
                        Log.e(TAG, "onError: " + error?.message)
                    }

                    override fun onFailure(msg: String?) {
                        Log.e(TAG, "onFailure: " + msg)
                    }

                    override fun onCompleted() {}

                    override fun onLoading(showMessage: String?) {}
                })
            })
    }

    //是否全部已读
    fun isAllReadEnd(): Boolean {
        // Returns true for an empty or null list. For flags [1, null, 0] it returns false, and for
        // [1, null] it returns true.
        val oldMessageBeans = recyclerAdapter?.getAll()
        val isNoEmpty = !ListUtil.isEmpty(oldMessageBeans)
        if(isNoEmpty) {
            // look for any message that is still unread
            val result = Utils.find(oldMessageBeans!!, object : Utils.Predicate<MessageItemBean> {
                override fun apply(item: MessageItemBean): Boolean {
                    return item.readFlag != null && item.readFlag == 0
                }
            })
            return result == null
        } else
            return true
    }

    override fun setPageName(): String {
        return "消息中心-翻转"
    }
}
