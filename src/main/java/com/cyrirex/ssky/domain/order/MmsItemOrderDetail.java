/*
 * Holds one line of an order: the item, quantities and amounts, commission and subsidy figures,
 * timing, and the shop, media and advertiser it came from. Apart from getters and setters, the
 * only logic is a family of string keys built from the same fields. key joins the order number and
 * item id, settleKey adds the payment time cut to whole seconds, and the two SeqNo variants append
 * seqNo to either of them. settleKey and setttleKeyWithSeqNo need payTime set first, while key and
 * keyWithSeqNo work on any state. createTime and updateTime start as the construction time.
 */
package com.cyrirex.ssky.domain.order;

import java.io.Serializable;
import java.util.Date;

/**
 * 淘宝订单详情数据模型
 */
public class MmsItemOrderDetail implements Serializable {

    /**
     * Fixed serialization version; changing it makes streams written with the current value fail
     * to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -6989921640014962914L;

    private Long id;
    /**
     * 宝贝ID
     */
    private Long itemId;
    /**
     * 淘宝订单号
     */
    private String orderNo;
    /**
     * 渠道关系：cps:佣金 cpa:会员, 自营联盟：oneLevel:单层 twoLevel, 合作单位: collage
     */
    private String accoutType;

    /**
     * 宝贝标题
     */
    private String title;
    /**
     * 购买数量
     */
    private Integer saleCount;
    /**
     * 物品单价
     */
    private Integer price;

    /**
     * 淘宝订单创建时间
     */
    private Date orderCreateTime;
    /**
     * 订单状态
     */
    private String orderStatus;

    /**
     * 平台佣金比例
     */
    private Integer incomeRate;
    /**
     * 付款金额
     */
    private Integer payAmount;
    /**
     * 效果预估
     */
    private Integer effect;
    /**
     * 结算金额
     */
    private Integer sellementAmount;
    /**
     * 预估收入
     */
    private Integer estimateIncome;

    /**
     * 交易平台
     */
    private String tradePlatform;

    /**
     * 店铺名称
     */
    private String shopName;
    /**
     * 付款时间
     */
    private Date payTime;

    /**
     * 补贴金额
     */
    private Integer subsidyAmount;
    /**
     * 补贴类型：天猫补贴 or 淘宝客补贴
     */
    private String subsidyType;
    /**
     * 补贴比率
     */
    private Integer subsidyRate;

    /**
     * 分成比率
     */
    private Integer divideRate;
    /**
     * 第三方服务来源，天猫代运营
     */
    private String thirdPartyService;

    /**
     * Both timestamps default to the moment the object is constructed, each as its own Date
     * instance, so a new record has non-null times unless a setter passes null.
     */
    private Date createTime = new Date();
    private Date updateTime = new Date();

    private Date clickTime;

    private String categoryName;

    private Long sourceMediaId;

    private String sourceMediaName;

    private Long advId;

    private String advName;

    /**
     * Primitive, so it defaults to 0 rather than null; keyWithSeqNo on a record whose seqNo was
     * never set therefore ends in "0".
     */
    private int seqNo;


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getSeqNo() {
        return seqNo;
    }

