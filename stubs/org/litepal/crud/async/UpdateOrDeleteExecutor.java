// Stand-in for LitePal (org.litepal.crud.async.UpdateOrDeleteExecutor): runs an update/delete off the main thread and
// hands its row count to the listener on the main thread.
package org.litepal.crud.async;

import android.os.Handler;
import android.os.Looper;

import org.litepal.crud.callback.UpdateOrDeleteCallback;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs each submitted work at once on one shared background thread, in order, and posts its row
 * count to the main thread whether listen is called before or after the work finishes.
 */
public class UpdateOrDeleteExecutor {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private UpdateOrDeleteCallback callback;
    private boolean done;
    private int rowsAffected;

    public static UpdateOrDeleteExecutor submit(final Callable<Integer> work) {
        final UpdateOrDeleteExecutor executor = new UpdateOrDeleteExecutor();
        EXECUTOR.execute(() -> {
            int rows;
            try {
                rows = work.call();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            executor.finish(rows);
        });
        return executor;
    }

    private void finish(int rows) {
        UpdateOrDeleteCallback listener;
        synchronized (this) {
            done = true;
            rowsAffected = rows;
            listener = callback;
        }
        if (listener != null) deliver(listener, rows);
    }

    public void listen(UpdateOrDeleteCallback callback) {
        boolean finished;
        int rows;
        synchronized (this) {
            this.callback = callback;
            finished = done;
            rows = rowsAffected;
        }
        if (finished) deliver(callback, rows);
    }

    private static void deliver(final UpdateOrDeleteCallback callback, final int rows) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onFinish(rows));
    }
}
