/*
 * Three read-only strings: a score, the content and the advice; the score is text, not a number.
 */
package tech.jaldevio.homework.ben;

/**
 * Reply of getSpeakadvisebypage.
 */
public class SpeakAdvisebypageBen {
    private String score;
    private String content;
    private String advise;

    public String getScore() {
        return score;
    }

    public String getContent() {
        return content;
    }

    public String getAdvise() {
        return advise;
    }
}
