// Stand-in for the Flutter embedding (io.flutter.plugin.common.BinaryMessenger), a host that cannot run here: the
// link between native channels and the Dart side. Channels register their native handlers by channel name and send
// method calls to the Dart side through it.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    /** handler is a MethodChannel.MethodCallHandler or an EventChannel.StreamHandler; null removes it. */
    void setChannelHandler(String channel, Object handler);

    /** A native call to the Dart side of the channel. */
    void sendToDart(String channel, MethodCall call, MethodChannel.Result result);
}
