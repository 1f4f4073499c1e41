/*
 * One session record in upload shape, built by entity.UserInfo.toPackage() and gathered in the
 * list of a UserInfoList. The FieldAnno orders run from 0 to 7 in declaration order. Unset fields
 * stay null, false or 0.
 */
package com.obbedex.bugfly.packages;

import com.obbedex.bugfly.serialize.FieldAnno;
import com.obbedex.bugfly.serialize.SerializableObject;

import java.util.Map;

/**
 * One session record as uploaded (entity.UserInfo.toPackage()).
 */
public class UserInfo extends SerializableObject {
    @FieldAnno(order = 0)
    public long timestamp;
    @FieldAnno(order = 1)
    public String sessionId;
    @FieldAnno(order = 2)
    public String proceName;
    @FieldAnno(order = 3)
    public String userId;
    @FieldAnno(order = 4)
    public String gatewayIp;
    @FieldAnno(order = 5)
    public boolean coldStart;
    @FieldAnno(order = 6)
    public byte startType;
    @FieldAnno(order = 7)
    public Map<String, String> valueMap;
}
