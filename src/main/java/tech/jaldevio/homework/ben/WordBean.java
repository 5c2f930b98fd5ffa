/*
 * Plain mutable holder for a word, a double probability and an identified flag, each reached
 * through a getter and setter without checks; unset fields keep Java defaults.
 */
package tech.jaldevio.homework.ben;

public class WordBean {
    private String word;
    private double prob;
    private boolean identified;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public double getProb() {
        return prob;
    }

    public void setProb(double prob) {
        this.prob = prob;
    }

    public boolean isIdentified() {
        return identified;
    }

    public void setIdentified(boolean identified) {
        this.identified = identified;
    }
}
