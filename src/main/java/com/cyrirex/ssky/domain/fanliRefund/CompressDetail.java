/*
 * Holds one refund detail together with byte indexes that stand for its frozen-commission reason
 * and its refund status, so a holder can keep each distinct string only once in a shared table.
 * MmsFanliRefunResult creates instances through newInstance and later reads the indexes back to
 * restore the strings. An index of -1 marks a string that was null.
 */
package com.cyrirex.ssky.domain.fanliRefund;

import java.io.Serializable;
import java.util.Date;

public class CompressDetail implements Serializable{

	private static final long serialVersionUID = 4470219699870374964L;
	/** 交易时间 */
	private Date tradeTime;
	/** 交易订单号 */
	private long tradeId;
	/** 真实付款 */
	private float realPayFee;
	/** 冻结的佣金 */
	private float commissionFrozen;
	/** 冻结的佣金原因index，只存储了index值 */
	private byte commissionFrozenReasonIndex;
	/** 退款状态index */
	private byte refundStatusIndex;
	/** 原始的返利明细 */
	private MmsFanliRefundDetail refundDetail;
	
	/**
	 * Keeps a reference to the given detail rather than copying its values. tradeTime, tradeId,
	 * realPayFee and commissionFrozen are not set here, so they stay at their defaults (null, 0
	 * and 0.0f), and readers reach those values through getRefundDetail.
	 */
	public static CompressDetail newInstance(byte commissionFrozenReasonIndex,byte refundStatusIndex,MmsFanliRefundDetail refundDetail){
		CompressDetail compressDetail = new CompressDetail();
		compressDetail.refundDetail = refundDetail;
		compressDetail.commissionFrozenReasonIndex = commissionFrozenReasonIndex;
		compressDetail.refundStatusIndex = refundStatusIndex;
		
		return compressDetail;
	}
	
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
	/**
	 * This is the position in the holder's reason table, or -1 when the reason was null.
	 */
	public byte getCommissionFrozenReasonIndex() {
		return commissionFrozenReasonIndex;
	}
	public void setCommissionFrozenReasonIndex(byte commissionFrozenReasonIndex) {
		this.commissionFrozenReasonIndex = commissionFrozenReasonIndex;
	}
	public byte getRefundStatusIndex() {
		return refundStatusIndex;
	}
	public void setRefundStatusIndex(byte refundStatusIndex) {
		this.refundStatusIndex = refundStatusIndex;
	}
	/**
	 * Static accessor for the serialization version constant; it reads no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public MmsFanliRefundDetail getRefundDetail() {
		return refundDetail;
	}
	public void setRefundDetail(MmsFanliRefundDetail refundDetail) {
		this.refundDetail = refundDetail;
	}
	
}
