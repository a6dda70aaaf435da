/*
 * Builds every control in code and stacks them in a FrameLayout in add order, with the
 * IjkVideoView drawn first beneath the rest. The seek bar is fed by a Runnable that reposts itself
 * every 500 ms while the video plays. start and the prepared callback schedule it; pause, stop,
 * completion and onDestroy cancel it. The host calls init, sets listeners and visibility, then
 * calls setVideoUrl, and relays the screen's pause, resume, destroy, back press and configuration
 * change to the matching methods. One boolean holds the full-screen state, and it decides the
 * orientation, the window flag and which full-screen callback runs.
 */
package com.zalravia.library_ijkplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalravia.library_ijkplayer.listener.OnFullScreenListener;
import com.zalravia.library_ijkplayer.listener.OnLifeCycleListener;
import com.zalravia.library_ijkplayer.listener.OnScreenTouchListener;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Video player of the interest lessons: an IjkVideoView with a top bar (back, title, one action
 * icon), a play button in the middle, a big "play" hint, a subtitle-language switch, a loading
 * spinner while buffering and a bottom bar with a seek bar and the full-screen button. A tap on
 * the picture pauses or resumes the video (OnScreenTouchListener is told); the screen's pause and
 * resume go through onPause/onResume (OnLifeCycleListener is told); back leaves full screen first.
 */
public class IjkPlayerView extends FrameLayout {

    /** Info codes other than buffering that the player reports. */
    public interface OnInfoErrorListener {
        /**
         * Called from the info callback for every code except buffering start and end. Its return
         * value goes back to the player as that callback's result.
         */
        boolean onInfoError(int what);
    }

    /**
     * Delay in milliseconds between seek bar refreshes, passed to postDelayed.
     */
    private static final long PROGRESS_INTERVAL = 500;

    private final IjkVideoView videoView;
    private final LinearLayout mLlTopbar;
    private final ImageView mRlBack;
    private final TextView mTvTitle;
    private final ImageView mLlTopbarHandle;
    private final ImageView mRlPlay;
    private final TextView mTvPlayBig;
    private final TextView mRlCEView;
    private final ProgressBar loadingView;
    private final LinearLayout bottomBar;
    private final SeekBar seekBar;
    private final ImageView fullScreenView;

    /**
     * This view never sets handPause itself; it only stores the host's value and passes it to
     * OnLifeCycleListener in onPause.
     */
    private boolean handPause;
    /**
     * Recorded in onPause and reported in onResume; this view does not restart playback on its
     * own.
     */
    private boolean playingBeforePause;
    private boolean fullScreen;
    /**
     * While the user drags the thumb, the ticker leaves the seek bar alone so it does not pull the
     * thumb back to the playing position.
     */
    private boolean trackingTouch;
    private OnFullScreenListener onFullScreenListener;
    private OnLifeCycleListener onLifeCycleListener;
    private OnScreenTouchListener onScreenTouchListener;
    private SeekBar.OnSeekBarChangeListener onVideoSeekBarChangeListener;
    private OnInfoErrorListener onInfoErrorListener;
    private View.OnClickListener onPlayClickListener;

