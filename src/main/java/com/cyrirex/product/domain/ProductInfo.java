/*
 * Holds one product listing as a serializable bean: every field starts null and is only set and
 * read through its accessor pair, with no checks and no derived values, so rules about prices,
 * commission or discount must be kept by the code that fills it.
 */
package com.cyrirex.product.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * 淘客商品转换后的商品信息
 */
public class ProductInfo implements Serializable {

    /**
     * Fixing the serialVersionUID keeps earlier serialized instances readable after compatible
     * field changes; changing it makes those streams fail to deserialize.
     */
    private static final long serialVersionUID = -7361420876520339512L;

    /**
     * The id is a boxed Long, so an unset listing reports null rather than 0.
     */
    private Long itemId;

    private String title;

    // 原价
    private Integer price;

    // 打折价
    private Integer premiumPrice;

    private Integer salesVolume;

    private String sellerNick;

    // 主图片
    private String mainImageUrlStr;

    /**
     * The Date is stored and returned by reference, so mutating the object passed in or handed out
     * also changes this bean's time.
     */
    private Date modifyTime;

    // 返利佣金
    private Float commission;

    private String discount;

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public Integer getPremiumPrice() {
        return premiumPrice;
    }

    public void setPremiumPrice(Integer premiumPrice) {
        this.premiumPrice = premiumPrice;
    }

    public Integer getSalesVolume() {
        return salesVolume;
    }

    public void setSalesVolume(Integer salesVolume) {
        this.salesVolume = salesVolume;
    }

    public String getSellerNick() {
        return sellerNick;
    }

    public void setSellerNick(String sellerNick) {
        this.sellerNick = sellerNick;
    }

    public String getMainImageUrlStr() {
        return mainImageUrlStr;
    }

    public void setMainImageUrlStr(String mainImageUrlStr) {
        this.mainImageUrlStr = mainImageUrlStr;
    }

    public Date getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
    }

    public Float getCommission() {
        return commission;
    }

    public void setCommission(Float commission) {
        this.commission = commission;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }
}
