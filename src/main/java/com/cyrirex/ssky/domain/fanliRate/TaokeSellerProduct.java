/*
 * Holds a seller's product with integer prices and commission, and supplies three derived values.
 * needUpdate tells whether another copy needs refreshing. getOriginalPrice recovers a list price
 * from the paid price and discount when none is set. calProductScore gives a ranking score summed
 * from discount, sales count and commission. getFanliCommission scales commission by the public
 * tfbRate percentage. TaokeBrandProduct extends this class and feeds these values into
 * ProductInfo.
 */
package com.cyrirex.ssky.domain.fanliRate;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

public class TaokeSellerProduct implements Serializable {

	private static final long serialVersionUID = -553453676584809667L;

	protected Long id;
	protected String taokeSellerName;
	protected Long itemId;
	protected String title;
	protected String mainImageUrl;
	protected Integer price;
	protected Integer originalPrice;
	protected String discount;
	protected Integer rate;
	protected Integer commission;
	protected Integer promoteCount;
	protected Integer commissionTotal;
	protected Date createTime;
	protected Date modifyTime;
	protected Boolean deleteFlag;
	/**
	 * Public and defaulting to 45; getFanliCommission treats it as a percentage of the commission.
	 */
	public Integer tfbRate = 45;

	/**
	 * Price, discount, rate and commission count as changed only when set on this side, so a null
	 * here never forces an update. A modify time on o from another day (year and day of year) also
	 * forces one. A null modify time on o throws NullPointerException.
	 */
	public  boolean needUpdate(TaokeSellerProduct o) {

		Calendar c = Calendar.getInstance();
		// Year times 1000 plus day of year keeps each calendar day distinct, because day of year
		// never exceeds 366. The same Calendar is then reused for o's time.
		int curDay = c.get(Calendar.YEAR) * 1000 + c.get(Calendar.DAY_OF_YEAR);
		c.setTime(o.getModifyTime());
		int dbDay = c.get(Calendar.YEAR) * 1000 + c.get(Calendar.DAY_OF_YEAR);

		if ((price != null && !price.equals(o.getPrice()))
				|| (discount != null && !discount.equals(o.getDiscount()))
				|| (rate != null && !rate.equals(o.getRate()))
				|| (commission != null && !commission.equals(o.getCommission()))
				|| (curDay != dbDay)) {
			return true;
		} else {
			return false;
		}
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getTaokeSellerName() {
		return taokeSellerName;
	}

	public void setTaokeSellerName(String taokeSellerName) {
		this.taokeSellerName = taokeSellerName;
	}

	public Long getItemId() {
		return itemId;
	}

	public void setItemId(Long itemId) {
		this.itemId = itemId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMainImageUrl() {
		return mainImageUrl;
	}

	public void setMainImageUrl(String mainImageUrl) {
		this.mainImageUrl = mainImageUrl;
	}

	public Integer getPrice() {
		return price;
	}

	public void setPrice(Integer price) {
		this.price = price;
	}

	public Integer getCommission() {
		return commission;
	}

	public Float getFanliCommission() {
		// Commission is first turned into yuan, then tfbRate percent of that is taken: 1000 with
		// 45 gives 10.0 * 45 / 100 = 4.5. A null commission throws NullPointerException.
		return commission / 100.0f * tfbRate / 100.0f;
	}

	public void setCommission(Integer commission) {
		this.commission = commission;
	}

	public Integer getPromoteCount() {
		return promoteCount;
	}

	public void setPromoteCount(Integer promoteCount) {
		this.promoteCount = promoteCount;
	}

	public Integer getCommissionTotal() {
		return commissionTotal;
	}

	public void setCommissionTotal(Integer commissionTotal) {
		this.commissionTotal = commissionTotal;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Boolean getDeleteFlag() {
		return deleteFlag;
	}

	public void setDeleteFlag(Boolean deleteFlag) {
		this.deleteFlag = deleteFlag;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public Integer getRate() {
		return rate;
	}

	public void setRate(Integer rate) {
		this.rate = rate;
	}

	public Date getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(Date modifyTime) {
		this.modifyTime = modifyTime;
	}

	@Override
	public String toString() {
		return "TaokeSellerProduct [id=" + id + ", taokeSellerName="
				+ taokeSellerName + ", itemId=" + itemId + ", title=" + title
				+ ", mainImageUrl=" + mainImageUrl + ", price=" + price
				+ ", discount=" + discount + ", rate=" + rate + ", commission="
				+ commission + ", promoteCount=" + promoteCount
				+ ", commissionTotal=" + commissionTotal + ", createTime="
				+ createTime + ", modifyTime=" + modifyTime + ", deleteFlag="
				+ deleteFlag + "]";
	}

	public void setOriginalPrice(Integer originalPrice) {
		this.originalPrice = originalPrice;
	}

	/**
	 * Sums three parts, each at most 10, so the score is at most 30. A null promoteCount or
	 * commission throws NullPointerException.
	 */
	public Integer calProductScore() {
		return calDiscountScore() + calPromoteCountScore()
				+ calCommissionScore();
	}

	private static Integer MAX_SCORE = 10;
	private static Integer MAX_VALUE = 100;

	private Integer calDiscountScore() {
		if (this.discount == null || "-".equals(this.discount)) {
			return 0;
		}

		// Only the first character counts: "8.5" gives 10 - 8 = 2 and "3" gives 7. A first
		// character that is not a digit throws NumberFormatException.
		return MAX_SCORE - Integer.parseInt(this.discount.substring(0, 1));
	}

	private Integer calPromoteCountScore() {
		return calDetail(this.promoteCount);
	}

	/**
	 * Integer division drops the remainder, so 2599 becomes 25, which scores round(5.0) = 5.
	 */
	private Integer calCommissionScore() {
		// 转化为以元为单位
		return calDetail(this.commission / 100);
	}

	/**
	 * 50 gives round(7.07) = 7 and 100 gives exactly 10, so the cap meets the square-root curve. A
	 * negative value yields NaN, which Math.round maps to 0.
	 */
	private Integer calDetail(Integer value) {
		// 超过 MAX_VALUE 记为 MAX_SCORE，否则取平方根
		return value > MAX_VALUE ? MAX_SCORE : (int) Math.round(Math.sqrt(value));
	}

	public static void main(String[] args) {
		long b = Math.round(Math.sqrt(0.0));
		System.out.println(b);
	}

	/**
	 * A stored originalPrice wins. Otherwise discount is read as tenths of the list price: price
	 * 8000 with "8.0" gives 8000 / 8.0 * 10 = 10000, truncated by the cast. "-" returns price
	 * unchanged and a blank discount returns null. "0" divides to Infinity, which the cast turns
	 * into Integer.MAX_VALUE.
	 */
	public Integer getOriginalPrice() {
		if (this.originalPrice != null) {
			return this.originalPrice;
		}

		if (this.discount == null || discount.trim().isEmpty()) {
			return null;
		} else if ("-".equals(discount)) {
			return this.price;
		} else {
			double disValue = Double.valueOf(this.discount);
			return (int) (this.price / disValue * 10);
		}
	}

}
