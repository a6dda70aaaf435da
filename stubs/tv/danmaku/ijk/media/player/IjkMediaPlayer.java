// Stand-in for ijkplayer (tv.danmaku.ijk.media.player.IjkMediaPlayer), a native player that cannot run here: decodes
// nothing. It keeps the data source (a path or an IMediaDataSource), surface, options (reset drops
// them, as the library's does), state and speed, takes the duration and video size from the media's metadata when Android can read them (0 when unknown), advances the position with the clock while started, and calls the listeners
// (prepared, buffering 100%, completion at the end, error for a missing local file) on the main thread.
package tv.danmaku.ijk.media.player;

import android.media.MediaDataSource;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Models playback as a clock: while started, the position is basePosition plus uptime since
 * startedAt times speed, capped at duration, and one posted completion runnable ends play at the
 * computed time. start, seekTo and setSpeed reset startedAt and reschedule it; pause, stop and
 * reset cancel it.
 */
public class IjkMediaPlayer extends AbstractMediaPlayer {

    public static final int IJK_LOG_DEBUG = 3;
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_SWS = 3;
    public static final int OPT_CATEGORY_PLAYER = 4;
    public static final int SDL_FCC_RV32 = 0x32335652;

    private enum State { IDLE, INITIALIZED, PREPARING, PREPARED, STARTED, PAUSED, COMPLETED, STOPPED, END }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Object> options = new HashMap<>();
    private State state = State.IDLE;
    private String dataSource;
    private IMediaDataSource mediaDataSource;
    private Surface surface;
    private long duration;
    private int videoWidth;
    private int videoHeight;
    private long basePosition;
    private long startedAt;
    private float speed = 1f;

    public IjkMediaPlayer() {
    }

    /** Nothing native to load here. */
    public static void loadLibrariesOnce(IjkLibLoader libLoader) {
    }

    /**
     * Does nothing here, as does native_setLogLevel below; the library's versions call into native
     * code.
     */
    public static void native_profileBegin(String libName) {
    }

    public static void native_setLogLevel(int level) {
    }

    /**
     * Options are only stored under category:name keys; prepareAsync reads just the player option
     * start-on-prepared, and none reaches a decoder.
     */
    public void setOption(int category, String name, long value) {
        options.put(category + ":" + name, value);
    }

    public void setOption(int category, String name, String value) {
        options.put(category + ":" + name, value);
    }

    @Override
    public void setDataSource(String path) {
        dataSource = path;
        mediaDataSource = null;
        state = State.INITIALIZED;
    }

    public void setDataSource(IMediaDataSource source) {
        mediaDataSource = source;
        dataSource = null;
        state = State.INITIALIZED;
    }

    /** Kept only: nothing is drawn. */
    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public String getDataSource() {
        return dataSource;
    }

    @Override
    public void prepareAsync() {
        if (state != State.INITIALIZED && state != State.STOPPED) throw new IllegalStateException("prepareAsync in " + state);
        state = State.PREPARING;
        final String source = dataSource;
        final IMediaDataSource media = mediaDataSource;
        handler.post(() -> {
            if (state != State.PREPARING || media != mediaDataSource) return;
            if (media == null && (source == null || !source.equals(dataSource))) return;
            if (media == null && isMissingLocalFile(source)) {
                state = State.IDLE;
                if (!notifyOnError(MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_IO)) notifyOnCompletion();
                return;
            }
            readMetadata(source, media);
            basePosition = 0;
            state = State.PREPARED;
            notifyOnBufferingUpdate(100);
            notifyOnPrepared();
            Object startOnPrepared = options.get(OPT_CATEGORY_PLAYER + ":start-on-prepared");
            if (state == State.PREPARED && !(startOnPrepared instanceof Long && (Long) startOnPrepared == 0L)) start();
        });
    }

    private static boolean isMissingLocalFile(String source) {
        String path = source.startsWith("file://") ? source.substring(7) : source;
        return path.startsWith("/") && !new File(path).exists();
    }

