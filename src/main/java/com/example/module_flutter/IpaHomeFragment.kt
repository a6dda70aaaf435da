/*
 * Hosts a Flutter screen on its own cached engine and bridges calls between Flutter and native
 * code. init creates the engine under an id unique to this fragment instance, reads the display
 * flags from the arguments, embeds a FlutterFragment bound to that engine and then opens the
 * method channels. Calls from Flutter are handed to a YinBiaoModuleChannelManager, while native
 * events and evaluation results go back through the stored methodChannel.
 */
package com.example.module_flutter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.example.module_flutter.databinding.FragmentIpaLayoutBinding
import com.zalravia.common.base.mvvm.CommonVMFragment
import com.zalravia.common.base.mvvm.CommonViewModel
import com.zalravia.common.util.eventbus.XEventBus
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.UUID

class IpaHomeFragment : CommonVMFragment<CommonViewModel>(), OnMethodHandlerListener {
    private var _binding: FragmentIpaLayoutBinding? = null
    /**
     * Valid only between setView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    private lateinit var engine: FlutterEngine
    private var methodChannel: MethodChannel? = null
    private var isShowBanner: Boolean? = false
    private var isFirstIn = true
    private var isShowCloseIcon: Boolean? = false
    private var isShowTitle: Boolean? = false
    override fun setView(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FragmentIpaLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Kept across a configuration change so the restored FlutterFragment can still find it.
        if (activity?.isChangingConfigurations != true) {
            FlutterEngineCache.getInstance().remove(ipaFlutterEngineId)
            if (::engine.isInitialized) {
                engine.destroy()
            }
        }
    }


    /** 和Flutter交互的路由channel(原生=>Flutter方向) */
    private val eventChannel: EventChannel by lazy {
        EventChannel(engine.dartExecutor, FlutterConfig.ROUTE_CHANNEL)
    }

    companion object {
        /**
         * Null flags fall back to false, false and true, the same defaults init uses when an
         * argument is missing.
         */
        fun newInstance(
            isShowClose: Boolean? = false,
            isShowTitle: Boolean? = false,
            isShowBanner: Boolean? = true
        ): IpaHomeFragment {
            val bundle = Bundle()
            bundle.putBoolean("isShowClose", isShowClose ?: false)
            bundle.putBoolean("isShowTitle", isShowTitle ?: false)
            bundle.putBoolean("isShowBanner", isShowBanner ?: true)
            val fragment = IpaHomeFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The random UUID gives every new fragment a fresh engine id; a fragment recreated after a
     * configuration change takes the saved id back, and with it the engine kept in onDestroy.
     */
    private var ipaFlutterEngineId: String = "yinbiao_flutter_engine_${UUID.randomUUID()}"

    override fun onCreate(savedInstanceState: Bundle?) {
        savedInstanceState?.getString("ipaFlutterEngineId")?.let { ipaFlutterEngineId = it }
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("ipaFlutterEngineId", ipaFlutterEngineId)
    }

    override fun init(view: View) {
        // The engine must be cached under ipaFlutterEngineId before initMainView, because
        // withCachedEngine finds it by that id.
        engine = FlutterEngineManager.flutterEngine(requireContext(), ipaFlutterEngineId, "ipaHome")
        isShowCloseIcon = arguments?.getBoolean("isShowClose", false)
        isShowTitle = arguments?.getBoolean("isShowTitle", false)
        isShowBanner = arguments?.getBoolean("isShowBanner", true)
        initMainView()
        initChannel()
    }

    override fun initData(savedInstanceState: Bundle?) {
        // methodChannel is null until initChannel runs, so events that arrive before then are not
        // forwarded.
        XEventBus.observe<Any>(this@IpaHomeFragment, "buy_vip_success") { _ ->
            methodChannel?.invokeMethod(
                "purchaseSuccess",hashMapOf("code" to 0,"message" to "success")
            )
        }
        XEventBus.observe<Any>(
            this@IpaHomeFragment,
            "buy_vip_switch_account_result"
        ) { _ ->
            methodChannel?.invokeMethod(
                "userLoginSuccess",hashMapOf("code" to 0,"success" to "done")
            )
        }
    }

    private fun initMainView() {
        val fragment = FlutterFragment.withCachedEngine(ipaFlutterEngineId).build<FlutterFragment>()
        childFragmentManager.beginTransaction().replace(R.id.ipaContainer, fragment).commit()
    }

    private fun initChannel() {
        val methodChannelHandler =
            FlutterPluginMethodChannelHandler.create(
                engine.dartExecutor, FlutterConfig.METHOD_CHANNEL
            )
        methodChannelHandler.setOnMethodHandlerCallBackListener(this)
        // Both handlers route incoming calls to onMethodCall, but only this second channel's
        // MethodChannel is kept for sending calls to Flutter.
        val yinbiaoChannelHandler = FlutterPluginMethodChannelHandler.create(
            engine.dartExecutor,
            FlutterConfig.EVENT_YINBIAO_CHANNEL
        )
        methodChannel = yinbiaoChannelHandler.methodChannel
        yinbiaoChannelHandler.setOnMethodHandlerCallBackListener(this)
    }

    /**
     * 跟Flutter交互的时候，回调
     *
     */
    override fun onMethodCall(methodCall: MethodCall?, result: MethodChannel.Result?) {
        // A new manager is built for each call, given the current display flags and handed the
        // call. Its record listener is attached afterwards and forwards each evaluation result to
        // Flutter as onEvaluation.
        YinBiaoModuleChannelManager(requireActivity()).run {
            setShowCloseIcon(this@IpaHomeFragment.isShowCloseIcon)
            setShowTitle(this@IpaHomeFragment.isShowTitle)
            setShowBanner(this@IpaHomeFragment.isShowBanner)
            onMethodCall(this@IpaHomeFragment.lifecycle, methodCall, result)
            /** 录音评测结果回传给Flutter */
            onRecordListener = {
                this@IpaHomeFragment.methodChannel?.invokeMethod("onEvaluation", it)
            }
        }
    }

}
