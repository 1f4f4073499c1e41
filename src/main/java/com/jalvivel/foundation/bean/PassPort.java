/*
 * Plain mutable holder for one signed-in account: eight String fields, each with a getter and
 * setter and no checks, so any field may be null until it is set. AccountSharePUtils rebuilds
 * instances from stored JSON with fastjson, which fills a field through the setter whose name
 * matches the JSON key. Renaming a getter and setter pair therefore changes which key fills that
 * field.
 */
package com.jalvivel.foundation.bean;

/**
 * A signed-in account as the SDK keeps it (also the value type of the account file on the SD card).
 */
public class PassPort {
    private String uid;
    private String pp;
    private String email;
    private String token;
    private String uuid;
    private String bmv;
    /**
     * The time and type values are kept as plain strings, and nothing here parses them or enforces
     * a format.
     */
    private String time;
    private String type;

    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getPp() { return pp; }
    public void setPp(String pp) { this.pp = pp; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public String getBmv() { return bmv; }
    public void setBmv(String bmv) { this.bmv = bmv; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
}
