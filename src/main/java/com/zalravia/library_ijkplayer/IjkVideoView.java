/*
 * Wraps one IjkMediaPlayer in a FrameLayout holding a full-size TextureView, and hands the Surface
 * to the player or the player to the Surface, whichever comes second. setVideoPath releases any
 * old player and prepares a new one asynchronously. Its prepared callback applies the stored speed
 * and aspect ratio, calls the caller's listener and starts playback if start came early. Playback
 * controls and queries, other than the speed ones, do nothing or return zero until then. The
 * texture's size is recomputed on preparation, on a ratio change and on a view size change.
 */
package com.zalravia.library_ijkplayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.zalravia.library_ijkplayer.others.AssetMediaSource;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Plays one video with ijkplayer on a TextureView. setVideoPath opens the video (an asset when the
 * video type is VIDEO_TYPE_ASSET, a URL or file otherwise); start before the video is prepared
 * starts it as soon as it is. The aspect ratio decides how the picture fits the view.
 */
public class IjkVideoView extends FrameLayout implements TextureView.SurfaceTextureListener {

    /** The path is an asset ("file:///android_asset/..."). */
    public static final int VIDEO_TYPE_ASSET = 1;
    /** The path is a URL or a file. */
    public static final int VIDEO_TYPE_URL = 2;

    /** Whole picture inside the view. */
    public static final int AR_ASPECT_FIT_PARENT = 0;
    /** View filled, picture cropped. */
    public static final int AR_ASPECT_FILL_PARENT = 1;
    /** Picture stretched to the view. */
    public static final int AR_MATCH_PARENT = 3;

    private static final String ASSET_PREFIX = "file:///android_asset/";

