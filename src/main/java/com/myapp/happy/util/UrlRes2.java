package com.myapp.happy.util;

/**
 * Server base URL, signing key and endpoint names. A request goes to HOME_URL + endpoint, and each
 * endpoint's value is its own name.
 */
public class UrlRes2 {
    /** Set with -Dhappy.home_url=...; must end with "/". */
    public static String HOME_URL = System.getProperty("happy.home_url", "http://127.0.0.1:8787/");
    /** Last part of the signature input (see CommonData.getCommMap). */
    public static final String basekey = "happy_sign_key";

    public static final String SendSMS = "SendSMS";
    public static final String loginUrl = "loginUrl";
    public static final String getUserMessageUrl = "getUserMessageUrl";
    public static final String uploadUserMessage = "uploadUserMessage";
    public static final String uploadHeadImg = "uploadHeadImg";
    public static final String getMainShowQuanzi = "getMainShowQuanzi";
    public static final String UpdataApp = "UpdataApp";
    public static final String recommendData = "recommendData";
    public static final String getDateType = "getDateType";
    public static final String getDataList = "getDataList";
    public static final String GetHotSearchKey = "GetHotSearchKey";
    public static final String getBannerList = "getBannerList";
    public static final String collectionData = "collectionData";
    public static final String myZanList = "myZanList";
    public static final String commentsList = "commentsList";
    public static final String sendComments = "sendComments";
    public static final String sendMoments = "sendMoments";
    public static final String getMomentsList = "getMomentsList";
    public static final String momentsCollection = "momentsCollection";
    public static final String chengzhangList = "chengzhangList";
    public static final String yaoqingAndGuanggaoCallback = "yaoqingAndGuanggaoCallback";
    public static final String getSignMessage = "getSignMessage";
    public static final String searchSignMessage = "searchSignMessage";
    public static final String signNow = "signNow";
    public static final String GetVipPrice = "GetVipPrice";
    public static final String CreatePay = "CreatePay";
    public static final String alpayPayResult = "alpayPayResult";
    public static final String getIntegralShopList = "getIntegralShopList";
    public static final String integralBuy = "integralBuy";
    public static final String integralBuyList = "integralBuyList";
    public static final String getUserIntegralDetail = "getUserIntegralDetail";
    /** Circle feed: CM + page, limit; answers QuanziBean. */
    public static final String momentsList = "momentsList";
    /** Whether my posts got unseen likes or replies: Data "1" or "0". */
    public static final String momentsHaveMessage = "momentsHaveMessage";
    /** Likes and replies on my posts: CM + page, limit; reading marks them seen. */
    public static final String momentsMessageList = "momentsMessageList";
}
