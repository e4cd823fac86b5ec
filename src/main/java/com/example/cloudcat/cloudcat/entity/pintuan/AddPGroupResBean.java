/*
 * Holds a success flag and a list of Serializable entries, each giving an invitecode, an orderno
 * and a double price. Because each entry is Serializable, it can be passed on by itself, without
 * the outer response.
 */
package com.example.cloudcat.cloudcat.entity.pintuan;

import java.io.Serializable;
import java.util.List;

public class AddPGroupResBean implements Serializable {

    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String invitecode;
        private String orderno;
        private double price;

        public String getInvitecode() {
            return invitecode;
        }

        public String getOrderno() {
            return orderno;
        }

        public double getPrice() {
            return price;
        }
    }
}
