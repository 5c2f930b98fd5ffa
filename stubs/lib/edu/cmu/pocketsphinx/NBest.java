/*
 * Compile-only stand-in for edu.cmu.pocketsphinx.NBest: it holds the place of the classes that SWIG
 * makes from Debian's pocketsphinx interface files, until the speech build step lands. Nothing
 * creates it here yet, since the recognizer setup refuses.
 */
package edu.cmu.pocketsphinx;

public class NBest {
    private final String hypstr;

    public NBest(String hypstr) {
        this.hypstr = hypstr;
    }

    public String getHypstr() {
        return hypstr;
    }
}
