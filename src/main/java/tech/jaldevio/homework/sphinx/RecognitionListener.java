package tech.jaldevio.homework.sphinx;

import edu.cmu.pocketsphinx.Hypothesis;

/**
 * Recognizer callbacks. The results carry two hypotheses of the same take: the words of the NGRAM
 * search and the phones of the PHONIC search.
 */
public interface RecognitionListener {

    void onBeginningOfSpeech();

    void onEndOfSpeech();

    void onPartialResult(Hypothesis hypothesis, Hypothesis hypothesis2);

    void onResult(Hypothesis hypothesis, Hypothesis hypothesis2);

    void onError(Exception e);

    void onTimeout();
}
