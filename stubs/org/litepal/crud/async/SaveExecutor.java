// Stand-in for LitePal (org.litepal.crud.async.SaveExecutor): runs a save off the main thread and hands its
// result to the listener on the main thread.
package org.litepal.crud.async;

import android.os.Handler;
import android.os.Looper;

import org.litepal.crud.callback.SaveCallback;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SaveExecutor {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private SaveCallback callback;
    private boolean done;
    private boolean success;

    public static SaveExecutor submit(final Callable<Boolean> work) {
        final SaveExecutor executor = new SaveExecutor();
        // The save starts at once on one shared thread in this stub, unlike LitePal, whose
        // executor starts the work on a new thread only when listen() is called.
        EXECUTOR.execute(() -> {
            boolean ok;
            try {
                ok = work.call();
            } catch (Exception e) {
                ok = false;
            }
            executor.finish(ok);
        });
        return executor;
    }

    private void finish(boolean ok) {
        SaveCallback listener;
        synchronized (this) {
            done = true;
            success = ok;
            listener = callback;
        }
        if (listener != null) deliver(listener, ok);
    }

    public void listen(SaveCallback callback) {
        boolean finished;
        boolean ok;
        synchronized (this) {
            this.callback = callback;
            finished = done;
            ok = success;
        }
        if (finished) deliver(callback, ok);
    }

    private static void deliver(final SaveCallback callback, final boolean ok) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onFinish(ok));
    }
}
