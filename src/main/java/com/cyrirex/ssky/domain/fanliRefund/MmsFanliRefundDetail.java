/*
 * Serializable record for one rebate order line and its review data. It holds the trade and
 * parent-trade numbers, the paid amount, the frozen commission with its reason, the refund status,
 * system timestamps, a user name, a third-party service value, and the start and finish times of a
 * rights-protection case. Every field has a plain getter and setter with no checks, defaults or
 * derived values. MmsFanliRefunResult reads commissionFrozenReason and refundStatus to build its
 * string tables, and writes them back when unpacking.
 */
package com.cyrirex.ssky.domain.fanliRefund;

import java.io.Serializable;
import java.util.Date;

/** 返利记录（包含返利审核信息） */

public class MmsFanliRefundDetail implements Serializable{

	private static final long serialVersionUID = 8648629870244090885L;
	/** 交易时间 */
	private Date tradeTime;
	/** 交易订单号 */
	private long tradeId;
	/** 主订单号 */
	private long parentTradeId;
	/** 真实付款 */
	private float realPayFee;
	/** 冻结的佣金 */
	private float commissionFrozen;
	/** 冻结的佣金原因 */
	private String commissionFrozenReason;
	/** 退款状态 */
	private String refundStatus;
	/** 系统创建时间 */
	private Date sysCreateTime;
	/** 系统更新时间 */
	private Date sysUpdateTime;
	/** 淘宝达人名 */
	private String alimamaUserName;
	/** 第三方服务费 */
	private String thirdPartyService;
	/** 「维权」发起时间 */
	private Date refundCreateTime;
	/** 「维权」结束时间 */
	private Date refundFinishTime;
	
	public Date getTradeTime() {
		return tradeTime;
	}
	public void setTradeTime(Date tradeTime) {
		this.tradeTime = tradeTime;
	}
	public long getTradeId() {
		return tradeId;
	}
	public void setTradeId(long tradeId) {
		this.tradeId = tradeId;
	}
	/**
	 * The amounts are float, so a value such as 0.1 is held only approximately, and summing many
	 * of them can drift.
	 */
	public float getRealPayFee() {
		return realPayFee;
	}
	public void setRealPayFee(float realPayFee) {
		this.realPayFee = realPayFee;
	}
	public float getCommissionFrozen() {
		return commissionFrozen;
	}
	public void setCommissionFrozen(float commissionFrozen) {
		this.commissionFrozen = commissionFrozen;
	}
	public String getCommissionFrozenReason() {
		return commissionFrozenReason;
	}
	public void setCommissionFrozenReason(String commissionFrozenReason) {
		this.commissionFrozenReason = commissionFrozenReason;
	}
	public String getRefundStatus() {
		return refundStatus;
	}
	public void setRefundStatus(String refundStatus) {
		this.refundStatus = refundStatus;
	}
	public Date getSysCreateTime() {
		return sysCreateTime;
	}
	public void setSysCreateTime(Date sysCreateTime) {
		this.sysCreateTime = sysCreateTime;
	}
	public Date getSysUpdateTime() {
		return sysUpdateTime;
	}
	public void setSysUpdateTime(Date sysUpdateTime) {
		this.sysUpdateTime = sysUpdateTime;
	}
	public String getAlimamaUserName() {
		return alimamaUserName;
	}
	public void setAlimamaUserName(String alimamaUserName) {
		this.alimamaUserName = alimamaUserName;
	}
	/**
	 * Because the field is a primitive long, this returns 0 when no parent trade number was set,
	 * not null.
	 */
	public long getParentTradeId() {
		return parentTradeId;
	}
	public void setParentTradeId(long parentTradeId) {
		this.parentTradeId = parentTradeId;
	}
	/**
	 * Held as a String rather than a float, unlike realPayFee and commissionFrozen, so any value
	 * set is returned verbatim.
	 */
	public String getThirdPartyService() {
		return thirdPartyService;
	}
	public void setThirdPartyService(String thirdPartyService) {
		this.thirdPartyService = thirdPartyService;
	}
	public Date getRefundCreateTime() {
		return refundCreateTime;
	}
	public void setRefundCreateTime(Date refundCreateTime) {
		this.refundCreateTime = refundCreateTime;
	}
	public Date getRefundFinishTime() {
		return refundFinishTime;
	}
	public void setRefundFinishTime(Date refundFinishTime) {
		this.refundFinishTime = refundFinishTime;
	}
	@Override
	public String toString() {
		// Lists only tradeId, realPayFee, commissionFrozen, the reason, the refund status and the
		// user name. All dates, parentTradeId and thirdPartyService are left out, so two records
		// can print alike while differing.
		return "MmsFanliRefundDetail [tradeId=" + tradeId + ", realPayFee="
				+ realPayFee + ", commissionFrozen=" + commissionFrozen
				+ ", commissionFrozenReason=" + commissionFrozenReason
				+ ", refundStatus=" + refundStatus + ", alimamaUserName="
				+ alimamaUserName + "]";
	}
	
}
