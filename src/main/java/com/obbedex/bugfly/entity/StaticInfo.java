package com.obbedex.bugfly.entity;

import com.obbedex.bugfly.util.ApplicationToolkit;

/**
 * Facts about the app and the device that stay fixed for a process; filled at launch.
 */
public class StaticInfo {
    public String AppVersion;
    public String Channel;
    public String DeviceId;
    public String AppLabel;
    public String UserId;
    /**
     * Wall-clock milliseconds of Boost.launch.
     */
    public long LaunchTime;

    public String getPackage() {
        return ApplicationToolkit.getPackage();
    }
}
