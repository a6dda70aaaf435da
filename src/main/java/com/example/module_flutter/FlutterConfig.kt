/*
 * Names shared with the Dart side: the channels the Flutter pages open, the event types pushed to
 * Flutter on the event channel, and the native-to-Flutter method names.
 */
package com.example.module_flutter

object FlutterConfig {
    /** Dart to native method calls (FlutterPluginMethodChannelHandler). */
    const val METHOD_CHANNEL = "com.example.module_flutter/method"
    /** Native to Dart: the initial route map of the page. */
    const val ROUTE_CHANNEL = "com.example.module_flutter/route"
    /** Native to Dart: recording and evaluation events (EventSingleton). */
    const val EVENT_CHANNEL = "com.example.module_flutter/event"
    /** The phonetics (IPA) module's channel. */
    const val EVENT_YINBIAO_CHANNEL = "com.example.module_flutter/yinbiao"

    /** Keys of each event map sent on EVENT_CHANNEL. */
    const val EVENT_TYPE_LABEL = "type"
    const val EVENT_TYPE_DATA = "data"

    const val TYPE_EVENT_START_RECORD = "startRecord"
    const val TYPE_EVENT_STOP_RECORD = "stopRecord"
    const val TYPE_EVENT_CANCEL_RECORD = "cancelRecord"
    const val TYPE_EVENT_EVALUATION_RESULT = "evaluationResult"

    /** Native asks Flutter to show its pause dialog. */
    const val CALL_FLUTTER_PAUSE_DIALOG = "showPauseDialog"
}
