// Stand-in for the stkouyu speech scorer (com.stkouyu.SkEgnManager), a host SDK whose scoring engine cannot run here:
// records through Android's MediaRecorder, calls the listener in order (onStart, onRecording/onTick while recording,
// onRecordEnd, onScore) and scores the reference text's words from the recorded voice levels (how much of the
// expected speaking time was voiced and how steadily), not by recognising speech.
package com.stkouyu;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.stkouyu.listener.OnPlayerListener;
import com.stkouyu.listener.OnRecorderListener;
import com.stkouyu.setting.RecordSetting;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SkEgnManager {

    /** A level above this counts as voice. */
    private static final double VOICE_LEVEL = 0.05;
    /** Speaking time expected per word of the reference text. */
    private static final long MS_PER_WORD = 400;

    private static SkEgnManager instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AudioCapture capture = new AudioCapture();
    private RecordSetting setting;
    private OnRecorderListener listener;
    private MediaPlayer player;
    private String lastRecordPath;

    private SkEgnManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized SkEgnManager getInstance(Context context) {
        if (instance == null) instance = new SkEgnManager(context);
        return instance;
    }

    public void startRecord(RecordSetting setting, OnRecorderListener listener) {
        if (capture.isRecording()) capture.stop();
        this.setting = setting;
        this.listener = listener;
        if (setting.getRecordFilePath() == null) {
            setting.setRecordFilePath(new File(context.getCacheDir(), "stkouyu").getAbsolutePath());
        }
        if (setting.getRecordName() == null) {
            setting.setRecordName("record_" + System.currentTimeMillis() + "." + setting.getAudioType());
        }
        String path = setting.getRecordFilePath() + "/" + setting.getRecordName();
        try {
            capture.start(path, (elapsedMs, level) -> {
                if (this.listener == null) return;
                this.listener.onRecording(level > VOICE_LEVEL ? 1 : 0, (int) Math.round(level * 100));
                this.listener.onTick(elapsedMs, level);
            });
        } catch (Exception e) {
            if (listener != null) listener.onStartRecordFail(String.valueOf(e.getMessage()));
            return;
        }
        lastRecordPath = path;
        if (listener != null) listener.onStart();
    }

    /** Ends the recording; the listener then hears onRecordEnd and onScore. */
    public void stopRecord() {
        if (!capture.isRecording()) return;
        long length = capture.stop();
        final OnRecorderListener l = listener;
        final String result = score(setting, capture.levels, length);
        handler.post(() -> {
            if (l == null) return;
            l.onRecordEnd();
            l.onScore(result);
        });
    }

    /** Plays the last recording. */
    public void playback(OnPlayerListener playerListener) {
        stopPlayback();
        if (lastRecordPath == null || !new File(lastRecordPath).exists()) {
            if (playerListener != null) playerListener.onPlayStartFail("no recording");
            return;
        }
        try {
            MediaPlayer p = new MediaPlayer();
            p.setDataSource(lastRecordPath);
            p.setOnCompletionListener(mp -> {
                stopPlayback();
                if (playerListener != null) playerListener.onPlayEnd();
            });
            p.prepare();
            p.start();
            player = p;
            if (playerListener != null) playerListener.onPlayStart();
        } catch (Exception e) {
            stopPlayback();
            if (playerListener != null) playerListener.onPlayStartFail(String.valueOf(e.getMessage()));
        }
    }

    public void stopPlayback() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * Unlike the real engine, which evaluates the speech itself, this score counts only 100 ms
     * level samples above VOICE_LEVEL, so any loud sound scores and errId is always 0.
     */
    static String score(RecordSetting setting, List<Double> levels, long lengthMs) {
        String refText = setting == null || setting.getRefText() == null ? "" : setting.getRefText();
        List<String> words = new ArrayList<>();
        for (String w : refText.trim().split("\\s+")) if (!w.isEmpty()) words.add(w);
        int voiced = 0;
        int firstVoice = -1;
        int lastVoice = -1;
        for (int i = 0; i < levels.size(); i++) {
            if (levels.get(i) > VOICE_LEVEL) {
                voiced++;
                if (firstVoice < 0) firstVoice = i;
                lastVoice = i;
            }
        }
        // Integrity is the voiced time over 400 ms per word, and fluency is the voiced share of
        // the span from the first to the last voiced sample. For example, 3 words with 7 voiced
        // samples over a 9-sample span give integrity 7*100*100/1200 = 58 and fluency 700/9 = 77.
        long expectedMs = Math.max(1, words.size()) * MS_PER_WORD;
        int integrity = clamp(voiced * AudioCapture.SAMPLE_MS * 100 / expectedMs);
        int span = firstVoice < 0 ? 0 : lastVoice - firstVoice + 1;
        int fluency = span == 0 ? 0 : clamp(voiced * 100L / span);
        try {
            JSONArray wordArray = new JSONArray();
            int wordScoreSum = 0;
            for (int i = 0; i < words.size(); i++) {
                // Each word gets an equal slice of that span, with the end excluded. With
                // firstVoice 2, span 9 and 3 words, the slices are samples 2-5, 5-8 and 8-11.
                int from = span == 0 ? 0 : firstVoice + span * i / words.size();
                int to = span == 0 ? 0 : firstVoice + span * (i + 1) / words.size();
                int voicedInWord = 0;
                for (int k = from; k < to; k++) if (levels.get(k) > VOICE_LEVEL) voicedInWord++;
                int wordScore = to > from ? clamp(voicedInWord * 100L / (to - from)) : 0;
                wordScoreSum += wordScore;
                JSONObject scores = new JSONObject().put("overall", wordScore).put("pronunciation", wordScore);
                JSONObject spanJson = new JSONObject()
                        .put("start", from * AudioCapture.SAMPLE_MS).put("end", to * AudioCapture.SAMPLE_MS);
                wordArray.put(new JSONObject().put("word", words.get(i)).put("scores", scores).put("span", spanJson));
            }
            int pronunciation = words.isEmpty() ? 0 : wordScoreSum / words.size();
            int overall = clamp(Math.round(pronunciation * 0.4 + fluency * 0.3 + integrity * 0.3));
            JSONObject result = new JSONObject()
                    .put("overall", overall).put("pronunciation", pronunciation)
                    .put("fluency", fluency).put("integrity", integrity)
                    .put("duration", lengthMs).put("words", wordArray);
            return new JSONObject()
                    .put("errId", 0)
                    .put("tokenId", UUID.randomUUID().toString())
                    .put("refText", refText)
                    .put("coreType", setting == null ? null : setting.getCoreType())
                    .put("result", result)
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int clamp(long value) {
        return (int) Math.max(0, Math.min(100, value));
    }
}
