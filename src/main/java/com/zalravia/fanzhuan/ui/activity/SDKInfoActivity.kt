/*
 * Shows a screen that lists the third-party SDKs the app embeds, giving each one's purpose, data
 * type and website, above an explanatory paragraph. getLayoutView inflates the binding, initView
 * sets the title, and initData fills a RecyclerView from the fixed list built by getSDKList. The
 * binding is assigned in getLayoutView and read by the later methods, so those methods need it to
 * have run first. Tapping a row passes that row's url to RouteFactory.
 */
package com.zalravia.fanzhuan.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.xiaoniuhy.library_model.bean.SDKBean
import com.zalravia.common.base.CommonActivity
import com.zalravia.common.base.adapter.setQuickAdapterDSL
import com.zalravia.common.factory.RouteFactory
import com.zalravia.fanzhuan.R
import com.zalravia.fanzhuan.databinding.ActivitySDKInfoBinding

class SDKInfoActivity : CommonActivity() {
    /**
     * Assigned only in getLayoutView, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivitySDKInfoBinding

    override fun getLayoutView(): View {
        binding = ActivitySDKInfoBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.topbar.tvTopbarTitle.text = "第三方SDK使用说明"
    }

    override fun initData() {
        initRecycleView()
    }

    fun initRecycleView() {
        binding.rcvList.apply {
            layoutManager =
                LinearLayoutManager(
                    this@SDKInfoActivity
                )
        }

        // Keeps the adapter returned by setQuickAdapterDSL so that the header view can be attached
        // to it afterwards.
        val adapter = binding.rcvList
            .setQuickAdapterDSL(
                R.layout.rcv_item_sdklistinfo,
                getSDKList()
            ) {
                // Each row puts a fixed Chinese label before the purpose, data type and link
                // values.
                conver { helper, item ->
                    helper.setText(R.id.tv_title, item.title)
                        .setText(R.id.tv_goal,"使用目的："+item.goal)
                        .setText(R.id.tv_permission, "数据类型：" + item.permission)
                        .setText(R.id.tv_url, "官网链接：" + item.url)
                }
                setOnItemClickListener { adapter, view, i ->
                    val bean = adapter.getItem(i) as SDKBean
                    // The url goes to RouteFactory as a scheme, and the screen that opens depends
                    // on how RouteFactory handles it.
                    RouteFactory.goPageWithScheme(bean.url)
                }
            }


        val headerTextView = TextView(this)
        // Adds 5dp of extra space between lines, while the multiplier of 1 keeps the font's normal
        // line height.
        headerTextView.setLineSpacing(QMUIDisplayHelper.dp2px(this, 5).toFloat(), 1f)
        // Converts 20dp to pixels for the current screen density, for example 60px at density 3,
        // and applies it to all four sides.
        val padding =
            QMUIDisplayHelper.dp2px(this, 20)
        headerTextView.setPadding(padding, padding, padding, padding)
        headerTextView.setText(
            "为保障" + getString(com.zalravia.common.R.string.app_name) + "App相关功能的实现与应用安全稳定的运行，我们可能会接入由第三方提供的软件开发包（SDK）实现相关目的。\n" +
                    "我们会对合作方获取信息的软件工具开发包（SDK）进行严格的安全监测，以保护数据安全。\n" +
                    "我们对接入的相关第三方SDK在目录中列明。\n" +
                    "请注意，第三方SDK可能因为其版本升级、策略调整等原因导致数据处理类型存在一定变化，请以其公示的官方说明为准。"
        )
        headerTextView.setTextColor(ContextCompat.getColor(this, com.zalravia.common.R.color.base_text_color_black_333))
        // The header is placed before the first SDK row and scrolls with the list.
        adapter.setHeaderView(headerTextView)
    }

    override fun setPageName(): String {
        return "三方SDK列表"
    }


    /**
     * Builds a new list on every call, and rows appear in the order they are added, so the
     * disclosure is changed by editing these entries.
     */
    fun getSDKList(): ArrayList<SDKBean> {
        var list: ArrayList<SDKBean> = arrayListOf()
        list.add(SDKBean("微信开放平台SDK", "接入微信开放平台SDK，支持微信分享", "设备标识信息","https://open.weixin.qq.com/"))
        list.add(SDKBean("腾讯BuglySDK", "用于App异常检测","设备标识信息", "https://bugly.qq.com/v2/"))
        list.add(SDKBean("阿里推送SDK", "推送消息","设备标识信息，应用列表", "https://developer.aliyun.com/"))
        list.add(SDKBean("小米PUSH", "推送消息","设备标识信息", "https://dev.mi.com/console/appservice/push.html"))
        list.add(SDKBean("VIVO PUSH", "推送消息","设备标识信息","https://dev.vivo.com.cn/documentCenter/doc/365"))
        list.add(SDKBean("OPPO PUSH", "推送消息","设备标识信息","https://open.oppomobile.com/wiki/doc#id=10196"))
        list.add(SDKBean("魅族PUSH", "推送消息","设备标识信息","https://open.flyme.cn/open-web/views/push.html"))
        list.add(SDKBean("华为PUSH", "推送消息","设备标识信息","https://developer.huawei.com/consumer/cn/hms/huawei-pushkit"))
        list.add(SDKBean("TalkingDateSDK", "用于App异常检测，用户行为分析", "设备标识信息","https://www.talkingdata.com/"))
        list.add(SDKBean("声通口语评测SDK", "用于智能口语评分", "麦克风权限","https://www.isuntone.com/ai.html"))
        return list
    }

}
