package com.aldarel.gamebox.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The app's transport encoding, used by GetDataImpl on request and response bodies (before gzip
 * and after gunzip) and for the account hand-off to games. It is a plain reversible encoding:
 * Base64 of the UTF-8 bytes; the backend uses the same class.
 */
public class Encrypt {

    /**
     * Null in gives null out, so callers can pass optional fields straight through.
     */
    public static String encode(String text) {
        if (text == null) {
            return null;
        }
        // NO_WRAP keeps the output on one line, with no line breaks every 76 characters.
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * Returns null for null or for text that is not in this encoding.
     */
    public static String decode(String text) {
        if (text == null) {
            return null;
        }
        try {
            // Trimming lets a body with surrounding whitespace or a trailing newline still decode.
            // A malformed string throws IllegalArgumentException, which becomes null.
            return new String(Base64.decode(text.trim(), Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
