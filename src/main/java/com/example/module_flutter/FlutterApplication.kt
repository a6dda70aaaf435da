/*
 * Application that owns the FlutterEngineGroup every Flutter page's engine is spawned from
 * (FlutterEngineManager casts the application context to it).
 */
package com.example.module_flutter

import com.zalravia.common.CommonApplication
import io.flutter.embedding.engine.FlutterEngineGroup

open class FlutterApplication : CommonApplication() {

    lateinit var engineGroup: FlutterEngineGroup

    override fun onCreate() {
        super.onCreate()
        engineGroup = FlutterEngineGroup(this)
    }
}
