// Stand-in for the Flutter embedding (io.flutter.embedding.engine.FlutterEngine), a host that cannot run here: holds
// the DartExecutor its channels talk through.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngine {

    private final DartExecutor dartExecutor = new DartExecutor();
    private boolean destroyed;

    public FlutterEngine(Context context) {
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public void destroy() {
        destroyed = true;
        dartExecutor.onDetachedFromJNI();
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
