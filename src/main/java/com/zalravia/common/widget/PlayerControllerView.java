/*
 * Builds a media player control bar from an inflated layout: a main row with sentence-loop,
 * previous, play/pause, next and menu buttons, and a hidden panel with translation-mode, speed,
 * repeat and download buttons above a progress bar with elapsed and remaining time labels. Taps
 * pass through a double-click filter, update local state and icons, then go to one of three
 * listener interfaces the host registers. The host drives the view the other way through setters
 * for loading, playing, failure, no-text, download, speed, mode and progress. setMaxProgress
 * should come before setProgress and setSeeBarText, because both clamp against the stored maximum.
 */
package com.zalravia.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.zalravia.common.R;
import com.zalravia.common.util.DateUtil;
import com.zalravia.common.util.ViewUtils;
import com.zalravia.common.widget.config.ClickStateMode;
import com.zalravia.common.widget.config.TransformMode;

public class PlayerControllerView extends QMUIRelativeLayout {

    private static final String TAG = "ControllerView";

    private AppCompatImageView ivSentenceMode;
    private AppCompatImageView ivPlayPrevious;
    private AppCompatImageView ivPlay;
    private AppCompatImageView ivPlayNext;
    private AppCompatImageView ivMenu;
    private ProgressWheel progressWheel;

    private LinearLayout llExpand;
    private LinearLayout llSliderRange;

    private AppCompatTextView tvTransformMode;
    private AppCompatTextView tvBtnSpeed;
    private AppCompatTextView tvBtnRepeat;

    private AppCompatSeekBar seekBar;
    private AppCompatTextView tvSliderStart, tvSliderEnd;
    private AppCompatTextView tvBtnDownLoad;

    //多选弹窗
    private MultipleCheckDialog multipleCheckDialog;

    private OnControllerClickListener listener;
    private OnExpandViewClickListener expandListener;
    private OnSeekBarChangeListener onSeekBarChangeListener;


    private Context context;

    private boolean isLoading;
    /**
     * Set only while the user drags the thumb; setProgress ignores host updates until the drag
     * ends, so the thumb is not pulled out from under the finger.
     */
    private boolean isSeeking = false;

    /**
     * Mirrors the seek bar's max; it stays 0 until setMaxProgress runs, so until then every
     * progress and time value is clamped to 0.
     */
    private int maxProgress;

    /**
     * Shared by the click handler, which flips it, and the icon choice, which reads its old value
     * before the flip.
     */
    private boolean isLooper = false;
    /**
     * Updated both by taps on the play button and by setIsPlay, so the next tap toggles from
     * whichever state was last set.
     */
    private boolean isPlay = false;
    /**
     * Starts false, so the constructor collapses the expanded panel; the menu button flips it.
     */
    private boolean isExpandVisible = false;

    private TransformMode mode = TransformMode.TRANSFORM_DEFAULT;
    /**
     * Must be one of 0.7, 1.0, 1.25, 1.5 or 2.0 when initSpeed runs, or getResIdWithSpeed throws;
     * it also preselects the speed dialog when that dialog is first built.
     */
    private double speed = 1.0;

    /**
     * While true, taps on the download button are swallowed instead of reaching onDownLoadClick.
     */
    private boolean isDownLoaded;
    private boolean isNoText = false;

    /**
     * Checked only by the main-row listener; the expanded panel's buttons still work while it is
     * true.
     */
    private boolean failure = false;

    public PlayerControllerView(Context context) {
        this(context, null);
    }

    public PlayerControllerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflated with attachToRoot false so the child layout itself is returned, letting the
        // instanceof check give it a shadow before it is added by hand.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_player_controller, this, false);
        if (view instanceof QMUILinearLayout) {
            ((QMUILinearLayout) view).setShadowElevation(4);
        }
        addView(view);

        initView(view);


        // Must run before setExpandViewVisible, which reads llExpand, llSliderRange and seekBar
        // and would hit null views otherwise.
        initExpandView(view);
        setExpandViewVisible(isExpandVisible);

