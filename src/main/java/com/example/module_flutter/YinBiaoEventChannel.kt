/*
 * The phonetics module's event channel on an engine: keeps the sink Dart listens with, so native
 * code can push events to the IPA pages.
 */
package com.example.module_flutter

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.EventChannel

object YinBiaoEventChannel : OnEventHandlerListener {

    private var eventSink: EventChannel.EventSink? = null

    fun registerEventChannel(engine: FlutterEngine) {
        FlutterPluginEventChannel.create(engine.dartExecutor, FlutterConfig.EVENT_YINBIAO_CHANNEL + "/event")
            .setOnEventHandlerListener(this)
    }

    override fun onSendEvent(eventSink: EventChannel.EventSink) {
        this.eventSink = eventSink
    }

}
