/*
 * Describes one command to the crash server, nested as bytes under the "detail" key of an
 * EnvelopeDetail. The fields identify the app, the SDK, the device and the network, and they hold
 * the upload time and the last strategy update time. The FieldAnno orders run from 0 to 18 in
 * declaration order.
 */
package com.obbedex.bugfly.packages;

import com.obbedex.bugfly.serialize.FieldAnno;
import com.obbedex.bugfly.serialize.SerializableObject;

import java.util.Map;

/**
 * One command to the crash server: who sends it, from which device, and the command's own
 * package in sBuffer (CrashList for 830, UserInfoList for 840).
 */
public class Request extends SerializableObject {
    @FieldAnno(order = 0)
    public byte platformId;
    @FieldAnno(order = 1)
    public String prodId;
    @FieldAnno(order = 2)
    public String bundleId;
    @FieldAnno(order = 3)
    public String version;
    @FieldAnno(order = 4)
    public String channel;
    @FieldAnno(order = 5)
    public String sdkVer;
    /**
     * cmd tells the receiver how to decode sBuffer, so the two must be set together to match.
     */
    @FieldAnno(order = 6)
    public int cmd;
    @FieldAnno(order = 7)
    public String model;
    @FieldAnno(order = 8)
    public String osVer;
    @FieldAnno(order = 9)
    public Map<String, String> reserved;
    @FieldAnno(order = 10)
    public String sessionId;
    @FieldAnno(order = 11)
    public long strategylastUpdateTime;
    @FieldAnno(order = 12)
    public String deviceId;
    @FieldAnno(order = 13)
    public String apn;
    @FieldAnno(order = 14)
    public long uploadTime;
    @FieldAnno(order = 15)
    public String androidId;
    @FieldAnno(order = 16)
    public String networkType;
    @FieldAnno(order = 17)
    public String sdkId;
    /**
     * The command package arrives already serialized, so it travels as opaque bytes inside this
     * packet.
     */
    @FieldAnno(order = 18)
    public byte[] sBuffer;
}
