package com.obbedex.bugfly.packages;

import com.obbedex.bugfly.serialize.FieldAnno;
import com.obbedex.bugfly.serialize.SerializableObject;

/**
 * The server's capture strategy: enable switches Java, native and ANR capture; a non-empty URL
 * replaces the upload URL.
 */
public class Strategy extends SerializableObject {
    @FieldAnno(order = 0)
    public boolean enable;
    @FieldAnno(order = 1)
    public String url;
    @FieldAnno(order = 2)
    public String expUrl;
    @FieldAnno(order = 3)
    public String httpsUrl;
    @FieldAnno(order = 4)
    public String httpsExpUrl;
}
