/*
 * A plain holder for sixteen device-related String fields, each reached only through its own
 * getter and setter, with toString rendering all of them for logging. There is no constructor
 * logic, validation or copying, so every field is null until set and keeps whatever string the
 * caller passes, including null or empty. equals and hashCode are not overridden, so two instances
 * holding the same values still compare as different objects.
 */
package com.zaltador.collect.bean;

/**
 * 云游戏设备信息
 */
public class CloudGameDevicesInfo {
    /**
     * Field names keep their underscores and the accessors mirror them, so encrypt_oaid is read
     * with getEncrypt_oaid rather than a camel-case name.
     */
    private String res;
    private String did;
    private String ip;
    private String ua;
    private String encrypt_oaid;
    /**
     * The encrypt_ fields store the string exactly as given; nothing in this class encrypts,
     * decodes or checks it.
     */
    private String encrypt_android_id;
    private String encrypt_imei;
    private String click_id;
    private String ad_channel;
    private String encrypt_idfa;
    private String encrypt_caid;
    private String os_type;
    private String device_model;
    private String app_version;
    private String ocean_channel;
    private String extra_info;

    /**
     * Every accessor below returns or replaces the stored reference directly with no side effects,
     * so setting a field to null simply clears it.
     */
    public String getRes() {
        return res;
    }

    public void setRes(String res) {
        this.res = res;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getUa() {
        return ua;
    }

    public void setUa(String ua) {
        this.ua = ua;
    }

    public String getEncrypt_oaid() {
        return encrypt_oaid;
    }

    public void setEncrypt_oaid(String encrypt_oaid) {
        this.encrypt_oaid = encrypt_oaid;
    }

    public String getEncrypt_android_id() {
        return encrypt_android_id;
    }

    public void setEncrypt_android_id(String encrypt_android_id) {
        this.encrypt_android_id = encrypt_android_id;
    }

    public String getEncrypt_imei() {
        return encrypt_imei;
    }

    public void setEncrypt_imei(String encrypt_imei) {
        this.encrypt_imei = encrypt_imei;
    }

    public String getClick_id() {
        return click_id;
    }

    public void setClick_id(String click_id) {
        this.click_id = click_id;
    }

    public String getAd_channel() {
        return ad_channel;
    }

    public void setAd_channel(String ad_channel) {
        this.ad_channel = ad_channel;
    }

    public String getEncrypt_idfa() {
        return encrypt_idfa;
    }

    public void setEncrypt_idfa(String encrypt_idfa) {
        this.encrypt_idfa = encrypt_idfa;
    }

    public String getEncrypt_caid() {
        return encrypt_caid;
    }

    public void setEncrypt_caid(String encrypt_caid) {
        this.encrypt_caid = encrypt_caid;
    }

    public String getOs_type() {
        return os_type;
    }

    public void setOs_type(String os_type) {
        this.os_type = os_type;
    }

    public String getDevice_model() {
        return device_model;
    }

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getOcean_channel() {
        return ocean_channel;
    }

    public void setOcean_channel(String ocean_channel) {
        this.ocean_channel = ocean_channel;
    }

    public String getExtra_info() {
        return extra_info;
    }

    public void setExtra_info(String extra_info) {
        this.extra_info = extra_info;
    }

    /**
     * Output lists the fields in declaration order, each as name='value', between
     * CloudGameDevicesInfo{ and the closing brace.
     */
    @Override
    public String toString() {
        // A null field is printed as the text null, e.g. res='null', so an unset field looks the
        // same as one set to the string "null"; a value that contains a quote is not escaped.
        return "CloudGameDevicesInfo{" +
                "res='" + res + '\'' +
                ", did='" + did + '\'' +
                ", ip='" + ip + '\'' +
                ", ua='" + ua + '\'' +
                ", encrypt_oaid='" + encrypt_oaid + '\'' +
                ", encrypt_android_id='" + encrypt_android_id + '\'' +
                ", encrypt_imei='" + encrypt_imei + '\'' +
                ", click_id='" + click_id + '\'' +
                ", ad_channel='" + ad_channel + '\'' +
                ", encrypt_idfa='" + encrypt_idfa + '\'' +
                ", encrypt_caid='" + encrypt_caid + '\'' +
                ", os_type='" + os_type + '\'' +
                ", device_model='" + device_model + '\'' +
                ", app_version='" + app_version + '\'' +
                ", ocean_channel='" + ocean_channel + '\'' +
                ", extra_info='" + extra_info + '\'' +
                '}';
    }
}
