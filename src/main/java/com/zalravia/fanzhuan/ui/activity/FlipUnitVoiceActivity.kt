/*
 * The explanation page of a unit (opened from the part list with its UnitVoiceBean): the H5 page
 * of the explanation and a switch that plays or pauses the explanation audio in FlipMediaService.
 * The switch follows what the service reports.
 */
package com.zalravia.fanzhuan.ui.activity

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.CheckBox
import android.widget.TextView
import com.zalravia.common.base.CommonActivity
import com.zalravia.common.config.INTENTKEY_PARAM
import com.zalravia.fanzhuan.R
import com.zalravia.fanzhuan.services.FlipMediaService
import com.zalravia.fanzhuan.services.MediaServiceIntentUtil
import com.zalravia.library_model.bean.UnitVoiceBean
import com.zalravia.library_model.eventbus.EventRefreshVoiceMediaUI
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The screen reads a UnitVoiceBean from the intent, shows its H5 page and sends play or pause
 * commands to FlipMediaService, while EventBus events from the service keep the play switch in
 * step.
 */
class FlipUnitVoiceActivity : CommonActivity() {

    /**
     * Stays null when the intent has no extra under INTENTKEY_PARAM; the title is then empty, and
     * the play and load calls pass "" instead of a URL.
     */
    private var voice: UnitVoiceBean? = null
    /**
     * Assigned in initView, so any event that reaches onMessageEvent earlier would find it
     * uninitialised.
     */
    private lateinit var cbPlay: CheckBox

    override fun getLayoutView(): View = layoutInflater.inflate(R.layout.flip_activity_unit_voice, null)

    override fun setPageName(): String = "辅修-讲解"

    override fun EventBusEnabled(): Boolean = true

    override fun initView(savedInstanceState: Bundle?) {
        voice = intent.getSerializableExtra(INTENTKEY_PARAM) as UnitVoiceBean?
        findViewById<TextView>(R.id.tv_topbar_title).text = voice?.unitTitle
        findViewById<View>(R.id.iv_topbar_back).setOnClickListener { finish() }
        cbPlay = findViewById(R.id.cb_play)
        // A CheckBox flips its checked state before the click listener runs, so isChecked is
        // already the new state: checked sends STARTPLAY_MUSIC and unchecked sends PAUSE_MUSIC,
        // each with the explanation audio URL.
        cbPlay.setOnClickListener {
            MediaServiceIntentUtil.playingmusic(
                this,
                if (cbPlay.isChecked) FlipMediaService.STARTPLAY_MUSIC else FlipMediaService.PAUSE_MUSIC,
                voice?.explainVoiceUrl ?: ""
            )
        }
        findViewById<WebView>(R.id.web_view).run {
            // With a WebViewClient set, links the page follows load in this web view instead of
            // going to another app.
            webViewClient = WebViewClient()
            settings.javaScriptEnabled = true
        }
    }

    /**
     * voice is only set in initView, so this load must come after it.
     */
    override fun initData() {
        findViewById<WebView>(R.id.web_view).loadUrl(voice?.explainH5Url ?: "")
    }

    /**
     * Setting isChecked from code does not fire the click listener, so syncing the box here sends
     * no command back to the service. Type 2 carries the play flag (null counts as not playing),
     * type 3 unchecks the box, and any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventRefreshVoiceMediaUI) {
        when (event.type) {
            2 -> cbPlay.isChecked = event.paly == true
            3 -> cbPlay.isChecked = false
        }
    }
}