    /**
     * The max and progress both come from the video view in milliseconds, so
     * seekTo(bar.getProgress()) maps straight back. For example, at 12.5 s into a 60 s clip, max
     * is 60000 and progress is 12500. After a pause the runnable runs at most once more and stops,
     * because it reposts only while playing.
     */
    private final Runnable progressTicker = new Runnable() {
        @Override
        public void run() {
            if (!trackingTouch) {
                seekBar.setMax(videoView.getDuration());
                seekBar.setProgress(videoView.getCurrentPosition());
            }
            if (videoView.isPlaying()) postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    public IjkPlayerView(Context context) {
        this(context, null);
    }

    public IjkPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IjkPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // 44 dp in pixels; at density 3.0 this is 132 px. It is the height of both bars and the
        // size of the back, action and full-screen icons.
        int bar = (int) (44 * density);
        setBackgroundColor(Color.BLACK);

        videoView = new IjkVideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // A tap on the picture flips between playing and paused, based on the state at the moment
        // of the tap.
        videoView.setOnClickListener(v -> toggleByTouch());

        mLlTopbar = new LinearLayout(context);
        mLlTopbar.setOrientation(LinearLayout.HORIZONTAL);
        mLlTopbar.setGravity(Gravity.CENTER_VERTICAL);
        mRlBack = new ImageView(context);
        mRlBack.setImageResource(android.R.drawable.ic_media_previous);
        mLlTopbar.addView(mRlBack, new LinearLayout.LayoutParams(bar, bar));
        mTvTitle = new TextView(context);
        mTvTitle.setTextColor(Color.WHITE);
        mTvTitle.setTextSize(16);
        mTvTitle.setSingleLine();
        // Width 0 with weight 1 makes the single-line title take all the width left between the
        // back icon and the action icon.
        mLlTopbar.addView(mTvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        mLlTopbarHandle = new ImageView(context);
        // Stays hidden until setmLlTopbarHandles gives it an icon and a click listener.
        mLlTopbarHandle.setVisibility(GONE);
        mLlTopbar.addView(mLlTopbarHandle, new LinearLayout.LayoutParams(bar, bar));
        addView(mLlTopbar, new LayoutParams(LayoutParams.MATCH_PARENT, bar, Gravity.TOP));

        mRlPlay = new ImageView(context);
        mRlPlay.setImageResource(android.R.drawable.ic_media_play);
        // The play button and the big hint only forward the click to onPlayClickListener and start
        // nothing themselves. With no listener set, tapping them does nothing.
        mRlPlay.setOnClickListener(v -> {
            if (onPlayClickListener != null) onPlayClickListener.onClick(v);
        });
        addView(mRlPlay, new LayoutParams((int) (56 * density), (int) (56 * density), Gravity.CENTER));

        mTvPlayBig = new TextView(context);
        mTvPlayBig.setText("点击播放");
        mTvPlayBig.setTextColor(Color.WHITE);
        mTvPlayBig.setTextSize(18);
        mTvPlayBig.setOnClickListener(v -> {
            if (onPlayClickListener != null) onPlayClickListener.onClick(v);
        });
        LayoutParams bigLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // The 64 dp top margin pushes the hint below the 56 dp play button that shares the center.
        bigLp.topMargin = (int) (64 * density);
        addView(mTvPlayBig, bigLp);

        mRlCEView = new TextView(context);
        mRlCEView.setText("中/英");
        mRlCEView.setTextColor(Color.WHITE);
        addView(mRlCEView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));

        loadingView = new ProgressBar(context);
        // Shown by setVideoUrl and buffering start, and hidden by buffering end, prepared and
        // error.
        loadingView.setVisibility(GONE);
        addView(loadingView, new LayoutParams((int) (36 * density), (int) (36 * density), Gravity.CENTER));

        bottomBar = new LinearLayout(context);
        bottomBar.setOrientation(LinearLayout.HORIZONTAL);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        seekBar = new SeekBar(context);
        bottomBar.addView(seekBar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        fullScreenView = new ImageView(context);
        fullScreenView.setImageResource(android.R.drawable.ic_menu_crop);
        // Toggles on the fullScreen flag, not on the current orientation.
        fullScreenView.setOnClickListener(v -> {
            if (fullScreen) exitFullScreen();
            else enterFullScreen();
        });
        bottomBar.addView(fullScreenView, new LinearLayout.LayoutParams(bar, bar));
        addView(bottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, bar, Gravity.BOTTOM));

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (onVideoSeekBarChangeListener != null) {
                    onVideoSeekBarChangeListener.onProgressChanged(bar, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                trackingTouch = true;
                if (onVideoSeekBarChangeListener != null) onVideoSeekBarChangeListener.onStartTrackingTouch(bar);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                trackingTouch = false;
                // Seeks only when the finger lifts, so a drag does not send a seek for every step.
                // The progress is already in milliseconds.
                videoView.seekTo(bar.getProgress());
                if (onVideoSeekBarChangeListener != null) onVideoSeekBarChangeListener.onStopTrackingTouch(bar);
            }
        });
        // The two buffering codes are consumed to show and hide the spinner. Any other code goes
        // to onInfoErrorListener, or is reported as not handled when no listener is set.
        videoView.setOnInfoListener((mp, what, extra) -> {
            if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
                loadingView.setVisibility(VISIBLE);
                return true;
            } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
                loadingView.setVisibility(GONE);
                return true;
            }
            return onInfoErrorListener != null && onInfoErrorListener.onInfoError(what);
        });
        // Preparing does not start playback. The ticker posted here runs once and then keeps going
        // only if the video is playing by then.
        videoView.setOnPreparedListener(mp -> {
            loadingView.setVisibility(GONE);
            seekBar.setMax(videoView.getDuration());
            // Removing before posting leaves at most one pending ticker, so repeated prepares or
            // starts do not double the refresh rate.
            removeCallbacks(progressTicker);
            postDelayed(progressTicker, PROGRESS_INTERVAL);
        });
    }

    /** @param showTopbar whether the top bar (back, title, action) shows */
    public void init(boolean showTopbar) {
        // The language switch and the big hint are hidden no matter what was set before, so call
        // init before setmRlCEViewVisible or setmTvPlayBigVisibly.
        mLlTopbar.setVisibility(showTopbar ? VISIBLE : GONE);
        mRlCEView.setVisibility(GONE);
        mTvPlayBig.setVisibility(GONE);
    }

    public void setVideoType(int videoType) {
        videoView.setVideoType(videoType);
    }

    public void setVideoUrl(String url) {
        // The spinner stays up until prepared, buffering end or an error hides it.
        loadingView.setVisibility(VISIBLE);
        videoView.setVideoPath(url);
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setmRlCEViewVisible(boolean visible) {
        mRlCEView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setmRlPlayVisibly(boolean visible) {
        mRlPlay.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setmTvPlayBigVisibly(boolean visible) {
        mTvPlayBig.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Shows the action icon at the right of the top bar. */
    public void setmLlTopbarHandles(int iconRes, View.OnClickListener listener) {
        mLlTopbarHandle.setImageResource(iconRes);
        mLlTopbarHandle.setVisibility(VISIBLE);
        mLlTopbarHandle.setOnClickListener(listener);
    }

    public void setmRlBackClickListener(View.OnClickListener listener) {
        mRlBack.setOnClickListener(listener);
    }

    public void setOnPlayClickListener(View.OnClickListener listener) {
        onPlayClickListener = listener;
    }

    public void setOnFullScreenListener(OnFullScreenListener listener) {
        onFullScreenListener = listener;
    }

    public void setOnLifeCycleListener(OnLifeCycleListener listener) {
        onLifeCycleListener = listener;
    }

    public void setOnScreenTouchListener(OnScreenTouchListener listener) {
        onScreenTouchListener = listener;
    }

    public void setOnVideoSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        onVideoSeekBarChangeListener = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        // Each call replaces the previous wrapper. A null listener still hides the spinner and
        // reports the error as not handled.
        videoView.setOnErrorListener((mp, what, extra) -> {
            loadingView.setVisibility(GONE);
            return listener != null && listener.onError(mp, what, extra);
        });
    }

    public void setOnInfoErrorListener(OnInfoErrorListener listener) {
        onInfoErrorListener = listener;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        // The ticker is cancelled before the host's callback, and this still happens when the
        // listener is null.
        videoView.setOnCompletionListener(mp -> {
            removeCallbacks(progressTicker);
            if (listener != null) listener.onCompletion(mp);
        });
    }

    /** Whether the user paused the video by hand (rather than the screen pausing it). */
    public void setHandPause(boolean handPause) {
        this.handPause = handPause;
    }

    public boolean isHandPause() {
        return handPause;
    }

    /**
     * Reschedules the ticker with a single pending post, matching the prepared callback.
     */
    public void start() {
        videoView.start();
        removeCallbacks(progressTicker);
        postDelayed(progressTicker, PROGRESS_INTERVAL);
    }

    public void pause() {
        videoView.pause();
        removeCallbacks(progressTicker);
    }

    /**
     * The ticker is cancelled before playback stops; onDestroy does the same two steps.
     */
    public void stop() {
        removeCallbacks(progressTicker);
        videoView.stopPlayback();
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public void seekTo(int msec) {
        videoView.seekTo(msec);
    }

    /** Current position in milliseconds. */
    public int getCurPosition() {
        return videoView.getCurrentPosition();
    }

    public void setSpeed(float speed) {
        videoView.setSpeed(speed);
    }

    public float getSpeed() {
        return videoView.getSpeed();
    }

    /**
     * The listener is told after the state changes, through the same start and pause methods the
     * host uses, so the ticker follows as well.
     */
    private void toggleByTouch() {
        if (videoView.isPlaying()) {
            pause();
            if (onScreenTouchListener != null) onScreenTouchListener.onPauseVideo();
        } else {
            start();
            if (onScreenTouchListener != null) onScreenTouchListener.onResumeVideo();
        }
    }

    public void onPause() {
        // The state is saved before pausing, because pause changes what isPlaying returns. pause
        // also cancels the ticker.
        playingBeforePause = videoView.isPlaying();
        if (playingBeforePause) pause();
        if (onLifeCycleListener != null) onLifeCycleListener.onLifeCyclePause(handPause);
    }

    public void onResume() {
        // Playback is not resumed here; the host gets the saved playing state and the duration and
        // decides.
        if (onLifeCycleListener != null) {
            onLifeCycleListener.onLifeCycleResume(playingBeforePause, videoView.getDuration());
        }
    }

    public void onDestroy() {
        removeCallbacks(progressTicker);
        videoView.stopPlayback();
    }

    /** Leaves full screen when in it; returns whether the back press was used for that. */
    public boolean onBackPressed() {
        if (fullScreen) {
            exitFullScreen();
            return true;
        }
        return false;
    }

    /**
     * newConfig is not read. The full-screen icon's selected state is synced to the flag, and a
     * layout pass is requested.
     */
    public void configurationChanged(Configuration newConfig) {
        fullScreenView.setSelected(fullScreen);
        requestLayout();
    }

    /**
     * With no Activity found, orientation and window flags stay as they are, but the flag is still
     * set and the listener is still told.
     */
    private void enterFullScreen() {
        Activity activity = findActivity();
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        fullScreen = true;
        if (onFullScreenListener != null) onFullScreenListener.onEnterFullScreen();
    }

    private void exitFullScreen() {
        Activity activity = findActivity();
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        fullScreen = false;
        if (onFullScreenListener != null) onFullScreenListener.onExitFullScreen();
    }

    private Activity findActivity() {
        Context context = getContext();
        // Walks the wrapper chain, so a view built with a themed wrapper around an Activity still
        // finds it. An application context ends the loop with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
