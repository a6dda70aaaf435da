// Stand-in for the Flutter embedding (io.flutter.FlutterInjector): gives the FlutterLoader.
package io.flutter;

import io.flutter.embedding.engine.loader.FlutterLoader;

/**
 * Hands out one shared FlutterLoader; unlike Flutter's injector, this single instance cannot be
 * replaced.
 */
public final class FlutterInjector {

    private static final FlutterInjector INSTANCE = new FlutterInjector();
    private final FlutterLoader loader = new FlutterLoader();

    public static FlutterInjector instance() {
        return INSTANCE;
    }

    public FlutterLoader flutterLoader() {
        return loader;
    }
}
