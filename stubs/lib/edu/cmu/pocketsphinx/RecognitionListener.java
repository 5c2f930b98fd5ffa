/*
 * Compile-only stand-in for edu.cmu.pocketsphinx.RecognitionListener, the Android library's own listener, until speech
 * recognition is built; nothing creates a recognizer here yet.
 */
package edu.cmu.pocketsphinx;

public interface RecognitionListener {
    void onBeginningOfSpeech();

    void onEndOfSpeech();

    void onPartialResult(Hypothesis hypothesis);

    void onResult(Hypothesis hypothesis);

    void onError(Exception e);

    void onTimeout();
}
