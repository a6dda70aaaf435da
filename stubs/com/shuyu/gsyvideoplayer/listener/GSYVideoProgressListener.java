// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener): progress ticks while playing.
package com.shuyu.gsyvideoplayer.listener;

public interface GSYVideoProgressListener {
    /** progress and secProgress in percent, positions in ms. */
    void onProgress(long progress, long secProgress, long currentPosition, long duration);
}
