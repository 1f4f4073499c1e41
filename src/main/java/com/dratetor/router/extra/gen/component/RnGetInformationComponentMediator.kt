/*
 * Registers a lazily built RnGetInformationComponent with the router. One function passes its
 * event table and the other one autowired field, and both lock on this file's facade class.
 */
package com.dratetor.router.extra.gen.component

import com.dratetor.router.process.initAutowired
import com.dratetor.router.process.initComponent
import com.dratetor.router.process.adjustComponent
import com.dratetor.router.process.initEvent

import sdk.proxy.component.RnGetInformationComponent

val rnGetInformationComponent: RnGetInformationComponent by lazy { RnGetInformationComponent() }

@Synchronized
fun initRnGetInformationComponent() {
    initComponent(rnGetInformationComponent, 0)
    adjustComponent(rnGetInformationComponent, "default", "")
    // Uses the same entry format as GetInformationComponentMediator with a subset of its names in
    // the same order. It leaves out channelId, systemOS, tinkeApkPath, oaid, sdkUid,
    // sdkAccountName and every name after areaInfo there.
    initEvent("channelCode;channelCode;;0;DEFAULT;;`channelVersion;channelVersion;;0;DEFAULT;;`projectId;projectId;;0;DEFAULT;;`adCode;adCode;;0;DEFAULT;;`systemVersion;systemVersion;;0;DEFAULT;;`versionName;versionName;;0;DEFAULT;;`versionCode;versionCode;;0;DEFAULT;;`deviceModel;deviceModel;;0;DEFAULT;;`deviceMac;deviceMac;;0;DEFAULT;;`deviceId;deviceId;;0;DEFAULT;;`buglyId;buglyId;;0;DEFAULT;;`firstReportTime;firstReportTime;;0;DEFAULT;;`isEmulator;isEmulator;;0;DEFAULT;;`sdTotalSize;sdTotalSize;;0;DEFAULT;;`sdAvailableSize;sdAvailableSize;;0;DEFAULT;;`productCode;productCode;;0;DEFAULT;;`deviceLanguage;deviceLanguage;;0;DEFAULT;;`omCode;omCode;;0;DEFAULT;;`carrier;carrier;;0;DEFAULT;;`carrierName;carrierName;;0;DEFAULT;;`gaid;gaid;;0;DEFAULT;;`proxyType;proxyType;;0;DEFAULT;;`isSelfUpdate;isSelfUpdate;;0;DEFAULT;;`isHaveShare;isHaveShare;;0;DEFAULT;;`uid;uid;;0;DEFAULT;;`resolution;resolution;;0;DEFAULT;;`sdkRegion;sdkRegion;;0;DEFAULT;;`loginType;loginType;;0;DEFAULT;;`bugFlyID;bugFlyID;;0;DEFAULT;;`bugFlyUrl;bugFlyUrl;;0;DEFAULT;;`sdkParamsAppId;sdkParamsAppId;;0;DEFAULT;;`sdcardCachePath;sdcardCachePath;;0;DEFAULT;;`areaInfo;areaInfo;;0;DEFAULT;;", rnGetInformationComponent)
}

@Synchronized
fun initAutowiredRnGetInformationComponent() {
    // A single pair, the field channelToolProtocol with the type ChannelToolProtocol, so neither
    // list contains a semicolon.
    initAutowired("channelToolProtocol", rnGetInformationComponent, "sdk.proxy.protocol.ChannelToolProtocol")
}
