/*
 * Stateless static string checks, plus an MD5 hex digest helper.
 */
package com.jalvivel.foundation.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StringUtility {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Null or empty gives false; Character.isDigit also accepts non-ASCII digits, so this is
     * broader than [0-9].
     */
    public static boolean isDigits(String str) {
        if (isEmpty(str)) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** Lower-case hex MD5 of the UTF-8 bytes. */
    public static String md5(String str) {
        try {
            // A null str throws NullPointerException here, because getBytes is called on it.
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff stops negative bytes from sign-extending: byte -1 becomes 255
                // and prints as ff. Each byte gives two chars, so the digest is 32 in all.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }
}
