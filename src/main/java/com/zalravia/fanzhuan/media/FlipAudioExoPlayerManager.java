/*
 * Wraps one ExoPlayer that plays one audio source at a time, from a network URL or a local file
 * path. The constructor builds the player with long buffering and a shared DataSource factory. The
 * set methods prepare a source paused, and the play methods prepare a source and then start it.
 * release() and destroy() drop the player; the set, play and addListener methods rebuild it on
 * demand, while start, playOrPause, setRepeatMode and seekSpeed assume one still exists. Whether
 * audio is playing is read from playWhenReady, not from the player's actual playback state.
 */
package com.zalravia.fanzhuan.media;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSource;

import java.io.File;

public class FlipAudioExoPlayerManager {

    private final String TAG = "AudioExoPlayerManager";

    private ExoPlayer mediaPlayer;
    /**
     * Kept so createPlayer can rebuild the player after release().
     */
    private Context context;
    /**
     * Recreated with each player in createPlayer; both set methods build their sources from it.
     */
    private DataSource.Factory dataSourceFactory;
    /**
     * Listener passed to the most recent playWithCompletionListener call.
     */
    private Player.Listener completionListener;

    public FlipAudioExoPlayerManager(Context context) {
        this.context = context;
        createPlayer();
    }

    public ExoPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public void setAudioUrl(String url) {
        try {
            if (mediaPlayer == null) {
                createPlayer();
            }
            MediaSource mediaSource;
            // Any URL containing .m3u8 anywhere, including in a query string, is loaded as HLS;
            // everything else is loaded progressively.
            if (url.contains(".m3u8")) {
                mediaSource =
                        new HlsMediaSource.Factory(dataSourceFactory)
                                .createMediaSource(MediaItem.fromUri(Uri.parse(url)));
            } else {
                mediaSource =
                        new ProgressiveMediaSource.Factory(dataSourceFactory)
                                .createMediaSource(MediaItem.fromUri(Uri.parse(url)));
            }
            // prepare replaces whatever source was loaded before; playWhenReady false leaves the
            // new source paused until start or a play method.
            mediaPlayer.prepare(mediaSource);
            mediaPlayer.setPlayWhenReady(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setRepeatMode(int repeatMode) {
        // Needs a live player; after release() this throws until a set, play or addListener method
        // rebuilds it.
        mediaPlayer.setRepeatMode(repeatMode);
    }

    public int getRepeatMode() {
        return mediaPlayer.getRepeatMode();
    }

    public void setAudioFile(File file) {
        try {
            if (mediaPlayer == null) {
                createPlayer();
            }
            MediaSource mediaSource =
                    new DefaultMediaSourceFactory(dataSourceFactory).createMediaSource(MediaItem.fromUri(Uri.fromFile(file)));
            mediaPlayer.prepare(mediaSource);
            mediaPlayer.setPlayWhenReady(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void start() {
        mediaPlayer.setPlayWhenReady(true);
    }

    public boolean isPlaying() {
        if (mediaPlayer != null) {
            // Reports the intent to play, so it is true while buffering or after the media has
            // ended, as long as playWhenReady is set.
            return mediaPlayer.getPlayWhenReady();
        }
        return false;
    }

    public void playWithCompletionListener(String url, Player.Listener listener) {
        if (mediaPlayer == null) {
            createPlayer();
        }
        // The listener from the previous call is removed before the new one is added, and
        // release() discards it along with the player.
        if (completionListener != null) {
            mediaPlayer.removeListener(completionListener);
        }
        completionListener = listener;
        if (listener != null) {
            mediaPlayer.addListener(listener);
        }
        // Only strings starting with http, which also covers https, go to setAudioUrl; anything
        // else is treated as a file path. A null url throws here, unlike in playWithUrl.
        if (url.startsWith("http")) {
            setAudioUrl(url);
        } else {
            setAudioFile(new File(url));
        }
        // Overrides the paused state left by the set methods, so playback starts as soon as the
        // source is ready.
        mediaPlayer.setPlayWhenReady(true);
    }

    public void playWithUrl(String url) {
        if (url != null) {
            if (mediaPlayer == null) {
                createPlayer();
            }
            if (url.startsWith("http")) {
                setAudioUrl(url);
            } else {
                setAudioFile(new File(url));
            }
            mediaPlayer.setPlayWhenReady(true);
        }
    }

    public void addListener(Player.Listener listener) {
        if (mediaPlayer == null) {
            createPlayer();
        }
        if (listener != null) {
            mediaPlayer.addListener(listener);
        }
    }

    public void playOrPause() {
        // Toggles by the same playWhenReady flag that isPlaying reads.
        if (isPlaying()) {
            mediaPlayer.setPlayWhenReady(false);
        } else {
            mediaPlayer.setPlayWhenReady(true);
        }
    }

    public void onPasue() {
        // Does nothing after release() or when already paused.
        if (mediaPlayer != null && mediaPlayer.getPlayWhenReady()) {
            mediaPlayer.setPlayWhenReady(false);
        }
    }

    public void onStart() {
        if (mediaPlayer != null) {
            mediaPlayer.setPlayWhenReady(true);
        }
    }

    public void seekSpeed(Float speed) {
        // Both branches apply the speed, and the paused branch also keeps it paused;
        // PlaybackParameters(1.5f) plays at 1.5 times normal speed with pitch left at 1, and a
        // null speed throws when unboxed.
        if (isPlaying()) {
            //还在播放
            getMediaPlayer().setPlaybackParameters(new PlaybackParameters(speed));
        } else {
            getMediaPlayer().setPlaybackParameters(new PlaybackParameters(speed));
            getMediaPlayer().setPlayWhenReady(false);
        }
    }

    public void stop(boolean reset) {
        if (mediaPlayer != null) {
            // reset true also drops the loaded media and position; either way the player goes idle
            // until it is prepared again.
            mediaPlayer.stop();
            if (reset) mediaPlayer.clearMediaItems();
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Nulling the field lets the set, play and addListener methods detect the release and
            // build a new player.
            mediaPlayer = null;
        }
    }

    public void destroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Same effect as release().
            mediaPlayer = null;
        }
    }

    private void createPlayer() {
        AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(context, trackSelectionFactory);
        //具体配置见DefaultLoadControl的Builder内部类
        DefaultLoadControl loadControl = new DefaultLoadControl.Builder()
                .setAllocator(new DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE))
                .setBufferDurationsMs(360000,
                        600000,
                        1000,
                        5000)
                .setPrioritizeTimeOverSizeThresholds(false)
                .setTargetBufferBytes(C.LENGTH_UNSET)
                .build();
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(context).build();
        mediaPlayer = new ExoPlayer.Builder(context).setTrackSelector(trackSelector)
                .setLoadControl(loadControl)
                .setBandwidthMeter(bandwidthMeter)
                .build();
        // DefaultDataSource reads both file and http(s) URIs, which is why one factory serves both
        // set methods.
        dataSourceFactory = new DefaultDataSource.Factory(context);
    }
}
