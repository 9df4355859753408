/*
 * Records one item's rebate rate for a nick, tagged with where it came from. The three-argument
 * constructor marks DEFAULT_SOURCE and keeps the creation time, while createByOrder marks
 * ORDER_DETAIL_SOURCE with a time the caller gives. convertToDetail copies every field except id
 * into a TkItemRateDetail. hashKey, compareKey, isSame and compareTo key on itemId, and
 * TkPlanItemRate adds campaignId to the first three.
 */
package com.cyrirex.ssky.domain.fanliRate;

import com.cyrirex.ssky.domain.CacheableDomain;
import com.cyrirex.ssky.util.TableNosUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 淘宝联盟中单品返利比
 */
public class TkItemRate implements Serializable, CacheableDomain,
		Comparable<TkItemRate> {

	private static final long serialVersionUID = -2975461463231427361L;

	/**
	 * 对于不是通过获取订单详情得到的淘宝联盟中单品返利记录，来源全部是以该类型保存
	 */
	public static final String DEFAULT_SOURCE = "ALIMAMA";
	/**
	 * 订单来源
	 */
	public static final String ORDER_DETAIL_SOURCE = "ORDER";

	protected Long id;
	protected Long itemId;

	protected int rate;
	protected String source;
	protected String nick;
	/**
	 * Set at construction, so a record built through the three-argument constructor carries the
	 * moment it was made.
	 */
	protected Date updated = new Date();

	public TkItemRate() {

	}

	public TkItemRate(Long itemId, int rate, String nick) {
		this.itemId = itemId;
		this.rate = rate;
		this.source = DEFAULT_SOURCE;
		this.nick = nick;
	}

	public static TkItemRate createByOrder(String nick, int rate, Long itemId,
			Date updatedTime) {
		TkItemRate itemRate = new TkItemRate();
		itemRate.itemId = itemId;
		itemRate.nick = nick;
		itemRate.rate = rate;
		itemRate.updated = updatedTime;
		itemRate.source = ORDER_DETAIL_SOURCE;
		return itemRate;
	}

	public TkItemRateDetail convertToDetail() {
		TkItemRateDetail detail = new TkItemRateDetail();

		detail.itemId = this.itemId;
		detail.nick = this.nick;
		detail.rate = this.rate;
		detail.updated = this.updated;
		detail.source = this.source;

		return detail;
	}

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

	public int getRate() {
		return rate;
	}

	public void setRate(int rate) {
		this.rate = rate;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public Date getUpdated() {
		return updated;
	}

	public String getUpdatedStringDate() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(this.getUpdated());
	}

	public void setUpdated(Date updated) {
		this.updated = updated;
	}

	@Override
	public String hashKey() {
		// The trailing 0 fills the slot where TkPlanItemRate puts campaignId. getClass() makes
		// each subclass's key different for the same item.
		return String.format("%s_%d_%d", this.getClass().getName(), itemId, 0);
	}

	@Override
	public String compareKey() {
		// Changes whenever updated changes, so two records for one item differ by time. A null
		// updated throws NullPointerException.
		return String.format("%d_%d", itemId, updated.getTime());
	}

	/**
	 * Last two digits of itemId, zero-padded: 12345 gives "45", 1203 gives "03". TableNosUtils
	 * makes both this and TkItemRateDetail.getTableNos, so they stay in step.
	 */
	public String getTableName() {
		if (null != this.itemId) {
			return TableNosUtils.calTableNumber(itemId);
		} else {
			throw new RuntimeException("找不到对应的表。");
		}
	}

	/**
	 * Ignores rate, nick, source and updated: the same class and the same itemId, with two nulls
	 * counting as the same, are enough.
	 */
	public boolean isSame(TkItemRate rateDetail) {
		if (this == rateDetail)
			return true;
		if (rateDetail == null)
			return false;
		if (getClass() != rateDetail.getClass())
			return false;

		if (itemId == null) {
			if (rateDetail.itemId != null)
				return false;
		} else if (!itemId.equals(rateDetail.itemId))
			return false;

		return true;
	}

	@Override
	public int compareTo(TkItemRate o) {
		if (this.itemId == null) {
			return 0;
		} else {
			return this.itemId.compareTo(o.itemId);
		}

	}

	@Override
	public String toString() {
		return "TkItemRate [itemId=" + itemId + ", rate=" + rate + ", nick="
				+ nick + ", updated=" + updated + "]";
	}

}
