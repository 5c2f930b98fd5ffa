package tech.jaldevio.homework.sphinx;


import java.io.File;
import java.util.ArrayList;
import java.util.List;

import edu.cmu.pocketsphinx.Config;
import edu.cmu.pocketsphinx.Decoder;
import edu.cmu.pocketsphinx.Hypothesis;
import edu.cmu.pocketsphinx.SpeechRecognizer;

/**
 * pocketsphinx's recognizer with a second, phonetic search: a take's result gives the words the
 * listened search heard and the phones of the allphone search on the same take. getVolume is the
 * sound level of the latest samples, 10 * log10 of their mean magnitude.
 */
public class CustomizedSpeechRecognizer extends SpeechRecognizer {

    private static volatile double volume;

    private final List<RecognitionListener> listeners = new ArrayList<>();
    private String wordSearch;
    private String phoneSearch;

    protected CustomizedSpeechRecognizer(Config config) {
        super(config);
    }

    public static double getVolume() {
        return volume;
    }

    public void addAllphoneSearch(String name, File file) {
        getDecoder().setAllphoneFile(name, file.getPath());
        phoneSearch = name;
    }

    public void addListener(RecognitionListener listener) {
        listeners.add(listener);
    }

    @Override
    public boolean startListening(String searchName) {
        wordSearch = searchName;
        return super.startListening(searchName);
    }

    @Override
    protected void onSamples(short[] samples, int count) {
        long sum = 0;
        for (int i = 0; i < count; i++) {
            sum += Math.abs(samples[i]);
        }
        volume = sum == 0 ? 0 : 10 * Math.log10((double) sum / count);
    }

    @Override
    protected void onSpeech(boolean begins) {
        for (RecognitionListener listener : listeners) {
            if (begins) {
                listener.onBeginningOfSpeech();
            } else {
                listener.onEndOfSpeech();
            }
        }
    }

    /**
     * While the take goes on only the words are known, so both hypotheses are the words.
     */
    @Override
    protected void onPartialResult(Hypothesis hypothesis) {
        for (RecognitionListener listener : listeners) {
            listener.onPartialResult(hypothesis, hypothesis);
        }
    }

    /**
     * Decodes the take again with the phonetic search, then once more with the word search, so
     * that the decoder's n-best list and segments are the words' again.
     */
    @Override
    protected void onFinalResult(Hypothesis words) {
        Hypothesis phones = null;
        if (phoneSearch != null && getTake().length > 0) {
            phones = decodeTake(phoneSearch);
            decodeTake(wordSearch);
        }
        volume = 0;
        for (RecognitionListener listener : listeners) {
            listener.onResult(words, phones);
        }
    }

    @Override
    protected void onRecordingError(Exception error) {
        for (RecognitionListener listener : listeners) {
            listener.onError(error);
        }
    }

    private Hypothesis decodeTake(String search) {
        Decoder decoder = getDecoder();
        short[] take = getTake();
        decoder.setSearch(search);
        decoder.startUtt();
        decoder.processRaw(take, take.length, false, true);
        decoder.endUtt();
        return decoder.hyp();
    }
}
