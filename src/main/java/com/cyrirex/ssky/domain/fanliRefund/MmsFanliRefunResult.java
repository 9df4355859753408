/*
 * Packs a list of refund details by replacing each detail's frozen-commission reason and refund
 * status with a byte index into a per-result string table, and unpacks them again. compress fills
 * the details array and grows the two tables as new strings appear. deCompress writes the table
 * strings back onto the kept detail objects and returns them in their original order. The array
 * and tables are shared instance state, so deCompress gives the original strings only after
 * compress has run on the same instance. The SpiderResult passed to the constructor feeds only
 * isUpdated.
 */
package com.cyrirex.ssky.domain.fanliRefund;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MmsFanliRefunResult implements Serializable{

	private static final long serialVersionUID = 6415309831442945825L;
	
	private CompressDetail[] details;
	
	/** 冻结原因列表 */
	private String[] commissionFrozenReasons;
	
	/** 退款状态列表 */
	private String[] refundStatuses;
	
	private SpiderResult result;
	
	public MmsFanliRefunResult(SpiderResult result){
		this.result = result;
	}
	
	public void compress(List<MmsFanliRefundDetail> refundDetails){
		// A null or empty list leaves details null, so deCompress then returns null rather than an
		// empty list.
		if(refundDetails == null || refundDetails.isEmpty()){
			return;
		}
		this.details = new CompressDetail[refundDetails.size()];
		int index = 0;
		for (MmsFanliRefundDetail refundDetail : refundDetails) {
			byte commissionFrozenReasonIndex = this.compressReason(refundDetail.getCommissionFrozenReason());
			byte refundStatusIndex = this.compressStatus(refundDetail.getRefundStatus());
			
			details[index++] = CompressDetail.newInstance(commissionFrozenReasonIndex, refundStatusIndex, refundDetail);
		}
	}
	
	/**
	 * Searches the table in order and returns a string's position if it is found. Otherwise it
	 * copies the table into an array one longer and appends the string, whose new position becomes
	 * its index. For example, statuses A, B, A give indexes 0, 1, 0 and the table [A, B].
	 */
	private byte compressStatus(String refundStatus){
		if(refundStatus == null){
			return -1;
		}
		if(this.refundStatuses == null){
			refundStatuses = new String[1];
			refundStatuses[0] = refundStatus;
			return 0;
		}
		byte index = 0;
		for (String str : refundStatuses) {
			if(str.equals(refundStatus)){
				return index;
			}
			index++;
		}
		//扩展数组
		int length = refundStatuses.length;
		String[] newRefundStatuses = new String[length+1];
		System.arraycopy(refundStatuses, 0, newRefundStatuses, 0, length);
		//追加新的元素
		newRefundStatuses[length] = refundStatus;
		
		this.refundStatuses = newRefundStatuses;
		return (byte)length;
	}
	
	/**
	 * Uses the same find-or-append lookup as compressStatus, but on the frozen-reason table; null
	 * maps to -1.
	 */
	private byte compressReason(String commissionFrozenReason){
		if(commissionFrozenReason == null){
			return -1;
		}
		if(this.commissionFrozenReasons == null){
			commissionFrozenReasons = new String[1];
			commissionFrozenReasons[0] = commissionFrozenReason;
			return 0;
		}
		byte index = 0;
		for (String str : commissionFrozenReasons) {
			if(str.equals(commissionFrozenReason)){
				return index;
			}
			index++;
		}
		//扩展数组
		int length = commissionFrozenReasons.length;
		String[] newCommissionFrozenReasons = new String[length+1];
		System.arraycopy(commissionFrozenReasons, 0, newCommissionFrozenReasons, 0, length);
		//追加新的元素
		newCommissionFrozenReasons[length] = commissionFrozenReason;
		
		this.commissionFrozenReasons = newCommissionFrozenReasons;
		return (byte)length;
	}
	
	public List<MmsFanliRefundDetail> deCompress(){
		if(details == null){
			return null;
		}
		List<MmsFanliRefundDetail> refundDetailList = new ArrayList<MmsFanliRefundDetail>(details.length);
		for (CompressDetail detail : details) {
			MmsFanliRefundDetail refundDetail = detail.getRefundDetail();
			// With an index of -1 the detail keeps whatever reason it already holds. These are the
			// same objects passed to compress, so they are updated in place.
			if(detail.getCommissionFrozenReasonIndex() != -1){
				refundDetail.setCommissionFrozenReason(commissionFrozenReasons[detail.getCommissionFrozenReasonIndex()]);
			}
			if(detail.getRefundStatusIndex() != -1){
				refundDetail.setRefundStatus(refundStatuses[detail.getRefundStatusIndex()]);
			}
			refundDetailList.add(refundDetail);
		}
		
		return refundDetailList;
	}
	
	/**
	 * 是否有更新
	 */
	public boolean isUpdated(){
		// True only when the constructor received CHANGE; NO_CHANGE or null gives false.
		return result == SpiderResult.CHANGE;
	}
}
