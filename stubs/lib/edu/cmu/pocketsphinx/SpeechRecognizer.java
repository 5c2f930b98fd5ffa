/*
 * Compile-only stand-in for edu.cmu.pocketsphinx.SpeechRecognizer, the Android library's own recognizer, until speech
 * recognition is built; nothing creates a recognizer here yet.
 */
package edu.cmu.pocketsphinx;

import java.io.File;

public class SpeechRecognizer {

    private SpeechRecognizer() {
    }

    public void setAudiofilename(String name) {
    }

    public String getAudiofilenameWav() {
        return null;
    }

    public void addNgramSearch(String name, File file) {
    }

    public void addListener(RecognitionListener listener) {
    }

    public boolean startListening(String searchName) {
        return false;
    }

    public boolean stop() {
        return false;
    }

    public boolean cancel() {
        return false;
    }

    public void shutdown() {
    }

    public Decoder getDecoder() {
        return null;
    }
}
