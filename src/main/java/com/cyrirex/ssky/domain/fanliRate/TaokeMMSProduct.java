/*
 * Holds a product row whose prices, rate and commission are floats. needUpdate decides whether
 * another copy differs from it, and trans2ProductInfoWork turns it into a ProductInfo. It stands
 * alone rather than extending TaokeSellerProduct, so its getFanliCommission returns a two-decimal
 * String instead of a computed Float. needUpdate and trans2ProductInfoWork each read only some of
 * the fields; the rest are plain storage reached through the accessors.
 */
package com.cyrirex.ssky.domain.fanliRate;

import com.cyrirex.product.domain.ProductInfo;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.Objects;

/**
 * Prices, rate and commission are Float here, unlike the Integer fields of TaokeSellerProduct;
 * trans2ProductInfoWork scales prices by 100 into int, rounding.
 */
public class TaokeMMSProduct implements Serializable {

    private static final long serialVersionUID = -6497586509803933132L;

    protected Long id;
    protected String taokeSellerName;
    protected String taokeShopName;
    protected Long itemId;
    protected String title;
    protected String mainImageUrl;

    /**
     * Paid price as a float; trans2ProductInfoWork passes it on as premiumPrice after scaling it
     * by 100.
     */
    protected Float realPrice;
    protected Float oldPrice;
    protected String discount;
    protected Float rate;

    /**
     * Integer, not Float like rate. Neither needUpdate nor trans2ProductInfoWork reads it.
     */
    protected Integer tfbRate;

    protected Float commission;
    protected Integer promoteCount;
    protected Integer commissionTotal;
    protected Date createTime;
    protected Date modifyTime;
    protected Boolean deleteFlag;

    /**
     * Reports a change when realPrice, discount or rate differ in o. Objects.equals treats null as
     * equal to null, so two missing values count as the same, while one missing value against a
     * present one counts as a change. Unlike TaokeSellerProduct.needUpdate, commission and modify
     * time play no part. A null o throws NullPointerException.
     */
    public  boolean needUpdate(TaokeMMSProduct o) {

        if (!Objects.equals(realPrice, o.getRealPrice()) || !Objects.equals(discount, o.getDiscount())
                || !Objects.equals(rate, o.getRate())) {
            return true;
        }
        return false;
    }

    /**
     * Copies title, seller nick, item id, image and sales count, and stamps modifyTime with the
     * current time. Commission, discount and rate are not carried over.
     */
    public ProductInfo trans2ProductInfoWork() {
        ProductInfo product = new ProductInfo();

        product.setTitle(this.title);
        // Auto-unboxing throws NullPointerException if realPrice or oldPrice is null. price is the
        // original price and premiumPrice the paid one, rounded to the nearest fen: 12.5 becomes 1250.
        product.setPrice(Math.round(oldPrice*100));
        // Uses Math.round rather than a cast: a float times 100 can land just under the whole
        // number it stands for, and a cast would drop it to the number below.
        product.setPremiumPrice(Math.round(realPrice*100));
        product.setSalesVolume(promoteCount);
        product.setSellerNick(this.taokeSellerName);
        product.setItemId(this.itemId);
        product.setMainImageUrlStr(this.mainImageUrl);
        product.setModifyTime(new Date());

        return product;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTaokeSellerName() {
        return taokeSellerName;
    }

    public void setTaokeSellerName(String taokeSellerName) {
        this.taokeSellerName = taokeSellerName;
    }

    public String getTaokeShopName() {
        return taokeShopName;
    }

    public void setTaokeShopName(String taokeShopName) {
        this.taokeShopName = taokeShopName;
    }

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

    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public void setMainImageUrl(String mainImageUrl) {
        this.mainImageUrl = mainImageUrl;
    }

    public Float getCommission() {
        return commission;
    }

    public void setCommission(Float commission) {
        this.commission = commission;
    }

    public Integer getPromoteCount() {
        return promoteCount;
    }

    public void setPromoteCount(Integer promoteCount) {
        this.promoteCount = promoteCount;
    }

    public Integer getCommissionTotal() {
        return commissionTotal;
    }

    public void setCommissionTotal(Integer commissionTotal) {
        this.commissionTotal = commissionTotal;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Integer getTfbRate() {
        return tfbRate;
    }

    public void setTfbRate(Integer tfbRate) {
        this.tfbRate = tfbRate;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Boolean getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(Boolean deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public Float getRealPrice() {
        return realPrice;
    }

    public void setRealPrice(Float realPrice) {
        this.realPrice = realPrice;
    }

    public Float getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(Float oldPrice) {
        this.oldPrice = oldPrice;
    }

    public Float getRate() {
        return rate;
    }

    public void setRate(Float rate) {
        this.rate = rate;
    }

    public Date getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
    }

    /**
     * One formatter per instance, with a two-decimal pattern, so 2.5 formats as "2.50" and 3 as
     * "3.00".
     */
    DecimalFormat df = new DecimalFormat("0.00");

    /**
     * Returns the stored commission as text through df, not a computed share as TaokeSellerProduct
     * does.
     */
    public String getFanliCommission() {
        return df.format(this.commission);
    }

    @Override
    public String toString() {
        return "TaokeSellerProduct [id=" + id + ", taokeSellerName="
                + taokeSellerName + ", taokeShopName=" + taokeShopName
                + ", itemId=" + itemId + ", title=" + title
                + ", mainImageUrl=" + mainImageUrl + ", realPrice=" + realPrice
                + ", discount=" + discount + ", rate=" + rate
                + ", commission=" + commission + ", promoteCount="
                + promoteCount + ", commissionTotal=" + commissionTotal
                + ", createTime=" + createTime + ", modifyTime=" + modifyTime
                + ", deleteFlag=" + deleteFlag + "]";
    }
}
