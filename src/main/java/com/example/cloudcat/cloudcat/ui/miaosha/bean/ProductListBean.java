/*
 * Holds one product entry with getters and setters for description, id, imgUrl, two double prices,
 * progress, an int status, tid and title. Unlike the response beans around it, it is mutable, so
 * code can build or edit entries directly rather than only read mapped values.
 */
package com.example.cloudcat.cloudcat.ui.miaosha.bean;

public class ProductListBean {

    private String description;
    private String id;
    private String imgUrl;
    /**
     * OriginPrice and price are doubles here, while SecMillDetailResBean.ProductBean carries the
     * same names as strings.
     */
    private double originPrice;
    private double price;
    /**
     * Progress is a string, not a number, so it needs parsing before any arithmetic.
     */
    private String progress;
    /**
     * Status is an int that reads 0 until it is set.
     */
    private int status;
    private String tid;
    private String title;
    private String consumeNum;
    private String stockNum;
    private String virtualNum;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public double getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(double originPrice) {
        this.originPrice = originPrice;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setConsumeNum(String consumeNum) {
        this.consumeNum = consumeNum;
    }

    public void setStockNum(String stockNum) {
        this.stockNum = stockNum;
    }

    public void setVirtualNum(String virtualNum) {
        this.virtualNum = virtualNum;
    }
}
