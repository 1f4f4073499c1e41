package com.zaltador.collect.info;

/**
 * Fields every record can carry: ad code, app version, product id, channel, extra params and
 * error code. Values are stored as given; HttpUtils falls back to AppInfoData for empty ones.
 */
public abstract class ParamsInfo {
    private String adId;
    private String appVersion;
    private String productId;
    private String sdkChannel;
    private String extraParams;
    private String errorCode;

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getSdkChannel() {
        return sdkChannel;
    }

    public void setSdkChannel(String sdkChannel) {
        this.sdkChannel = sdkChannel;
    }

    public String getExtraParams() {
        return extraParams;
    }

    public void setExtraParams(String extraParams) {
        this.extraParams = extraParams;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
}
