/*
 * Holds the base addresses the app joins with paths or query strings: API roots for several server
 * versions, share-page prefixes, the image upload root and the WeChat OAuth base. The share
 * prefixes end in "?" or "=" so parameters are appended directly, and KANJIA_URL_SHARE holds a {0}
 * placeholder that a MessageFormat-style call fills with the group id. All fields of an interface
 * are implicitly public static final.
 */
package com.example.cloudcat.cloudcat.base;

/**
 * 用于定义网络的基础网络地址
 */

public interface BaseUrl {
    /**
     * An HTTPS API root, separate from the HTTP roots below.
     */
    String BASE_API_ADDRESS_PHP = "https://api.partner-host.example/";

    /**
     * 商品详情h5分享
     */
    String GOODS_DETAIL_SHARE = "http://www.shop-host.example/ymmyh5/goodsDetail12.html?";
    /**
     * Ends in "?" like GOODS_DETAIL_SHARE, so callers append the query parameters directly.
     */
    String SALES_PROMOTION_DETIAL_SHARE = "http://www.shop-host.example/ymmyh5/classDetail.html?";

    /**
     * 分享
     */
    String KANJIA_URL_SHARE = "http://www.shop-host.example/byrp/CutPrice/CutPrice?tuanid={0}";
    /**
     * Ends in "uid=", so the user id is concatenated straight onto it.
     */
    String QR_CODE_SHARE = "http://www.shop-host.example/h5/invite2.html?uid=";
    /**
     * 用车美分享
     */
    String CLOUD_CAR_BEAUTIFUL_SHARE = "http://www.shop-host.example/ymmyh5/releaseInfo.html?";


    /**
     * The API root that UrlContant's relative paths such as GET_H5_ADDRESS are appended to; its
     * path ends where those paths begin.
     */
    String BASE_API_ADDRESS = "http://www.shop-host.example/ymmyapi/";

    /**
     * 图片
     */
    String PIC_BASE_IP = "http://www.shop-host.example:8080/Upload/";


    /**
     * A second API root that sits beside BASE_API_ADDRESS on the same host.
     */
    String BASE_API_ADDRESS_THREE = "http://www.shop-host.example/ymmyAPIThree/";

    /**
     * 微信base地址
     */
    String BASE_WX_URL = "https://api.weixin.qq.com/sns/";
}
