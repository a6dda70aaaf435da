/*
 * Runs file downloads as enqueued calls on one OkHttp client shared through the get singleton.
 * Each call not yet answered is kept in a synchronized set so destroyDisposable can cancel it.
 * download writes the response body to savePath in 8 KB chunks and reports the percent as it goes.
 * It posts the final success or failure to the main looper through onMain.
 */
package com.zalravia.common.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import android.os.Handler;
import android.os.Looper;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file to a path in the background, reporting progress (percent) on the download
 * thread, and success or failure on the main thread (the callers update their views there).
 */
public class DownloadUtil {

    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        void onDownloading(int progress);

        void onDownloadFailed(Exception e);
    }

    /**
     * Created lazily by get, which is synchronized so two threads cannot each build an instance.
     */
    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient = new OkHttpClient();
    /**
     * A call is added before it is enqueued and removed as soon as OkHttp answers, including after
     * a cancel.
     */
    private final Set<Call> calls = Collections.synchronizedSet(new HashSet<>());


    public static synchronized DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    public void download(String url, String savePath, OnDownloadListener listener) {
        // Bad input is reported at once on the caller's thread, not posted to the main thread.
        if (url == null || url.isEmpty() || savePath == null) {
            listener.onDownloadFailed(new IOException("no address or path to download"));
            return;
        }
        Request request = new Request.Builder().url(url).build();
        Call downloadCall = okHttpClient.newCall(request);
        calls.add(downloadCall);
        downloadCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                calls.remove(call);
                onMain(() -> listener.onDownloadFailed(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                calls.remove(call);
                File file = new File(savePath);
                ResponseBody body = response.body();
                // A non-2xx reply or a missing body fails with the HTTP code; for example, a 404
                // gives "download failed: 404".
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    IOException failure = new IOException("download failed: " + response.code());
                    onMain(() -> listener.onDownloadFailed(failure));
                    return;
                }
                File parent = file.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                // contentLength is -1 when the server sends no length; progress is then skipped
                // rather than divided by it.
                long total = body.contentLength();
                long sum = 0;
                byte[] buf = new byte[8192];
                try (InputStream is = body.byteStream(); OutputStream fos = new FileOutputStream(file)) {
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        if (total > 0) {
                            // The product is computed in long before dividing; for example, 4096
                            // of 8192 bytes gives 50.
                            listener.onDownloading((int) (sum * 100 / total));
                        }
                    }
                    fos.flush();
                } catch (Exception e) {
                    // The partly written file is removed, so a failed download leaves no truncated
                    // file at savePath.
                    file.delete();
                    onMain(() -> listener.onDownloadFailed(e));
                    return;
                } finally {
                    response.close();
                }
                onMain(() -> listener.onDownloadSuccess(file));
            }
        });
    }

    private static void onMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Cancels the downloads still running. */
    public void destroyDisposable() {
        synchronized (calls) {
            for (Call call : calls) {
                call.cancel();
            }
            calls.clear();
        }
    }
}
