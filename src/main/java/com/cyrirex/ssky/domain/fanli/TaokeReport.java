/*
 * Holds the data of one referred order as reported for commission: trade and parent trade ids,
 * item, seller, category, payment and commission figures, and the custom outerCode field. It
 * carries no logic, and every field is a wrapper type that stays null until set. MmsFanli and
 * SeoMmsFanli keep a reference to it and read outerCode and commission through it.
 */
package com.cyrirex.ssky.domain.fanli;

import java.io.Serializable;
import java.util.Date;

public class TaokeReport implements Serializable {
    private static final long serialVersionUID = -3125366794740249227L;

    // 订单ID
    private Long tradeId;

    // 应用名
    private String appkey;

    // 佣金
    private Float commission;

    // 宝贝ID
    private Long itemId;

    // 宝贝标题
    private String itemTitle;

    // 自定义数据域
    private String outerCode;

    // 付款金额
    private Float paymentPrice;

    // 付款时间
    private Date paymentTime;

    // 佣金比率
    private Float rate;

    // 卖家昵称
    private String sellerNick;

    // 实际成交付款
    private Float realPayFee;

    // 购买数量
    private Long itemNum;

    // 宝贝类目ID
    private Long categoryId;

    // 宝贝类目名称
    private String categoryName;

    // 父订单ID
    private Long parentTradeId;

    // 订单创建时间
    private Date tradeCreateTime;


    public Long getTradeId() {
        return tradeId;
    }

    public void setTradeId(Long tradeId) {
        this.tradeId = tradeId;
    }

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    /**
     * SeoMmsFanli.getFanliAmount unboxes this value, so a null commission makes that call fail
     * while the buy-with-rebate flag is true. The commission also caps the rebate there and is the
     * base of the 75 percent fallback.
     */
    public Float getCommission() {
        return commission;
    }

    public void setCommission(Float commission) {
        this.commission = commission;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    /**
     * MmsFanli.getOuterCode returns this value unchanged.
     */
    public String getOuterCode() {
        return outerCode;
    }

    public void setOuterCode(String outerCode) {
        this.outerCode = outerCode;
    }

    /**
     * Money figures here are Float, while MmsFanli keeps its amounts as Double.
     */
    public Float getPaymentPrice() {
        return paymentPrice;
    }

    public void setPaymentPrice(Float paymentPrice) {
        this.paymentPrice = paymentPrice;
    }

    /**
     * paymentTime and tradeCreateTime are separate dates, and nothing here checks their order.
     */
    public Date getPaymentTime() {
        return paymentTime;
    }

    public void setPaymentTime(Date paymentTime) {
        this.paymentTime = paymentTime;
    }

    /**
     * This rate is a Float, unlike MmsFanli.rate, which is a Long. newInstance copies
     * MmsFanli.rate, not this one.
     */
    public Float getRate() {
        return rate;
    }

    public void setRate(Float rate) {
        this.rate = rate;
    }

    public String getSellerNick() {
        return sellerNick;
    }

    public void setSellerNick(String sellerNick) {
        this.sellerNick = sellerNick;
    }

    public Float getRealPayFee() {
        return realPayFee;
    }

    public void setRealPayFee(Float realPayFee) {
        this.realPayFee = realPayFee;
    }

    public Long getItemNum() {
        return itemNum;
    }

    public void setItemNum(Long itemNum) {
        this.itemNum = itemNum;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * parentTradeId and tradeId are both plain Long values, and nothing here links or checks the
     * two.
     */
    public Long getParentTradeId() {
        return parentTradeId;
    }

    public void setParentTradeId(Long parentTradeId) {
        this.parentTradeId = parentTradeId;
    }

    public Date getTradeCreateTime() {
        return tradeCreateTime;
    }

    public void setTradeCreateTime(Date tradeCreateTime) {
        this.tradeCreateTime = tradeCreateTime;
    }
}
