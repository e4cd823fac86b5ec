/*
 * Answer to a GwcJiaJianReqBean; each entry carries a totalprice String. CartPresenter counts the
 * answer as a success only when success is true and the data list is neither null nor empty.
 */
package com.example.cloudcat.cloudcat.frag.modifycart.bean;

import java.util.List;

public class GwcJiaJianResBean {

    private boolean success;
    private String msg;
    private List<Data> data;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {

        private String totalprice;

        public String getTotalprice() {
            return totalprice;
        }
    }
}
