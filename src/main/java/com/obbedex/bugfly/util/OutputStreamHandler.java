/*
 * Callback that writes to a stream which Toolkit.openFile creates, flushes and closes.
 */
package com.obbedex.bugfly.util;

import java.io.IOException;
import java.io.OutputStream;

public interface OutputStreamHandler {
    void handle(OutputStream outputStream) throws IOException;
}
