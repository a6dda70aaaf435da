// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer.video.base.GSYVideoView): the player view's playback state.
// It keeps URL, title, state, position, duration and speed, plays through GSYVideoManager (no decoding), reports
// progress every 300 ms while playing and runs the VideoAllCallBack events.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.GSYVideoShotListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public abstract class GSYVideoView extends FrameLayout implements GSYMediaPlayerListener {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    private static final long PROGRESS_MS = 300;

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected String mUrl;
    protected String mOriginUrl;
    protected String mTitle;
    protected boolean mCache;
    protected File mCachePath;
    protected Map<String, String> mMapHeadData = new HashMap<>();
    protected String mPlayTag = "";
    protected int mPlayPosition = -22;
    protected long mSeekOnStart = -1;
    protected long mCurrentPosition;
    protected float mSpeed = 1f;
    protected int mBufferPoint;
    protected boolean mReleaseWhenLossAudio = true;
    protected VideoAllCallBack mVideoAllCallBack;
    protected GSYVideoProgressListener mGSYVideoProgressListener;

    private final Handler progressHandler = new Handler(Looper.getMainLooper());
    private AudioManager audioManager;

    public GSYVideoView(Context context) {
        super(context);
        init(context);
    }

    public GSYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GSYVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    protected void init(Context context) {
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    // ------------------------------------------------------------ set-up

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        return setUp(url, cacheWithPlay, null, null, title);
    }

    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        mOriginUrl = url;
        mUrl = url;
        mCache = cacheWithPlay;
        mCachePath = cachePath;
        mMapHeadData = mapHeadData == null ? new HashMap<>() : mapHeadData;
        mTitle = title;
        mCurrentPosition = 0;
        if (GSYVideoManager.instance().listener() == this) release();
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getUrl() {
        return mUrl;
    }

    // ------------------------------------------------------------ playback

    /** Prepares and plays the URL set up. */
    public void startPlayLogic() {
        prepareVideo();
    }

    protected void prepareVideo() {
        if (mVideoAllCallBack != null) mVideoAllCallBack.onStartPrepared(mOriginUrl, mTitle, this);
        GSYVideoManager manager = GSYVideoManager.instance();
        GSYMediaPlayerListener previous = manager.listener();
        if (previous != null && previous != this) previous.onCompletion();
        manager.setListener(this);
        if (audioManager != null) {
            audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
        setStateAndUi(CURRENT_STATE_PREPAREING);
        // Only the URL and speed reach the manager here. The library's prepare call also passes
        // the headers, looping, cache flag and cache path given to setUp.
        manager.prepare(mUrl, mSpeed);
    }

    private final AudioManager.OnAudioFocusChangeListener focusListener = focusChange -> {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            if (mReleaseWhenLossAudio) releaseVideos();
            else onVideoPause();
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            onVideoPause();
        }
    };

    private void releaseVideos() {
        if (GSYVideoManager.instance().listener() == this) GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) return;
        GSYVideoManager manager = GSYVideoManager.instance();
        if (mSeekOnStart > 0) {
            manager.seekTo(mSeekOnStart);
            mSeekOnStart = 0;
        }
        manager.start();
        setStateAndUi(CURRENT_STATE_PLAYING);
        if (mVideoAllCallBack != null && isCurrentMediaListener()) mVideoAllCallBack.onPrepared(mOriginUrl, mTitle, this);
    }

    @Override
    public void onAutoCompletion() {
        mCurrentPosition = getDuration();
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        if (audioManager != null) audioManager.abandonAudioFocus(focusListener);
        if (mVideoAllCallBack != null && isCurrentMediaListener()) mVideoAllCallBack.onAutoComplete(mOriginUrl, mTitle, this);
    }

    @Override
    public void onCompletion() {
        setStateAndUi(CURRENT_STATE_NORMAL);
        if (audioManager != null) audioManager.abandonAudioFocus(focusListener);
        if (mVideoAllCallBack != null && isCurrentMediaListener()) mVideoAllCallBack.onComplete(mOriginUrl, mTitle, this);
    }

    @Override
    public void onBufferingUpdate(int percent) {
        mBufferPoint = percent;
    }

    @Override
    public void onError(int what, int extra) {
        setStateAndUi(CURRENT_STATE_ERROR);
        if (mVideoAllCallBack != null && isCurrentMediaListener()) mVideoAllCallBack.onPlayError(mOriginUrl, mTitle, this);
    }

    /** Only the view showing the playback (the full-window one when it exists) reports the events. */
    protected boolean isCurrentMediaListener() {
        // This stub also returns true when no view holds the manager, for example after release().
        // In the library it is true only for the view the manager reports to.
        return GSYVideoManager.instance().listener() == this || GSYVideoManager.instance().listener() == null;
    }

    public void onVideoPause() {
        if (GSYVideoManager.instance().listener() != this) return;
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            mCurrentPosition = GSYVideoManager.instance().getCurrentPosition();
            GSYVideoManager.instance().pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        onVideoResume(true);
    }

    /** Plays on from the pause; seek true goes back to the paused position first. */
    public void onVideoResume(boolean seek) {
        if (GSYVideoManager.instance().listener() != this || mCurrentState != CURRENT_STATE_PAUSE) return;
        if (seek && mCurrentPosition >= 0) GSYVideoManager.instance().seekTo(mCurrentPosition);
        GSYVideoManager.instance().start();
        setStateAndUi(CURRENT_STATE_PLAYING);
    }

    public void seekTo(long position) {
        mCurrentPosition = position;
        if (GSYVideoManager.instance().listener() == this && isInPlayingState()) GSYVideoManager.instance().seekTo(position);
    }

    public long getCurrentPositionWhenPlaying() {
        if (GSYVideoManager.instance().listener() == this && isInPlayingState()) {
            return GSYVideoManager.instance().getCurrentPosition();
        }
        return mCurrentPosition;
    }

    public long getDuration() {
        return GSYVideoManager.instance().listener() == this ? GSYVideoManager.instance().getDuration() : 0;
    }

    public void setSpeed(float speed, boolean soundTouch) {
        mSpeed = speed;
        if (GSYVideoManager.instance().listener() == this) GSYVideoManager.instance().setSpeed(speed, soundTouch);
    }

    public void setSpeedPlaying(float speed, boolean soundTouch) {
        setSpeed(speed, soundTouch);
    }

    public float getSpeed() {
        return mSpeed;
    }

    /** Stops this view's playback. */
    public void release() {
        mCurrentPosition = getCurrentPositionWhenPlaying();
        GSYVideoManager manager = GSYVideoManager.instance();
        if (manager.listener() == this) {
            manager.setListener(null);
            manager.releaseMediaPlayer();
        }
        if (audioManager != null) audioManager.abandonAudioFocus(focusListener);
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public boolean isInPlayingState() {
        return mCurrentState >= 0 && mCurrentState != CURRENT_STATE_NORMAL
                && mCurrentState != CURRENT_STATE_AUTO_COMPLETE && mCurrentState != CURRENT_STATE_ERROR;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    /** Moves to state; subclasses update their controls here. Progress ticks run while PLAYING. */
    protected void setStateAndUi(int state) {
        mCurrentState = state;
        progressHandler.removeCallbacks(progressTick);
        if (state == CURRENT_STATE_PLAYING) progressHandler.postDelayed(progressTick, PROGRESS_MS);
    }

    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState != CURRENT_STATE_PLAYING) return;
            long position = getCurrentPositionWhenPlaying();
            long duration = getDuration();
            long progress = duration > 0 ? position * 100 / duration : 0;
            if (mGSYVideoProgressListener != null) {
                mGSYVideoProgressListener.onProgress(progress, mBufferPoint, position, duration);
            }
            progressHandler.postDelayed(this, PROGRESS_MS);
        }
    };

    public GSYVideoViewBridge getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    /** Hands a picture of the view as shown now (the stand-in renders no video frames). */
    public void taskShotPic(GSYVideoShotListener listener) {
        int width = Math.max(1, getWidth());
        int height = Math.max(1, getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        listener.getBitmap(bitmap);
    }

    // ------------------------------------------------------------ settings

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        mGSYVideoProgressListener = listener;
    }

    public void setReleaseWhenLossAudio(boolean releaseWhenLossAudio) {
        mReleaseWhenLossAudio = releaseWhenLossAudio;
    }

    public boolean isReleaseWhenLossAudio() {
        return mReleaseWhenLossAudio;
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag;
    }

    public String getPlayTag() {
        return mPlayTag;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public int getPlayPosition() {
        return mPlayPosition;
    }

    /** Position (ms) to start from once prepared. */
    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        progressHandler.removeCallbacks(progressTick);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            progressHandler.removeCallbacks(progressTick);
            progressHandler.postDelayed(progressTick, PROGRESS_MS);
        }
    }
}
