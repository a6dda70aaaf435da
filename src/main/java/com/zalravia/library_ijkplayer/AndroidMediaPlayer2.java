package com.zalravia.library_ijkplayer;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * The ijk player interface (IMediaPlayer) over the platform MediaPlayer, for when AudioPlayer plays
 * through Android instead of ijk. The platform player's callbacks are passed on to the IMediaPlayer
 * listeners with this object as the player.
 */
public class AndroidMediaPlayer2 implements IMediaPlayer {

    private final MediaPlayer internalMediaPlayer;
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnInfoListener onInfoListener;

    public AndroidMediaPlayer2(Context context) {
        internalMediaPlayer = new MediaPlayer();
        internalMediaPlayer.setOnPreparedListener(mp -> {
            if (onPreparedListener != null) onPreparedListener.onPrepared(this);
        });
        internalMediaPlayer.setOnCompletionListener(mp -> {
            if (onCompletionListener != null) onCompletionListener.onCompletion(this);
        });
        internalMediaPlayer.setOnErrorListener((mp, what, extra) ->
                onErrorListener != null && onErrorListener.onError(this, what, extra));
        internalMediaPlayer.setOnBufferingUpdateListener((mp, percent) -> {
            if (onBufferingUpdateListener != null) onBufferingUpdateListener.onBufferingUpdate(this, percent);
        });
        internalMediaPlayer.setOnInfoListener((mp, what, extra) ->
                onInfoListener != null && onInfoListener.onInfo(this, what, extra));
    }

    /** The platform player underneath, for what IMediaPlayer does not cover (speed, seek mode). */
    public MediaPlayer getInternalMediaPlayer() {
        return internalMediaPlayer;
    }

    /** Keeps the CPU awake in the given PowerManager mode while playing. */
    public void setWakeMode(Context context, int mode) {
        internalMediaPlayer.setWakeMode(context, mode);
    }

    public void setDataSource(String path) throws IOException {
        internalMediaPlayer.setDataSource(path);
    }

    public void prepareAsync() {
        internalMediaPlayer.prepareAsync();
    }

    public void start() {
        internalMediaPlayer.start();
    }

    public void pause() {
        internalMediaPlayer.pause();
    }

    public void stop() {
        internalMediaPlayer.stop();
    }

    public void reset() {
        internalMediaPlayer.reset();
    }

    public void release() {
        internalMediaPlayer.release();
    }

    public void seekTo(long msec) {
        internalMediaPlayer.seekTo((int) msec);
    }

    public boolean isPlaying() {
        return internalMediaPlayer.isPlaying();
    }

    public long getCurrentPosition() {
        return internalMediaPlayer.getCurrentPosition();
    }

    public long getDuration() {
        return internalMediaPlayer.getDuration();
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }
}
