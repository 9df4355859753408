/*
 * Plain serializable record of one text message: the mobile and content, when sending was
 * requested and when it happened, its type and send status, and flags for batch sending and
 * blacklist filtering. Accessors only store and return values, so the two Dates are shared by
 * reference and the status is whatever the caller last set.
 */
package com.cyrirex.ssky.sms;

import com.cyrirex.ssky.sms.enums.SmsSendStatus;
import com.cyrirex.ssky.sms.enums.SmsType;

import java.io.Serializable;
import java.util.Date;

/**
 * 短信发送日志，由MmsSmsMessage.getSmsLog生成
 */
public class MmsSmsLog implements Serializable {

    private static final long serialVersionUID = 4102863951207784316L;

    private SmsType smsType;
    /**
     * The two times start null and are set independently; nothing orders sendTime after
     * requestTime.
     */
    private Date requestTime;
    private Date sendTime;
    private String mobile;
    private String content;
    private String costomizeType;
    private SmsSendStatus smsSendStatus;
    /**
     * tf8SeqNo is a boxed Long and stays null until set, unlike the primitive flags below.
     */
    private Long tf8SeqNo;
    /**
     * Both flags are primitives, false on a new instance, and their getters use the is prefix.
     */
    private boolean batchSendFlag;
    private boolean filterBlacklist;

    public SmsType getSmsType() {
        return smsType;
    }

    public void setSmsType(SmsType smsType) {
        this.smsType = smsType;
    }

    public Date getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(Date requestTime) {
        this.requestTime = requestTime;
    }

    public Date getSendTime() {
        return sendTime;
    }

    public void setSendTime(Date sendTime) {
        this.sendTime = sendTime;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCostomizeType() {
        return costomizeType;
    }

    public void setCostomizeType(String costomizeType) {
        this.costomizeType = costomizeType;
    }

    public SmsSendStatus getSmsSendStatus() {
        return smsSendStatus;
    }

    public void setSmsSendStatus(SmsSendStatus smsSendStatus) {
        this.smsSendStatus = smsSendStatus;
    }

    public Long getTf8SeqNo() {
        return tf8SeqNo;
    }

    public void setTf8SeqNo(Long tf8SeqNo) {
        this.tf8SeqNo = tf8SeqNo;
    }

    public boolean isBatchSendFlag() {
        return batchSendFlag;
    }

    public void setBatchSendFlag(boolean batchSendFlag) {
        this.batchSendFlag = batchSendFlag;
    }

    public boolean isFilterBlacklist() {
        return filterBlacklist;
    }

    public void setFilterBlacklist(boolean filterBlacklist) {
        this.filterBlacklist = filterBlacklist;
    }
}
