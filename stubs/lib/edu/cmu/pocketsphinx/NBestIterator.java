/*
 * Compile-only stand-in for edu.cmu.pocketsphinx.NBestIterator: it holds the place of the classes that SWIG
 * makes from Debian's pocketsphinx interface files, until the speech build step lands. Nothing
 * creates it here yet, since the recognizer setup refuses.
 */
package edu.cmu.pocketsphinx;

import java.util.Iterator;

public class NBestIterator {
    private final Iterator<NBest> iterator;

    NBestIterator(Iterator<NBest> iterator) {
        this.iterator = iterator;
    }

    public boolean hasNext() {
        return iterator.hasNext();
    }

    public NBest next() {
        return iterator.next();
    }
}
