/*
 * Holds one int and two string ids set once by the constructor; lacking getters, they can be read
 * only through reflection.
 */
package com.example.cloudcat.cloudcat.ui.miaosha.bean;

public class SecMillReqBean {

    private int userid;
    private String id;
    private String tid;

    public SecMillReqBean(int userid, String id, String tid) {
        this.userid = userid;
        this.id = id;
        this.tid = tid;
    }
}
