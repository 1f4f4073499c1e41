/*
 * Writes and reads lists of Value and string maps to an Android Parcel, using a leading count in
 * which -1 marks null. Each reader must consume fields in exactly the order its writer produced
 * them. List elements travel as their own serialized byte arrays and are rebuilt through
 * DeserializeStream. writeValue instead writes a 0/1 presence flag followed by the type, file name
 * and data as separate fields.
 */
package com.obbedex.bugfly.util;

import android.os.Parcel;

import com.obbedex.bugfly.packages.Value;
import com.obbedex.bugfly.serialize.DeserializeStream;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ParcelabelToolkit {

    /**
     * A count of -1 returns null, and a count of 0 gives an empty list. Each element is one byte
     * array decoded with Value.from.
     */
    public static List<Value> readValueList(Parcel parcel) {
        List<Value> result = null;
        int size = parcel.readInt();
        if (size == -1) {
            return result;
        }

        result = new ArrayList<>(size);
        while (size > 0) {
            Value v = new Value();
            v.from(new DeserializeStream(parcel.createByteArray()));
            result.add(v);
            size--;
        }

        return result;
    }

    public static void writeValueList(List<Value> v, Parcel parcel) {
        if (v == null) {
            parcel.writeInt(-1);
            return;
        }

        parcel.writeInt(v.size());
        for (Value vl : v) {
            parcel.writeByteArray(vl.toByteArray());
        }
    }

    public static void writeValue(Value value, Parcel parcel) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeByte(value.type);
            parcel.writeString(value.fileName);
            parcel.writeByteArray(value.data);
        }
    }

    /**
     * The map's iteration order sets the order of the pairs; readStringMap puts them into a
     * HashMap, so that order is not kept.
     */
    public static void writeStringMap(Map<String, String> map, Parcel parcel) {
        if (map == null) {
            parcel.writeInt(-1);
            return;

        }

        parcel.writeInt(map.size());
        Iterator<Map.Entry<String, String>> iter = map.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, String> entry = iter.next();
            parcel.writeString(entry.getKey());
            parcel.writeString(entry.getValue());
        }

    }

    public static Map<String, String> readStringMap(Parcel parcel) {
        Map<String, String> result = null;
        int size = parcel.readInt();
        if (size == -1) {
            return result;
        }

        result = new HashMap<>();
        while (size > 0) {
            // Java evaluates arguments left to right, so the first readString is the key and the
            // second the value, matching writeStringMap.
            result.put(parcel.readString(), parcel.readString());

            size--;
        }

        return result;
    }

}
