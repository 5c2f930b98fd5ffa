/*
 * Compile-only stand-in for edu.cmu.pocketsphinx.Segment: it holds the place of the class that SWIG
 * makes from Debian's pocketsphinx interface files, until speech recognition is built.
 */
package edu.cmu.pocketsphinx;

public class Segment {
    private final String word;
    private final int prob;

    public Segment(String word, int prob) {
        this.word = word;
        this.prob = prob;
    }

    public String getWord() {
        return word;
    }

    public int getProb() {
        return prob;
    }
}
