/*
 * Plays one audio track at a time from a playlist through a single shared IMediaPlayer. That
 * player is the IJK player unless the type field selects the Android wrapper. Callers set a source
 * list and index, then call play(); that resets the player, sets the URL and prepares
 * asynchronously, and the onPrepared callback calls start(), which checks the network and audio
 * focus, applies the speed and acquires the Wi-Fi lock. pause(), stop() and release() give the
 * Wi-Fi lock and audio focus back. The status, saved seek position and playlist fields are shared
 * by all these calls, and state changes are announced through AbstractAudioBroadcastReceiver
 * broadcasts.
 */
package com.zalravia.common.audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;

import com.zalravia.common.CommonApplication;
import com.vo.common.util.ListUtil;
import com.zalravia.common.util.NetworkUtils;
import com.zalravia.common.util.ViewUtils;
import com.zalravia.library_ijkplayer.AndroidMediaPlayer2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 注意暂停停止等都要释放 AudioFocusManager
 */
public class AudioPlayer implements
        IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnBufferingUpdateListener {

    private static final String TAG = "AudioPlayer";

    /**
     * 需要锁定wifi
     */
    private WifiManager.WifiLock wifiLock;
    /**
     * 多媒体
     */
    private IMediaPlayer mediaPlayer = null;
    /**
     * 当前媒体类型
     */
    private int mediaPlayerType = MediaPlayer_Type_IJK;
    /**
     * 播放状态
     */
    private AudioStatus status = null;
    /**
     * 焦点管理者
     */
    private com.zalravia.common.audio.AudioFocusManager focusManager;
    /**
     * 当前播放的数据源
     */
    private AudioModel activeAudio;
    /**
     * 数据源集合
     */
    private ArrayList<AudioModel> audioList;
    /**
     * 数据源集合下标
     */
    private int audioIndex = -1;
    /**
     * 播放倍数, 默认正常速度
     */
    private float speed = 1.0f;
    /**
     * 记录当前播放的进度
     */
    private int mCurrentPosition = -1;

    /**
     * 多媒体状态
     */
    public enum AudioStatus {
        /**
         * 空闲
         */
        IDLE,
        /**
         * 初始化过程
         */
        INITIALIZED,
        /**
         * 开始
         */
        STARTED,
        /**
         * 暂停
         */
        PAUSED,
        /**
         * 停止
         */
        STOPPED,
        /**
         * 完成
         */
        COMPLETED
    }

    /**
     * 单例模式
     */
    private static class SingletonHolder {
        /**
         * Holder-class idiom: the instance is built when getInstance() first touches
         * SingletonHolder, and class initialization makes that happen once. The constructor does
         * no setup, so init() or the first play() must create the player.
         */
        private static AudioPlayer instance = new AudioPlayer();
    }

    public static AudioPlayer getInstance() {
        return AudioPlayer.SingletonHolder.instance;
    }

    /**
     * Returns null before init() and after release() or an error, because release() clears the
     * field.
     */
    public IMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /**
     * Compared against mediaPlayerType in createMediaPlayer(); any value other than this one
     * selects the IJK player, and the field starts at the IJK value.
     */
    private static int MediaPlayer_Type_Android = 1;
    private static int MediaPlayer_Type_IJK = 2;

    /**
     * init 初始化
     */
    public void init() {
        //加载IJK so库
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");
        //多媒体播放器初始化
        mediaPlayer = createMediaPlayer();
        // Every callback routes back into this singleton: onPrepared calls start(), while
        // onCompletion and onError clear mCurrentPosition.
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnPreparedListener(this);

        //后台执行需要锁定wifi
        WifiManager wifiManager = (WifiManager) CommonApplication.Companion.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The lock is only created here; start() acquires it and pause(), stop() and release() let
        // it go. release() sets it to null along with mediaPlayer, so the null-player check in
        // play() re-runs init() and recreates it.
        wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, "flippedLock");
        wifiLock.setReferenceCounted(false);


        //开启焦点管理
        focusManager = new com.zalravia.common.audio.AudioFocusManager(CommonApplication.Companion.getApplicationContext());
    }

    /**
     * Builds a new player on each call without listeners, which init() attaches afterwards. The
     * Android branch sets music-stream attributes and a partial wake lock; the IJK branch only
     * sets options.
     */
    private IMediaPlayer createMediaPlayer(){
        IMediaPlayer mediaPlayer;
        if (mediaPlayerType == MediaPlayer_Type_Android) {
            AndroidMediaPlayer2 androidMediaPlayer = new AndroidMediaPlayer2(CommonApplication.Companion.getApplicationContext());
            MediaPlayer player = androidMediaPlayer.getInternalMediaPlayer();
            player.setAudioAttributes(new AudioAttributes.Builder().setLegacyStreamType(AudioManager.STREAM_MUSIC).build());
            androidMediaPlayer.setWakeMode(CommonApplication.Companion.getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
            mediaPlayer = androidMediaPlayer;
        } else {
            IjkMediaPlayer ijkMediaPlayer = new IjkMediaPlayer();
            IjkMediaPlayer.native_setLogLevel(IjkMediaPlayer.IJK_LOG_DEBUG);
            // Options are applied to the new instance before any data source is set on it.
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1);
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1);
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", 1);
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 1);
            // 画面颜色格式
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32);
            // 处理不过来时允许丢帧
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1);
            // 准备完成后不自动开始播放
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0);
            // 关闭http range支持检测
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0);
            //网络连接超时
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "timeout", 10000000);
            //断线重连
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "reconnect", 1);
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48);
            // 设置变速播放,播放音频不变调
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "soundtouch", 1);
            //开启精确seek
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1);
            mediaPlayer = ijkMediaPlayer;
        }
        return mediaPlayer;
    }

    /**
     * start(), setSpeed() and seekTo() use this to choose the API; every non-IJK player is cast to
     * AndroidMediaPlayer2.
     */
    private boolean isIJKMediaPlayer(){
        return  mediaPlayer instanceof IjkMediaPlayer;
    }

    /**
     * onBufferingUpdate 缓冲进度更新
     *
     * @param mediaPlayer
     * @param percent     缓冲的百分比
     */
    @Override
    public void onBufferingUpdate(IMediaPlayer mediaPlayer, int percent) {
        // Only logs and forwards the percentage; buffering never changes status.
        Log.e(TAG, "onBufferingUpdate()  percent = " + percent + ", status = " + status);
        AbstractAudioBroadcastReceiver.sendBroadcastOnBufferingUpdate(Objects.requireNonNull(CommonApplication.Companion.getApplicationContext()), percent);
    }

    /**
     * onCompletion 当播放结束完成时操作
     *
     * @param mediaPlayer
     */
    @Override
    public void onCompletion(IMediaPlayer mediaPlayer) {
        //播放结束
        status = AudioStatus.COMPLETED;
        // -1 means no saved position, so a later start() from COMPLETED skips its seekTo.
        mCurrentPosition = -1;
        Log.e(TAG, "onCompletion()  status = " + status);
        AbstractAudioBroadcastReceiver.sendBroadcastOnCompleted(Objects.requireNonNull(CommonApplication.Companion.getApplicationContext()));
    }

    /**
     * onPrepared 当多媒体准备完成
     *
     * @param mediaPlayer
     */
    @Override
    public void onPrepared(IMediaPlayer mediaPlayer) {
        Log.e(TAG, "onPrepared() status = " + status);
        // start() runs the network, focus and speed steps now that the source is prepared; the
        // prepared broadcast goes out even when start() returns early.
        start();
        AbstractAudioBroadcastReceiver.sendBroadcastOnPrepared(Objects.requireNonNull(CommonApplication.Companion.getApplicationContext()));
    }

    /**
     * onError 当发生错误时操作
     *
     * @param mediaPlayer
     * @param what        错误信息
     * @param extra
     */
    @Override
    public boolean onError(IMediaPlayer mediaPlayer, int what, int extra) {
        Log.e(TAG, "onError()  what = " + what + ", extra = " + extra + ", status = " + status);
        mCurrentPosition = -1;
        //发生错误则释放
        release();

        // The player is already released and nulled at this point, so the next play() runs init()
        // again before loading.
        AbstractAudioBroadcastReceiver.sendBroadcastOnError(Objects.requireNonNull(CommonApplication.Companion.getApplicationContext()), what, extra);

        return false;
    }

    /**
     * play 内部播放, 播放url指定的多媒体
     *
     * @param dataSource
     */
    private void play(String dataSource) {
        Log.e(TAG, "play() dataSource = " + dataSource);

        //播放
        try {
            //设置url
            mediaPlayer.setDataSource(dataSource);
            // INITIALIZED holds until start() sets STARTED or PAUSED, or release() sets IDLE, and
            // play(AudioModel) rejects new requests while it holds.
            status = AudioStatus.INITIALIZED;
            //播放, 异步缓冲
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            String msg = "当前资源无法播放";
            Log.d(TAG, msg);
            ViewUtils.showBlackStyleToast(msg);
            // The prepared broadcast is sent on failure as well, so listeners still hear back;
            // status stays IDLE, as the caller set it before this call.
            AbstractAudioBroadcastReceiver.sendBroadcastOnPrepared(Objects.requireNonNull(CommonApplication.Companion.getApplicationContext()));
        }
    }

    /**
     * play 根据AudioModel播放
     *
     * @param model 音频播放数据源单元
     */
    private void play(AudioModel model) {
        Log.e(TAG, "play(AudioModel): " + model);
        //当前媒体资源是否为空
        if (model == null) {
            String msg = "当前资源为空, 无资源...";
            Log.d(TAG, msg);
            ViewUtils.showBlackStyleToast(msg);
            return;
        }

        // Lazily rebuilds the player after release() or an error.
        if(mediaPlayer==null){
            init();
        }
        //是否处在初始化过程
        if (status == AudioStatus.INITIALIZED) {
            // A second request during asynchronous preparation is turned away rather than
            // resetting the player mid-prepare.
            String msg="正在初始化上一个资源, 请稍后 ~";
            Log.e(TAG,msg);
            ViewUtils.showBlackStyleToast(msg);
            return;
        }

        //播放
        //重置多媒体，停止播放，准备下一首歌
        mediaPlayer.reset();
        // reset() returns the player to its idle state so a new data source can be set; status
        // follows it before the status broadcast.
        status = AudioStatus.IDLE;
        activeAudio = model;
        AbstractAudioBroadcastReceiver.sendBroadcastOnAudioStatus(Objects.requireNonNull(CommonApplication.Companion.getApplicationContext()));
        //开始播放
        play(activeAudio.audioUrl);
    }

    /**
     * play 播放
     */
    public void play() {
        Log.e(TAG, "play() status = " +  ((mediaPlayer==null)?" IDLE , mediaPlayer is null":status));
        // Requires activeAudio, a non-empty list and an index other than -1; setSource(AudioModel)
        // and setSource(list) set all three.
        if (activeAudio == null
                ||ListUtil.isEmpty(audioList)
                || audioIndex == -1) {
            ViewUtils.showBlackStyleToast("必须设置音频播放数据源~");
            return;
        }

        if(mediaPlayer==null){
            init();
        }
        //从暂停开始播放
        if (status == AudioStatus.PAUSED) {
            // Only PAUSED resumes in place; every other status, including STARTED and COMPLETED,
            // reloads activeAudio from its URL.
            resume();
        } else {
            play(activeAudio);
        }
    }

    /**
     * start 开始播放
     */
    private void start() {
        Log.e(TAG, "start() status =  " + status);

        if (mediaPlayer == null) {
            return;
        }

        Log.i(TAG, "start currentPosition = " + mediaPlayer.getCurrentPosition());


        //非缓存资源且无网络时报错
        if (!activeAudio.isCache && NetworkUtils.isNotConnected(CommonApplication.Companion.getApplicationContext())) {
            // The error broadcast carries what -1001 and extra -1; a pending INITIALIZED status
            // becomes PAUSED so a later play() can resume, and no focus is requested.
            if (status == AudioStatus.INITIALIZED) status = AudioStatus.PAUSED;
            AbstractAudioBroadcastReceiver.sendBroadcastOnError(Objects.requireNonNull(CommonApplication.Companion.getApplicationContext()), -1001, -1);
            return;
        }

        //获取焦点
        if (!focusManager.requestAudioFocus()) {
            // Without focus, playback does not begin; a pending INITIALIZED status becomes PAUSED.
            if (status == AudioStatus.INITIALIZED) status = AudioStatus.PAUSED;
            String msg = "获取当前音频焦点失败";
            Log.d(TAG, msg);
            ViewUtils.showBlackStyleToast(msg);
            return;
        }

        // IJK path: the stored speed is re-applied if the player reports a different one. Then
        // start is issued, after seeking to a position saved by seekTo() when resuming from PAUSED
        // or COMPLETED; e.g. seekTo(30000) while PAUSED stores 30000, and this branch seeks
        // to 30000 and starts.
        if (isIJKMediaPlayer()) {
            IjkMediaPlayer ijkMediaPlayer = (IjkMediaPlayer) mediaPlayer;
            //处理倍速问题
            if (speed != ijkMediaPlayer.getSpeed(1.0f)) {
                //播放过程中修改倍速
                setSpeed(speed);

            }

            //从暂停或完成状态恢复播放
            if (status == AudioStatus.PAUSED || status == AudioStatus.COMPLETED) {
                if (mCurrentPosition != -1) {
                    mediaPlayer.seekTo(mCurrentPosition);
                }
            }
            mediaPlayer.start();

            status = AudioStatus.STARTED;
            //开启锁屏状态下可后台播放
            wifiLock.acquire();
            AbstractAudioBroadcastReceiver.sendBroadcastOnAudioStatus(Objects.requireNonNull(CommonApplication.Companion.getApplicationContext()));
        } else {
            // Android path: starting only when not already playing keeps a repeated call from
            // acquiring the lock or broadcasting again.
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
                status = AudioStatus.STARTED;
                //开启锁屏状态下可后台播放
                wifiLock.acquire();
                AbstractAudioBroadcastReceiver.sendBroadcastOnAudioStatus(Objects.requireNonNull(CommonApplication.Companion.getApplicationContext()));
            }
        }

    }

    /**
     * pause 暂停
     */
    public void pause() {
        Log.e(TAG, "pause() status = " + status);
        if (mediaPlayer == null) {
            return;
        }

        boolean wasStarted = status == AudioStatus.STARTED;
        // status becomes PAUSED only if the player reports that it was actually playing.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            status = AudioStatus.PAUSED;
        }

        //是否是从播放转到暂停
        if (wasStarted) {
            //释放锁,锁屏状态下权限
            if (wifiLock.isHeld()) {
                wifiLock.release();
            }

            //焦点也要释放
            if (focusManager != null) {
                focusManager.abandonAudioFocus();
            }

            AbstractAudioBroadcastReceiver.sendBroadcastOnAudioStatus(Objects.requireNonNull(CommonApplication.Companion.getApplicationContext()));
        }
    }

    /**
     * resume 从暂停转到播放
     */
    public void resume() {
        Log.e(TAG, "resume() status = " + status);
        if (mediaPlayer == null) {
            return;
        }

        // Only PAUSED resumes; from any other status this call does nothing, unlike play(), which
        // reloads the track.
        if (status == AudioStatus.PAUSED) {
            start();
        }
    }

    /**
     * stop 停止播放多媒体
     */
    public void stop() {
        Log.e(TAG, "stop() status = " + status);
        if (mediaPlayer == null) {
            return;
        }

        // Lock and focus are given up in all three listed states, but STOPPED is set only if the
        // player was playing.
        if (status == AudioStatus.STARTED
                || status == AudioStatus.PAUSED
                || status == AudioStatus.COMPLETED) {

            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                status = AudioStatus.STOPPED;
            }

            //释放锁,锁屏状态
            if (wifiLock.isHeld()) {
                wifiLock.release();
            }

            //释放音频焦点
            if (focusManager != null) {
                focusManager.abandonAudioFocus();
            }

            AbstractAudioBroadcastReceiver.sendBroadcastOnAudioStatus(Objects.requireNonNull(CommonApplication.Companion.getApplicationContext()));
        }

    }


    /**
     * setSpeed 设置变速倍速
     *
     * @param s 播放倍速
     */
    public void setSpeed(float s) {
        // The speed is stored before the null check, so a value set before the player exists is
        // applied later by start() on the IJK path.
        speed = s;
        Log.e(TAG, "setSpeed() status = " + status + ", speed = " + speed);
        if (mediaPlayer == null) {
            return;
        }

        if (isIJKMediaPlayer()) {
            ((IjkMediaPlayer) mediaPlayer).setSpeed(s);
        } else {
            AndroidMediaPlayer2 p = ((AndroidMediaPlayer2) mediaPlayer);
            // Below API 23 the Android player's speed is left unchanged, though the stored speed
            // is still kept.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //android 6.0 之后支持该 api
                if (mediaPlayer.isPlaying())
                    p.getInternalMediaPlayer().setPlaybackParams(p.getInternalMediaPlayer().getPlaybackParams().setSpeed(s));
                else
                    p.getInternalMediaPlayer().setPlaybackParams(p.getInternalMediaPlayer().getPlaybackParams().setSpeed(s));
            }
        }
    }

    /**
     * seekTo 设置快进
     *
     * @param msc 范围从0毫秒-总时长(毫秒)
     */
    public void seekTo(int msc) {
        Log.e(TAG, "seekTo() status = " + status + ", msc = " + msc);
        if (mediaPlayer == null) {
            return;
        }

        // Seeks are accepted only in STARTED, PAUSED or COMPLETED; in IDLE or INITIALIZED the call
        // is ignored and no position is stored.
        if (status == AudioStatus.STARTED
                || status == AudioStatus.PAUSED
                || status == AudioStatus.COMPLETED) {
            mCurrentPosition = msc;
            if (isIJKMediaPlayer()) {
                ((IjkMediaPlayer) mediaPlayer).seekTo(msc);
            } else {
                AndroidMediaPlayer2 p = ((AndroidMediaPlayer2) mediaPlayer);
                // From API 26, SEEK_CLOSEST asks for the exact position rather than a nearby sync
                // frame.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    p.getInternalMediaPlayer().seekTo(msc, MediaPlayer.SEEK_CLOSEST);
                } else {
                    p.getInternalMediaPlayer().seekTo(msc);
                }
            }
            // A seek while paused or completed also resumes playback through start(), which on the
            // IJK path seeks again to the stored position.
            if (status != AudioStatus.STARTED) {
                start();
            }
        }
    }

    /**
     * release 释放多媒体的相关资源
     */
    public void release() {
        Log.e(TAG, "release() status = "+status);
        if (mediaPlayer == null) {
            return;
        }

        mCurrentPosition = -1;

        //多媒体播放器
        mediaPlayer.release();
        // IDLE and a null player make the next play() call init(), which builds a new player,
        // focus manager and Wi-Fi lock.
        status = AudioStatus.IDLE;
        mediaPlayer = null;

        //焦点管理者也要释放
        if (focusManager != null) {
            focusManager.abandonAudioFocus();
        }
        focusManager = null;

        //wifi最终状态要放手锁
        if (wifiLock.isHeld()) {
            wifiLock.release();
        }
        // wifiLock is nulled together with mediaPlayer; pause(), stop() and resume() return on the
        // null player before touching the lock.
        wifiLock = null;
    }

    //设置数据源,播放从0号位开始播放
    public void setSource(ArrayList<AudioModel> audioList) {
        // clearSource() drops the reference to the previously stored list without changing its
        // contents.
        clearSource();

        this.audioList = audioList;
        // clearSource() resets the index to -1 only when the old list had items; otherwise an old
        // index survives. For example, index 3 stays 3, and getCurrentPlaySource() then shows the
        // out-of-range toast for a shorter list.
        if(audioIndex==-1){
            audioIndex=0;
        }

        getCurrentPlaySource();
    }

    //设置播放处于数据源的下标
    public void setSourceIndex(int audioIndex) {
        // An index past the end leaves activeAudio unchanged and shows a toast, e.g. index 5 on a
        // 3-item list.
        if (ListUtil.isEmpty(audioList)) {
            ViewUtils.showBlackStyleToast("音频数据源为空~");
            return;
        }
        this.audioIndex = audioIndex;
        getCurrentPlaySource();
    }

    //设置数据源,播放从指定index位置开始播放
    public void setSource(ArrayList<AudioModel> audioList, int audioIndex) {
        clearSource();

        this.audioList = audioList;
        this.audioIndex = audioIndex;

        // The index is stored unchecked; activeAudio is chosen only when the list has items.
        if (!ListUtil.isEmpty(audioList)) {
            getCurrentPlaySource();
        }
    }

    //设置当前唯一的播放资源
    public void setSource(AudioModel audioModel) {
        clearSource();

        // A fresh one-item list means the index is always 0, and activeAudio is set directly
        // without getCurrentPlaySource().
        audioList=new ArrayList<>();
        audioList.add(audioModel);
        audioIndex=audioList.size()-1;
        activeAudio=audioModel;
    }

    //清空所有的播放数据源
    private void clearSource() {
        // Drops the stored list reference; a null or already empty list leaves audioIndex as it
        // was.
        if (!ListUtil.isEmpty(audioList)) {
            audioList = null;
            audioIndex = -1;
        }
    }

    //获取当前即将播放的资源
    private void getCurrentPlaySource() {
        // Accepts indexes up to size - 1: with 3 items, index 2 is used, while index 3 shows the
        // out-of-range toast and keeps the previous activeAudio.
        if (!ListUtil.isEmpty(audioList)) {
            if (audioIndex <= audioList.size() - 1) {
                activeAudio = audioList.get(audioIndex);
            } else {
                ViewUtils.showBlackStyleToast("音频数据源下标越界 total = " + audioList.size() + ", currentIndex = " + audioIndex);
            }
        } else {
            ViewUtils.showBlackStyleToast("音频数据源为空~");
        }
    }

    public AudioModel getSource(){
        return activeAudio;
    }

    public ArrayList<AudioModel> getAudioList(){
        return audioList;
    }

    public int getAudioIndex(){
        return audioIndex;
    }

    /**
     * Clamps at the last item instead of wrapping: with 3 items at index 2, the index goes to 3
     * and back to 2, so the last track is loaded again. play(AudioModel) resets and reloads even
     * if that track is already playing.
     */
    public void playNext() {
        //先递增
        ++audioIndex;
        if (audioIndex > audioList.size() - 1) {
            //超出数组的临界范围,下标退回到集合最后一首
            audioIndex = audioList.size() - 1;
        }
        play(audioList.get(audioIndex));
    }

    /**
     * Clamps at the first item: from index 0 the index goes to -1 and back to 0, and the first
     * track is reloaded.
     */
    public void playPrevious() {
        //先递减
        --audioIndex;
        if (audioIndex < 0) {
            //超出数组的临界范围,下标退回到集合第一首
            audioIndex = 0;
        }
        play(audioList.get(audioIndex));
    }

    /**
     * -1 signals that there is no player, as opposed to a duration reported by the player.
     */
    public long getDuration(){
        if(mediaPlayer!=null)
        return mediaPlayer.getDuration();
        return -1;
    }

    /**
     * Also -1 when there is no player; the value is not taken from mCurrentPosition.
     */
    public long getCurrentPosition(){
        if(mediaPlayer!=null)
        return mediaPlayer.getCurrentPosition();
        return -1;
    }

    /**
     * A null status, seen before anything has played, is reported as STOPPED; after release() it
     * reads IDLE.
     */
    public AudioStatus getAudioStatus(){
        return status!=null?status:AudioStatus.STOPPED;
    }
}
