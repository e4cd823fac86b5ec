package com.example.cloudcat.cloudcat.ui.confirmOrderNew.bean;

import java.util.List;

/**
 * Holds a parsed response with a success flag and one DataBean, which holds a list of ListBean
 * entries plus an int wsy. There is no message field.
 */
public class GetMyRedResBean {

    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;
        private int wsy;

        public List<ListBean> getList() {
            return list;
        }

        public int getWsy() {
            return wsy;
        }

        /**
         * price is a double while dtstr and reqstr are Strings. select is the only field with a
         * setter, so it alone can change after parsing, and it stays false unless the input sets
         * it.
         */
        public static class ListBean {

            private String dtstr;
            private int ids;
            private double price;
            private String reqstr;
            private int state;
            private String title;
            private boolean select;

            public String getDtstr() {
                return dtstr;
            }

            public int getIds() {
                return ids;
            }

            public double getPrice() {
                return price;
            }

            public String getReqstr() {
                return reqstr;
            }

            public int getState() {
                return state;
            }

            public String getTitle() {
                return title;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
