/*
 * Captures the app's session state (process command line, user id, foreground activity, resume and
 * pause times, scene codes, and the user and system key-value maps) and turns it into records for
 * upload. Both public constructors set the type and then call update(), which pulls current values
 * from the global Context, its activity proxy and its static info. toPackage() flattens one
 * snapshot into a package record with coded keys, and toList() wraps that record with device
 * properties for sending. The Parcel constructor and writeToParcel() carry the same fields in one
 * fixed order, so a snapshot can be passed through a Parcel without re-reading live state.
 */
package com.obbedex.bugfly.entity;

import android.content.pm.PackageInfo;
import android.os.Parcel;
import android.os.Parcelable;

import com.obbedex.bugfly.packages.UserInfoList;
import com.obbedex.bugfly.proxy.ActivityProxy;
import com.obbedex.bugfly.serialize.SerializableObject;
import com.obbedex.bugfly.util.ApplicationToolkit;
import com.obbedex.bugfly.util.DeviceToolkit;
import com.obbedex.bugfly.util.ParcelabelToolkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UserInfo extends SerializableObject implements Parcelable {
    /**
     * These are local session-start reasons that toPackage() renumbers. Types 10 to 19 are also
     * accepted there and passed through unchanged.
     */
    public static final int USER_INFO_TYPE_INIT = 1;
    public static final int USER_INFO_TYPE_CHANGE = 2;
    public static final int USER_INFO_TYPE_NEXDAY = 3;
    public static final int USER_INFO_TYPE_TIMEOUT = 4;

    public int type;
    public String cmdline;
    public String userId;
    public long createdTime;
    public long uploadedTime;
    public long resumedAt;
    public long pausedAt;
    public long lastRunningTime;
    public String uuid;
    public long loadingTime;
    public boolean isForeground;
    public String activityName;
    public int clientScene;
    public int serverScene;
    public Map<String, String> userMap;
    public Map<String, String> systemMap;
    public String appVersion;
    /**
     * This field is neither written to nor read from the Parcel, so it is 0 after unparcelling.
     */
    public long id;
    /**
     * update() derives this from type: it is true only for USER_INFO_TYPE_INIT. It becomes
     * coldStart in the package record and selects the list type in toList().
     */
    public boolean initLogging;

    public UserInfo() {
        super();

        this.type = -1; // 因为TYPE是负数，所以不会误判。
        // The uuid is generated once per instance and survives update(). It is sent both as
        // sessionId and under F04.
        this.uuid = UUID.randomUUID().toString();
        this.loadingTime = 0;
        // update() runs last and overwrites loadingTime, isForeground, activityName, both scenes
        // and both maps, so these defaults last only until it returns.
        this.isForeground = false;
        this.activityName = "unknown";
        this.clientScene = -1;
        this.serverScene = -1;
        this.userMap = null;
        this.systemMap = null;

        // update() reads this.type, so the type must be assigned first. With -1, initLogging ends
        // up false, and toPackage() returns null because -1 is neither a known type nor in the
        // range 10 to 19.
        update();
    }

    public UserInfo(int type) {
        super();

        this.type = type;
        this.uuid = UUID.randomUUID().toString();
        this.loadingTime = 0;
        this.isForeground = false;
        this.activityName = "unknown";
        this.clientScene = -1;
        this.serverScene = -1;
        this.userMap = null;
        this.systemMap = null;

        update();
    }

    /**
     * Reads the fields in exactly the order writeToParcel() writes them, and a byte of 1 becomes
     * true. update() is not called, so createdTime, uuid and every captured value stay as they
     * were sent.
     */
    protected UserInfo(Parcel in) {
        this.type = in.readInt();
        this.cmdline = in.readString();
        this.userId = in.readString();
        this.createdTime = in.readLong();
        this.uploadedTime = in.readLong();
        this.resumedAt = in.readLong();
        this.pausedAt = in.readLong();
        this.lastRunningTime = in.readLong();
        this.uuid = in.readString();
        this.loadingTime = in.readLong();
        this.isForeground = in.readByte() == 1;
        this.activityName = in.readString();
        this.clientScene = in.readInt();
        this.serverScene = in.readInt();
        this.userMap = ParcelabelToolkit.readStringMap(in);
        this.systemMap = ParcelabelToolkit.readStringMap(in);
        this.appVersion = in.readString();
        this.initLogging = in.readByte() == 1;
    }

    /**
     * Fills every field except type, uuid and id from the current global state. createdTime is the
     * wall-clock time of this call, and uploadedTime starts at -1.
     */
    private void update() {
        ActivityProxy proxy = Context.global().getActivityProxy();
        StaticInfo base = Context.global().getStaticInfo();

        this.cmdline = ApplicationToolkit.getCmdline();
        this.userId = base.UserId;
        this.createdTime = System.currentTimeMillis();
        this.uploadedTime = -1L;
        this.appVersion = base.AppVersion;
        this.initLogging = this.type == USER_INFO_TYPE_INIT ? true : false;

        this.isForeground = proxy.isForeground();
        this.activityName = proxy.getActivityName();
        this.resumedAt = proxy.getResumedTime();
        this.pausedAt = proxy.getPausedTime();
        this.lastRunningTime = proxy.getLastRunningPeriod();
        this.loadingTime = proxy.getLoadingTime();

        this.userMap = Context.global().getUserMap();
        this.systemMap = Context.global().getSystemMap();
        this.serverScene = proxy.getServerScene();
        this.clientScene = proxy.getClientScene();
    }

    /**
     * Android's Parcelable protocol looks up this factory to rebuild single instances and typed
     * arrays from a Parcel.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Builds a one-entry upload list holding the toPackage() record, the process name, a device id
     * and a map of device and app properties. If toPackage() returns null for an unmapped type,
     * that null is the list's only entry.
     */
    public UserInfoList toList() {
        UserInfoList info = new UserInfoList();
        Context global = Context.global();

        info.processName = ApplicationToolkit.getCmdline();
        // Only the Android ID is a real value; the first two slots are the literal text "null".
        // For example, an ID of abc123 yields "null|null|abc123".
        info.deviceId = String.format("%s|%s|%s", "null", "null", DeviceToolkit.getAndroidId(global.getApplicationContext()));

        info.list = new ArrayList<com.obbedex.bugfly.packages.UserInfo>();
        info.list.add(this.toPackage());

        info.values = new HashMap<String, String>();
        DeviceToolkit.updateSystemProperties();
        info.values.put("A7", DeviceToolkit.getBrand());
        info.values.put("A6", DeviceToolkit.getBoardPlatform());
        info.values.put("A5", DeviceToolkit.getABI());
        info.values.put("A2", String.valueOf(DeviceToolkit.getTotalRom()));
        info.values.put("A1", String.valueOf(DeviceToolkit.getTotalRam()));
        info.values.put("A24", "Android " + DeviceToolkit.getSystemVersion()
                + ",level " + DeviceToolkit.getAPILevel());
        info.values.put("A17", String.valueOf(DeviceToolkit.getTotalSD()));
        info.values.put("A15", DeviceToolkit.getCountry());
        info.values.put("A13", String.valueOf(DeviceToolkit.isRooted()));
        PackageInfo pi = ApplicationToolkit.getPackageInfo();
        // When no PackageInfo is available, F08 and F09 are still written as empty strings, so
        // both keys are always present.
        if (pi != null) {
            info.values.put("F08", pi.versionName);
            info.values.put("F09", String.valueOf(pi.versionCode));
        } else {
            info.values.put("F08", "");
            info.values.put("F09", "");
        }

        // The list type is 1 when initLogging is set and 2 otherwise, repeating the record's
        // coldStart flag at list level.
        info.type = (byte) (this.initLogging ? 1 : 2);
        return info;
    }

    /**
     * Returns null when type has no mapping. Otherwise negative scenes are omitted, map entries
     * get prefixed keys, and the fixed keys are always added.
     */
    public com.obbedex.bugfly.packages.UserInfo toPackage() {
        final int MAX_USER_INFO_TYPE = 20;

        com.obbedex.bugfly.packages.UserInfo info = new com.obbedex.bugfly.packages.UserInfo();
        info.timestamp = this.createdTime;
        info.sessionId = this.uuid;
        info.proceName = this.cmdline;
        info.userId = this.userId;
        info.gatewayIp = "";
        info.coldStart = this.initLogging;

        // Local type codes map to a different numbering in the uploaded package.
        switch (this.type) {
            case USER_INFO_TYPE_INIT:
                info.startType = 1;
                break;
            case USER_INFO_TYPE_CHANGE:
                info.startType = 4;
                break;
            case USER_INFO_TYPE_NEXDAY:
                info.startType = 2;
                break;
            case USER_INFO_TYPE_TIMEOUT:
                info.startType = 3;
                break;
            default:
                // Codes from 10 to 19 are copied unchanged; for example, type 12 gives startType
                // 12. A type of 20, or the no-arg default of -1, yields null.
                if (this.type >= 10 && this.type < MAX_USER_INFO_TYPE) {
                    info.startType = (byte) this.type;

                } else {
                    return null;
                }
        }

        info.valueMap = new HashMap<String, String>();
        // A negative scene, such as the -1 default, is left out rather than sent.
        if (this.clientScene >= 0) {
            info.valueMap.put("C01", String.valueOf(this.clientScene));
        }
        if (this.serverScene >= 0) {
            info.valueMap.put("C02", String.valueOf(this.serverScene));
        }
        if (this.userMap != null && this.userMap.size() != 0) {
            for (Map.Entry<String, String> kv : this.userMap.entrySet()) {
                // The prefixes keep user and system entries apart. For example, the user key level
                // becomes C03_level, while the same key in systemMap becomes C04_level.
                info.valueMap.put("C03_" + kv.getKey(), kv.getValue());
            }
        }
        if (this.systemMap != null && this.systemMap.size() != 0) {
            for (Map.Entry<String, String> kv : this.systemMap.entrySet()) {
                info.valueMap.put("C04_" + kv.getKey(), kv.getValue());
            }
        }

        info.valueMap.put("A36", String.valueOf(this.isForeground));
        info.valueMap.put("F02", String.valueOf(this.resumedAt));
        info.valueMap.put("F03", String.valueOf(this.pausedAt));
        info.valueMap.put("F04", this.uuid);
        info.valueMap.put("F05", String.valueOf(this.lastRunningTime));
        info.valueMap.put("F06", this.activityName);
        info.valueMap.put("F10", String.valueOf(this.loadingTime));
        return info;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the wire format. Any field that is added or moved must change
        // the Parcel constructor in the same way, or every later read is shifted.
        dest.writeInt(this.type);
        dest.writeString(this.cmdline);
        dest.writeString(this.userId);
        dest.writeLong(this.createdTime);
        dest.writeLong(this.uploadedTime);
        dest.writeLong(this.resumedAt);
        dest.writeLong(this.pausedAt);
        dest.writeLong(this.lastRunningTime);
        dest.writeString(this.uuid);
        dest.writeLong(this.loadingTime);
        dest.writeByte((byte) (this.isForeground ? 1 : 0));
        dest.writeString(this.activityName);
        dest.writeInt(this.clientScene);
        dest.writeInt(this.serverScene);
        ParcelabelToolkit.writeStringMap(this.userMap, dest);
        ParcelabelToolkit.writeStringMap(this.systemMap, dest);
        dest.writeString(this.appVersion);
        dest.writeByte(this.initLogging ? (byte) 1 : (byte) 0);
    }
}
