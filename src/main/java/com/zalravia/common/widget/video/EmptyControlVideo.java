package com.zalravia.common.widget.video;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Video player without its own controls: the learning screens drive it with play, replay and the
 * speed variants below and draw their own buttons.
 */
public class EmptyControlVideo extends StandardGSYVideoPlayer {

    public EmptyControlVideo(Context context) {
        super(context);
    }

    public EmptyControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Continues a paused video; otherwise, unless it is already playing, starts it (from the
     * seek-on-start position when one is set).
     */
    public void play() {
        int state = getCurrentState();
        if (state == CURRENT_STATE_PAUSE) {
            onVideoResume(false);
        } else if (state != CURRENT_STATE_PLAYING) {
            startPlayLogic();
        }
    }

    /** Starts the video again from its beginning. */
    public void replay() {
        startPlayLogic();
    }

    /** Starts the video again from its beginning at the given speed (1.0 is normal). */
    public void replayWithSpeed(float speed) {
        setSpeedPlaying(speed, true);
        replay();
    }

    public void replayNormalSpeed() {
        replayWithSpeed(1f);
    }

    /** Like play, at normal speed. */
    public void playNormalSpeed() {
        setSpeedPlaying(1f, true);
        play();
    }

    /** Seeks to a position in milliseconds given as an int (subtitle start times). */
    public void seekTo(int position) {
        seekTo((long) position);
    }
}
