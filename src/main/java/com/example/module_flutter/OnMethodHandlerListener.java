/*
 * Receives the method calls Dart makes on a channel opened by FlutterPluginMethodChannelHandler.
 */
package com.example.module_flutter;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public interface OnMethodHandlerListener {
    void onMethodCall(MethodCall call, MethodChannel.Result result);
}
