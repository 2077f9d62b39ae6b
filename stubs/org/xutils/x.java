// Stand-in for xUtils (not served by any registry): downloads a URL to the file the params name with HttpURLConnection on a worker thread, reporting start, progress, success or error on the main thread.
package org.xutils;

import android.os.Handler;
import android.os.Looper;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class x {
    private final Handler main = new Handler(Looper.getMainLooper());

    public static x http() {
        return new x();
    }

    public void get(final RequestParams params, final Callback.CommonCallback<File> callback) {
        final Callback.ProgressCallback<File> progress =
                callback instanceof Callback.ProgressCallback ? (Callback.ProgressCallback<File>) callback : null;
        if (progress != null) progress.onWaiting();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (progress != null) post(new Runnable() { public void run() { progress.onStarted(); } });
                    final File file = download(params, progress);
                    post(new Runnable() { public void run() { callback.onSuccess(file); } });
                } catch (final Exception e) {
                    post(new Runnable() { public void run() { callback.onError(e, false); } });
                }
                post(new Runnable() { public void run() { callback.onFinished(); } });
            }
        }, "xutils-download").start();
    }

    private File download(RequestParams params, final Callback.ProgressCallback<File> progress) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(params.getUri()).openConnection();
        try {
            if (conn.getResponseCode() / 100 != 2) throw new java.io.IOException("HTTP " + conn.getResponseCode() + " for " + params.getUri());
            File file = new File(params.getSaveFilePath());
            if (file.isDirectory() || params.getSaveFilePath().endsWith(File.separator)) {
                String name = new File(new URL(params.getUri()).getPath()).getName();
                file = new File(file, name.isEmpty() ? "download" : name);
            }
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            final long total = conn.getContentLength();
            long done = 0, reported = 0;
            byte[] buf = new byte[8192];
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                    done += n;
                    if (progress != null && (done - reported >= 65536 || done == total)) {
                        reported = done;
                        final long current = done;
                        post(new Runnable() { public void run() { progress.onLoading(total, current, true); } });
                    }
                }
            }
            return file;
        } finally {
            conn.disconnect();
        }
    }

    private void post(Runnable r) {
        main.post(r);
    }
}
