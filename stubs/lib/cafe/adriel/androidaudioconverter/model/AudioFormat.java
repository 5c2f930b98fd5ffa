/*
 * Stand-in for cafe.adriel.androidaudioconverter.model.AudioFormat (AndroidAudioConverter, not
 * served by any registry): the target formats; the name, in lower case, is the file extension.
 */
package cafe.adriel.androidaudioconverter.model;

public enum AudioFormat {
    MP3;

    public String getFormat() {
        return name().toLowerCase();
    }
}
