/*
 * Compile-only stand-in for edu.cmu.pocketsphinx.Hypothesis: it holds the place of the classes that SWIG
 * makes from Debian's pocketsphinx interface files, until the speech build step lands. Nothing
 * creates it here yet, since the recognizer setup refuses.
 */
package edu.cmu.pocketsphinx;

public class Hypothesis {
    private final String hypstr;
    private final int bestScore;
    private final int prob;

    public Hypothesis(String hypstr, int bestScore, int prob) {
        this.hypstr = hypstr;
        this.bestScore = bestScore;
        this.prob = prob;
    }

    public String getHypstr() {
        return hypstr;
    }

    public int getBestScore() {
        return bestScore;
    }

    public int getProb() {
        return prob;
    }
}
