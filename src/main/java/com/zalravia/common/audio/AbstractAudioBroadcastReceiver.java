/*
 * Carries playback events from the player to listening screens through LocalBroadcastManager,
 * within the process. Each static send method packs an event code and up to two int arguments into
 * an Intent with one fixed action. registerReceiver listens for that action, and onReceive unpacks
 * the code and calls the matching abstract method. A subclass gets events only while registered
 * and must be unregistered with the same instance.
 */
package com.zalravia.common.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * AudioPlayer's events to the screen that plays: AudioPlayer sends them as local broadcasts, a
 * screen registers a subclass to receive them as calls.
 */
public abstract class AbstractAudioBroadcastReceiver extends BroadcastReceiver {
    /**
     * Every event shares this one action, and the event extra tells them apart.
     */
    private static final String ACTION = "com.zalravia.common.audio.AUDIO_EVENT";
    private static final String EXTRA_EVENT = "event";
    private static final String EXTRA_ARG1 = "arg1";
    private static final String EXTRA_ARG2 = "arg2";

    /**
     * The codes must stay distinct, because onReceive dispatches on them and ignores any other
     * value.
     */
    private static final int EVENT_PREPARED = 1;
    private static final int EVENT_COMPLETED = 2;
    private static final int EVENT_BUFFERING = 3;
    private static final int EVENT_STATUS = 4;
    private static final int EVENT_ERROR = 5;

    public abstract void onInitSource(AudioModel audioModel);

    public abstract void onPrepared();

    public abstract void onCompleted();

    public abstract void onBufferingUpdate(int percent);

    public abstract void onAudioStatus();

    public abstract void onError(int errorCode, int extra);

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing event extra reads as -1 and falls to the default branch, so the intent is
        // ignored.
        switch (intent.getIntExtra(EXTRA_EVENT, -1)) {
            case EVENT_PREPARED:
                onPrepared();
                break;
            case EVENT_COMPLETED:
                onCompleted();
                break;
            case EVENT_BUFFERING:
                // A missing percent reads as 0.
                onBufferingUpdate(intent.getIntExtra(EXTRA_ARG1, 0));
                break;
            case EVENT_STATUS:
                onAudioStatus();
                break;
            case EVENT_ERROR:
                // what and extra come back from arg1 and arg2, in the order sendBroadcastOnError
                // stored them; a missing value reads as 0.
                onError(intent.getIntExtra(EXTRA_ARG1, 0), intent.getIntExtra(EXTRA_ARG2, 0));
                break;
            default:
                break;
        }
    }

    /**
     * LocalBroadcastManager.getInstance keys on the application context, so any context reaches
     * the same manager, and the registration lasts until unregisterReceiver.
     */
    public static void registerReceiver(Context context, AbstractAudioBroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter(ACTION));
    }

    public static void unregisterReceiver(Context context, AbstractAudioBroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    public static void sendBroadcastOnPrepared(Context context) {
        send(context, new Intent(ACTION).putExtra(EXTRA_EVENT, EVENT_PREPARED));
    }

    public static void sendBroadcastOnCompleted(Context context) {
        send(context, new Intent(ACTION).putExtra(EXTRA_EVENT, EVENT_COMPLETED));
    }

    public static void sendBroadcastOnBufferingUpdate(Context context, int percent) {
        send(context, new Intent(ACTION).putExtra(EXTRA_EVENT, EVENT_BUFFERING).putExtra(EXTRA_ARG1, percent));
    }

    public static void sendBroadcastOnAudioStatus(Context context) {
        send(context, new Intent(ACTION).putExtra(EXTRA_EVENT, EVENT_STATUS));
    }

    public static void sendBroadcastOnError(Context context, int what, int extra) {
        send(context, new Intent(ACTION).putExtra(EXTRA_EVENT, EVENT_ERROR)
                .putExtra(EXTRA_ARG1, what).putExtra(EXTRA_ARG2, extra));
    }

    private static void send(Context context, Intent intent) {
        // sendBroadcast queues the intent and returns at once; the receivers run later on the main
        // thread, not inside this call.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
