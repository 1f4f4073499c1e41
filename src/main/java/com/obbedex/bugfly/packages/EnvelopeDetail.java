package com.obbedex.bugfly.packages;

import com.obbedex.bugfly.serialize.FieldAnno;
import com.obbedex.bugfly.serialize.SerializableObject;

import java.util.Map;

/**
 * Named packets; "detail" holds the Request packet.
 */
public class EnvelopeDetail extends SerializableObject {
    @FieldAnno(order = 0)
    public Map<String, byte[]> paper;
}
