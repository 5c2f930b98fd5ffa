/*
 * Compile-only stand-in for edu.cmu.pocketsphinx.SegmentList: it holds the place of the class that SWIG
 * makes from Debian's pocketsphinx interface files, until speech recognition is built.
 */
package edu.cmu.pocketsphinx;

import java.util.List;

public class SegmentList {
    private final List<Segment> list;

    public SegmentList(List<Segment> list) {
        this.list = list;
    }

    public SegmentIterator iterator() {
        return new SegmentIterator(list.iterator());
    }
}
