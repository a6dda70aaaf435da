// Stand-in for the Flutter embedding (io.flutter.embedding.engine.dart.DartExecutor), a host that cannot run here:
// keeps the entry point it was asked to run and the native channel handlers. No Dart code runs; whatever stands in
// for the Dart side (a test) uses callNative/listen/setDartHandler.
package io.flutter.embedding.engine.dart;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class DartExecutor implements BinaryMessenger {

    public static class DartEntrypoint {
        public final String pathToBundle;
        public final String dartEntrypointFunctionName;

        public DartEntrypoint(String pathToBundle, String dartEntrypointFunctionName) {
            this.pathToBundle = pathToBundle;
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }
    }

    private final Map<String, Object> nativeHandlers = new HashMap<>();
    private final Map<String, MethodChannel.MethodCallHandler> dartHandlers = new HashMap<>();
    private DartEntrypoint entrypoint;
    private boolean attached = true;

    public void executeDartEntrypoint(DartEntrypoint entrypoint) {
        this.entrypoint = entrypoint;
    }

    public boolean isExecutingDart() {
        return entrypoint != null;
    }

    public DartEntrypoint getEntrypoint() {
        return entrypoint;
    }

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    public void onDetachedFromJNI() {
        attached = false;
    }

    @Override
    public void setChannelHandler(String channel, Object handler) {
        if (handler == null) nativeHandlers.remove(channel);
        else nativeHandlers.put(channel, handler);
    }

    @Override
    public void sendToDart(String channel, MethodCall call, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler dart = attached ? dartHandlers.get(channel) : null;
        if (dart != null) {
            dart.onMethodCall(call, result);
        } else {
            Log.d("DartExecutor", "no Dart side on " + channel + " for " + call.method);
            if (result != null) result.notImplemented();
        }
    }

    // ------------------------------------------------------------ the Dart side (used in place of a running Dart program)

    /** Answers native calls made on the channel. */
    public void setDartHandler(String channel, MethodChannel.MethodCallHandler handler) {
        dartHandlers.put(channel, handler);
    }

    /** A call from Dart to the native handler of the channel; notImplemented() when it has none. A null result drops the reply. */
    public void callNative(String channel, MethodCall call, MethodChannel.Result result) {
        if (result == null) result = DISCARD;
        Object handler = nativeHandlers.get(channel);
        if (handler instanceof MethodChannel.MethodCallHandler) {
            ((MethodChannel.MethodCallHandler) handler).onMethodCall(call, result);
        } else {
            result.notImplemented();
        }
    }

    private static final MethodChannel.Result DISCARD = new MethodChannel.Result() {
        @Override
        public void success(Object result) {
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
        }

        @Override
        public void notImplemented() {
        }
    };

    /** Dart starts listening on an event channel: the native stream handler gets the sink. */
    public boolean listen(String channel, Object arguments, EventChannel.EventSink sink) {
        Object handler = nativeHandlers.get(channel);
        if (!(handler instanceof EventChannel.StreamHandler)) return false;
        ((EventChannel.StreamHandler) handler).onListen(arguments, sink);
        return true;
    }

    public void cancel(String channel, Object arguments) {
        Object handler = nativeHandlers.get(channel);
        if (handler instanceof EventChannel.StreamHandler) ((EventChannel.StreamHandler) handler).onCancel(arguments);
    }
}
