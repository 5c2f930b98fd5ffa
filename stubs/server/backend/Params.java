/*
 * Part of the stand-in for the homework backend (README: Stand-ins): reads a request's query, its
 * url-encoded form and its multipart parts (fields and files).
 */
package backend;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

final class Params {

    /** An uploaded file: its name and bytes. */
    static final class Upload {
        final String filename;
        final byte[] bytes;

        Upload(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    final Map<String, String> fields = new HashMap<>();
    final Map<String, Upload> files = new HashMap<>();

    Params(RecordedRequest request) throws UnsupportedEncodingException {
        HttpUrl url = request.getRequestUrl();
        for (String name : url.queryParameterNames()) {
            fields.put(name, url.queryParameter(name));
        }
        String type = request.getHeader("Content-Type");
        byte[] body = request.getBody().readByteArray();
        if (type == null) {
            return;
        }
        if (type.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        } else if (type.startsWith("multipart/")) {
            readMultipart(body, "--" + type.substring(type.indexOf("boundary=") + 9));
        }
    }

    String get(String name) {
        String value = fields.get(name);
        return value == null ? "" : value;
    }

    private void readMultipart(byte[] body, String boundary) {
        byte[] mark = boundary.getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, mark, 0);
        while (start >= 0) {
            int headersStart = start + mark.length + 2;
            int next = indexOf(body, mark, headersStart);
            if (next < 0) {
                return;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            String name = attribute(headers, "name");
            String filename = attribute(headers, "filename");
            if (filename != null) {
                files.put(name, new Upload(filename, content));
            } else if (name != null) {
                fields.put(name, new String(content, StandardCharsets.UTF_8));
            }
            start = next;
        }
    }

    private static String attribute(String headers, String key) {
        String token = " " + key + "=\"";
        int at = headers.indexOf(token);
        if (at < 0) {
            token = ";" + key + "=\"";
            at = headers.indexOf(token);
        }
        if (at < 0) {
            return null;
        }
        int from = at + token.length();
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
