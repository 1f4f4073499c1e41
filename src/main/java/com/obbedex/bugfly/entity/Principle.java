package com.obbedex.bugfly.entity;

import com.obbedex.bugfly.serialize.SerializableObject;

/**
 * The capture switches and the upload URL in force; copy() takes all fields from another one.
 */
public class Principle extends SerializableObject {
    public String UploadUrl;
    public boolean LogcatEnabled = false;
    public boolean NativeEnabled = true;
    public boolean JavaEnabled = true;
    public boolean AnrEnabled = false;
}
