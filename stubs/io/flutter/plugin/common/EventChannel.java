// Stand-in for the Flutter embedding (io.flutter.plugin.common.EventChannel): named channel over which native code
// streams events to a Dart listener; the stream handler hears when the Dart side starts and stops listening.
package io.flutter.plugin.common;

public class EventChannel {

    public interface EventSink {
        void success(Object event);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void endOfStream();
    }

    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    private final BinaryMessenger messenger;
    private final String name;

    public EventChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setStreamHandler(StreamHandler handler) {
        messenger.setChannelHandler(name, handler);
    }
}
