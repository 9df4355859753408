/*
 * Plain record tying a user to an item, with the rates, price, code, client details and page it
 * carries. getTableNumber picks its table from userId through the same
 * TableNosUtils.calTableNumber that TkItemRate applies to itemId.
 */
package com.cyrirex.ssky.domain.fanliRate;

import com.cyrirex.ssky.util.TableNosUtils;

import java.io.Serializable;
import java.util.Date;

public class UserItem implements Serializable {
	private static final long serialVersionUID = 3550050016626497668L;

	private Long id; // user item id
	/**
	 * Boxed here, but getUserId returns a primitive long, so reading it while it is null throws
	 * NullPointerException.
	 */
	protected Long userId;// user id
	protected Long itemId;
	protected Date visitTime;
	/**
	 * taokeRate and tfbRate are Long here, while TkItemRate holds its rate as an int and
	 * TaokeSellerProduct holds tfbRate as an Integer.
	 */
	protected Long taokeRate;
	protected Long tfbRate;
	protected Long price;
	protected String code;
	protected int clientType;// 来源

	protected Date clientTime;
	protected String nick;
	protected String page;

	/**
	 * Starts at 1 unless set, while clientType, a primitive int, starts at 0.
	 */
	protected int rateFrom = 1;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public Long getItemId() {
		return itemId;
	}

	public void setItemId(Long itemId) {
		this.itemId = itemId;
	}

	public Date getVisitTime() {
		return visitTime;
	}

	public void setVisitTime(Date visitTime) {
		this.visitTime = visitTime;
	}

	public Long getTaokeRate() {
		return taokeRate;
	}

	public void setTaokeRate(Long taokeRate) {
		this.taokeRate = taokeRate;
	}

	public Long getTfbRate() {
		return tfbRate;
	}

	public void setTfbRate(Long tfbRate) {
		this.tfbRate = tfbRate;
	}

	public Long getPrice() {
		return price;
	}

	public void setPrice(Long price) {
		this.price = price;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public int getClientType() {
		return clientType;
	}

	public void setClientType(int clientType) {
		this.clientType = clientType;
	}

	public Date getClientTime() {
		return clientTime;
	}

	public void setClientTime(Date clientTime) {
		this.clientTime = clientTime;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public int getRateFrom() {
		return rateFrom;
	}

	public void setRateFrom(int rateFrom) {
		this.rateFrom = rateFrom;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * The table follows userId, not itemId as in TkItemRate.
	 */
	public String getTableNumber() {
		return TableNosUtils.calTableNumber(this.userId);
	}

}
