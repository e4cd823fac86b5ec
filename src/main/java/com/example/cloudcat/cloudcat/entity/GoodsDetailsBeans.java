/*
 * Holds a goods-detail result as nested plain objects. An outer envelope carries a success flag, a
 * message and a list of DataBean entries, and each DataBean carries one int count, one ProductBean
 * and a list of EvaluationListBean records. There is no logic anywhere: each getter returns its
 * field as stored, and each setter overwrites it with no check, copy or conversion. Reference
 * fields therefore stay null until set and lists are shared with whoever passed them in, while int
 * and double fields read 0 until set. No field carries an annotation, so the field names are all
 * that ties these fields to any outside data.
 */
package com.example.cloudcat.cloudcat.entity;

import java.util.List;

/*
 * @类的介绍     商品详情-数据
 */

public class GoodsDetailsBeans {

    /**
     * Primitive boolean, so a result that never set it reads false and looks the same as an
     * explicit failure.
     */
    private boolean success;
    private String msg;
    /**
     * Stays null until setData is called. getData returns the same list object that was stored, so
     * adding to or removing from it changes this envelope too.
     */
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so entries can be built without an outer instance. Its three fields are
     * independent, and nothing here derives one from another.
     */
    public static class DataBean {

        private int sppjcount;
        /**
         * May be null, so callers reading product fields through getProduct() need that check
         * first.
         */
        private ProductBean product;
        /**
         * Null until set, which differs from an empty list; iterating it without a check throws
         * NullPointerException.
         */
        private List<EvaluationListBean> evaluationList;

        public int getSppjcount() {
            return sppjcount;
        }

        public void setSppjcount(int sppjcount) {
            this.sppjcount = sppjcount;
        }

        public ProductBean getProduct() {
            return product;
        }

        public void setProduct(ProductBean product) {
            this.product = product;
        }

        public List<EvaluationListBean> getEvaluationList() {
            return evaluationList;
        }

        public void setEvaluationList(List<EvaluationListBean> evaluationList) {
            this.evaluationList = evaluationList;
        }

        /**
         * Most fields are Strings and are returned exactly as set. Only pid, price, oldprice, issc
         * and the three trailing flags are numeric.
         */
        public static class ProductBean {

            private int pid;
            private String pname;
            /**
             * Boxed Double, unlike the primitive oldprice. getPrice() returns null when unset, so
             * unboxing it, as in double p = getPrice(), throws NullPointerException, whereas
             * getOldprice() returns 0.0.
             */
            private Double price;
            private double oldprice;
            private String pdis;
            private String pdeta;
            private String hzpbzq;
            private String xq;
            private String spfl;
            private String gglx;
            private String syfz;
            private String hzpjhl;
            private String fbtime;
            private String spsl;
            private String jbdk;
            private String pssm;
            private String psfy;
            private String gmrs;
            /**
             * Plain int, so an unset value reads 0.
             */
            private int issc;
            private String promark;
            private String tjjb;
            private String pimages;
            private String pdetails;
            /**
             * A List of Strings, separate from the String field pdetails. The two are never
             * derived from each other here, and this one is null until set.
             */
            private List<String> pdetainfo;
            /**
             * Each of these three flags accepts any int through its setter, and an unset flag
             * reads 0. Only the values named in the trailing comments have a stated meaning.
             */
            private int isexpress;    //是否快递  0  不快递     1 快递
            private int buymiss;     //养费周期过期 1  不能购买  0   继续  可以购买
            private int canbuy;//商户 id== 当前登录id  返回 1  不可以购买  0  可以购买

            public int getCanbuy() {
                return canbuy;
            }

            public void setCanbuy(int canbuy) {
                this.canbuy = canbuy;
            }

            public int getIsexpress() {
                return isexpress;
            }

            public void setIsexpress(int isexpress) {
                this.isexpress = isexpress;
            }

            public int getBuymiss() {
                return buymiss;
            }

            public void setBuymiss(int buymiss) {
                this.buymiss = buymiss;
            }

            public String getPdetails() {
                return pdetails;
            }

            public void setPdetails(String pdetails) {
                this.pdetails = pdetails;
            }

            public int getPid() {
                return pid;
            }

            public void setPid(int pid) {
                this.pid = pid;
            }

            public String getPimages() {
                return pimages;
            }

            public void setPimages(String pimages) {
                this.pimages = pimages;
            }

            public String getPname() {
                return pname;
            }

            public void setPname(String pname) {
                this.pname = pname;
            }

            public Double getPrice() {
                return price;
            }

            public void setPrice(Double price) {
                this.price = price;
            }

            public double getOldprice() {
                return oldprice;
            }

            public void setOldprice(double oldprice) {
                this.oldprice = oldprice;
            }

            public String getPdis() {
                return pdis;
            }

            public void setPdis(String pdis) {
                this.pdis = pdis;
            }

            public String getPdeta() {
                return pdeta;
            }

            public void setPdeta(String pdeta) {
                this.pdeta = pdeta;
            }

