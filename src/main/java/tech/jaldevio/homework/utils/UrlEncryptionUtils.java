package tech.jaldevio.homework.utils;

/**
 * Builds the query that every API call appends after "?": the time of the call, in seconds.
 */
public class UrlEncryptionUtils {

    private static final UrlEncryptionUtils INSTANCE = new UrlEncryptionUtils();

    public static UrlEncryptionUtils getInstance() {
        return INSTANCE;
    }

    public String getParameter() {
        return "timestamp=" + System.currentTimeMillis() / 1000;
    }
}
