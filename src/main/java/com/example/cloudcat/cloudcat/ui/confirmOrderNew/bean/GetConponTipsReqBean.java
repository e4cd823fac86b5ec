package com.example.cloudcat.cloudcat.ui.confirmOrderNew.bean;

import java.util.List;

/**
 * Request body built through setters only, with no getters. It selects a page of results by page
 * and limit, gives the store and user as Strings along with an int type, and lists the products as
 * ProidBean entries.
 */
public class GetConponTipsReqBean {

    private int limit;
    private int page;
    private List<ProidBean> proid;
    private String storeid;
    private int type;
    private String userid;

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setProid(List<ProidBean> proid) {
        this.proid = proid;
    }

    public void setStoreid(String storeid) {
        this.storeid = storeid;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    /**
     * Pairs an int pid with a number given as a String. Fields that are never set stay 0 or null.
     */
    public static class ProidBean {

        private String number;
        private int pid;

        public void setNumber(String number) {
            this.number = number;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }
    }
}
