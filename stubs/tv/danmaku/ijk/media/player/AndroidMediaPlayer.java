// Stand-in for ijkplayer (tv.danmaku.ijk.media.player.AndroidMediaPlayer): the IMediaPlayer interface over
// android.media.MediaPlayer.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Forwards every player call to one android.media.MediaPlayer and relays its five callbacks
 * through the inherited notify methods; release frees that player and then drops the listeners.
 */
public class AndroidMediaPlayer extends AbstractMediaPlayer {

    private final MediaPlayer internalMediaPlayer = new MediaPlayer();

    public AndroidMediaPlayer() {
        internalMediaPlayer.setOnPreparedListener(mp -> notifyOnPrepared());
        internalMediaPlayer.setOnCompletionListener(mp -> notifyOnCompletion());
        internalMediaPlayer.setOnBufferingUpdateListener((mp, percent) -> notifyOnBufferingUpdate(percent));
        internalMediaPlayer.setOnErrorListener((mp, what, extra) -> notifyOnError(what, extra));
        internalMediaPlayer.setOnInfoListener((mp, what, extra) -> notifyOnInfo(what, extra));
    }

    public MediaPlayer getInternalMediaPlayer() {
        return internalMediaPlayer;
    }

    public void setWakeMode(Context context, int mode) {
        internalMediaPlayer.setWakeMode(context, mode);
    }

    @Override
    public void setDataSource(String path) throws IOException {
        internalMediaPlayer.setDataSource(path);
    }

    @Override
    public void prepareAsync() {
        internalMediaPlayer.prepareAsync();
    }

    @Override
    public void start() {
        internalMediaPlayer.start();
    }

    @Override
    public void stop() {
        internalMediaPlayer.stop();
    }

    @Override
    public void pause() {
        internalMediaPlayer.pause();
    }

    @Override
    public void seekTo(long msec) {
        internalMediaPlayer.seekTo((int) msec);
    }

    @Override
    public boolean isPlaying() {
        return internalMediaPlayer.isPlaying();
    }

    @Override
    public long getCurrentPosition() {
        return internalMediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return internalMediaPlayer.getDuration();
    }

    @Override
    public void reset() {
        internalMediaPlayer.reset();
    }

    @Override
    public void release() {
        internalMediaPlayer.release();
        resetListeners();
    }
}
