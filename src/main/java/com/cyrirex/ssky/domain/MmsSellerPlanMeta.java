/*
 * Pairs a product id with a commission rate and an optional seller nick as a serializable value;
 * the two-argument constructor fills only the id and the rate, so sellerNick stays null until it
 * is set.
 */
package com.cyrirex.ssky.domain;

import java.io.Serializable;

/**
 * 卖家推广计划信息
 * 
 */
public class MmsSellerPlanMeta implements Serializable {
	private static final long	serialVersionUID	= -754401458961260666L;

	public MmsSellerPlanMeta() {
		super();
	}

	public MmsSellerPlanMeta(Long itemId, Integer highCommissionRate) {
		super();
		this.itemId = itemId;
		this.highCommissionRate = highCommissionRate;
	}

	private Long			itemId;			// 产品id
	/**
	 * The rate is stored exactly as given; this class applies no scale and no range check.
	 */
	private Integer			highCommissionRate;																	// 奖励比率
	private String			sellerNick;

	public Long getItemId() {
		return itemId;
	}

	public void setItemId(Long itemId) {
		this.itemId = itemId;
	}

	public Integer getHighCommissionRate() {
		return highCommissionRate;
	}

	public void setHighCommissionRate(Integer highCommissionRate) {
		this.highCommissionRate = highCommissionRate;
	}

	public String getSellerNick() {
		return sellerNick;
	}

	public void setSellerNick(String sellerNick) {
		this.sellerNick = sellerNick;
	}

	@Override
	public String toString() {
		return "MmsSellerPlanMeta [itemId=" + itemId + ", highCommissionRate="
				+ highCommissionRate + ", sellerNick=" + sellerNick + "]";
	}
	

	
}
