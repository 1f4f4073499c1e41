package com.obbedex.bugfly.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.obbedex.bugfly.log.Logger;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

public class Toolkit {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static String toString(Throwable t) {
        StringWriter writer = new StringWriter();
        t.printStackTrace(new PrintWriter(writer, true));
        return writer.toString();
    }

    /**
     * The named file under dir, or null when dir is null or the file does not exist.
     */
    public static File getFileUnderDirectory(File dir, String name) {
        return getFileUnderDirectory(dir, name, true);
    }

    /**
     * With mustExist false the File is returned whether or not it exists (never null).
     */
    public static File getFileUnderDirectory(File dir, String name, boolean mustExist) {
        if (!mustExist) {
            return new File(dir, name);
        }
        if (dir == null) {
            return null;
        }
        File file = new File(dir, name);
        return file.exists() ? file : null;
    }

    /**
     * False when the file is null or missing, or when reading fails.
     */
    public static boolean openFile(File file, InputStreamHandler handler) {
        if (file == null || !file.isFile()) {
            return false;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            handler.handle(in);
            return true;
        } catch (Throwable t) {
            Logger.inner(t);
            return false;
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * Creates or overwrites the file.
     */
    public static boolean openFile(File file, OutputStreamHandler handler) {
        if (file == null) {
            return false;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            handler.handle(out);
            out.flush();
            return true;
        } catch (Throwable t) {
            Logger.inner(t);
            return false;
        } finally {
            closeQuietly(out);
        }
    }

    /**
     * Hands the file's UTF-8 lines to the handler until it returns false.
     */
    public static boolean openFile(File file, LineHandler handler) {
        return openFile(file, (InputStreamHandler) in -> {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null && handler.handle(line)) {
                // next line
            }
        });
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Throwable t) {
            // ignore
        }
    }

    /**
     * Deletes a file or a whole directory tree; false when file is null or something stays.
     */
    public static boolean deleteFile(File file) {
        if (file == null) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }

    public static byte[] serialize(Parcelable parcelable) {
        Parcel parcel = Parcel.obtain();
        try {
            parcelable.writeToParcel(parcel, 0);
            return parcel.marshall();
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Null when the bytes cannot be read back.
     */
    public static <T> T deserialize(byte[] bytes, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } catch (Throwable t) {
            Logger.inner(t);
            return null;
        } finally {
            parcel.recycle();
        }
    }
}
