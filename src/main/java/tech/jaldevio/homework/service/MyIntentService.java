/*
 * Runs a background download of an update file and then launches the package installer on it.
 * startUpdateService stores a progress listener in a static field and starts the service with the
 * URL and target path as extras. onHandleIntent fetches the URL synchronously through ApiManager's
 * OkHttp client, streams the body to the file, and posts whole-percent progress to the main
 * thread. After the stream ends it reports 100 and starts the install activity.
 */
package tech.jaldevio.homework.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import tech.jaldevio.homework.api.ApiManager;
import tech.jaldevio.homework.utils.LogUtils;

/**
 * Downloads the new APK through the API's client, reports progress 0..100 on the main thread, and
 * at 100 asks Android to install the file.
 */
public class MyIntentService extends IntentService {

    /**
     * Extra keys shared by startUpdateService, which writes them, and onHandleIntent, which reads
     * them back.
     */
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_PATH = "path";

    /**
     * Static because a callback cannot travel inside the Intent; each call to startUpdateService
     * replaces it, so only the most recent caller hears progress.
     */
    private static ProgressNum progressNum;

    public interface ProgressNum {
        void onNum(int num);
    }

    public MyIntentService() {
        super("MyIntentService");
    }

    public static void startUpdateService(Context context, String url, String filePath, ProgressNum progress) {
        progressNum = progress;
        Intent intent = new Intent(context, MyIntentService.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_PATH, filePath);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        File apk = new File(intent.getStringExtra(EXTRA_PATH));
        Request request = new Request.Builder().url(intent.getStringExtra(EXTRA_URL)).build();
        // execute() blocks, which is allowed because onHandleIntent runs on the IntentService's
        // worker thread; try-with-resources closes the response on every path.
        try (Response response = ApiManager.getInstance().getClient().newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                LogUtils.error("update download: " + response.code());
                return;
            }
            apk.getParentFile().mkdirs();
            // contentLength() is -1 when the server sends no length; the total > 0 test below then
            // reports 0 until the end.
            long total = body.contentLength();
            long done = 0;
            // Starts at -1 so that the first chunk is reported even when it computes 0 percent.
            int reported = -1;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apk)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    done += n;
                    // Example: total 4,000,000 and done 1,000,000 gives 25. The cap at 99 keeps
                    // 100 for after the stream has fully ended.
                    int percent = total > 0 ? (int) Math.min(99, done * 100 / total) : 0;
                    if (percent != reported) {
                        reported = percent;
                        report(percent);
                    }
                }
            }
            // Reached only after the stream and file are closed, so the listener sees 100 just
            // before the installer opens.
            report(100);
            install(apk);
        } catch (IOException e) {
            LogUtils.error("update download: " + e.getMessage());
        }
    }

    private void report(final int num) {
        // Copied into a local so the value that was null-checked is the one the posted lambda
        // calls, even if the field changes.
        final ProgressNum listener = progressNum;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onNum(num));
        }
    }

    private void install(File apk) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.fromFile(apk);
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk);
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        install.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is required because the activity is started from a Service context, not from an
        // Activity.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(install);
    }
}
