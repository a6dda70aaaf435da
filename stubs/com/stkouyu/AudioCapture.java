// Part of the stkouyu stand-in: records the microphone to a file through android.media.MediaRecorder (AAC; the
// requested audio type only names the file) and samples its level every 100 ms.
package com.stkouyu;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

final class AudioCapture {

    interface LevelListener {
        void onLevel(long elapsedMs, double level);
    }

    static final long SAMPLE_MS = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaRecorder recorder;
    private long startedAt;
    private LevelListener levelListener;
    /** One level (0..1) per sample. */
    final List<Double> levels = new ArrayList<>();
    String path;

    /** Starts recording into path; throws when the recorder cannot start. */
    void start(String path, LevelListener listener) throws Exception {
        File parent = new File(path).getParentFile();
        if (parent != null && !parent.exists()) parent.mkdirs();
        this.path = path;
        this.levelListener = listener;
        levels.clear();
        MediaRecorder r = new MediaRecorder();
        try {
            r.setAudioSource(MediaRecorder.AudioSource.MIC);
            r.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            r.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            r.setOutputFile(path);
            r.prepare();
            r.start();
        } catch (Exception e) {
            r.release();
            throw e;
        }
        recorder = r;
        startedAt = SystemClock.elapsedRealtime();
        handler.postDelayed(sampler, SAMPLE_MS);
    }

    private final Runnable sampler = new Runnable() {
        @Override
        public void run() {
            if (recorder == null) return;
            double level;
            try {
                level = Math.min(1.0, recorder.getMaxAmplitude() / 32767.0);
            } catch (RuntimeException e) {
                level = 0;
            }
            levels.add(level);
            if (levelListener != null) levelListener.onLevel(SystemClock.elapsedRealtime() - startedAt, level);
            handler.postDelayed(this, SAMPLE_MS);
        }
    };

    boolean isRecording() {
        return recorder != null;
    }

    /** Stops and returns the recorded length in ms. */
    long stop() {
        handler.removeCallbacks(sampler);
        long length = SystemClock.elapsedRealtime() - startedAt;
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException ignored) {
                // stopped before any audio was captured
            }
            recorder.release();
            recorder = null;
        }
        return length;
    }
}
