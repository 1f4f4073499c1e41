/*
 * Packs session records for upload together with the process name, the device ID, extra values and
 * a type byte. Unlike CrashList, its list starts as null.
 */
package com.obbedex.bugfly.packages;

import com.obbedex.bugfly.serialize.FieldAnno;
import com.obbedex.bugfly.serialize.SerializableObject;

import java.util.List;
import java.util.Map;

public class UserInfoList extends SerializableObject {
    @FieldAnno(order = 0)
    public String processName;
    @FieldAnno(order = 1)
    public String deviceId;
    @FieldAnno(order = 2)
    public List<UserInfo> list;
    @FieldAnno(order = 3)
    public Map<String, String> values;
    @FieldAnno(order = 4)
    public byte type;
}
