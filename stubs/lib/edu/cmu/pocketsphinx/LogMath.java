/*
 * Compile-only stand-in for edu.cmu.pocketsphinx.LogMath: it holds the place of the class that SWIG
 * makes from Debian's pocketsphinx interface files, until speech recognition is built.
 */
package edu.cmu.pocketsphinx;

public class LogMath {

    public double exp(int logValue) {
        return Math.exp(logValue * Math.log(1.0001));
    }
}
