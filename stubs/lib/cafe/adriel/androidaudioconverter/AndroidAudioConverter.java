/*
 * Stand-in for cafe.adriel.androidaudioconverter.AndroidAudioConverter (not served by any
 * registry). The library wraps FFmpeg; this stand-in hands the file to the machine's ffmpeg
 * (Debian's package), off the main thread, and answers on the main thread as the library does.
 */
package cafe.adriel.androidaudioconverter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

import cafe.adriel.androidaudioconverter.callback.IConvertCallback;
import cafe.adriel.androidaudioconverter.callback.ILoadCallback;
import cafe.adriel.androidaudioconverter.model.AudioFormat;

public class AndroidAudioConverter {

    private static final String FFMPEG = "ffmpeg";

    private File audioFile;
    private AudioFormat format;
    private IConvertCallback callback;

    private AndroidAudioConverter() {
    }

    /**
     * Runs the machine's ffmpeg with -version and waits for it to exit, so the callback comes on
     * the caller's thread before load returns; the library instead loads its own FFmpeg binary and
     * answers through that loader's callback later.
     */
    public static void load(Context context, ILoadCallback callback) {
        try {
            if (run(FFMPEG, "-version") == 0) {
                callback.onSuccess();
            } else {
                callback.onFailure(new IOException("ffmpeg does not run"));
            }
        } catch (IOException | InterruptedException e) {
            callback.onFailure(new IOException("ffmpeg not found", e));
        }
    }

    /**
     * The context is not kept, because the stub runs ffmpeg as a process and needs none; the
     * library keeps it for its FFmpeg wrapper.
     */
    public static AndroidAudioConverter with(Context context) {
        return new AndroidAudioConverter();
    }

    public AndroidAudioConverter setFile(File audioFile) {
        this.audioFile = audioFile;
        return this;
    }

    public AndroidAudioConverter setFormat(AudioFormat format) {
        this.format = format;
        return this;
    }

    public AndroidAudioConverter setCallback(IConvertCallback callback) {
        this.callback = callback;
        return this;
    }

    public void convert() {
        final Handler main = new Handler(Looper.getMainLooper());
        if (audioFile == null || !audioFile.canRead()) {
            final IOException error = new IOException("Can't read the file. Missing permission?");
            main.post(() -> callback.onFailure(error));
            return;
        }
        final String path = audioFile.getPath();
        int dot = path.lastIndexOf('.');
        final File converted = new File((dot > path.lastIndexOf('/') ? path.substring(0, dot) : path)
                + "." + format.getFormat());
        new Thread(() -> {
            Exception error = null;
            try {
                if (run(FFMPEG, "-y", "-i", path, converted.getPath()) != 0 || !converted.exists()) {
                    error = new IOException("ffmpeg could not convert " + path);
                }
            } catch (IOException | InterruptedException e) {
                error = e;
            }
            final Exception failure = error;
            main.post(() -> {
                if (failure == null) {
                    callback.onSuccess(converted);
                } else {
                    callback.onFailure(failure);
                }
            });
        }).start();
    }

    private static int run(String... command) throws IOException, InterruptedException {
        Process process = new ProcessBuilder(command).redirectErrorStream(true)
                .redirectOutput(new File("/dev/null")).start();
        return process.waitFor();
    }
}
