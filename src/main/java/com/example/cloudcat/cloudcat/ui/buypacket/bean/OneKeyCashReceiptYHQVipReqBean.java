/*
 * The same request holder as the coupon-only bean, extended with four extra fields: tqid,
 * redpackid, redprice and tqprice. The ids and amounts live at the top level, and three lists
 * carry package, course and product items as static nested TclistBean, KxlistBean and CplistBean.
 * Those nested classes are separate types from the identically shaped ones in
 * OneKeyCashReceiptYHQReqBean, so an item built for one bean cannot be placed in the other's lists
 * without copying its fields. No method validates or derives a value; everything keeps its Java
 * default until a setter runs.
 */
package com.example.cloudcat.cloudcat.ui.buypacket.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Every field, including the three lists, is written when the object is serialized, which is why
 * each nested bean also implements Serializable.
 */
public class OneKeyCashReceiptYHQVipReqBean implements Serializable{


/// 优惠券id
    private String yhqid;
    /// 总金额
    private  String totalprice;
    /// 美疗师id
    private  String mlsid;
    /// 客户id
    private String khid;
    ///套餐项目列表
    private List<TclistBean> tclist;
    /// 课程项目列表
    private List<KxlistBean> kxlist;
    /// 产品项目列表
    private List<CplistBean> cplist;
    // 优惠抵消额
    private double cutprice;
    /// 体券Id
    private  int tqid;
    /**
     * An int id that stays 0 when never set, so 0 cannot be told apart from an unset value.
     */
    private int redpackid;
    // 红包
    private double redprice;
    ///体券
    private  double tqprice;

    /**
     * tqid is an int while yhqid is a String, so the two ids need different handling when copied
     * from the same source.
     */
    public int getTqid() {
        return tqid;
    }

    public void setTqid(int tqid) {
        this.tqid = tqid;
    }

    public int getRedpackid() {
        return redpackid;
    }

    public void setRedpackid(int redpackid) {
        this.redpackid = redpackid;
    }

    /**
     * redprice, tqprice and cutprice are all doubles defaulting to 0.0. Nothing in this class
     * subtracts them from totalprice, so any net amount is computed by the caller.
     */
    public double getRedprice() {
        return redprice;
    }

    public void setRedprice(double redprice) {
        this.redprice = redprice;
    }

    public double getTqprice() {
        return tqprice;
    }

    public void setTqprice(double tqprice) {
        this.tqprice = tqprice;
    }

    /**
     * Leaves the lists and String ids null and all numeric fields at 0 or 0.0.
     */
    public OneKeyCashReceiptYHQVipReqBean() {
    }



    public double getCutprice() {
        return cutprice;
    }

    public void setCutprice(double cutprice) {
        this.cutprice = cutprice;
    }

    public String getYhqid() {
        return yhqid;
    }

    public void setYhqid(String yhqid) {
        this.yhqid = yhqid;
    }

    public String getTotalprice() {
        return totalprice;
    }

    /**
     * Kept as text with no parsing or range check, so a value such as "abc" is accepted here.
     */
    public void setTotalprice(String totalprice) {
        this.totalprice = totalprice;
    }

    public String getMlsid() {
        return mlsid;
    }

    public void setMlsid(String mlsid) {
        this.mlsid = mlsid;
    }

    public String getKhid() {
        return khid;
    }

    public void setKhid(String khid) {
        this.khid = khid;
    }

    public List<TclistBean> getTclist() {
        return tclist;
    }

    /**
     * Stores the given list reference, so changes to it made elsewhere are visible through
     * getTclist; the course and product list setters work the same way.
     */
    public void setTclist(List<TclistBean> tclist) {
        this.tclist = tclist;
    }

    public List<KxlistBean> getKxlist() {
        return kxlist;
    }

    public void setKxlist(List<KxlistBean> kxlist) {
        this.kxlist = kxlist;
    }

    public List<CplistBean> getCplist() {
        return cplist;
    }

    public void setCplist(List<CplistBean> cplist) {
        this.cplist = cplist;
    }

    /**
     * Only totalprice, mlsid, khid and the three lists appear in this text; yhqid, cutprice, tqid,
     * redpackid, redprice and tqprice are left out of logs built from it.
     */
    @Override
    public String toString() {
        return "OneKeyCashReceiptRequestBean{" +
                "totalprice=" + totalprice +
                ", mlsid=" + mlsid +
                ", khid=" + khid +
                ", tclist=" + tclist +
                ", kxlist=" + kxlist +
                ", cplist=" + cplist +
                '}';
    }

    /**
     * Static nested item type whose mdid, price and userid are Strings, unlike the int and double
     * fields of the other two item kinds.
     */
    public static class TclistBean implements Serializable{

        private String mdid;// 门店id
        private String tcmc;// 套餐名称
        private String price;// 单价
        private int sl;// 数量
        private String userid;// 客户id
        private int tcid;// 套餐id
        private String tcimg;// 套餐图片
        private int fwcount;//服务数量
     /// 当前赠送或付款的钱
        private int paygold;

        public int getPackageremark() {
            return packageremark;
        }

        public void setPackageremark(int packageremark) {
            this.packageremark = packageremark;
        }

        /**
         * Declared after its accessors; as an int it reads 0 until set.
         */
        private int packageremark;


