/*
 * Configures pocketsphinx with the same setters as the library's setup, but every setter returns
 * this class, so a chained call can end in getRecognizer and get a CustomizedSpeechRecognizer.
 */
package tech.jaldevio.homework.sphinx;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * The recognizer setup of pocketsphinx, making the app's CustomizedSpeechRecognizer.
 */
public class SpeechRecognizerSetup extends edu.cmu.pocketsphinx.SpeechRecognizerSetup {

    public static SpeechRecognizerSetup defaultSetup() {
        return new SpeechRecognizerSetup();
    }

    /**
     * The narrowed return type keeps a chain such as
     * defaultSetup().setAcousticModel(..).setDictionary(..) typed as this subclass.
     */
    @Override
    public SpeechRecognizerSetup setAcousticModel(File model) {
        super.setAcousticModel(model);
        return this;
    }

    @Override
    public SpeechRecognizerSetup setDictionary(File dictionary) {
        super.setDictionary(dictionary);
        return this;
    }

    @Override
    public SpeechRecognizerSetup setBoolean(String key, boolean value) {
        super.setBoolean(key, value);
        return this;
    }

    @Override
    public SpeechRecognizerSetup setSampleRate(int rate) {
        super.setSampleRate(rate);
        return this;
    }

    @Override
    public CustomizedSpeechRecognizer getRecognizer(Context context) throws IOException {
        try {
            return new CustomizedSpeechRecognizer(config);
        } catch (RuntimeException e) {
            // Runtime failures from building the recognizer on the inherited config are rethrown
            // as IOException with the original as cause, matching the declared throws.
            throw new IOException("cannot set the recognizer up: " + e.getMessage(), e);
        }
    }
}
