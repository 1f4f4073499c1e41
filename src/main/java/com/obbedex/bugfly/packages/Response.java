package com.obbedex.bugfly.packages;

import com.obbedex.bugfly.serialize.FieldAnno;
import com.obbedex.bugfly.serialize.SerializableObject;

/**
 * The crash server's reply packet: result 0 is success, and cmd 510 carries a Strategy in
 * sBuffer.
 */
public class Response extends SerializableObject {
    @FieldAnno(order = 0)
    public int result;
    @FieldAnno(order = 1)
    public int cmd;
    @FieldAnno(order = 2)
    public byte[] sBuffer;
}
