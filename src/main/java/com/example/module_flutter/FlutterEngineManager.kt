/*
 * Looks up or creates cached Flutter engines by id and wires the app's native channels onto an
 * engine.
 */
package com.example.module_flutter

import android.content.Context
import io.flutter.FlutterInjector
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.dart.DartExecutor

object FlutterEngineManager {

    fun flutterEngine(context: Context, engineId: String, entryPoint: String): FlutterEngine {
        // An id already in FlutterEngineCache returns that engine. Otherwise a new one is spawned
        // from the application's engine group, running the named Dart entry point from the app
        // bundle, and cached under the id. The application context must be a FlutterApplication or
        // the cast throws.
        var flutterEngine = FlutterEngineCache.getInstance().get(engineId)
        if (null == flutterEngine) {
            val flutterApplication = context.applicationContext as FlutterApplication
            val entrypoint = DartExecutor.DartEntrypoint(
                FlutterInjector.instance().flutterLoader().findAppBundlePath(),
                entryPoint
            )
            flutterEngine =
                flutterApplication.engineGroup.createAndRunEngine(context, entrypoint)
            FlutterEngineCache.getInstance().put(engineId, flutterEngine)
        }

        return flutterEngine!!
    }

    fun initChannel(engine: FlutterEngine?) {
        // A null engine registers nothing.
        engine?.let {
            EventSingleton.singleton.registerEventChannel(it)  // 注册flutter事件频道
            RouteSingleton.getSingleton().registerRouteChannel(it)
            YinBiaoEventChannel.registerEventChannel(it)
        }

    }


}
