/*
 * Carries a score, content and paragraph advice as strings, plus a list of advice entries that
 * each pair an audio string with an advice string.
 */
package tech.jaldevio.homework.ben;

import java.util.List;

/**
 * Reply of getSpeakadvisebypage2.
 */
public class SpeakAdvisebypage2Ben {
    private String score;
    private String content;
    private String paragraph_advise;
    /**
     * Returned as stored, so a missing list is null, not empty.
     */
    private List<AIAdvise> ai_advise;

    public String getScore() {
        return score;
    }

    public String getContent() {
        return content;
    }

    public String getParagraph_advise() {
        return paragraph_advise;
    }

    public List<AIAdvise> getAi_advise() {
        return ai_advise;
    }

    public static class AIAdvise {
        private String audio;
        private String advise;

        public String getAudio() {
            return audio;
        }

        public String getAdvise() {
            return advise;
        }
    }
}
