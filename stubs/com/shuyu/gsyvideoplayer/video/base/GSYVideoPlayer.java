// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer): a player view with its controls
// (back button, title, start button, full-screen button; built in code, with the subclass's getLayoutId() layout laid
// over them when it names one) and the full-window mode, where a second player of the same class covers the activity.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

public abstract class GSYVideoPlayer extends GSYVideoView {

    private static final int FULLSCREEN_ID = View.generateViewId();

    protected ImageView mBackButton;
    protected TextView mTitleTextView;
    protected ImageView mFullscreenButton;
    protected ImageView mStartButton;
    protected ViewGroup mTextureViewContainer;

    protected boolean mIfCurrentIsFullscreen;
    protected boolean mRotateViewAuto = true;
    protected boolean mLockLand;
    protected boolean mNeedLockFull;
    protected boolean mShowFullAnimation = true;
    protected boolean mIsTouchWiget = true;
    protected boolean mNeedOrientationUtils = true;
    protected boolean mRotateWithSystem = true;
    protected boolean mAutoFullWithSize;
    protected LockClickListener mLockClickListener;
    private GSYVideoPlayer smallPlayer;

    public GSYVideoPlayer(Context context) {
        super(context);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** A layout laid over the built-in controls; 0 for none. */
    public int getLayoutId() {
        // Fixed at 0 here, which means no extra layout. In the library this method is abstract,
        // and the layout it names holds the player's controls.
        return 0;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        setBackgroundColor(Color.BLACK);
        float density = getResources().getDisplayMetrics().density;
        int button = (int) (40 * density);
        mTextureViewContainer = new FrameLayout(context);
        addView(mTextureViewContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mBackButton = new ImageView(context);
        mBackButton.setImageResource(android.R.drawable.ic_menu_revert);
        addView(mBackButton, new LayoutParams(button, button, Gravity.TOP | Gravity.START));
        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.WHITE);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, button, Gravity.TOP | Gravity.START);
        titleParams.leftMargin = button;
        mTitleTextView.setGravity(Gravity.CENTER_VERTICAL);
        addView(mTitleTextView, titleParams);
        mStartButton = new ImageView(context);
        mStartButton.setImageResource(android.R.drawable.ic_media_play);
        addView(mStartButton, new LayoutParams(button * 3 / 2, button * 3 / 2, Gravity.CENTER));
        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        addView(mFullscreenButton, new LayoutParams(button, button, Gravity.BOTTOM | Gravity.END));
        int layout = getLayoutId();
        if (layout != 0) LayoutInflater.from(context).inflate(layout, this, true);
        mStartButton.setOnClickListener(v -> clickStartIcon());
        mBackButton.setOnClickListener(v -> {
            if (mIfCurrentIsFullscreen) leaveFullWindow();
        });
        mFullscreenButton.setOnClickListener(v -> {
            if (mIfCurrentIsFullscreen) leaveFullWindow();
            else startWindowFullscreen(getContext(), false, true);
        });
    }

