/*
 * Callback that reads from an input stream which Toolkit.openFile opens and closes.
 */
package com.obbedex.bugfly.util;

import java.io.IOException;
import java.io.InputStream;

public interface InputStreamHandler {
    void handle(InputStream inputStream) throws IOException;
}
