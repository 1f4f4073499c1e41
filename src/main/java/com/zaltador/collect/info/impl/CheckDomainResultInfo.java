/*
 * Holder of one domain check result, filled field by field with setters. Every field starts as ""
 * and every getter passes its value through Utils.getString, so a caller never reads the raw
 * field. Values are strings throughout, even the delay, so no number parsing happens here.
 */
package com.zaltador.collect.info.impl;

import com.zaltador.collect.info.ParamsInfo;
import com.zaltador.collect.utils.Utils;

/**
 * 域名检测结果: ping (domain, resolved ip, delay) and trace route (hop ips and times, "%26"
 * separated).
 */
public class CheckDomainResultInfo extends ParamsInfo {
    /**
     * Start empty rather than null, so an unset field reads back as whatever Utils.getString makes
     * of "".
     */
    private String domain = "";
    private String domainIP = "";
    private String delayTime = "";
    /**
     * Its own version field, separate from the app version kept in ParamsInfo.
     */
    private String sdkVersion = "";
    /**
     * All hops share one string; the setter stores it as given, without splitting or checking the
     * separator.
     */
    private String tracertIps = "";
    private String tracertTimes = "";

    public String getDomain() {
        return Utils.getString(domain);
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getDomainIP() {
        return Utils.getString(domainIP);
    }

    public void setDomainIP(String domainIP) {
        this.domainIP = domainIP;
    }

    public String getDelayTime() {
        return Utils.getString(delayTime);
    }

    public void setDelayTime(String delayTime) {
        this.delayTime = delayTime;
    }

    public String getSdkVersion() {
        return Utils.getString(sdkVersion);
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getTracertIps() {
        return Utils.getString(tracertIps);
    }

    public void setTracertIps(String tracertIps) {
        this.tracertIps = tracertIps;
    }

    public String getTracertTimes() {
        return Utils.getString(tracertTimes);
    }

    public void setTracertTimes(String tracertTimes) {
        this.tracertTimes = tracertTimes;
    }
}
