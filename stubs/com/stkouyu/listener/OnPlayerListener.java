// Stand-in for the stkouyu speech scorer (com.stkouyu.listener.OnPlayerListener): playback of the last recording.
package com.stkouyu.listener;

public interface OnPlayerListener {
    void onPlayStart();

    void onPlayEnd();

    void onPlayStartFail(String msg);
}
