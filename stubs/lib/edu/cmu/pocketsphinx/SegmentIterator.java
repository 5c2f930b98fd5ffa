/*
 * Compile-only stand-in for edu.cmu.pocketsphinx.SegmentIterator: it holds the place of the class that SWIG
 * makes from Debian's pocketsphinx interface files, until speech recognition is built.
 */
package edu.cmu.pocketsphinx;

import java.util.Iterator;

public class SegmentIterator {
    private final Iterator<Segment> iterator;

    SegmentIterator(Iterator<Segment> iterator) {
        this.iterator = iterator;
    }

    public boolean hasNext() {
        return iterator.hasNext();
    }

    public Segment next() {
        return iterator.next();
    }
}
