/*
 * Stand-in for tinker's BSPatch (com.tencent.tinker.bsdiff): applies a bsdiff patch (BSDIFF40,
 * bzip2 blocks) with io.sigpipe.jbsdiff. Returns 1 on success, 2 for a bad patch, 3 when the old
 * file cannot be read, 4 when the new file cannot be written.
 */
package com.tencent.tinker.bsdiff;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.sigpipe.jbsdiff.Patch;

public class BSPatch {
    public static final int RETURN_SUCCESS = 1;
    public static final int RETURN_DIFF_FILE_ERR = 2;
    public static final int RETURN_OLD_FILE_ERR = 3;
    public static final int RETURN_NEW_FILE_ERR = 4;

    public static int patchFast(InputStream oldInput, InputStream diffInput, File newFile) {
        byte[] old;
        byte[] diff;
        try {
            old = readAll(oldInput);
        } catch (IOException e) {
            return RETURN_OLD_FILE_ERR;
        }
        try {
            diff = readAll(diffInput);
        } catch (IOException e) {
            return RETURN_DIFF_FILE_ERR;
        }
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        try {
            Patch.patch(old, diff, result);
        } catch (Exception e) {
            return RETURN_DIFF_FILE_ERR;
        }
        try (OutputStream out = new FileOutputStream(newFile)) {
            result.writeTo(out);
        } catch (IOException e) {
            return RETURN_NEW_FILE_ERR;
        }
        return RETURN_SUCCESS;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
