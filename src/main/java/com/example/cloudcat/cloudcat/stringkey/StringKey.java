/*
 * Holds shared String constants. Most are extra names whose value equals the constant's own name,
 * and three are Chinese error texts meant for display.
 */
package com.example.cloudcat.cloudcat.stringkey;

/**
 * The string key used to across fragment or activity.
 */

public class StringKey {

    public static final String Date_TIME_KEY = "Date_TIME_KEY";
    public static final String STRING_KEY = "STRING_KEY";
    public static final String BOOLEAN_KEY = "BOOLEAN_KEY";
    public static final String BUNDLE_KEY = "BUNDLE_KEY";
    /**
     * MyReceiver stores the clickid of a type "18" push under this key for
     * MineOrderCashKxDkActivity.
     */
    public static final String ORDER_KEY = "ORDER_KEY";
    public static final String TYPE_KEY = "TYPE_KEY";
    public static final String TYPE_KEY_STR = "TYPE_KEY_STR";
    public static final String PRICE_KEY = "PRICE_KEY";
    public static final String ITEM_ID = "ITEM_ID";
    public static final String DUIHUAN_CODE = "DUIHUAN_CODE";
    public static final String ORDER_ID = "ORDER_ID";
    public static final String REAL_NAME = "REAL_NAME";
    public static final String PRO_NAME = "PRO_NAME";
    public static final String PRO_IMAGE = "PRO_IMAGE";
    public static final String PRO_PRICE = "PRO_PRICE";
    public static final String PRO_OLD_PRICE = "PRO_OLD_PRICE";
    public static final String PRO_ID = "PRO_ID";
    public static final String PRO_TID = "PRO_TID";
    public static final String TUAN_ID = "TUAN_ID";
    public static final String USER_NAME = "USER_NAME";
    public static final String NICKNAME_WX_LOGIN = "NICKNAME_WX_LOGIN";
    /**
     * These three values are display text, not keys: a network access failure, no network
     * detected, and a server request error prefix that ends in a colon so a detail can follow.
     */
    public static final String NO_NET_MESSAGE = "网络访问失败，请检查网络设置";
    public static final String NETWORK_DISCONNECT = "未检测到网络，请检查网络设置";
    public static final String REQUEST_ERROR = "服务器请求错误：";
    public static final String PT_ID_KEY = "PT_ID_KEY";
    public static final String KX_ID = "KX_ID";
    public static final String PT_GNAME_KEY = "PT_GNAME_KEY";
    public static final String PT_IMAGE_KEY = "PT_IMAGE_KEY";
    public static final String PT_Invitation_CODE_KEY = "PT_Invitation_CODE_KEY";
    /**
     * MyReceiver uses this key to pass the title "领红包" to HongBaoYuLanActivity for type "13"
     * pushes.
     */
    public static final String PT_SUBTITLE_KEY = "PT_SUBTITLE_KEY";
    public static final String OPENID_WX_LOGIN = "OPENID_WX_LOGIN";
    public static final String PASSWORD_WX_LOGIN = "PASSWORD_WX_LOGIN";
    public static final String SEX_WX_LOGIN = "SEX_WX_LOGIN";
    public static final String UNIONID_WX_LOGIN = "UNIONID_WX_LOGIN";
    public static final String FACEIMG_WX_LOGIN = "FACEIMG_WX_LOGIN";
    public static final String ADDRESS_TYPE = "ADDRESS_TYPE";
    public static final String IS_FROM_KA_XIANG = "IS_FROM_KA_XIANG";
    public static final String INT_KEY = "INT_KEY";
    public static final String PHONE_WX_LOGIN = "PHONE_WX_LOGIN";
    public static final String MLS_ID = "MLS_ID";
    public static final String MLS_NAME = "MLS_NAME";
    /**
     * MyReceiver writes the literal strings "IS_EXPRESS_KEY", "IS_BUY_MISS" and "CAN_BUY" instead
     * of these constants; the values match, so readers that use the constants still find them.
     */
    public static final String IS_EXPRESS_KEY = "IS_EXPRESS_KEY";// 是否是精品房
    public static final String CASH_ORDER = "CASH_ORDER"; // 提现订单
    public static final String IS_KANJIA_MY = "IS_KANJIA_MY";//是否是我的砍价
    public static final String IS_BUY_MISS = "IS_BUY_MISS";//是否显示遗憾拍
    public static final String CAN_BUY = "CAN_BUY";//是否可以购买

    public static final String IS_MEIQUAN_MY = "IS_MEIQUAN_MY";//是否是我的美券
    /**
     * The value "FUWU_TAIDU" differs from the constant's name, so code must use the constant, not
     * its name, as the key.
     */
    public static final String SERVICE_PJ = "FUWU_TAIDU";//服务态度
    public static final String SKILL_PJ = "SKILL_PJ";//专业技能
    public static final String CONTENT_PJ = "CONTENT_PJ";//回复内容

    public static final String DATA_BEAN_KEY="DATA_BEAN_KEY";

    /**
     * The value differs from SpKey.ORDER_NO, which is "SpKey_ORDER_NO", so the two keys are not
     * interchangeable.
     */
    public static final String ORDER_NO = "ORDER_NO";//订单号
}
