package com.example.cloudcat.cloudcat.ui.cloudpackage.bean;

import java.util.List;

/**
 * Holds the category list shown by CloudComboNewGroupPackageNameActivity. Each DataBean carries
 * display text, an image String and ids.
 */
public class GetpackageTypeResBean {

    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String cname;
        private String simg;
        private String subtitle;
        /**
         * selectType sets this flag true on exactly one entry and false on all the others.
         */
        private boolean seletor;
        private int ids;

        public String getCname() {
            return cname;
        }

        public String getSimg() {
            return simg;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public boolean isSeletor() {
            return seletor;
        }

        public void setSeletor(boolean seletor) {
            this.seletor = seletor;
        }

        /**
         * This value is what selectType passes to PackageItemFrag.setPackageIds.
         */
        public int getIds() {
            return ids;
        }
    }
}
