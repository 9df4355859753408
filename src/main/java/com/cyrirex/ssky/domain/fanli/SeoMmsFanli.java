/*
 * Holds the rebate record paid out for a click-through user, derived from an MmsFanli by
 * newInstance, and computes the payable amount from the shared TaokeReport. getFanliAmount is the
 * core: it caps the stored rebate at the report's commission, falls back to 75 percent of the
 * commission when none is stored, or gives zero when the order was placed without a rebate.
 * getFanliPoint and getFanliStr turn amounts into points and display text, and getCreateStrDate
 * formats the creation date.
 */
package com.cyrirex.ssky.domain.fanli;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SeoMmsFanli implements Serializable {
    private static final long serialVersionUID = -614792221091687787L;
    private Long id;
    private Long seoUserId;//用户id
    private String userNick;//用户昵称
    private String userAlipay;//支付宝
    private TaokeReport taokeReport;
    private Date createDate;
    private Integer clickRate;
    private Double clickFanliAmount;//返利金额

    private Integer status;//状态（0:已经标识未返利 1:已返利但未确认 2:已经返利已确认）
    private Double fanliAmount;//实际返利金额
    private Long fanliRate;//实际返利比例

    private Date exportTime;//返现时间
    private String page;

    /**
     * Starts true and can be changed through setBuyWithFanliFlag. getFanliAmount calls equals on
     * it, so it must not be null when amounts are read.
     */
    private Boolean buyWithFanliFlag = true;// 购买时是否有返利，默认为true

    public static final int STATUS_TODO = 0;
    public static final int STATUS_DOING = 1;
    public static final int STAUS_SUCCESS = 2;

    /**
     * Share of the commission paid when no fanliAmount is stored.
     */
    private static final double MAX_PAY_RATE = 0.75;

    /**
     * Copies the user, rate, amount, page and date fields from an MmsFanli and marks the result
     * STAUS_SUCCESS. The id stays null, and both createDate and exportTime take the source's
     * createDate.
     */
    public static SeoMmsFanli newInstance(MmsFanli mmsFanli, Long seoUserId) {
        SeoMmsFanli seoMmsFanli = new SeoMmsFanli();
        // This is the same report object as the source's, not a copy.
        seoMmsFanli.taokeReport = mmsFanli.getTaokeReport();
        seoMmsFanli.seoUserId = seoUserId;
        seoMmsFanli.userAlipay = mmsFanli.getAlipay();
        seoMmsFanli.userNick = mmsFanli.getUserNick();
        seoMmsFanli.clickRate = mmsFanli.getRateFromOutercode();
        seoMmsFanli.clickFanliAmount = mmsFanli.getAmountFromRate();
        seoMmsFanli.createDate = mmsFanli.getCreateDate();
        seoMmsFanli.status = STAUS_SUCCESS;
        seoMmsFanli.fanliAmount = mmsFanli.getAmount();
        seoMmsFanli.fanliRate = mmsFanli.getRate();
        seoMmsFanli.exportTime = mmsFanli.getCreateDate();
        seoMmsFanli.page = mmsFanli.getPage();

        return seoMmsFanli;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getSeoUserId() {
        return this.seoUserId;
    }

    public void setSeoUserId(Long seoUserId) {
        this.seoUserId = seoUserId;
    }

    public String getUserNick() {
        return this.userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getUserAlipay() {
        return this.userAlipay;
    }

    public void setUserAlipay(String userAlipay) {
        this.userAlipay = userAlipay;
    }

    public TaokeReport getTaokeReport() {
        return taokeReport;
    }

    public void setTaokeReport(TaokeReport taokeReport) {
        this.taokeReport = taokeReport;
    }

    public Integer getClickRate() {
        return this.clickRate;
    }

    public void setClickRate(Integer clickRate) {
        this.clickRate = clickRate;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public Double getClickFanliAmount() {
        // A missing click amount reads as 0.00 instead of null.
        if (this.clickFanliAmount == null) {
            return 0.00;
        }
        return clickFanliAmount;
    }

    public void setClickFanliAmount(double clickFanliAmount) {
        this.clickFanliAmount = clickFanliAmount;
    }

    /**
     * Unboxes status. A fresh object made by the constructor has a null status and throws here
     * until setStatus or newInstance sets it.
     */
    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Double getFanliAmount() {
        if (buyWithFanliFlag.equals(Boolean.TRUE)) {
            // Reads the commission from taokeReport. When the flag is true, both the report and
            // its commission must be set, or unboxing fails.
            Float commission = this.getTaokeReport().getCommission();
            // 返利金额不超过佣金
            if (fanliAmount != null) {
                // The float commission widens to double for the comparison. With a commission of
                // 2.0 and a stored 3.0 the result is 2.0; with a stored 1.5 it is 1.5.
                return Math.min(commission, fanliAmount);
            }
            // With a commission of 2.0 and no stored amount, this gives 2.0 * 0.75 = 1.5.
            return commission * MAX_PAY_RATE;// 无返利金额时按75%计算
        } else {
            return 0.0;
        }
    }

    public void setFanliAmount(Double fanliAmount) {
        this.fanliAmount = fanliAmount;
    }

    public Long getFanliRate() {
        return this.fanliRate;
    }

    public void setFanliRate(Long fanliRate) {
        this.fanliRate = fanliRate;
    }

    public Date getExportTime() {
        return this.exportTime;
    }

    public void setExportTime(Date exportTime) {
        this.exportTime = exportTime;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }


    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    public String getCreateStrDate() {
        return sdf.format(createDate);
    }

    /**
     * Always two decimals and no leading zero, so 0.5 gives .50. getFanliStr formats the stored
     * fanliAmount, not the capped value from getFanliAmount; only when none is stored does it
     * format getFanliAmount.
     */
    DecimalFormat df = new DecimalFormat("#.00");

    public String getFanliStr() {
        return df.format(fanliAmount != null ? fanliAmount : getFanliAmount());
    }

    /**
     * The capped amount times 100, rounded to the nearest point: 0.29 gives 29.
     */
    public Integer getFanliPoint() {
        return (int) Math.round(getFanliAmount() * 100);
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    /**
     * 下单时是交易额是否使用了返利
     * @param buyWithFanliFlag 下单时是交易额是否使用了返利
     */
    public void setBuyWithFanliFlag(Boolean buyWithFanliFlag) {
        this.buyWithFanliFlag = buyWithFanliFlag;
    }
}
