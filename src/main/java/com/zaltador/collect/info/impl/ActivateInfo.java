/*
 * Holds an activation record as strings: product id, SDK channel code, advertisement id, old
 * version, SDK version and appflyerId. Each constructor sets all six fields; the no-argument and
 * five-argument forms put the empty string where no value is given. Most getters pass the stored
 * value through Utils.getString, while getAppflyerId returns the field as stored.
 */
package com.zaltador.collect.info.impl;

import com.zaltador.collect.info.ParamsInfo;
import com.zaltador.collect.utils.Utils;

public class ActivateInfo extends ParamsInfo {
    private String productId;
    private String sdkChannelCode;
    private String advertisementId;
    private String oldVersion;
    private String SDK_Version;
    private String appflyerId;
    
    public ActivateInfo(){
        productId = "";
        sdkChannelCode = "";
        advertisementId = "";
        oldVersion = "";
        SDK_Version = "";
        appflyerId = "";
    }
    
    /**
     * Same as the six-argument constructor, with appflyerId set to the empty string.
     */
    public ActivateInfo(String productId,String sdkChannelCode,String advertisementId,String oldVersion,String sdkVersion){
        appflyerId = "";
        this.productId = productId;
        this.sdkChannelCode = sdkChannelCode;
        this.advertisementId = advertisementId;
        this.oldVersion = oldVersion;
        this.SDK_Version = sdkVersion;
    }
    
    /**
     * Returns the field without Utils.getString, unlike the other getters here.
     */
    public String getAppflyerId() {
        return appflyerId;
    }

    public void setAppflyerId(String appflyerId) {
        this.appflyerId = appflyerId;
    }

    public ActivateInfo(String productId,String sdkChannelCode,String advertisementId,String oldVersion,String sdkVersion,String appflyerId){
        this.productId = productId;
        this.sdkChannelCode = sdkChannelCode;
        this.advertisementId = advertisementId;
        this.oldVersion = oldVersion;
        this.SDK_Version = sdkVersion;
        this.appflyerId = appflyerId;
    }
    
    /**
     * The matching getter returns SDK_Version through Utils.getString.
     */
    public void setSDKVersion(String version){
        this.SDK_Version = version;
    }
    
    public String getSDKVersion(){
        return Utils.getString(SDK_Version);
    }
    
    /**
     * Overrides ParamsInfo's product id accessors, so code holding a ParamsInfo reads and writes
     * this object's productId.
     */
    @Override
    public String getProductId() {
        return Utils.getString(this.productId);
    }

    @Override
    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getSdkChannelCode() {
        return Utils.getString(this.sdkChannelCode);
    }

    public void setSdkChannelCode(String sdkChannelCode) {
        this.sdkChannelCode = sdkChannelCode;
    }

    public String getAdvertisementId() {
        return Utils.getString(this.advertisementId);
    }

    public void setAdvertisementId(String advertisementId) {
        this.advertisementId = advertisementId;
    }

    public String getOldVersion() {
        return Utils.getString(this.oldVersion);
    }

    public void setOldVersion(String oldVersion) {
        this.oldVersion = oldVersion;
    }

}