        setShadowElevation(context.getResources().getDimensionPixelOffset(R.dimen.dp_50));
        setShadowAlpha(1.0f);

    }

    public void setOnControllerClickListener(OnControllerClickListener listener) {
        this.listener = listener;
    }

    public void setOnExpandClickListener(OnExpandViewClickListener listener) {
        this.expandListener = listener;
    }


    /**
     * 初始化控制器view
     */
    private void initView(View view) {

        ivSentenceMode = view.findViewById(R.id.iv_btn_sentence_mode);
        ivSentenceMode.setOnClickListener(onClickListener);

        ivPlayPrevious = view.findViewById(R.id.iv_btn_play_previous);
        ivPlayPrevious.setOnClickListener(onClickListener);

        ivPlay = view.findViewById(R.id.iv_btn_play);
        ivPlay.setOnClickListener(onClickListener);

        ivPlayNext = view.findViewById(R.id.iv_btn_play_next);
        ivPlayNext.setOnClickListener(onClickListener);

        ivMenu = view.findViewById(R.id.iv_btn_menus);
        ivMenu.setOnClickListener(onClickListener);

        progressWheel = view.findViewById(R.id.progress_wheel);
    }


    /**
     * 初始化拓展view
     */
    private void initExpandView(View view) {

        tvBtnDownLoad = view.findViewById(R.id.tv_btn_download);
        tvBtnDownLoad.setOnClickListener(onExpandClickListener);

        llExpand = view.findViewById(R.id.ll_expanded);
        llSliderRange = view.findViewById(R.id.ll_slider_range);

        tvTransformMode = view.findViewById(R.id.tv_btn_en_ch);
        tvTransformMode.setOnClickListener(onExpandClickListener);

        tvBtnSpeed = view.findViewById(R.id.tv_btn_speed);
        tvBtnSpeed.setOnClickListener(onExpandClickListener);

        tvBtnRepeat = view.findViewById(R.id.tv_btn_repeat);
        tvBtnRepeat.setOnClickListener(onExpandClickListener);

        seekBar = view.findViewById(R.id.seekBar);
        tvSliderStart = view.findViewById(R.id.tv_slider_start);
        tvSliderEnd = view.findViewById(R.id.tv_slider_end);

        seekBar.setOnSeekBarChangeListener(seekBarChangeListener);
    }

    /**
     * 设置展开布局可见
     */
    private void setExpandViewVisible(boolean isVisible) {
        llExpand.setVisibility(isVisible ? VISIBLE : GONE);

        llSliderRange.setVisibility(isVisible ? VISIBLE : GONE);
        seekBar.setVisibility(isVisible ? VISIBLE : GONE);
    }

    private OnClickListener onExpandClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Same debounce as the main row, but without the failure check, so translation, speed,
            // repeat and download stay usable after a failed request.
            if (ViewUtils.isFastDoubleClick()) {
                return;
            }
            int id = v.getId();
            if (id == R.id.tv_btn_en_ch) {
                // Mode is advanced first so the listener receives the new mode, not the one that
                // was showing when tapped.
                changeTransformMode();
                if (expandListener != null) {
                    expandListener.onTransformClick(mode);
                }
            } else if (id == R.id.tv_btn_speed) {
                showMultipleCheckDialog();
            } else if (id == R.id.tv_btn_repeat) {

                // setIsNoText only dims the repeat button and never disables it, so this early
                // return is what blocks the callback.
                if (isNoText) {
                    return;
                }

                if (expandListener != null) {
                    expandListener.onRepeatClick();
                }

            } else if (id == R.id.tv_btn_download) {
                if (expandListener != null && !isDownLoaded) {
                    expandListener.onDownLoadClick();
                }
            }
        }
    };

    private OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {

            if (ViewUtils.isFastDoubleClick()) {
                return;
            }
            // Logs and drops every main-row tap, including the menu toggle, while
            // setLoadFailure(true) is in effect.
            if (failure) {
                Log.e(TAG, "数据请求失败~");
                return;
            }
            int id = v.getId();
            if (id == R.id.iv_btn_sentence_mode) {
                // The icon is chosen from the value before the toggle: when isLooper is false the
                // true icon is shown and isLooper becomes true.
                ivSentenceMode.setImageResource(isLooper ? com.zalravia.library_res.R.drawable.svg_flip_single_sentence_false : com.zalravia.library_res.R.drawable.svg_flip_single_sentence_true);

                isLooper = !isLooper;
                if (listener != null) {
                    listener.onLooperClick(isLooper);
                }

            } else if (id == R.id.iv_btn_play_previous) {

                if (listener != null) {
                    listener.onStateClick(ClickStateMode.CLICK_PREVIOUS);
                }

            } else if (id == R.id.iv_btn_play) {
                // Same pre-toggle pattern: from isPlay false it shows the pause icon, sets isPlay
                // true and sends CLICK_PLAY, matching the mapping in setIsPlay.
                ivPlay.setImageResource(isPlay ? com.zalravia.library_res.R.drawable.svg_flip_play : com.zalravia.library_res.R.drawable.svg_flip_pause);

                isPlay = !isPlay;
                if (listener != null) {
                    listener.onStateClick(isPlay ? ClickStateMode.CLICK_PLAY : ClickStateMode.CLICK_PAUSE);
                }

            } else if (id == R.id.iv_btn_play_next) {

                if (listener != null) {
                    listener.onStateClick(ClickStateMode.CLICK_NEXT);
                }

            } else if (id == R.id.iv_btn_menus) {
                isExpandVisible = !isExpandVisible;
                setExpandViewVisible(isExpandVisible);
            }
        }
    };

    /**
     * Records drag state and then forwards every event unchanged to the host's listener, if one is
     * set.
     */
    private SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            if (onSeekBarChangeListener != null) {
                onSeekBarChangeListener.onProgressChanged(seekBar, progress, fromUser);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

            isSeeking = true;
            if (onSeekBarChangeListener != null) {
                onSeekBarChangeListener.onStartTrackingTouch(seekBar);
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

            isSeeking = false;
            if (onSeekBarChangeListener != null) {
                onSeekBarChangeListener.onStopTrackingTouch(seekBar);
            }
        }
    };


    /**
     * 循环切换翻译显示模式
     */
    private void changeTransformMode() {

        // Cycles DEFAULT to ENGLISH to CHINESE and back to DEFAULT, placing the matching icon in
        // the top drawable slot.
        switch (mode) {
            case TRANSFORM_DEFAULT:
                mode = TransformMode.TRANSFORM_ENGLISH;
                tvTransformMode.setCompoundDrawablesRelativeWithIntrinsicBounds(0, com.zalravia.library_res.R.drawable.svg_flip_transform_en, 0, 0);
                break;
            case TRANSFORM_ENGLISH:
                mode = TransformMode.TRANSFORM_CHINESE;
                tvTransformMode.setCompoundDrawablesRelativeWithIntrinsicBounds(0, com.zalravia.library_res.R.drawable.svg_flip_transform_cn, 0, 0);
                break;
            case TRANSFORM_CHINESE:
                mode = TransformMode.TRANSFORM_DEFAULT;
                tvTransformMode.setCompoundDrawablesRelativeWithIntrinsicBounds(0, com.zalravia.library_res.R.drawable.svg_flip_transform_default, 0, 0);
                break;
        }
    }

    public boolean isLoading() {
        return isLoading;
    }

    /**
     * 设置加载中状态
     *
     * @param isLoading 是否正在加载
     */
    public void setIsLoading(boolean isLoading) {
        // Swaps the play button for the spinner and disables and dims the other main buttons;
        // passing false re-enables previous and next regardless of earlier
        // setPreviousNextClickable or setIsNoText calls, so the last call wins.
        this.isLoading = isLoading;

        ivSentenceMode.setEnabled(!isLoading);
        ivSentenceMode.setAlpha(isLoading ? 0.5f : 1.0f);

        ivPlayPrevious.setEnabled(!isLoading);
        ivPlayPrevious.setAlpha(isLoading ? 0.5f : 1.0f);

        ivPlay.setVisibility(isLoading ? GONE : VISIBLE);
        progressWheel.setVisibility(isLoading ? VISIBLE : GONE);

        ivPlayNext.setEnabled(!isLoading);
        ivPlayNext.setAlpha(isLoading ? 0.5f : 1.0f);

        ivMenu.setEnabled(!isLoading);
        ivMenu.setAlpha(isLoading ? 0.5f : 1.0f);

    }

    public void setIsPlay(boolean isPlay) {
        // Sets only state and icon; no listener is called, so the host can sync the button without
        // echoing a play or pause event.
        this.isPlay = isPlay;
        ivPlay.setImageResource(isPlay ? com.zalravia.library_res.R.drawable.svg_flip_pause : com.zalravia.library_res.R.drawable.svg_flip_play);
    }


    public void setMaxProgress(int maxProgress) {
        // Call this before setProgress and setSeeBarText, since both compare against the stored
        // value.
        this.maxProgress = maxProgress;
        seekBar.setMax(maxProgress);
    }

    /**
     * 设置数据请求失败状态
     */
    public void setLoadFailure(boolean failure) {
        this.failure = failure;
    }

    public void setIsNoText(boolean isNoText) {

        this.isNoText = isNoText;

        // Disables sentence mode, previous and next, but not play, menu or the repeat button;
        // repeat is only dimmed and relies on the isNoText guard in the click handler.
        ivSentenceMode.setEnabled(!isNoText);
        ivSentenceMode.setAlpha(isNoText ? 0.5f : 1.0f);

        ivPlayPrevious.setEnabled(!isNoText);
        ivPlayPrevious.setAlpha(isNoText ? 0.5f : 1.0f);

        ivPlayNext.setEnabled(!isNoText);
        ivPlayNext.setAlpha(isNoText ? 0.5f : 1.0f);


        tvBtnRepeat.setAlpha(isNoText ? 0.5f : 1.0f);
    }

    public void setPreviousNextClickable(boolean isPreviousClickable, boolean isNextClickable) {
        // Enabled buttons get full alpha and disabled ones half alpha, the reverse of the
        // flag-based setters.
        ivPlayPrevious.setEnabled(isPreviousClickable);
        ivPlayPrevious.setAlpha(isPreviousClickable ? 1.0f : 0.5f);

        ivPlayNext.setEnabled(isNextClickable);
        ivPlayNext.setAlpha(isNextClickable ? 1.0f : 0.5f);
    }


    public void setProgress(int progress) {
        if (isSeeking) {
            return;
        }
        // Only the upper bound is clamped here: with max 100, a progress of 130 becomes 100.
        seekBar.setProgress(progress > maxProgress ? maxProgress : progress);
    }

    public void setDownLoaded(boolean isDownLoaded) {
        this.isDownLoaded = isDownLoaded;
        tvBtnDownLoad.setCompoundDrawablesWithIntrinsicBounds(0, isDownLoaded ? com.zalravia.library_res.R.drawable.svg_flip_had_download : com.zalravia.library_res.R.drawable.svg_flip_dowload, 0, 0);
    }

    public boolean getIsDownLoaded() {
        return isDownLoaded;
    }


    public void setSeeBarText(int currentTime) {
        // Start label shows elapsed time and end label the time left; with max 300 and current 120
        // they get 120 and 180, and with current 350 the negative 50 makes them 300 and 0.
        int totalTime = maxProgress - currentTime;

        if (totalTime < 0) {
            totalTime = 0;
            currentTime = maxProgress;
        }

        String start = DateUtil.INSTANCE.getGapTime(currentTime);
        String end = DateUtil.INSTANCE.getGapTime(totalTime);

        tvSliderStart.setText(start);
        tvSliderEnd.setText(end);
    }

    public boolean isExpandViewVisible() {
        // Reads the panel's real visibility rather than isExpandVisible.
        return llExpand.getVisibility() == VISIBLE;
    }

    /**
     * Stores the speed, updates the icon and reports it to the listener; a value outside the five
     * allowed throws before the callback is reached.
     */
    public void initSpeed(double speed) {
        this.speed = speed;
        int id = getResIdWithSpeed();
        tvBtnSpeed.setCompoundDrawablesWithIntrinsicBounds(0, id, 0, 0);
        if (expandListener != null) {
            expandListener.onSpeedClick(speed);
        }

    }

    public void setTransformMode(TransformMode mode) {
        // Updates state and icon only; unlike a tap on the button, no onTransformClick is sent.
        this.mode = mode;
        int id = getResIdWithTransformMode();
        tvTransformMode.setCompoundDrawablesWithIntrinsicBounds(0, id, 0, 0);
    }

    /**
     * Receives the progress bar's change and tracking events.
     */
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.onSeekBarChangeListener = listener;
    }

    /*
    Multiple checked Dialog
     */
    private void showMultipleCheckDialog() {

        // The dialog is built once and reused; the stored speed preselects an option only at this
        // first build.
        if (multipleCheckDialog == null) {
            multipleCheckDialog = new MultipleCheckDialog(context);
            multipleCheckDialog.setCheckedPositionWithSpeed(speed);
            multipleCheckDialog.setCancelable(false);
            multipleCheckDialog.setOnMultipleCheckedListener(new MultipleCheckDialog.OnMultipleCheckedListener() {
                @Override
                public void onChecked(int id, double speed) {
                    // The dialog supplies the icon resource directly, so getResIdWithSpeed is not
                    // used on this path.
                    tvBtnSpeed.setCompoundDrawablesWithIntrinsicBounds(0, id, 0, 0);
                    if (expandListener != null) {
                        expandListener.onSpeedClick(speed);
                    }
                }
            });
        }

        // Guards against a second show call while the dialog is already open.
        if (!multipleCheckDialog.isShowing()) {
            multipleCheckDialog.show();
        }
    }

    private int getResIdWithSpeed() {
        int resId;
        // Exact double comparison; the literals match the values listed in the exception message,
        // and anything else, such as 0.75, throws.
        if (speed == 0.7) {
            resId = com.zalravia.library_res.R.drawable.svg_flip_speed_070x;
        } else if (speed == 1.0) {
            resId = com.zalravia.library_res.R.drawable.svg_flip_speed_100x;
        } else if (speed == 1.25) {
            resId = com.zalravia.library_res.R.drawable.svg_flip_speed_125x;
        } else if (speed == 1.5) {
            resId = com.zalravia.library_res.R.drawable.svg_flip_speed_150x;
        } else if (speed == 2.0) {
            resId = com.zalravia.library_res.R.drawable.svg_flip_speed_200x;
        } else {
            throw new IllegalArgumentException("Speed must be an element of an array -> [0.7,1.0,1.25,1.5,2.0]....");
        }
        return resId;
    }

    private int getResIdWithTransformMode() {
        // Defaults to the default icon, so a mode not matched below keeps it.
        int resId = com.zalravia.library_res.R.drawable.svg_flip_transform_default;
        if (mode == TransformMode.TRANSFORM_DEFAULT) {
            resId = com.zalravia.library_res.R.drawable.svg_flip_transform_default;
        } else if (mode == TransformMode.TRANSFORM_CHINESE) {
            resId = com.zalravia.library_res.R.drawable.svg_flip_transform_cn;
        } else if (mode == TransformMode.TRANSFORM_ENGLISH) {
            resId = com.zalravia.library_res.R.drawable.svg_flip_transform_en;
        }
        return resId;
    }

    /**
     * Main-row callbacks: onStateClick gets previous, next, play or pause; onLooperClick gets the
     * new loop flag.
     */
    public interface OnControllerClickListener {
        void onStateClick(ClickStateMode state);

        void onLooperClick(boolean isLooper);
    }

    /**
     * Expanded-panel callbacks: speed comes from initSpeed or the dialog, mode from the
     * translation button, plus repeat and download taps.
     */
    public interface OnExpandViewClickListener {
        void onSpeedClick(double speed);

        void onTransformClick(TransformMode mode);

        void onRepeatClick();

        void onDownLoadClick();
    }

    /**
     * Same three callbacks as SeekBar.OnSeekBarChangeListener, relayed from the inner seek bar.
     */
    public interface OnSeekBarChangeListener {
        void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(SeekBar seekBar);

        void onStopTrackingTouch(SeekBar seekBar);
    }

}
