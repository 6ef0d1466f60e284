/*
 * Holds only string constants naming stored values such as the user message JSON, VIP message,
 * search history, a pay order number and version and download fields; changing a string changes
 * the key that every user of that constant reads and writes.
 */
package com.myapp.happy.config;

public class SpConfing {
    public static final String USER_MESSAGE_JSON_SP="user_message_sp";
    public static final String USER_MESSAGE_VIP_SP="user_vip_message_sp";

    /**
     * 搜索记录的SP
     */
    public static final String SEARCH_HISTORY_KEY="search_history_key";

    //微信支付用到的orderNo
    public static final String WXPAY_ORDER_NO="wechat_pay_orderno";

    //版本号
    public static final String APP_VERSION = "APP_VERSION";
    public static final String APP_DOWN_URL = "APP_DOWN_URL";
    public static final String APP_DOWN_IMG_OR_APK = "APP_DOWN_IMG_OR_APK";
}
