/*
 * Stand-in for edu.cmu.pocketsphinx.RecognitionListener, the callbacks of pocketsphinx-android's
 * recognizer (that Android library is not served; the decoder under it is Debian's pocketsphinx,
 * through SWIG). SpeechRecognizer calls them on the main thread.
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
