/*
 * Dumps the device log by running logcat as a child process and keeps only entries from about the
 * last minute, comparing each line's timestamp prefix as text. readLogcat reads stdout line by
 * line, falls back to stderr when nothing was read, and returns a string instead of throwing.
 * saveLogcat writes that string to a file as UTF-8 and returns it.
 */
package com.obbedex.bugfly.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogcatToolkit {

    public static String getTimeStringInLogcatFormat(Date date) {
        return new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US).format(date);
    }

    public static String readLogcat() {
        return readLogcat(null);
    }

    public static String readLogcat(String tag) {
        String[] args;
        if (tag == null) {
            // Without a tag, both library tags are silenced. With a tag, -s limits output to that
            // tag.
            args = new String[]{"logcat", "-d", "-v", "threadtime", "BUG-FLY-DBG:S", "BUG-FLY-Orz:S"};
        } else {
            args = new String[]{"logcat", "-d", "-v", "threadtime", "-s", tag};
        }
        StringBuilder sb = new StringBuilder();
        Process process = null;
        BufferedReader reader = null;
        BufferedReader errReader = null;
        String timeStr = getTimeStringInLogcatFormat(new Date());
        String timeMinuteAgoStr = getTimeStringInLogcatFormat(new Date(System.currentTimeMillis() - 60000));
        int timeStrLen = timeStr.length();
        try {
            process = Runtime.getRuntime().exec(args);
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                // Separator lines such as "--------- beginning of main", and lines too short to hold
                // a time, are kept without a time check.
                if (!line.startsWith("-") && line.length() > timeStrLen) {
                    // headTime takes one character past the 18-character stamp. Because timeStr is
                    // a shorter prefix, it sorts first, so a line stamped at the current
                    // millisecond also stops the loop.
                    String headTime = line.substring(0, timeStrLen + 1);
                    // stop at the first entry newer than the current time
                    if (timeStr.compareTo(headTime) < 0) {
                        break;
                    }
                    if (timeMinuteAgoStr.compareTo(headTime) > 0) {
                        continue;
                    }
                }
                sb.append(line).append('\n');
            }
            // When the stream ends with nothing kept, stderr is appended after the "[error:]"
            // marker.
            if (line == null && sb.length() == 0) {
                sb.append("[error:]");
                errReader = new BufferedReader(new InputStreamReader(process.getErrorStream()));
                while ((line = errReader.readLine()) != null) {
                    sb.append(line).append('\n');
                }
            }
        } catch (Exception e) {
            // An exception is appended to the returned text rather than thrown.
            sb.append("\n[error:").append(e).append(']');
        } finally {
            if (process != null) {
                Toolkit.closeQuietly(errReader);
                Toolkit.closeQuietly(reader);
                Toolkit.closeQuietly(process.getErrorStream());
                Toolkit.closeQuietly(process.getInputStream());
                Toolkit.closeQuietly(process.getOutputStream());
                process.destroy();
            }
        }
        return sb.toString();
    }

    public static String saveLogcat(File file) {
        return saveLogcat(file, null);
    }

    public static String saveLogcat(File file, String tag) {
        String s = readLogcat(tag);
        Toolkit.openFile(file, (OutputStreamHandler) stream -> stream.write(s.getBytes(StandardCharsets.UTF_8)));
        return s;
    }

}
