/*
 * Read-only holder of an access-token reply; nothing here assigns the fields, so they keep
 * defaults unless filled reflectively.
 */
package com.example.cloudcat.cloudcat.wxapi.wxbean;

public class Access_tokenResBean {

    private String access_token;
    private int errcode;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getOpenid() {
        return openid;
    }
}
