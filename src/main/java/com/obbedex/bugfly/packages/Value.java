/*
 * One attachment: a type byte, a file name and the bytes. DeserializeStream creates instances
 * through the public no-argument constructor, which leaves all three fields unset before they are
 * read in.
 */
package com.obbedex.bugfly.packages;

import com.obbedex.bugfly.serialize.FieldAnno;
import com.obbedex.bugfly.serialize.SerializableObject;

/**
 * An attachment: type 1 holds raw bytes, type 2 zipped bytes.
 */
public class Value extends SerializableObject {
    @FieldAnno(order = 0)
    public byte type;
    @FieldAnno(order = 1)
    public String fileName;
    @FieldAnno(order = 2)
    public byte[] data;

    public Value() {
    }

    /**
     * Stores the three arguments as given, without checking the type against the data.
     */
    public Value(byte type, String fileName, byte[] data) {
        this.type = type;
        this.fileName = fileName;
        this.data = data;
    }
}
