/*
 * Receives the sink of an event channel once Dart starts listening (FlutterPluginEventChannel).
 */
package com.example.module_flutter;

import io.flutter.plugin.common.EventChannel;

public interface OnEventHandlerListener {
    void onSendEvent(EventChannel.EventSink eventSink);
}
