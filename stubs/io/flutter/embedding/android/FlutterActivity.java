// Stand-in for the Flutter embedding (io.flutter.embedding.android.FlutterActivity), a host that cannot run here: an
// activity showing an empty surface where Flutter would draw. Once its onCreate has run (the subclass's included) it
// takes the cached engine named by the "cached_engine_id" extra, or makes its own, and lets the subclass configure it.
// A named engine not in the cache yet is made and cached under that name.
package io.flutter.embedding.android;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;

public class FlutterActivity extends ComponentActivity {

    public static final String EXTRA_CACHED_ENGINE_ID = "cached_engine_id";
    public static final String EXTRA_DESTROY_ENGINE_WITH_ACTIVITY = "destroy_engine_with_activity";

    private FlutterEngine flutterEngine;
    private boolean ownsEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (flutterEngine != null) return;
        String engineId = getIntent() == null ? null : getIntent().getStringExtra(EXTRA_CACHED_ENGINE_ID);
        if (engineId != null) {
            flutterEngine = FlutterEngineCache.getInstance().get(engineId);
            if (flutterEngine == null) {
                flutterEngine = new FlutterEngine(this);
                FlutterEngineCache.getInstance().put(engineId, flutterEngine);
            }
            ownsEngine = getIntent().getBooleanExtra(EXTRA_DESTROY_ENGINE_WITH_ACTIVITY, false);
        } else {
            flutterEngine = new FlutterEngine(this);
            ownsEngine = true;
        }
        configureFlutterEngine(flutterEngine);
    }

    /** Subclasses set up their channels on the engine here. */
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }

    /** The engine, once onCreate has run. */
    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ownsEngine && flutterEngine != null) flutterEngine.destroy();
    }
}
