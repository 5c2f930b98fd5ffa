/*
 * Fetches a URL with the client ApiManager holds, on a new thread for each call, and saves the
 * body under dir/fileName. Bytes go first to fileName + ".part" and are then renamed, so the final
 * name only ever holds a finished download. On success the listener runs on the main thread
 * through mainHandler. A failed status, a write error or a runtime error is only logged, and the
 * listener is then never called.
 */
package tech.jaldevio.homework.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Request;
import okhttp3.Response;

import tech.jaldevio.homework.api.ApiManager;

/**
 * Downloads a file that a reply names through the API's client, off the main thread, and tells
 * the caller on the main thread when it is in place.
 */
public class DownloadFileUtils {

    private static DownloadFileUtils instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface IDownload {
        void onDownloadFileYes();
    }

    public DownloadFileUtils(Context context) {
    }

    public static synchronized DownloadFileUtils getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadFileUtils(context);
        }
        return instance;
    }

    public void getDownloadFile(final String url, final String dir, final String fileName, final IDownload download) {
        new Thread(() -> {
            Request request = new Request.Builder().url(url).build();
            // execute blocks this worker thread, and try-with-resources closes the response on
            // every path out.
            try (Response response = ApiManager.getInstance().getClient().newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    LogUtils.error("download " + url + ": " + response.code());
                    return;
                }
                File part = new File(dir, fileName + ".part");
                try (InputStream in = response.body().byteStream()) {
                    FileUtils.writeStream(in, part);
                }
                File target = new File(dir, fileName);
                // Any old file is removed first, so the rename does not depend on the target being
                // absent.
                target.delete();
                if (!part.renameTo(target)) {
                    throw new IOException("cannot write " + target);
                }
                mainHandler.post(download::onDownloadFileYes);
            } catch (IOException | RuntimeException e) {
                LogUtils.error("download " + url + ": " + e.getMessage());
            }
        }).start();
    }
}
