// Stand-in for the stkouyu speech scorer (com.stkouyu.STRecorder): a plain recorder without scoring, through Android's
// MediaRecorder. Levels go to the handler as messages (what MSG_LEVEL, arg1 0..100); the callback hears the start
// (state STATE_START) and the end (STATE_STOP) with the file path.
package com.stkouyu;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

public class STRecorder {

    public interface RecordCallback {
        void onRecordState(int state, String path);
    }

    public static final int MSG_LEVEL = 1;
    public static final int STATE_START = 1;
    public static final int STATE_STOP = 2;
    public static final int STATE_FAIL = -1;

    private static STRecorder instance;

    private final String format;
    private final AudioCapture capture = new AudioCapture();
    private Handler handler;
    private String mp3Path;
    private RecordCallback callback;

    private STRecorder(String format) {
        this.format = format;
    }

    /** The recorder, set up for files of the given format (the name's extension; the audio is AAC). */
    public static synchronized STRecorder getInstance(Context context, String format) {
        if (instance == null || (format != null && !format.equals(instance.format))) {
            if (instance != null) instance.stop();
            instance = new STRecorder(format);
        }
        return instance;
    }

    /** The recorder set up by the last getInstance(Context, String). */
    public static synchronized STRecorder getInstance() {
        if (instance == null) instance = new STRecorder("aac");
        return instance;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setMp3Path(String mp3Path) {
        this.mp3Path = mp3Path;
    }

    public void start(String path, RecordCallback callback) {
        this.callback = callback;
        String target = path != null ? path : mp3Path;
        try {
            capture.start(target, (elapsedMs, level) -> {
                if (handler != null) {
                    handler.sendMessage(Message.obtain(handler, MSG_LEVEL, (int) Math.round(level * 100), 0));
                }
            });
        } catch (Exception e) {
            if (callback != null) callback.onRecordState(STATE_FAIL, target);
            return;
        }
        if (callback != null) callback.onRecordState(STATE_START, target);
    }

    public void stop() {
        if (!capture.isRecording()) return;
        capture.stop();
        if (callback != null) callback.onRecordState(STATE_STOP, capture.path);
    }
}
