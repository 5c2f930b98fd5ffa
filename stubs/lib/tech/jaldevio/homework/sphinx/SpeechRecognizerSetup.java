/*
 * Compile-only placeholder for the project's tech.jaldevio.homework.sphinx.SpeechRecognizerSetup,
 * until the speech issue writes it on the pocketsphinx that SWIG makes. getRecognizer refuses with
 * an IOException, which the speaking screens already handle.
 */
package tech.jaldevio.homework.sphinx;

import android.content.Context;

import java.io.File;
import java.io.IOException;

public class SpeechRecognizerSetup {

    public static SpeechRecognizerSetup defaultSetup() {
        return new SpeechRecognizerSetup();
    }

    public SpeechRecognizerSetup setAcousticModel(File model) {
        return this;
    }

    public SpeechRecognizerSetup setDictionary(File dictionary) {
        return this;
    }

    public SpeechRecognizerSetup setBoolean(String key, boolean value) {
        return this;
    }

    public SpeechRecognizerSetup setSampleRate(int rate) {
        return this;
    }

    public CustomizedSpeechRecognizer getRecognizer(Context context) throws IOException {
        throw new IOException("speech recognition is not built yet");
    }
}
