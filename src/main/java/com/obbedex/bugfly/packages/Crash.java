/*
 * One crash report in the shape it is uploaded, built by entity.Error.toPackage() and gathered
 * into a CrashList. The FieldAnno orders run from 0 to 11 without gaps, in declaration order.
 * Strings, the map and the list start as null, and numbers start as 0, until the builder sets
 * them.
 */
package com.obbedex.bugfly.packages;

import com.obbedex.bugfly.serialize.FieldAnno;
import com.obbedex.bugfly.serialize.SerializableObject;

import java.util.List;
import java.util.Map;

/**
 * One crash report as uploaded (entity.Error.toPackage()).
 */
public class Crash extends SerializableObject {
    @FieldAnno(order = 0)
    public String crashId;
    @FieldAnno(order = 1)
    public int crashType;
    @FieldAnno(order = 2)
    public long crashTime;
    @FieldAnno(order = 3)
    public String threadName;
    @FieldAnno(order = 4)
    public String exceptionName;
    @FieldAnno(order = 5)
    public String exceptionMessage;
    @FieldAnno(order = 6)
    public String stack;
    @FieldAnno(order = 7)
    public String symbolStack;
    @FieldAnno(order = 8)
    public String userId;
    @FieldAnno(order = 9)
    public String sessionId;
    @FieldAnno(order = 10)
    public Map<String, String> valueMap;
    @FieldAnno(order = 11)
    public List<Value> attachments;
}
