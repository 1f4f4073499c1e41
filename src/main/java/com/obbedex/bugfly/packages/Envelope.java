/*
 * Heads the outer packet. The nesting runs from sBuffer holding an EnvelopeDetail, to its "detail"
 * entry holding a Request, to the Request's own sBuffer holding the command package. The FieldAnno
 * orders here start at 1, so order 0 is unused, unlike the other packets.
 */
package com.obbedex.bugfly.packages;

import com.obbedex.bugfly.serialize.FieldAnno;
import com.obbedex.bugfly.serialize.SerializableObject;

import java.util.Map;

/**
 * The outer packet of an upload; sBuffer holds an EnvelopeDetail.
 */
public class Envelope extends SerializableObject {
    @FieldAnno(order = 1)
    public short iVersion;
    @FieldAnno(order = 2)
    public byte cPacketType;
    @FieldAnno(order = 3)
    public int iRequestId;
    @FieldAnno(order = 4)
    public String sServantName;
    @FieldAnno(order = 5)
    public String sFuncName;
    @FieldAnno(order = 6)
    public byte[] sBuffer;
    @FieldAnno(order = 7)
    public Map<String, String> context;
    @FieldAnno(order = 8)
    public Map<String, String> status;
}
