// Stand-in for the stkouyu speech scorer (com.stkouyu.listener.OnRecorderListener): the callbacks of one scored recording.
package com.stkouyu.listener;

public interface OnRecorderListener {
    void onStart();

    void onStartRecordFail(String msg);

    /** vad_status 1 while voice is heard, else 0; sound_intensity 0..100. */
    void onRecording(int vad_status, int sound_intensity);

    /** Milliseconds recorded so far and the current level (0..1). */
    void onTick(long tick, double level);

    void onPause();

    void onRecordEnd();

    /** The score of the recording as JSON. */
    void onScore(String result);
}