            public String getHzpbzq() {
                return hzpbzq;
            }

            public void setHzpbzq(String hzpbzq) {
                this.hzpbzq = hzpbzq;
            }

            public String getXq() {
                return xq;
            }

            public void setXq(String xq) {
                this.xq = xq;
            }

            public String getSpfl() {
                return spfl;
            }

            public void setSpfl(String spfl) {
                this.spfl = spfl;
            }

            public String getGglx() {
                return gglx;
            }

            public void setGglx(String gglx) {
                this.gglx = gglx;
            }

            public String getSyfz() {
                return syfz;
            }

            public void setSyfz(String syfz) {
                this.syfz = syfz;
            }

            public String getHzpjhl() {
                return hzpjhl;
            }

            public void setHzpjhl(String hzpjhl) {
                this.hzpjhl = hzpjhl;
            }

            public String getFbtime() {
                return fbtime;
            }

            public void setFbtime(String fbtime) {
                this.fbtime = fbtime;
            }

            public String getSpsl() {
                return spsl;
            }

            public void setSpsl(String spsl) {
                this.spsl = spsl;
            }

            public String getJbdk() {
                return jbdk;
            }

            public void setJbdk(String jbdk) {
                this.jbdk = jbdk;
            }

            public String getPssm() {
                return pssm;
            }

            public void setPssm(String pssm) {
                this.pssm = pssm;
            }

            public String getPsfy() {
                return psfy;
            }

            public void setPsfy(String psfy) {
                this.psfy = psfy;
            }

            public String getGmrs() {
                return gmrs;
            }

            public void setGmrs(String gmrs) {
                this.gmrs = gmrs;
            }

            public int getIssc() {
                return issc;
            }

            public void setIssc(int issc) {
                this.issc = issc;
            }

            public String getPromark() {
                return promark;
            }

            public void setPromark(String promark) {
                this.promark = promark;
            }

            public String getTjjb() {
                return tjjb;
            }

            public void setTjjb(String tjjb) {
                this.tjjb = tjjb;
            }

            public List<String> getPdetainfo() {
                return pdetainfo;
            }

            public void setPdetainfo(List<String> pdetainfo) {
                this.pdetainfo = pdetainfo;
            }
        }

        /**
         * Holds one evaluation record whose fields are independent values with no range checks.
         * The int scores below can hold any int and read 0 until set.
         */
        public static class EvaluationListBean {

            private int eid;
            private int userid;
            private String littleimg;
            private String uname;
            private String unickname;
            private String pcontent;
            private int satisfaction;
            private int attitude;
            private int skill;
            private String ptime;
            private String uploadimages;
            /**
             * This pid is a String, while ProductBean.pid and productid are ints. Comparing them
             * needs a conversion, e.g. Integer.parseInt("12") == 12 or
             * String.valueOf(12).equals(pid).
             */
            private String pid;
            private String hdid;
            private int productid;
            /**
             * clstate and zhpf are int codes with no meaning stated in this class, and both read 0
             * when never set.
             */
            private int clstate;
            private int zhpf;

            public int getEid() {
                return eid;
            }

            public void setEid(int eid) {
                this.eid = eid;
            }

            public int getUserid() {
                return userid;
            }

            public void setUserid(int userid) {
                this.userid = userid;
            }

            public String getLittleimg() {
                return littleimg;
            }

            public void setLittleimg(String littleimg) {
                this.littleimg = littleimg;
            }

            public String getUname() {
                return uname;
            }

            public void setUname(String uname) {
                this.uname = uname;
            }

            public String getUnickname() {
                return unickname;
            }

            public void setUnickname(String unickname) {
                this.unickname = unickname;
            }

            public String getPcontent() {
                return pcontent;
            }

            public void setPcontent(String pcontent) {
                this.pcontent = pcontent;
            }

            public int getSatisfaction() {
                return satisfaction;
            }

            public void setSatisfaction(int satisfaction) {
                this.satisfaction = satisfaction;
            }

            public int getAttitude() {
                return attitude;
            }

            public void setAttitude(int attitude) {
                this.attitude = attitude;
            }

            public int getSkill() {
                return skill;
            }

            public void setSkill(int skill) {
                this.skill = skill;
            }

            public String getPtime() {
                return ptime;
            }

            public void setPtime(String ptime) {
                this.ptime = ptime;
            }

            public String getUploadimages() {
                return uploadimages;
            }

            public void setUploadimages(String uploadimages) {
                this.uploadimages = uploadimages;
            }

            public String getPid() {
                return pid;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public String getHdid() {
                return hdid;
            }

            public void setHdid(String hdid) {
                this.hdid = hdid;
            }

            public int getProductid() {
                return productid;
            }

            public void setProductid(int productid) {
                this.productid = productid;
            }

            public int getClstate() {
                return clstate;
            }

            public void setClstate(int clstate) {
                this.clstate = clstate;
            }

            public int getZhpf() {
                return zhpf;
            }

            public void setZhpf(int zhpf) {
                this.zhpf = zhpf;
            }
        }
    }
}
