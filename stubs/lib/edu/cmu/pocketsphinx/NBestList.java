/*
 * Compile-only stand-in for edu.cmu.pocketsphinx.NBestList: it holds the place of the classes that SWIG
 * makes from Debian's pocketsphinx interface files, until the speech build step lands. Nothing
 * creates it here yet, since the recognizer setup refuses.
 */
package edu.cmu.pocketsphinx;

import java.util.List;

public class NBestList {
    private final List<NBest> list;

    public NBestList(List<NBest> list) {
        this.list = list;
    }

    public NBestIterator iterator() {
        return new NBestIterator(list.iterator());
    }
}
