package com.zaltador.collect.config;

/**
 * Page and event ids of the SDK's own views, sent as ep/eb of the "sdk" events.
 */
public class ViewConstants {
    //页面
    public static final String bjmgf_sdk_splash_page = "bjmgf_sdk_splash_page";
    public static final String bjmgf_sdk_account_register_page = "bjmgf_sdk_account_register_page";
    public static final String bjmgf_sdk_account_login_page = "bjmgf_sdk_account_login_page";
    //事件
    public static final String sdk_event_failure = "sdk_event_failure";
    public static final String sdk_event_guest_failure = "sdk_event_guest_failure";
    public static final String sdk_event_Facebook_failure = "sdk_event_Facebook_failure";
    public static final String sdk_event_google_failure = "sdk_event_google_failure";
    public static final String sdk_event_twitter_failure = "sdk_event_twitter_failure";
    public static final String sdk_event_naver_failure = "sdk_event_naver_failure";
}
