/*
 * Holds one rebate record for a user: who receives it, the attached TaokeReport order data, the
 * rebate amounts worked out in several ways, its status, match type and dates. The constants give
 * the codes stored in the status, matchType and batch fields. The only logic is in getTableName,
 * which picks a table name from a payment time measured against the current month, and in
 * getOuterCode, which reads through to the attached report. SeoMmsFanli.newInstance reads many of
 * these fields to build its own record.
 */
package com.cyrirex.ssky.domain.fanli;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MmsFanli implements Serializable {
    private static final long serialVersionUID = -614792221091687787L;

    /**
     * Status codes for the status field. The values skip numbers (0 to 2, 4 to 6, 10, 13, 14, 51,
     * 52), so they are fixed codes rather than an ordered range.
     */
    public static final long STATUS_TODO = 0;
    public static final long STATUS_DOING = 1;
    public static final Long STAUS_SUCCESS = 2L;
    public static final long STAUS_TO_BILL_PROCESS = 4;
    public static final long STAUS_TO_PROCESS = 5;
    public static final long STAUS_FAIL = 6;

    public static final long STAUS_NO_MATCH_BUYER = 51;
    public static final long STAUS_NO_MATCH_SELLER = 52;

    /**
     * 用户已申请退款，已无返利
     */
    public static final long STAUS_USER_REFUND_NO_POINT = 13;
    /**
     * 订单退款流程中，已被扣除返利
     */
    public static final long STAUS_USER_REFUND_POINT = 14;
    /**
     * 退款扣除返利
     */
    public static final long STAUS_USER_REFUND_DEDUCTION_POINT = 10;


    /**
     * Codes for matchType, in the same order the matchType field comment lists them: 1 for
     * outerCode, 2 for tradeId, 3 for user-information matching.
     */
    public static final long MATCH_TYPE_OUTERCODE = 1;
    public static final long MATCH_TYPE_TRADEID_SPIDER = 2;
    public static final long MATCH_TYPE_MATCH = 3;

    public static final int TYPE_MONEY = 0;
    public static final int TYPE_POINT = 1;

    public static final int _INVISIBLE = 0;
    public static final int _VISIBLE = 1;

    /**
     * Batch export results kept as strings; they use the same digits as STAUS_SUCCESS (2) and
     * STAUS_FAIL (6).
     */
    public static final String BATCH_NO_EXPORT_SUCCESS = "2";
    public static final String BATCH_NO_EXPORT_FAIL = "6";


    /**
     * Record key. SeoMmsFanli.newInstance does not copy it, so the derived record's id stays null.
     */
    private Long id;
    // 用户ID
    private String userId;

    // 用户昵称
    private String userNick;

    // 支付宝
    private String alipay;

    private String myAlipay;

    /**
     * Source order data. getOuterCode reads through it, and SeoMmsFanli.newInstance stores this
     * same object reference rather than a copy, so later changes to the report show in both
     * records.
     */
    private TaokeReport taokeReport;

    // 返利金额
    private Double amount;

    // 返利积分
    private Long point = 0L;

    // 返利类型(0.现金,1.积分)
    private Integer type;

    // 创建时间
    private Date time;

    // 状态
    private Long status;

    // 批次号
    private String batchNo;

    // 真实姓名
    private String realName;

    // 匹配类型：1:根据outerCode匹配,2:根据tradeId匹配，3：根据user信息策略匹配
    private Long matchType;

    // 操作日期
    private String operationDate;

    // 返利率
    private Long rate;

    /**
     * 从taokereport读取的返利金额,包括广告，特价信息等
     */
    private Double amountFromReport;

    /**
     * 实际需要的返利金额
     */
    private Double amountFromRate;

    // 调整金额
    private Float adjAmount = 0.0f;
    // 被返利时间
    private String fanliTime;

    // 宝贝价格
    private String price;

    // 截图
    private String picPath;

    // 商品等级
    private Integer level;

    // 评分
    private Integer score = 0;

    // 成长值
    private Integer flower = 0;

    // 是否显示在列表里
    private Integer visible;

    // 创建日期
    private Date createDate;

    // 所属渠道
    private Integer clientType;

    // 通过outerCode的返利率
    private Integer rateFromOutercode;

    // 通过outerCode的页面
    private String page;

    private String shopTitle;

    public TaokeReport getTaokeReport() {
        return taokeReport;
    }

    public void setTaokeReport(TaokeReport taokeReport) {
        this.taokeReport = taokeReport;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }


    /**
     * All fields start null except point, adjAmount, score and flower, which start at zero.
     * Getters of the other wrapper fields can therefore return null.
     */
    public MmsFanli() {
    }


    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserNick() {
        return this.userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getAlipay() {
        return this.alipay;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public String getMyAlipay() {
        return this.myAlipay;
    }

    public void setMyAlipay(String myAlipay) {
        this.myAlipay = myAlipay;
    }


    /**
     * newInstance copies this into SeoMmsFanli.fanliAmount, where getFanliAmount caps it at the
     * report's commission.
     */
    public Double getAmount() {
        return this.amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Long getPoint() {
        return this.point;
    }

    public void setPoint(Long point) {
        this.point = point;
    }

    public Integer getType() {
        return this.type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Date getTime() {
        return this.time;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public Long getStatus() {
        return this.status;
    }

    public void setStatus(Long status) {
        this.status = status;
    }

    public String getBatchNo() {
        return this.batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public String getRealName() {
        return this.realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public Long getMatchType() {
        return this.matchType;
    }

    public void setMatchType(Long matchType) {
        this.matchType = matchType;
    }

    public String getOperationDate() {
        return this.operationDate;
    }

    public void setOperationDate(String operationDate) {
        this.operationDate = operationDate;
    }

    public Long getRate() {
        return this.rate;
    }

    public void setRate(Long rate) {
        this.rate = rate;
    }

    public Double getAmountFromReport() {
        return amountFromReport;
    }

    public void setAmountFromReport(Double amountFromReport) {
        this.amountFromReport = amountFromReport;
    }

    /**
     * newInstance copies this into SeoMmsFanli.clickFanliAmount.
     */
    public Double getAmountFromRate() {
        return amountFromRate;
    }

    public void setAmountFromRate(Double amountFromRate) {
        this.amountFromRate = amountFromRate;
    }

    public Float getAdjAmount() {
        return this.adjAmount;
    }

    public void setAdjAmount(Float adjAmount) {
        this.adjAmount = adjAmount;
    }

    public String getFanliTime() {
        return this.fanliTime;
    }

    public void setFanliTime(String fanliTime) {
        this.fanliTime = fanliTime;
    }

    public String getPrice() {
        return this.price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPicPath() {
        return this.picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public Integer getLevel() {
        return this.level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Integer getScore() {
        return this.score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public Integer getFlower() {
        return this.flower;
    }

    public void setFlower(Integer flower) {
        this.flower = flower;
    }

    public Integer getVisible() {
        return visible;
    }

    public void setVisible(Integer visible) {
        this.visible = visible;
    }

    /**
     * SeoMmsFanli.newInstance uses this one date for both its createDate and its exportTime.
     */
    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public Integer getClientType() {
        return clientType;
    }

    public void setClientType(Integer clientType) {
        this.clientType = clientType;
    }

    public Integer getRateFromOutercode() {
        return rateFromOutercode;
    }

    public void setRateFromOutercode(Integer rateFromOutercode) {
        this.rateFromOutercode = rateFromOutercode;
    }

    public String getShopTitle() {
        return shopTitle;
    }

    public void setShopTitle(String shopTitle) {
        this.shopTitle = shopTitle;
    }

    /**
     * Chooses which table holds a record paid at paymentTime. A null time gives null, payments
     * before the first day of the month three months back go to a per-month table, and later
     * payments go to mms.mms_fanli. The cutoff and the month suffix both use the default time
     * zone, and the result for a given payment changes as the current date moves.
     */
    public static String getTableName(Date paymentTime) {
        if (paymentTime == null) {
            return null;
        }

        // Builds the cutoff: the current time minus three calendar months, then set to midnight on
        // day 1 of that month. If the current month is M, the cutoff is the very start of month
        // M-3, whatever the current day is.
        Calendar threeMonthAgo = Calendar.getInstance();
        threeMonthAgo.add(Calendar.MONTH, -3);
        threeMonthAgo.set(Calendar.DAY_OF_MONTH, 1);
        threeMonthAgo.set(Calendar.HOUR_OF_DAY, 0);
        threeMonthAgo.set(Calendar.MINUTE, 0);
        threeMonthAgo.set(Calendar.SECOND, 0);
        threeMonthAgo.set(Calendar.MILLISECOND, 0);
        // after is strict, so a payment exactly at the cutoff instant stays in mms.mms_fanli,
        // while one a millisecond earlier goes to the monthly table.
        if (threeMonthAgo.getTime().after(paymentTime)) {
            // The suffix is the payment's year and month as six digits, so each older month maps
            // to its own table name.
            return "core.fanli_" + new SimpleDateFormat("yyyyMM").format(paymentTime);
        } else {
            return "mms.mms_fanli";
        }
    }

    /**
     * Reads outerCode from the attached report. taokeReport must be set first, or this call throws
     * a NullPointerException.
     */
    public String getOuterCode() {
        return taokeReport.getOuterCode();
    }

}
