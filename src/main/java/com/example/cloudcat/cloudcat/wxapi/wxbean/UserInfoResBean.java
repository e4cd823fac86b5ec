/*
 * Read-only holder of a user-profile reply: error code, avatar URL, nickname, sex and two ids. No
 * code here sets the fields, so unset ones stay null or 0.
 */
package com.example.cloudcat.cloudcat.wxapi.wxbean;

public class UserInfoResBean {

    private int errcode;
    private String headimgurl;
    private String nickname;
    private String openid;
    private int sex;
    private String unionid;

    public int getErrcode() {
        return errcode;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOpenid() {
        return openid;
    }

    public int getSex() {
        return sex;
    }

    public String getUnionid() {
        return unionid;
    }
}
