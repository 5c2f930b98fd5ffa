/*
 * Compile-only placeholder for the project's tech.jaldevio.homework.sphinx.CustomizedSpeechRecognizer,
 * until the speech issue writes it on the pocketsphinx that SWIG makes. Nothing creates one yet:
 * SpeechRecognizerSetup.getRecognizer refuses.
 */
package tech.jaldevio.homework.sphinx;

import java.io.File;

import edu.cmu.pocketsphinx.Decoder;

public class CustomizedSpeechRecognizer {

    private CustomizedSpeechRecognizer() {
    }

    public static double getVolume() {
        return 0;
    }

    public void setAudiofilename(String name) {
    }

    public String getAudiofilenameWav() {
        return null;
    }

    public void addNgramSearch(String name, File file) {
    }

    public void addAllphoneSearch(String name, File file) {
    }

    public void addListener(RecognitionListener listener) {
    }

    public boolean startListening(String searchName) {
        return false;
    }

    public boolean stop() {
        return false;
    }

    public Decoder getDecoder() {
        return null;
    }
}
