/*
 * Compile-only stand-in for edu.cmu.pocketsphinx.Decoder: it holds the place of the classes that SWIG
 * makes from Debian's pocketsphinx interface files, until the speech build step lands. Nothing
 * creates it here yet, since the recognizer setup refuses.
 */
package edu.cmu.pocketsphinx;

import java.util.ArrayList;

public class Decoder {

    public NBestList nbest() {
        return new NBestList(new ArrayList<NBest>());
    }

    public SegmentList seg() {
        return new SegmentList(new ArrayList<Segment>());
    }

    public LogMath getLogmath() {
        return new LogMath();
    }
}
