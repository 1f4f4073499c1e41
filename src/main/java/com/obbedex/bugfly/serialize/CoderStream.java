package com.obbedex.bugfly.serialize;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Shared by both directions of the tagged format: strings travel as UTF-8 bytes.
 */
public abstract class CoderStream {

    protected static final Charset CHARSET = StandardCharsets.UTF_8;

    protected byte[] toBuffer(String s) {
        return s.getBytes(CHARSET);
    }

    protected String fromBuffer(byte[] bytes) {
        return new String(bytes, CHARSET);
    }
}
