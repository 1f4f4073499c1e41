/*
 * Keeps ten account fields as strings that are never null. Each one starts empty, each setter
 * turns null into an empty string, and clearAll empties all ten on the same object, so callers can
 * read and join the values without null checks.
 */
package com.dratetor.router.model;

/**
 * The logged-in account as the SDK server confirmed it; field names are the keys the JS side reads.
 */
public class AccountInfo {

    private String uid = "";
    private String passport = "";
    private String token = "";
    private String rzType = "";
    private String ext = "";
    private String loginType = "";
    private String accessToken = "";
    private String refreshToken = "";
    private String notifyUrl = "";
    private String operator = "";

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        // The same null-to-empty rule holds in every setter below; e.g. setUid(null) followed by
        // getUid() returns an empty string, not null.
        this.uid = uid == null ? "" : uid;
    }

    public String getPassport() {
        return passport;
    }

    public void setPassport(String passport) {
        this.passport = passport == null ? "" : passport;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token == null ? "" : token;
    }

    public String getRzType() {
        return rzType;
    }

    public void setRzType(String rzType) {
        this.rzType = rzType == null ? "" : rzType;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext == null ? "" : ext;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType == null ? "" : loginType;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken == null ? "" : accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken == null ? "" : refreshToken;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl == null ? "" : notifyUrl;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator == null ? "" : operator;
    }

    /**
     * Resets the existing object instead of creating a new one, so every holder of this instance
     * sees the empty account at once; the assignments go straight to the fields and bypass the
     * setters.
     */
    public void clearAll() {
        uid = "";
        passport = "";
        token = "";
        rzType = "";
        ext = "";
        loginType = "";
        accessToken = "";
        refreshToken = "";
        notifyUrl = "";
        operator = "";
    }

}
