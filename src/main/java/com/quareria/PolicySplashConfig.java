/*
 * Holds the settings for the start-up flow; the host fills them through setters, and
 * PolicySplashSDK and its modules read them. Every field has a default, so an untouched config
 * runs the policy step and then an image splash with an empty image list and a one-second image
 * delay.
 */
package com.quareria;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings of the start-up flow, filled by the host before {@link PolicySplashSDK#initSDK}.
 */
public class PolicySplashConfig {
    private String language = "";
    private String channelName = "";
    private String sdkVersion = "";
    private String policyUrl = "";
    private String policyBackgroundImageName = "";
    /**
     * Parsed from hex when the config is created; no setter exists here, so this default is the
     * colour getPolicyTextColor returns.
     */
    private int policyTextColor = Color.parseColor("#2D8CF0");
    private int splashTimeout;
    /**
     * In milliseconds; PolicySplashSDK divides it by 1000 for showSplash, so the default 1000
     * reaches the listener as 1.0 seconds.
     */
    private long imageSplashDelay = 1000;
    private boolean microCloudPackage;
    private boolean yybMicroCloudPackaging;
    /**
     * The splash uses images unless setTypeEnum picks another type.
     */
    private SplashTypeEnum typeEnum = SplashTypeEnum.IMAGE;
    private String videoName = "";
    /**
     * The name is spelled as written; it is true by default, so the policy step runs unless the
     * host turns it off.
     */
    private boolean polciySwitch = true;
    /**
     * setImageList keeps the caller's own list, so later changes to that list show through
     * getImageList.
     */
    private List<String> imageList = new ArrayList<>();

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getPolicyUrl() {
        return policyUrl;
    }

    public void setPolicyUrl(String policyUrl) {
        this.policyUrl = policyUrl;
    }

    public String getPolicyBackgroundImageName() {
        return policyBackgroundImageName;
    }

    public void setPolicyBackgroundImageName(String policyBackgroundImageName) {
        this.policyBackgroundImageName = policyBackgroundImageName;
    }

    /** Colour of the policy links in the dialog text. */
    public int getPolicyTextColor() {
        return policyTextColor;
    }

    public void setSplashTimeout(int splashTimeout) {
        this.splashTimeout = splashTimeout;
    }

    /** How long each splash image stays, in ms. */
    public long getImageSplashDelay() {
        return imageSplashDelay;
    }

    public void setImageSplashDelay(long imageSplashDelay) {
        this.imageSplashDelay = imageSplashDelay;
    }

    /** Micro-cloud packages count the policy as agreed without asking. */
    public boolean isMicroCloudPackage() {
        return microCloudPackage;
    }

    public void setMicroCloudPackage(boolean microCloudPackage) {
        this.microCloudPackage = microCloudPackage;
    }

    public boolean isYybMicroCloudPackaging() {
        return yybMicroCloudPackaging;
    }

    public SplashTypeEnum getTypeEnum() {
        return typeEnum;
    }

    public void setTypeEnum(SplashTypeEnum typeEnum) {
        this.typeEnum = typeEnum;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    /** False skips the policy step. */
    public boolean isPolciySwitch() {
        return polciySwitch;
    }

    public void setPolciySwitch(boolean polciySwitch) {
        this.polciySwitch = polciySwitch;
    }

    /** Drawable names of the splash images, shown in order. */
    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }
}