    /** The start button: play from the start, pause or resume. */
    protected void clickStartIcon() {
        if (mUrl == null || mUrl.isEmpty()) {
            if (mVideoAllCallBack != null) mVideoAllCallBack.onClickStartError(mOriginUrl, mTitle, this);
            return;
        }
        if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR
                || mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            if (mVideoAllCallBack != null) mVideoAllCallBack.onClickStartIcon(mOriginUrl, mTitle, this);
            startPlayLogic();
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
            if (mVideoAllCallBack != null) mVideoAllCallBack.onClickStop(mOriginUrl, mTitle, this);
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            if (mVideoAllCallBack != null) mVideoAllCallBack.onClickResume(mOriginUrl, mTitle, this);
            onVideoResume(false);
        }
    }

    @Override
    public boolean setUp(String url, boolean cacheWithPlay, java.io.File cachePath,
                         java.util.Map<String, String> mapHeadData, String title) {
        boolean result = super.setUp(url, cacheWithPlay, cachePath, mapHeadData, title);
        if (mTitleTextView != null) mTitleTextView.setText(title);
        return result;
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        if (mStartButton != null) {
            mStartButton.setImageResource(state == CURRENT_STATE_PLAYING
                    ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        }
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public View getStartButton() {
        return mStartButton;
    }

    // ------------------------------------------------------------ full window

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    /** The player now showing: the full-window one while it exists, else this. */
    public GSYVideoPlayer getCurrentPlayer() {
        GSYVideoPlayer full = getFullWindowPlayer();
        return full != null ? full : this;
    }

    public GSYVideoPlayer getFullWindowPlayer() {
        Activity activity = activityOf(getContext());
        return activity == null ? null : findFullWindowPlayer(activity);
    }

    public static GSYVideoPlayer findFullWindowPlayer(Activity activity) {
        View view = activity.getWindow().getDecorView().findViewById(FULLSCREEN_ID);
        return view instanceof GSYVideoPlayer ? (GSYVideoPlayer) view : null;
    }

    /** Covers the activity with a player of this class that takes over the playback. */
    public GSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = activityOf(context);
        if (activity == null) return null;
        GSYVideoPlayer existing = findFullWindowPlayer(activity);
        if (existing != null) return existing;
        GSYVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class).newInstance(activity);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(getClass().getName() + " needs a public (Context) constructor", e);
        }
        full.setId(FULLSCREEN_ID);
        full.mIfCurrentIsFullscreen = true;
        full.smallPlayer = this;
        copyTo(full);
        // This stub ignores the actionBar argument, while the library hides the support action bar
        // when it is true.
        if (!statusBar) activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(full,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (GSYVideoManager.instance().listener() == this) GSYVideoManager.instance().setListener(full);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onEnterFullscreen(mOriginUrl, mTitle, full);
        return full;
    }

    /** Closes the full window this player is (or shows), handing the playback back to the small player. */
    public void leaveFullWindow() {
        GSYVideoPlayer full = mIfCurrentIsFullscreen ? this : getFullWindowPlayer();
        if (full == null) return;
        GSYVideoPlayer small = full.smallPlayer;
        Activity activity = activityOf(full.getContext());
        ViewGroup parent = (ViewGroup) full.getParent();
        if (parent != null) parent.removeView(full);
        if (activity != null) activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (small == null) return;
        full.copyTo(small);
        if (GSYVideoManager.instance().listener() == full) GSYVideoManager.instance().setListener(small);
        if (small.mVideoAllCallBack != null) small.mVideoAllCallBack.onQuitFullscreen(small.mOriginUrl, small.mTitle, small);
    }

    private void copyTo(GSYVideoPlayer to) {
        to.mUrl = mUrl;
        to.mOriginUrl = mOriginUrl;
        to.mTitle = mTitle;
        to.mCache = mCache;
        to.mCachePath = mCachePath;
        to.mMapHeadData = mMapHeadData;
        to.mPlayTag = mPlayTag;
        to.mPlayPosition = mPlayPosition;
        to.mSpeed = mSpeed;
        to.mCurrentPosition = getCurrentPositionWhenPlaying();
        to.mReleaseWhenLossAudio = mReleaseWhenLossAudio;
        to.mVideoAllCallBack = mVideoAllCallBack;
        to.mGSYVideoProgressListener = mGSYVideoProgressListener;
        to.mLockClickListener = mLockClickListener;
        if (to.mTitleTextView != null) to.mTitleTextView.setText(mTitle);
        to.setStateAndUi(mCurrentState);
    }

    /** Follows a rotation: landscape opens the full window, portrait closes it. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        // This stub never uses the orientationUtils argument, while the library calls
        // setEnable(true) on it when the device turns back from landscape.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!mIfCurrentIsFullscreen && getFullWindowPlayer() == null) startWindowFullscreen(activity, hideActionBar, !hideStatusBar);
        } else if (getFullWindowPlayer() != null) {
            leaveFullWindow();
        }
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    // ------------------------------------------------------------ options

    public void setRotateViewAuto(boolean rotateViewAuto) {
        // This stub only stores these flags and nothing here reads them. The library uses them for
        // auto-rotation, the landscape lock, the lock button, the full-screen animation, touch
        // gestures and full screen by video size.
        mRotateViewAuto = rotateViewAuto;
    }

    public boolean isRotateViewAuto() {
        return mRotateViewAuto;
    }

    public void setLockLand(boolean lockLand) {
        mLockLand = lockLand;
    }

    public boolean isLockLand() {
        return mLockLand;
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    public boolean isNeedLockFull() {
        return mNeedLockFull;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }

    public boolean isShowFullAnimation() {
        return mShowFullAnimation;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public boolean isTouchWiget() {
        return mIsTouchWiget;
    }

    public void setNeedOrientationUtils(boolean needOrientationUtils) {
        mNeedOrientationUtils = needOrientationUtils;
    }

    public boolean isNeedOrientationUtils() {
        return mNeedOrientationUtils;
    }

    public void setRotateWithSystem(boolean rotateWithSystem) {
        mRotateWithSystem = rotateWithSystem;
    }

    public boolean isRotateWithSystem() {
        return mRotateWithSystem;
    }

    public void setAutoFullWithSize(boolean autoFullWithSize) {
        mAutoFullWithSize = autoFullWithSize;
    }

    public boolean isAutoFullWithSize() {
        return mAutoFullWithSize;
    }

    public void setLockClickListener(LockClickListener lockClickListener) {
        // This stub has no lock button, so the listener is only stored and copied to the
        // full-window player and never called. The library calls it when its lock button is
        // clicked.
        mLockClickListener = lockClickListener;
    }
}
