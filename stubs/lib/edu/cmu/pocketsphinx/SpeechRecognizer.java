/*
 * Stand-in for edu.cmu.pocketsphinx.SpeechRecognizer of pocketsphinx-android, in the modified form
 * the app calls (that Android library is not served). It reads 16 kHz mono samples from
 * android.media.AudioRecord on its own thread, feeds Debian's pocketsphinx decoder, keeps the take
 * and saves it as a WAV file under the given name, and tells its listeners on the main thread:
 * speech begins and ends, partial results, and the result when it is stopped.
 */
package edu.cmu.pocketsphinx;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SpeechRecognizer {

    private final Decoder decoder;
    private final int sampleRate;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<RecognitionListener> listeners = new ArrayList<>();
    private String audiofilename;
    private RecorderThread recorder;
    private short[] take = new short[0];

    protected SpeechRecognizer(Config config) {
        decoder = new Decoder(config);
        sampleRate = (int) config.getFloat("-samprate");
    }

    public Decoder getDecoder() {
        return decoder;
    }

    public void setAudiofilename(String name) {
        audiofilename = name;
    }

    public String getAudiofilenameWav() {
        return audiofilename + ".wav";
    }

    public void addNgramSearch(String name, File file) {
        decoder.setLmFile(name, file.getPath());
    }

    public void addListener(RecognitionListener listener) {
        listeners.add(listener);
    }

    /**
     * Takes no timeout, so no listener's onTimeout is ever called here; the library also offers an
     * overload with a timeout that ends listening and calls onTimeout.
     */
    public boolean startListening(String searchName) {
        if (recorder != null) {
            return false;
        }
        decoder.setSearch(searchName);
        decoder.startUtt();
        recorder = new RecorderThread();
        recorder.start();
        return true;
    }

    /**
     * Ends the take: the result goes to the listeners, and the take to the WAV file.
     */
    public boolean stop() {
        if (!endRecording()) {
            return false;
        }
        decoder.endUtt();
        final Hypothesis hypothesis = decoder.hyp();
        saveTake();
        mainHandler.post(() -> onFinalResult(hypothesis));
        return true;
    }

    public boolean cancel() {
        if (!endRecording()) {
            return false;
        }
        decoder.endUtt();
        return true;
    }

    /**
     * Only cancels a running take and keeps the decoder; the library's shutdown releases its
     * AudioRecord.
     */
    public void shutdown() {
        cancel();
    }

    /** The samples of the last take. */
    protected short[] getTake() {
        return take;
    }

    /** Called on the recorder thread with each piece of the take as it is read. */
    protected void onSamples(short[] samples, int count) {
    }

    protected void onSpeech(boolean begins) {
        for (RecognitionListener listener : listeners) {
            if (begins) {
                listener.onBeginningOfSpeech();
            } else {
                listener.onEndOfSpeech();
            }
        }
    }

    protected void onPartialResult(Hypothesis hypothesis) {
        for (RecognitionListener listener : listeners) {
            listener.onPartialResult(hypothesis);
        }
    }

    protected void onFinalResult(Hypothesis hypothesis) {
        for (RecognitionListener listener : listeners) {
            listener.onResult(hypothesis);
        }
    }

    protected void onRecordingError(Exception error) {
        for (RecognitionListener listener : listeners) {
            listener.onError(error);
        }
    }

    private boolean endRecording() {
        RecorderThread thread = recorder;
        if (thread == null) {
            return false;
        }
        recorder = null;
        thread.stopping = true;
        try {
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        take = thread.samples();
        return true;
    }

    private void saveTake() {
        if (audiofilename == null) {
            return;
        }
        File wav = new File(getAudiofilenameWav());
        wav.getParentFile().mkdirs();
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(wav))) {
            int bytes = take.length * 2;
            out.writeBytes("RIFF");
            out.writeInt(Integer.reverseBytes(36 + bytes));
            out.writeBytes("WAVEfmt ");
            out.writeInt(Integer.reverseBytes(16));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeInt(Integer.reverseBytes(sampleRate));
            out.writeInt(Integer.reverseBytes(sampleRate * 2));
            out.writeShort(Short.reverseBytes((short) 2));
            out.writeShort(Short.reverseBytes((short) 16));
            out.writeBytes("data");
            out.writeInt(Integer.reverseBytes(bytes));
            for (short sample : take) {
                out.writeShort(Short.reverseBytes(sample));
            }
        } catch (IOException e) {
            mainHandler.post(() -> onRecordingError(e));
        }
    }

    private final class RecorderThread extends Thread {
        volatile boolean stopping;
        private final ByteArrayOutputStream recorded = new ByteArrayOutputStream();

        @Override
        public void run() {
            int size = Math.max(AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT), sampleRate / 5 * 2);
            AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.VOICE_RECOGNITION, sampleRate,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
            // The microphone is only opened on the recorder thread, so a failure reaches the
            // listeners' onError after startListening has already returned true; the library opens
            // its AudioRecord in the constructor and throws IOException there.
            if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                record.release();
                mainHandler.post(() -> onRecordingError(new IOException("the microphone cannot be opened")));
                return;
            }
            record.startRecording();
            short[] buffer = new short[size / 2];
            boolean inSpeech = false;
            String partial = null;
            while (!stopping) {
                int count = record.read(buffer, 0, buffer.length);
                if (count <= 0) {
                    break;
                }
                for (int i = 0; i < count; i++) {
                    recorded.write(buffer[i] & 0xFF);
                    recorded.write(buffer[i] >> 8 & 0xFF);
                }
                onSamples(buffer, count);
                decoder.processRaw(buffer, count, false, false);
                if (decoder.getInSpeech() != inSpeech) {
                    final boolean begins = inSpeech = !inSpeech;
                    mainHandler.post(() -> onSpeech(begins));
                }
                final Hypothesis hypothesis = decoder.hyp();
                String text = hypothesis == null ? null : hypothesis.getHypstr();
                if (text != null && !text.equals(partial)) {
                    partial = text;
                    mainHandler.post(() -> onPartialResult(hypothesis));
                }
            }
            record.stop();
            record.release();
        }

        short[] samples() {
            byte[] bytes = recorded.toByteArray();
            short[] samples = new short[bytes.length / 2];
            for (int i = 0; i < samples.length; i++) {
                samples[i] = (short) (bytes[2 * i] & 0xFF | bytes[2 * i + 1] << 8);
            }
            return samples;
        }
    }
}
