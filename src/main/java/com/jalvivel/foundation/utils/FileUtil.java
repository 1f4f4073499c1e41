/*
 * Reads a whole asset into a string.
 */
package com.jalvivel.foundation.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class FileUtil {

    /** The text of an asset, or "" when it is missing or unreadable. */
    public static String getContentFromAssets(Context context, String fileName) {
        // try-with-resources closes the stream on every path. Any failure, including a missing
        // asset, yields "", so a caller cannot tell an empty file from a missing one.
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            // Bytes are decoded as UTF-8 only after the full read, so a multi-byte character split
            // across two 4096-byte chunks stays intact.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
