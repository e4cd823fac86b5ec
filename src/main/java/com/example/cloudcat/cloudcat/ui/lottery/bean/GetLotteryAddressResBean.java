/*
 * Holds a response with a success flag and data carrying an address string and an int islottery,
 * which reads 0 when unset.
 */
package com.example.cloudcat.cloudcat.ui.lottery.bean;

public class GetLotteryAddressResBean {

    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String address;
        private int islottery;

        public String getAddress() {
            return address;
        }

        public int getIslottery() {
            return islottery;
        }
    }
}
