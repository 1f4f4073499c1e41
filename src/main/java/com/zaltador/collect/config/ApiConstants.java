package com.zaltador.collect.config;

/**
 * Root domains of the collection servers (settings). Each ends with "/": the record suffix
 * ("_a.gif", ...) or the upload path ("ad/uploadFile") is appended to it. They point at the
 * collection server of this machine unless set otherwise.
 */
public class ApiConstants {
    //行为数据(_st/_dp/_b/_e)
    public static String Behaviour_Collect_Root_Domain_Mainland = "http://127.0.0.1:18765/";
    public static String Behaviour_Collect_Root_Domain_Oversea = "http://127.0.0.1:18765/";
    public static String Behaviour_Collect_Root_Domain_HONGKONG_MACAU_TAIWAN = "http://127.0.0.1:18765/";
    //基础数据
    public static String Base_Collect_Root_Domain_Mainland = "http://127.0.0.1:18765/";
    public static String Base_Collect_Root_Domain_Oversea = "http://127.0.0.1:18765/";
    public static String Base_Collect_Root_Domain_HONGKONG_MACAU_TAIWAN = "http://127.0.0.1:18765/";
    //备用域名
    public static String Base_Collect_Root_Domain_Mainland2 = "http://127.0.0.1:18765/";
    public static String Base_Collect_Root_Domain_Oversea2 = "http://127.0.0.1:18765/";
}