        /**
         * paygold is an int, so it has no fractional part, while price in this class is a String.
         */
        public int getPaygold() {
            return paygold;
        }

        public void setPaygold(int paygold) {
            this.paygold = paygold;
        }

        public String getMdid() {
            return mdid;
        }

        public void setMdid(String mdid) {
            this.mdid = mdid;
        }

        public String getTcmc() {
            return tcmc;
        }

        public void setTcmc(String tcmc) {
            this.tcmc = tcmc;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getSl() {
            return sl;
        }

        public void setSl(int sl) {
            this.sl = sl;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public int getTcid() {
            return tcid;
        }

        public void setTcid(int tcid) {
            this.tcid = tcid;
        }

        public String getTcimg() {
            return tcimg;
        }

        public void setTcimg(String tcimg) {
            this.tcimg = tcimg;
        }

        public int getFwcount() {
            return fwcount;
        }

        public void setFwcount(int fwcount) {
            this.fwcount = fwcount;
        }

        /**
         * paygold and packageremark are not printed, so this text cannot confirm those two values.
         */
        @Override
        public String toString() {
            return "TclistBean{" +
                    "mdid=" + mdid +
                    ", tcmc='" + tcmc + '\'' +
                    ", price=" + price +
                    ", sl=" + sl +
                    ", userid=" + userid +
                    ", tcid=" + tcid +
                    ", tcimg='" + tcimg + '\'' +
                    ", fwcount=" + fwcount +
                    '}';
        }
    }

    /**
     * A course item; the no-arg constructor leaves kxname and kximg null and all numbers at zero.
     */
    public static class KxlistBean implements Serializable {

        private int mdid;
        private int kxid;
        private String kxname;
        private int yhid;
        private double price;
        private int sl;
        // 实际总价格
        private double totalprice;
        // 课程图片
        private String kximg;

        public KxlistBean() {
        }

        /**
         * The parameter order differs from the field order, and mdid, yhid and kxid sit next to
         * each other as ints, so a swapped argument still compiles.
         */
        public KxlistBean(String kxname, double price, int sl, double totalprice, int mdid, int yhid, int kxid, String kximg) {
            this.kxname = kxname;
            this.price = price;
            this.sl = sl;
            this.totalprice = totalprice;
            this.mdid = mdid;
            this.yhid = yhid;
            this.kxid = kxid;
            this.kximg = kximg;
        }

        public String getKxname() {
            return kxname;
        }

        public void setKxname(String kxname) {
            this.kxname = kxname;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getSl() {
            return sl;
        }

        public void setSl(int sl) {
            this.sl = sl;
        }

        /**
         * Not derived from price and sl: price 80.0 with sl 3 still returns the stored value, or
         * 0.0 if it was never set.
         */
        public double getTotalprice() {
            return totalprice;
        }

        public void setTotalprice(double totalprice) {
            this.totalprice = totalprice;
        }

        public int getMdid() {
            return mdid;
        }

        public void setMdid(int mdid) {
            this.mdid = mdid;
        }

        public int getYhid() {
            return yhid;
        }

        public void setYhid(int yhid) {
            this.yhid = yhid;
        }

        public int getKxid() {
            return kxid;
        }

        public void setKxid(int kxid) {
            this.kxid = kxid;
        }

        public String getKximg() {
            return kximg;
        }

        public void setKximg(String kximg) {
            this.kximg = kximg;
        }

        @Override
        public String toString() {
            return "KxlistBean{" +
                    "kxname='" + kxname + '\'' +
                    ", price=" + price +
                    ", sl=" + sl +
                    ", totalprice=" + totalprice +
                    ", mdid=" + mdid +
                    ", yhid=" + yhid +
                    ", kxid=" + kxid +
                    ", kximg='" + kximg + '\'' +
                    '}';
        }
    }

    /**
     * A product item; userid is an int here, while khid on the outer bean is a String.
     */
    public static class CplistBean implements Serializable{
        private int mdid;
        private int pid;
        private double price;
        private int sl;
        // 客户id
        private int userid;
        // 产品名称
        private String pname;
        // 产品图片
        private String pimg;

        public CplistBean() {
        }

        /**
         * Four of the seven parameters are ints (pid, sl, userid, mdid), so their order must be
         * kept exactly, because the compiler cannot catch a swap.
         */
        public CplistBean(int pid, double price, int sl, int userid, int mdid, String pname, String pimg) {
            this.pid = pid;
            this.price = price;
            this.sl = sl;
            this.userid = userid;
            this.mdid = mdid;
            this.pname = pname;
            this.pimg = pimg;
        }

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getSl() {
            return sl;
        }

        public void setSl(int sl) {
            this.sl = sl;
        }

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public int getMdid() {
            return mdid;
        }

        public void setMdid(int mdid) {
            this.mdid = mdid;
        }

        public String getPname() {
            return pname;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        public String getPimg() {
            return pimg;
        }

        public void setPimg(String pimg) {
            this.pimg = pimg;
        }

        /**
         * Prints all seven product fields, following the constructor's parameter order.
         */
        @Override
        public String toString() {
            return "CplistBean{" +
                    "pid=" + pid +
                    ", price=" + price +
                    ", sl=" + sl +
                    ", userid=" + userid +
                    ", mdid=" + mdid +
                    ", pname='" + pname + '\'' +
                    ", pimg='" + pimg + '\'' +
                    '}';
        }
    }
}