    public void setSeqNo(int seqNo) {
        this.seqNo = seqNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getAccoutType() {
        return accoutType;
    }

    public void setAccoutType(String accoutType) {
        this.accoutType = accoutType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getSaleCount() {
        return saleCount;
    }

    public void setSaleCount(Integer saleCount) {
        this.saleCount = saleCount;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public Date getOrderCreateTime() {
        return orderCreateTime;
    }

    public void setOrderCreateTime(Date orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public Integer getIncomeRate() {
        return incomeRate;
    }

    public void setIncomeRate(Integer incomeRate) {
        this.incomeRate = incomeRate;
    }

    public Integer getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(Integer payAmount) {
        this.payAmount = payAmount;
    }

    public Integer getEffect() {
        return effect;
    }

    public void setEffect(Integer effect) {
        this.effect = effect;
    }

    public Integer getSellementAmount() {
        return sellementAmount;
    }

    public void setSellementAmount(Integer sellementAmount) {
        this.sellementAmount = sellementAmount;
    }

    public Integer getEstimateIncome() {
        return estimateIncome;
    }

    public void setEstimateIncome(Integer estimateIncome) {
        this.estimateIncome = estimateIncome;
    }

    public String getTradePlatform() {
        return tradePlatform;
    }

    public void setTradePlatform(String tradePlatform) {
        this.tradePlatform = tradePlatform;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public Date getPayTime() {
        return payTime;
    }

    public void setPayTime(Date payTime) {
        this.payTime = payTime;
    }

    public Integer getSubsidyAmount() {
        return subsidyAmount;
    }

    public void setSubsidyAmount(Integer subsidyAmount) {
        this.subsidyAmount = subsidyAmount;
    }

    public String getSubsidyType() {
        return subsidyType;
    }

    public void setSubsidyType(String subsidyType) {
        this.subsidyType = subsidyType;
    }

    public Integer getSubsidyRate() {
        return subsidyRate;
    }

    public void setSubsidyRate(Integer subsidyRate) {
        this.subsidyRate = subsidyRate;
    }

    public Integer getDivideRate() {
        return divideRate;
    }

    public void setDivideRate(Integer divideRate) {
        this.divideRate = divideRate;
    }

    public String getThirdPartyService() {
        return thirdPartyService;
    }

    public void setThirdPartyService(String thirdPartyService) {
        this.thirdPartyService = thirdPartyService;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Concatenates orderNo and itemId with no separator, e.g. orderNo "A1" and itemId 7 give
     * "A17". StringBuilder.append writes a null field as the text "null", so an unset item id
     * gives "A1null" rather than failing.
     */
    public String key() {
        StringBuilder builder = new StringBuilder();
        builder.append(orderNo);
        builder.append(itemId);
        return builder.toString();
    }

    /**
     * Same as key with the payment time in milliseconds, truncated to the second, appended:
     * orderNo "A1", itemId 7 and a payTime of 12345 ms give "A1712000". payTime must be set, since
     * getLongTime dereferences it and a null value throws NullPointerException.
     */
    public String settleKey() {
        StringBuilder builder = new StringBuilder();
        builder.append(orderNo);
        builder.append(itemId);
        builder.append(getLongTime());
        return builder.toString();
    }

    // 付款时间截断到整秒
    private long getLongTime() {
        // Subtracting the remainder drops the milliseconds: 12345 gives 12345 - 345 = 12000.
        // Java's % keeps the sign of the dividend, so a time before the epoch such as -1500 gives
        // -1500 - (-500) = -1000, rounding toward zero rather than down.
        return payTime.getTime() - payTime.getTime() % 1000;
    }

    /**
     * Appends seqNo to key() with no separator, e.g. "A17" with seqNo 2 gives "A172", so the
     * digits run straight on from the item id.
     */
    public String keyWithSeqNo(){
        StringBuilder builder = new StringBuilder();
        builder.append(key());
        builder.append(seqNo);
        return builder.toString();
    }

    /**
     * Appends seqNo to settleKey(), e.g. "A1712000" with seqNo 2 gives "A17120002"; it inherits
     * settleKey's requirement that payTime is non-null.
     */
    public String setttleKeyWithSeqNo(){
        StringBuilder builder = new StringBuilder();
        builder.append(settleKey());
        builder.append(seqNo);
        return builder.toString();
    }

    public Date getClickTime() {
        return clickTime;
    }

    public void setClickTime(Date clickTime) {
        this.clickTime = clickTime;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public Long getSourceMediaId() {
        return sourceMediaId;
    }

    public void setSourceMediaId(Long sourceMediaId) {
        this.sourceMediaId = sourceMediaId;
    }

    public String getSourceMediaName() {
        return sourceMediaName;
    }

    public void setSourceMediaName(String sourceMediaName) {
        this.sourceMediaName = sourceMediaName;
    }

    public Long getAdvId() {
        return advId;
    }

    public void setAdvId(Long advId) {
        this.advId = advId;
    }

    public String getAdvName() {
        return advName;
    }

    public void setAdvName(String advName) {
        this.advName = advName;
    }

    /**
     * Static accessor for the serialization constant; it reads no instance state.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    @Override
    public String toString() {
        // Lists the fields from id through subsidyRate only; divideRate, thirdPartyService, the
        // create, update and click times, category, media, advertiser, seqNo and sellerNick do not
        // appear, and null fields print as "null".
        return "MmsItemOrderDetail [id=" + id + ", itemId=" + itemId
                + ", orderNo=" + orderNo + ", accoutType=" + accoutType
                + ", title=" + title + ", saleCount=" + saleCount + ", price="
                + price + ", orderCreateTime=" + orderCreateTime
                + ", orderStatus=" + orderStatus + ", incomeRate=" + incomeRate
                + ", payAmount=" + payAmount + ", effect=" + effect
                + ", sellementAmount=" + sellementAmount + ", estimateIncome="
                + estimateIncome + ", tradePlatform=" + tradePlatform
                + ", shopName=" + shopName + ", payTime=" + payTime
                + ", subsidyAmount=" + subsidyAmount + ", subsidyType="
                + subsidyType + ", subsidyRate=" + subsidyRate + "]";
    }

    public String getSellerNick() {
        return sellerNick;
    }

    public void setSellerNick(String sellerNick) {
        this.sellerNick = sellerNick;
    }

    /**
     * Declared after its accessors; field position in the class body has no effect on the getter
     * and setter above.
     */
    private String sellerNick;
}