    private final TextureView textureView;
    /**
     * Null until setVideoPath gets a nonempty path, and again after releasePlayer; each opened
     * video gets a new instance.
     */
    private IjkMediaPlayer mediaPlayer;
    /**
     * Kept so that a player opened after the texture became available can still be given it.
     */
    private Surface surface;
    private String path;
    private int videoType = VIDEO_TYPE_URL;
    private int aspectRatio = AR_ASPECT_FIT_PARENT;
    /**
     * Set only by the prepared callback and cleared on every open and release.
     */
    private boolean prepared;
    /**
     * A start request made before preparation; the prepared callback consumes it, and pause and
     * releasePlayer cancel it.
     */
    private boolean startWhenPrepared;
    /**
     * Kept apart from the player so a speed set with no player is applied when the next one is
     * prepared.
     */
    private float speed = 1f;
    private IMediaPlayer.OnCompletionListener onCompletionListener;
    private IMediaPlayer.OnErrorListener onErrorListener;
    private IMediaPlayer.OnInfoListener onInfoListener;
    private IMediaPlayer.OnPreparedListener onPreparedListener;

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        // The texture is centered; applyAspectRatio later changes only its size.
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
        // Takes effect at once only with a prepared player and a laid-out view; otherwise the
        // texture stays full size.
        applyAspectRatio();
    }

    public void setVideoType(int videoType) {
        // Read only in openVideo, so it must be set before setVideoPath.
        this.videoType = videoType;
    }

    public void setVideoPath(String path) {
        this.path = path;
        openVideo();
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    private void openVideo() {
        // Releasing first also clears a pending start, so a null or empty path just stops the old
        // video.
        releasePlayer();
        if (path == null || path.isEmpty()) return;
        prepared = false;
        IjkMediaPlayer player = new IjkMediaPlayer();
        mediaPlayer = player;
        // The caller's listener sees the prepared state before a deferred start runs.
        player.setOnPreparedListener(mp -> {
            prepared = true;
            player.setSpeed(speed);
            applyAspectRatio();
            if (onPreparedListener != null) onPreparedListener.onPrepared(mp);
            if (startWhenPrepared) {
                startWhenPrepared = false;
                player.start();
            }
        });
        player.setOnCompletionListener(mp -> {
            if (onCompletionListener != null) onCompletionListener.onCompletion(mp);
        });
        // Listener fields are read when the event fires, so they may be set after setVideoPath;
        // with none set, false is returned.
        player.setOnErrorListener((mp, what, extra) ->
                onErrorListener != null && onErrorListener.onError(mp, what, extra));
        player.setOnInfoListener((mp, what, extra) ->
                onInfoListener != null && onInfoListener.onInfo(mp, what, extra));
        try {
            if (videoType == VIDEO_TYPE_ASSET) {
                // Only the prefix is removed; other paths pass unchanged.
                String assetPath = path.startsWith(ASSET_PREFIX) ? path.substring(ASSET_PREFIX.length()) : path;
                player.setDataSource(new AssetMediaSource(getContext(), assetPath));
            } else {
                player.setDataSource(path);
            }
            // If no texture exists yet, onSurfaceTextureAvailable attaches the surface later.
            if (surface != null) player.setSurface(surface);
            player.prepareAsync();
        } catch (Exception e) {
            if (onErrorListener != null) {
                onErrorListener.onError(player, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    /**
     * A start made before setVideoPath is dropped, because openVideo's releasePlayer clears the
     * flag, so call it after setVideoPath.
     */
    public void start() {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.start();
        } else {
            startWhenPrepared = true;
        }
    }

    public void pause() {
        startWhenPrepared = false;
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    public void seekTo(int msec) {
        if (mediaPlayer != null && prepared) mediaPlayer.seekTo(msec);
    }

    public int getCurrentPosition() {
        // The player's long milliseconds are cast to int.
        return mediaPlayer != null && prepared ? (int) mediaPlayer.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return mediaPlayer != null && prepared ? (int) mediaPlayer.getDuration() : 0;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        if (mediaPlayer != null) mediaPlayer.setSpeed(speed);
    }

    public float getSpeed() {
        // With a player, ijkplayer answers, with the stored speed as its default.
        return mediaPlayer != null ? mediaPlayer.getSpeed(speed) : speed;
    }

    /** Stops the video and lets the player go; setVideoPath opens a new one. */
    public void stopPlayback() {
        releasePlayer();
    }

    private void releasePlayer() {
        startWhenPrepared = false;
        prepared = false;
        if (mediaPlayer != null) {
            // After stop and release the field is nulled, so every other method sees no video.
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void applyAspectRatio() {
        int videoWidth = mediaPlayer != null && prepared ? mediaPlayer.getVideoWidth() : 0;
        int videoHeight = mediaPlayer != null && prepared ? mediaPlayer.getVideoHeight() : 0;
        int width = getWidth();
        int height = getHeight();
        LayoutParams lp = (LayoutParams) textureView.getLayoutParams();
        // Fills the frame while the video or view size is still unknown, and for AR_MATCH_PARENT,
        // which stretches.
        if (videoWidth <= 0 || videoHeight <= 0 || width <= 0 || height <= 0 || aspectRatio == AR_MATCH_PARENT) {
            lp.width = LayoutParams.MATCH_PARENT;
            lp.height = LayoutParams.MATCH_PARENT;
        } else {
            float scaleX = (float) width / videoWidth;
            float scaleY = (float) height / videoHeight;
            // Fit takes the smaller scale and fill the larger; any other value acts as fit. A
            // 1920x1080 video in a 1080x1080 view gives scaleX 0.5625 and scaleY 1: fit yields
            // 1080x608 (607.5 rounded), and fill yields 1920x1080, cropped by the frame.
            float scale = aspectRatio == AR_ASPECT_FILL_PARENT ? Math.max(scaleX, scaleY) : Math.min(scaleX, scaleY);
            lp.width = Math.round(videoWidth * scale);
            lp.height = Math.round(videoHeight * scale);
        }
        lp.gravity = Gravity.CENTER;
        textureView.setLayoutParams(lp);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Posted so the layout params change after the layout pass that reported the size, not
        // during it.
        post(this::applyAspectRatio);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        // Attaches a player that was opened before the texture existed.
        if (mediaPlayer != null) mediaPlayer.setSurface(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // The player is detached before the surface is released; returning true lets the
        // TextureView release the SurfaceTexture.
        if (mediaPlayer != null) mediaPlayer.setSurface(null);
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After detaching, playback needs a new setVideoPath.
        releasePlayer();
    }
}
