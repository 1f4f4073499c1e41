/*
 * Maps short keys to platform name strings; wb and wb_f both map to "SinaWb", so value alone can't
 * distinguish them.
 */
package com.dratetor.router.protocol.function.share

enum class SharePlatformType(val value: String) {
    wx("Wechat"),
    wx_f("WechatZone"),
    qq("QQ"),
    qq_f("QQZone"),
    wb("SinaWb"),
    wb_f("SinaWb"),
    hwy("HWY"),
    facebook("Facebook"),
    twitter("Twitter"),
    line("Line"),
    whatsapp("WhatsApp"),
    kakao("KaKao"),
    tiktok("douyin"),
    system("system"),
    taptap("taptap");
}
