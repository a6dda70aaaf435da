// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge): the playback the player views share.
package com.shuyu.gsyvideoplayer.video.base;

public interface GSYVideoViewBridge {
    long getCurrentPosition();

    long getDuration();

    boolean isPlaying();

    void releaseMediaPlayer();
}
