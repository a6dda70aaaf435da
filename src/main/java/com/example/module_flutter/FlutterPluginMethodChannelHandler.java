/*
 * Opens a MethodChannel on a messenger and hands every call Dart makes on it to the listener;
 * the page keeps getMethodChannel() for its own calls to Dart. Without a listener a call is
 * answered notImplemented.
 */
package com.example.module_flutter;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class FlutterPluginMethodChannelHandler implements MethodChannel.MethodCallHandler {

    private final MethodChannel methodChannel;
    private OnMethodHandlerListener listener;

    private FlutterPluginMethodChannelHandler(BinaryMessenger messenger, String name) {
        methodChannel = new MethodChannel(messenger, name);
        methodChannel.setMethodCallHandler(this);
    }

    public static FlutterPluginMethodChannelHandler create(BinaryMessenger messenger, String name) {
        return new FlutterPluginMethodChannelHandler(messenger, name);
    }

    public MethodChannel getMethodChannel() {
        return methodChannel;
    }

    public void setOnMethodHandlerCallBackListener(OnMethodHandlerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (listener != null) {
            listener.onMethodCall(call, result);
        } else {
            result.notImplemented();
        }
    }
}
