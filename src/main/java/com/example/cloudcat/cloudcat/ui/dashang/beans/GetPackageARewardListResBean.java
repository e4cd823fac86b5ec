package com.example.cloudcat.cloudcat.ui.dashang.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Holds a parsed response whose DataBean has an int isAdd and a list of lists of ListBean. Entries
 * therefore come grouped, and callers must iterate over two levels.
 */
public class GetPackageARewardListResBean implements Serializable {

    private boolean success;
    private String msg;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private int isAdd;
        private List<List<ListBean>> list;

        public int getIsAdd() {
            return isAdd;
        }

        public List<List<ListBean>> getList() {
            return list;
        }

        public static class ListBean implements Serializable {

            /**
             * ids is an Integer, so it is null when the input lacks it, unlike the int fields,
             * which default to 0. Unboxing a null ids would throw.
             */
            private Integer ids;
            private String labeltext;
            private String pname;
            private String price;
            private int selected;

            public Integer getIds() {
                return ids;
            }

            public String getLabeltext() {
                return labeltext;
            }

            public String getPname() {
                return pname;
            }

            public String getPrice() {
                return price;
            }

            public int getSelected() {
                return selected;
            }

            /**
             * selected is an int, not a boolean, and it is the only field callers can change after
             * parsing.
             */
            public void setSelected(int selected) {
                this.selected = selected;
            }
        }
    }
}
