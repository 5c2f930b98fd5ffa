/*
 * Stand-in for edu.cmu.pocketsphinx.SpeechRecognizerSetup of pocketsphinx-android (that Android
 * library is not served): it loads the JNI library that the build links against Debian's
 * pocketsphinx, builds the decoder's Config and makes the recognizer.
 */
package edu.cmu.pocketsphinx;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public class SpeechRecognizerSetup {

    private static final String LIBRARY = "pocketsphinx_jni";
    private static boolean loaded;

    protected final Config config;

    protected SpeechRecognizerSetup() {
        loadLibrary();
        config = Decoder.defaultConfig();
        config.setString("-logfn", "/dev/null");
    }

    public static SpeechRecognizerSetup defaultSetup() {
        return new SpeechRecognizerSetup();
    }

    /**
     * Loads the library once per class loader. A JVM that holds more than one (Robolectric's
     * sandboxes) cannot load one file twice, so a later class loader loads a copy of its own.
     */
    private static synchronized void loadLibrary() {
        if (loaded) {
            return;
        }
        try {
            System.loadLibrary(LIBRARY);
        } catch (UnsatisfiedLinkError e) {
            if (!String.valueOf(e.getMessage()).contains("another classloader")) {
                throw e;
            }
            System.load(copyOfLibrary());
        }
        loaded = true;
    }

    private static String copyOfLibrary() {
        for (String folder : System.getProperty("java.library.path", "").split(File.pathSeparator)) {
            Path file = Paths.get(folder, System.mapLibraryName(LIBRARY));
            if (Files.isRegularFile(file)) {
                try {
                    Path copy = Files.createTempFile(LIBRARY, ".so");
                    copy.toFile().deleteOnExit();
                    return Files.copy(file, copy, StandardCopyOption.REPLACE_EXISTING).toString();
                } catch (IOException io) {
                    throw new UnsatisfiedLinkError(io.getMessage());
                }
            }
        }
        throw new UnsatisfiedLinkError("no " + LIBRARY + " on java.library.path");
    }

    public SpeechRecognizerSetup setAcousticModel(File model) {
        config.setString("-hmm", model.getPath());
        return this;
    }

    public SpeechRecognizerSetup setDictionary(File dictionary) {
        config.setString("-dict", dictionary.getPath());
        return this;
    }

    public SpeechRecognizerSetup setBoolean(String key, boolean value) {
        config.setBoolean(key, value);
        return this;
    }

    /**
     * Sets a value by the type its text reads as: yes, no, true or false as a flag, a number as a
     * number, anything else as text. Keys the decoder does not know are left out.
     */
    public SpeechRecognizerSetup setString(String key, String value) {
        if (!config.exists(key)) {
            return this;
        }
        if (value.matches("(?i)yes|no|true|false")) {
            config.setBoolean(key, value.equalsIgnoreCase("yes") || value.equalsIgnoreCase("true"));
        } else if (value.matches("-?\\d+(\\.\\d+)?([eE]-?\\d+)?")) {
            config.setFloat(key, Double.parseDouble(value));
        } else {
            config.setString(key, value);
        }
        return this;
    }

    public SpeechRecognizerSetup setSampleRate(int rate) {
        config.setFloat("-samprate", rate);
        return this;
    }

    /**
     * Makes the recognizer; a missing or broken model fails here, as an IOException.
     */
    public SpeechRecognizer getRecognizer(Context context) throws IOException {
        try {
            return new SpeechRecognizer(config);
        } catch (RuntimeException e) {
            throw new IOException("cannot set the recognizer up: " + e.getMessage(), e);
        }
    }
}
