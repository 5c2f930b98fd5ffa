/*
 * Compile-only stand-in for edu.cmu.pocketsphinx.SpeechRecognizerSetup, the Android library's own setup; getRecognizer refuses with an IOException, until speech
 * recognition is built; nothing creates a recognizer here yet.
 */
package edu.cmu.pocketsphinx;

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

    public SpeechRecognizerSetup setString(String key, String value) {
        return this;
    }

    public SpeechRecognizerSetup setSampleRate(int rate) {
        return this;
    }

    public SpeechRecognizer getRecognizer(Context context) throws IOException {
        throw new IOException("speech recognition is not built yet");
    }
}
