// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer.GSYVideoManager): the one playback shared by all player views
// (a new start releases the previous one). It runs on the IjkMediaPlayer stand-in (clock model, no decoding) with the
// option list given, and reports to the player view that started it.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class GSYVideoManager implements GSYVideoViewBridge {

    private static GSYVideoManager instance;

    private List<VideoOptionModel> optionModelList = new ArrayList<>();
    private IjkMediaPlayer player;
    private GSYMediaPlayerListener listener;
    private String playUrl;

    public static synchronized GSYVideoManager instance() {
        if (instance == null) instance = new GSYVideoManager();
        return instance;
    }

    public List<VideoOptionModel> getOptionModelList() {
        return optionModelList;
    }

    public void setOptionModelList(List<VideoOptionModel> optionModelList) {
        this.optionModelList = optionModelList == null ? new ArrayList<>() : optionModelList;
    }

    public GSYMediaPlayerListener listener() {
        return listener;
    }

    public void setListener(GSYMediaPlayerListener listener) {
        this.listener = listener;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    /** Starts preparing url for the listener; the previous playback is released. */
    public void prepare(String url, float speed) {
        releaseMediaPlayer();
        playUrl = url;
        IjkMediaPlayer p = new IjkMediaPlayer();
        for (VideoOptionModel option : optionModelList) {
            if (option.getValueType() == VideoOptionModel.VALUE_TYPE_INT) {
                p.setOption(option.getCategory(), option.getName(), option.getValueInt());
            } else {
                p.setOption(option.getCategory(), option.getName(), option.getValueString());
            }
        }
        p.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0);
        p.setOnPreparedListener(mp -> {
            if (listener != null) listener.onPrepared();
        });
        p.setOnCompletionListener(mp -> {
            if (listener != null) listener.onAutoCompletion();
        });
        p.setOnBufferingUpdateListener((mp, percent) -> {
            if (listener != null) listener.onBufferingUpdate(percent);
        });
        p.setOnErrorListener((mp, what, extra) -> {
            if (listener != null) listener.onError(what, extra);
            return true;
        });
        player = p;
        p.setDataSource(url);
        p.setSpeed(speed);
        p.prepareAsync();
    }

    public void start() {
        if (player != null) player.start();
    }

    public void pause() {
        if (player != null) player.pause();
    }

    public void seekTo(long position) {
        if (player != null) player.seekTo(position);
    }

    /**
     * soundTouch is ignored here and only the speed changes, unlike GSYVideoPlayer, where it keeps
     * the pitch unchanged at the new speed.
     */
    public void setSpeed(float speed, boolean soundTouch) {
        if (player != null) player.setSpeed(speed);
    }

    @Override
    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return player == null ? 0 : player.getDuration();
    }

    @Override
    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    @Override
    public void releaseMediaPlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
        playUrl = null;
    }

    /** Stops every player: the one playing hears onCompletion. */
    public static void releaseAllVideos() {
        GSYVideoManager manager = instance();
        GSYMediaPlayerListener l = manager.listener;
        manager.listener = null;
        manager.releaseMediaPlayer();
        if (l != null) l.onCompletion();
    }

    /** Leaves the full-window player of the activity if one shows; true when it did. */
    public static boolean backFromWindowFull(Context context) {
        Activity activity = activityOf(context);
        if (activity == null) return false;
        GSYVideoPlayer full = GSYVideoPlayer.findFullWindowPlayer(activity);
        if (full == null) return false;
        full.leaveFullWindow();
        return true;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
