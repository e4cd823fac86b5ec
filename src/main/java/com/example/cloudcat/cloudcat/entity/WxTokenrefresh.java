/*
 * Holds an access_token and openid pair as Strings. There is no success flag or message, so the
 * only signal is whether these two fields are null.
 */
package com.example.cloudcat.cloudcat.entity;

import java.io.Serializable;

public class WxTokenrefresh implements Serializable {

    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
