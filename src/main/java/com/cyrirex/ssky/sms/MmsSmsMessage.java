/*
 * Represents one outgoing SMS request with its recipients and sending options, creatable only
 * through the static newSmsMessage factories or cloneNew because the constructor is private. Every
 * public factory overload delegates to the seven-argument one, which checks content and numbers,
 * assigns a sequence number, defaults blacklist filtering to on and, when no batch flag is given,
 * decides batch sending from type and recipient count. Afterwards merge folds in another message's
 * numbers, and getSmsLog builds a MmsSmsLog from the current fields once and caches it.
 */
package com.cyrirex.ssky.sms;

import com.alibaba.fastjson.annotation.JSONField;
import com.cyrirex.ssky.sms.enums.SmsSendStatus;
import com.cyrirex.ssky.sms.enums.SmsType;
import com.cyrirex.ssky.sms.exception.SmsContentException;
import com.cyrirex.ssky.sms.exception.SmsMobileNumberException;
import com.cyrirex.ssky.util.SeqNoUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MmsSmsMessage implements Serializable {

    /**
     * Upper bound on String.length() of the content, counted in UTF-16 units; exactly 500 is still
     * accepted.
     */
    private static final int MAX_LENGTH = 500;
    private static final long serialVersionUID = -5905143977529376455L;
    /**
     * Whole-string match of zero or more "+86" prefixes followed by exactly eleven digits, so a
     * bare eleven-digit number and one prefixed with "+86" both pass, while spaces, dashes or
     * other lengths fail.
     */
    private static Pattern MOBILE_PATTERN = Pattern
            .compile("(\\+86)*\\d{11}");

    private Long id;
    private Long seqNo;
    private SmsType smsType;
    private String costomizeType;
    /**
     * No factory changes this, so it stays unless setSmsFreeSignName is called or cloneNew copies
     * it from another message.
     */
    private String smsFreeSignName = "示例平台";
    private String content;
    private Date sendTime;
    private List<String> mobiles;
    private boolean batchSendFlag = false;
    private boolean filterBlacklist = true;

    private Date createTime = new Date();


    /**
     * Kept out of fastjson output and built on the first call to getSmsLog.
     */
    @JSONField(serialize=false)
    private MmsSmsLog smsLog;

    private MmsSmsMessage() {

    }

    /**
     * Passes null sendTime, null costomizeType and a null batch flag, so the main factory picks
     * the batch mode, and turns blacklist filtering on.
     */
    public static MmsSmsMessage newSmsMessage(SmsType smsType, String content,
            String... mobiles) throws SmsContentException,
            SmsMobileNumberException {

        return newSmsMessage(smsType, content, null, null, null,
                true, mobiles);
    }

    public static MmsSmsMessage newSmsMessage(SmsType smsType, String content,
            String costomizeType, boolean filterBlacklist, String... mobiles) throws SmsContentException,
            SmsMobileNumberException {

        return newSmsMessage(smsType, content,null, costomizeType, null,
                filterBlacklist, mobiles);
    }


    public static MmsSmsMessage newSmsMessage(SmsType smsType, String content,
            Date sendTime, String... mobiles) throws SmsContentException,
            SmsMobileNumberException {
        return newSmsMessage(smsType, content, sendTime, null, null, true,
                mobiles);
    }

    /**
     * Takes costomizeType before sendTime while the main factory takes sendTime first; the call
     * below swaps them back into that order.
     */
    public static MmsSmsMessage newSmsMessage(SmsType smsType, String content,
            String costomizeType, Date sendTime, String... mobiles)
            throws SmsContentException, SmsMobileNumberException {
        return newSmsMessage(smsType, content, sendTime, costomizeType, null, true,
                mobiles);
    }

    /**
     * Checks run in this order and the first failure throws: null content, a null or empty mobiles
     * array, each number against MOBILE_PATTERN, bracket characters, then length. Empty content is
     * accepted, and a null element in mobiles reaches Pattern.matcher and throws
     * NullPointerException instead of SmsMobileNumberException.
     */
    public static MmsSmsMessage newSmsMessage(SmsType smsType, String content,
            Date sendTime, String costomizeType, Boolean batchSendFlag, Boolean filterBlacklist, String... mobiles)
            throws SmsContentException, SmsMobileNumberException {
        if (content == null) {
            throw new SmsContentException("短信内容不能为空");
        }
        if (mobiles == null || mobiles.length < 1) {
            throw new SmsMobileNumberException("手机号码不能为空");
        } else {

            for (String mobile : mobiles) {
                Matcher matcher = MOBILE_PATTERN.matcher(mobile);
                if (!matcher.matches()) {
                    throw new SmsMobileNumberException(String.format(
                            "手机号码%s不是一个有效的手机号", mobile));
                }

            }

            if (content.contains("【") || content.contains("】")) {
                throw new SmsContentException("短信内容中不能包含【】该符号");
            }

            if (content.contains("【示例平台】")) {
                throw new SmsContentException("短信内容中请不要包含【示例平台】，系统将统一追加签名");
            }

            if(content.length() > MAX_LENGTH){
                throw new SmsContentException("短信内容不能超过500个字符.");
            }

            MmsSmsMessage msg = new MmsSmsMessage();
            msg.seqNo = SeqNoUtil.seqNo();
            msg.smsType = smsType;
            msg.content = content;
            msg.sendTime = sendTime;
            msg.costomizeType = costomizeType;

            // A null filter flag falls back to true, so filtering is on unless the caller passes
            // false.
            filterBlacklist = (filterBlacklist == null) ? true:(filterBlacklist);

            msg.filterBlacklist = filterBlacklist;
            // Copied into a new ArrayList because Arrays.asList is fixed-size and merge later
            // calls add on this list; the copy also detaches it from the caller's array.
            msg.mobiles = new ArrayList<String>(Arrays.asList(mobiles));

            //当批量发送的标志为空时，需要判断业务类型
            if(batchSendFlag == null){
                //如果是营销类型，
                if (smsType == SmsType.CODE_1_SALES) {
                    //需要群发
                    batchSendFlag = true;
                } else if(smsType == SmsType.CODE_5_VARIFY || smsType == SmsType.CODE_6_VERIFY){
                    //验证码类的不需要批量发送
                    batchSendFlag = false;
                } else if (mobiles.length == 1) {//只有一个手机号时不需要批量发送
                    batchSendFlag = false;
                } else {
                    batchSendFlag = true;
                }
            }
            // With no flag passed: a CODE_1_SALES message is batched even with one number,
            // CODE_5_VARIFY or CODE_6_VERIFY is not batched, and any other type is not batched
            // with one number but is with three. A non-null caller flag is used as given.
            msg.batchSendFlag = batchSendFlag;
            return msg;
        }

    }

    /**
     * @return the id
     */
    @JSONField(serialize=false)
    public Long getId() {
        return id;
    }

    /**
     * @param id
     *            the id to set
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * @return the smsType
     */
    public SmsType getSmsType() {
        return smsType;
    }

    /**
     * @param smsType
     *            the smsType to set
     */
    public void setSmsType(SmsType smsType) {
        this.smsType = smsType;
    }

    /**
     * @return the costomizeType
     */
    public String getCostomizeType() {
        return costomizeType;
    }

    /**
     * @param costomizeType
     *            the costomizeType to set
     */
    public void setCostomizeType(String costomizeType) {
        this.costomizeType = costomizeType;
    }

    /**
     * @return the smsFreeSignName
     */
    public String getSmsFreeSignName() {
        return smsFreeSignName;
    }

    /**
     * @param smsFreeSignName
     *            the smsFreeSignName to set
     */
    public void setSmsFreeSignName(String smsFreeSignName) {
        this.smsFreeSignName = smsFreeSignName;
    }

    /**
     * @return the content
     */
    public String getContent() {
        return content;
    }

    /**
     * @param content
     *            the content to set
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * @return the sendTime
     */
    public Date getSendTime() {
        return sendTime;
    }

    /**
     * @param sendTime
     *            the sendTime to set
     */
    public void setSendTime(Date sendTime) {
        this.sendTime = sendTime;
    }



    /**
     * @return the mobiles
     */
    public List<String> getMobiles() {
        return mobiles;
    }

    /**
     * @return the first mobile
     */
    @JSONField(serialize=false)
    public String getMobile() {
        // Returns the first number; an empty list throws IndexOutOfBoundsException and a null
        // list, as cloneNew leaves it, throws NullPointerException.
        return mobiles.get(0);
    }


    /**
     * @return all mobiles, separated by commas
     */
    @JSONField(serialize=false)
    public String getAllMobiles() {
        // One number is returned as is; otherwise the numbers are joined with commas, e.g. [a, b,
        // c] becomes "a,b,c", and an empty list gives an empty string.
        if (mobiles.size() == 1) {
            return getMobile();
        } else {
            StringBuilder builder = new StringBuilder();
            boolean isFirst = true;
            for (String mobile : mobiles) {
                if (!isFirst) {
                    builder.append(",");
                }
                isFirst = false;
                builder.append(mobile);
            }
            return builder.toString();
        }
    }

    /**
     * @param mobile
     *            the mobile to set
     */
    public void setMobile(String mobile) {
        this.mobiles = new ArrayList<String>();
        this.mobiles.add(mobile);
    }

    /**
     * @param mobiles
     *            the mobiles to set
     */
    public void setMobiles(List<String> mobiles) {
        // Stores the caller's list itself, not a copy, so merge will add to that list and it must
        // support add.
        this.mobiles = mobiles;
    }

    /**
     * @return the batchSendFlag
     */
    public boolean isBatchSendFlag() {
        return batchSendFlag;
    }

    /**
     * @param batchSendFlag
     *            the batchSendFlag to set
     */
    public void setBatchSendFlag(boolean batchSendFlag) {
        this.batchSendFlag = batchSendFlag;
    }

    /**
     * @return the seqNo
     */
    public Long getSeqNo() {
        return seqNo;
    }

    /**
     * @param seqNo
     *            the seqNo to set
     */
    public void setSeqNo(Long seqNo) {
        this.seqNo = seqNo;
    }

    /**
     * Copies the sending options and seqNo but leaves mobiles, id and smsLog null and gets a fresh
     * createTime, so setMobile or setMobiles must be called before getMobile, merge or getSmsLog
     * on the copy.
     */
    public MmsSmsMessage cloneNew() {
        MmsSmsMessage msg = new MmsSmsMessage();
        msg.batchSendFlag = this.batchSendFlag;
        msg.filterBlacklist = this.filterBlacklist;
        msg.content = this.content;
        msg.costomizeType = this.costomizeType;
        msg.sendTime = this.sendTime;
        msg.smsFreeSignName = this.smsFreeSignName;
        msg.smsType = this.smsType;
        msg.seqNo = this.seqNo;
        return msg;
    }

    @Override
    public String toString() {
        return "MmsSmsMessage [smsType=" + smsType + ", costomizeType="
                + costomizeType + ", content=" + content + ", sendTime="
                + sendTime + ", mobiles="
                + (mobiles == null ? null : Arrays.toString(mobiles.toArray(new String[] {})))
                + "]";
    }

    /**
     * Appends the other message's numbers that are not already present, keeping order: [a, b]
     * merged with [b, c] becomes [a, b, c]. Only mobiles changes, and this list must be non-null
     * and mutable.
     */
    public void merge(MmsSmsMessage msg) {
        for (String newMobile : msg.getMobiles()) {
            if (!mobiles.contains(newMobile)) {
                mobiles.add(newMobile);
            }
        }
    }

    public Date getCreateTime() {
        return createTime;
    }

    public boolean isFilterBlacklist() {
        return filterBlacklist;
    }

    public void setFilterBlacklist(boolean filterBlacklist) {
        this.filterBlacklist = filterBlacklist;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    /**
     * Built on first call and returned as the same object afterwards, so later changes to this
     * message are not reflected in it. Only the first number is recorded, requestTime is
     * createTime, and the status starts as NEW.
     */
    public MmsSmsLog getSmsLog(){
        if(smsLog == null){
            smsLog = new MmsSmsLog();
            smsLog.setSmsType(this.getSmsType());
            smsLog.setRequestTime(createTime);
            smsLog.setSendTime(this.getSendTime());
            smsLog.setMobile(this.getMobile());
            smsLog.setContent(this.getContent());
            smsLog.setCostomizeType(this.getCostomizeType());
            smsLog.setSmsSendStatus(SmsSendStatus.NEW);
            // Covers a seqNo cleared through setSeqNo(null): a new one is generated and stored on
            // the message too, so message and log carry the same value.
            if(seqNo == null){
                seqNo = SeqNoUtil.seqNo();
            }
            smsLog.setTf8SeqNo(seqNo);
            smsLog.setBatchSendFlag(this.batchSendFlag);
            smsLog.setFilterBlacklist(this.filterBlacklist);
        }

        return smsLog;
    }

    /**
     * Replaces the cached log; passing null makes the next getSmsLog call build a fresh one from
     * the current fields.
     */
    public void setSmsLog(MmsSmsLog smsLog) {
        this.smsLog = smsLog;
    }
}
