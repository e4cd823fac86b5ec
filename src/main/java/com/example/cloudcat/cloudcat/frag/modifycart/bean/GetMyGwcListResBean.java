/*
 * Holds the cart list response: a success flag, a message and a list of lines. CartPresenter
 * treats a successful response with a null list as a failure and passes a null msg on as "".
 * CartModel reads each line's gwcid and check flag to build a GwcJiaJianReqBean.
 */
package com.example.cloudcat.cloudcat.frag.modifycart.bean;

import java.util.List;

public class GetMyGwcListResBean {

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

        private int counts;
        private String gglx;
        private int gwcid;
        private String pimages;
        private String pname;
        private String price;
        private int spid;
        /**
         * check has a setter, so the screen can toggle it. CartModel puts the gwcid of every line
         * whose flag is true into gwcids; for example, three lines with only the second checked
         * send a single id.
         */
        private boolean check;

        public int getCounts() {
            return counts;
        }

        public void setCounts(int counts) {
            this.counts = counts;
        }

        public String getGglx() {
            return gglx;
        }

        public int getGwcid() {
            return gwcid;
        }

        public String getPimages() {
            return pimages;
        }

        public String getPname() {
            return pname;
        }

        public String getPrice() {
            return price;
        }

        public int getSpid() {
            return spid;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
