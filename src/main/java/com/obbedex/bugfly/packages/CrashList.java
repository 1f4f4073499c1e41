/*
 * Gathers Crash reports into one list for upload. The list starts empty, and add appends in call
 * order and keeps duplicates.
 */
package com.obbedex.bugfly.packages;

import com.obbedex.bugfly.serialize.FieldAnno;
import com.obbedex.bugfly.serialize.SerializableObject;

import java.util.ArrayList;
import java.util.List;

public class CrashList extends SerializableObject {
    @FieldAnno(order = 0)
    public List<Crash> list = new ArrayList<>();

    public void add(Crash crash) {
        list.add(crash);
    }
}
