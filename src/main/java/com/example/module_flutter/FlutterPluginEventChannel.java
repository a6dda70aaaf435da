/*
 * Opens an EventChannel on a messenger; when Dart starts listening the sink goes to the listener,
 * which then pushes native events through it.
 */
package com.example.module_flutter;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;

public class FlutterPluginEventChannel implements EventChannel.StreamHandler {

    private OnEventHandlerListener listener;

    private FlutterPluginEventChannel(BinaryMessenger messenger, String name) {
        new EventChannel(messenger, name).setStreamHandler(this);
    }

    public static FlutterPluginEventChannel create(BinaryMessenger messenger, String name) {
        return new FlutterPluginEventChannel(messenger, name);
    }

    public void setOnEventHandlerListener(OnEventHandlerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onListen(Object arguments, EventChannel.EventSink events) {
        if (listener != null && events != null) listener.onSendEvent(events);
    }

    @Override
    public void onCancel(Object arguments) {
    }
}
