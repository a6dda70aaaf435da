/*
 * Sends a page's initial route to Flutter: registerRouteChannel keeps the sink of an engine's
 * route channel once Dart listens; setInitRoute sends a route map through the given sink.
 */
package com.example.module_flutter;

import java.util.Map;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.EventChannel;

public class RouteSingleton {

    private static final RouteSingleton SINGLETON = new RouteSingleton();

    private EventChannel.EventSink routeSink;

    private RouteSingleton() {
    }

    public static RouteSingleton getSingleton() {
        return SINGLETON;
    }

    public void registerRouteChannel(FlutterEngine engine) {
        new EventChannel(engine.getDartExecutor(), FlutterConfig.ROUTE_CHANNEL).setStreamHandler(new EventChannel.StreamHandler() {
            @Override
            public void onListen(Object arguments, EventChannel.EventSink events) {
                routeSink = events;
            }

            @Override
            public void onCancel(Object arguments) {
                routeSink = null;
            }
        });
    }

    /** Sends the route map through the sink; a null sink falls back to the registered one. */
    public void setInitRoute(EventChannel.EventSink events, Map<String, Object> routeMap) {
        EventChannel.EventSink sink = events != null ? events : routeSink;
        if (sink != null && routeMap != null) sink.success(routeMap);
    }
}