    /** Duration and video size from the metadata; 0 where Android cannot read them. */
    private void readMetadata(String source, IMediaDataSource media) {
        duration = 0;
        videoWidth = 0;
        videoHeight = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (media != null) {
                retriever.setDataSource(new MediaDataSource() {
                    @Override
                    public int readAt(long position, byte[] buffer, int offset, int size) throws java.io.IOException {
                        return media.readAt(position, buffer, offset, size);
                    }

                    @Override
                    public long getSize() throws java.io.IOException {
                        return media.getSize();
                    }

                    @Override
                    public void close() {
                        // the player keeps the source
                    }
                });
            } else if (source.startsWith("http://") || source.startsWith("https://")) {
                retriever.setDataSource(source, new HashMap<String, String>());
            } else {
                retriever.setDataSource(source.startsWith("file://") ? source.substring(7) : source);
            }
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            duration = value == null ? 0 : Long.parseLong(value);
            String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            videoWidth = width == null ? 0 : Integer.parseInt(width);
            videoHeight = height == null ? 0 : Integer.parseInt(height);
        } catch (RuntimeException e) {
            // unknown: left at 0
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing held
            }
        }
    }

    @Override
    public void start() {
        if (state == State.STARTED) return;
        if (state != State.PREPARED && state != State.PAUSED && state != State.COMPLETED) {
            throw new IllegalStateException("start in " + state);
        }
        if (state == State.COMPLETED) basePosition = 0;
        state = State.STARTED;
        startedAt = SystemClock.uptimeMillis();
        scheduleCompletion();
    }

    private final Runnable completion = () -> {
        if (state != State.STARTED) return;
        basePosition = duration;
        state = State.COMPLETED;
        notifyOnCompletion();
    };

    private void scheduleCompletion() {
        handler.removeCallbacks(completion);
        if (state == State.STARTED && duration > 0) {
            long remaining = (long) Math.max(0, (duration - basePosition) / speed);
            handler.postDelayed(completion, remaining);
        }
    }

    @Override
    public void pause() {
        if (state != State.STARTED) return;
        basePosition = getCurrentPosition();
        state = State.PAUSED;
        handler.removeCallbacks(completion);
    }

    @Override
    public void stop() {
        basePosition = getCurrentPosition();
        state = State.STOPPED;
        handler.removeCallbacks(completion);
    }

    @Override
    public void seekTo(long msec) {
        // Seeking is instant and clamped, so seekTo(90000) on a 60000 ms clip gives 60000, and no
        // seek-complete event follows.
        basePosition = duration > 0 ? Math.max(0, Math.min(msec, duration)) : Math.max(0, msec);
        startedAt = SystemClock.uptimeMillis();
        if (state == State.COMPLETED) state = State.PAUSED;
        scheduleCompletion();
    }

    @Override
    public boolean isPlaying() {
        return state == State.STARTED;
    }

    @Override
    public long getCurrentPosition() {
        if (state != State.STARTED) return basePosition;
        long position = basePosition + (long) ((SystemClock.uptimeMillis() - startedAt) * speed);
        return duration > 0 ? Math.min(position, duration) : position;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    /**
     * Rebases the clock at the old speed first, so a clip at 4000 ms given setSpeed(2f) reads 6000
     * ms one second later on a long enough clip. Speeds of zero or less are ignored.
     */
    public void setSpeed(float speed) {
        if (speed <= 0) return;
        basePosition = getCurrentPosition();
        startedAt = SystemClock.uptimeMillis();
        this.speed = speed;
        scheduleCompletion();
    }

    /**
     * defaultSpeed is ignored; the kept speed, 1 after a reset, comes back.
     */
    public float getSpeed(float defaultSpeed) {
        return speed;
    }

    @Override
    public void reset() {
        handler.removeCallbacksAndMessages(null);
        state = State.IDLE;
        dataSource = null;
        mediaDataSource = null;
        surface = null;
        duration = 0;
        videoWidth = 0;
        videoHeight = 0;
        basePosition = 0;
        speed = 1f;
        options.clear();
    }

    @Override
    public void release() {
        reset();
        state = State.END;
        resetListeners();
    }
}
