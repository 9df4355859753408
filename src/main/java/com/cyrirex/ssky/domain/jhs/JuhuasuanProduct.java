/*
 * Holds one discounted product from a group-buy activity, with its prices, stock, sales,
 * categories and seller, and checks and compares it before storage. validate rejects a missing
 * item id, activity id or title, or an out-of-range discount, and then trims an over-long title.
 * isInvalid compares the time window, prices, discount and stock with a stored copy to tell
 * whether anything differs, and isExpired tests the end time against the clock. Two getters change
 * state on read: getImageUrl prefixes 'http:' to protocol-relative URLs, and getStock turns null
 * or -1 into Integer.MAX_VALUE, writing the result back to the field.
 */
package com.cyrirex.ssky.domain.jhs;

import com.cyrirex.ssky.Validation;
import com.cyrirex.ssky.ValidationResult;
import com.cyrirex.ssky.domain.CoreSellerInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class JuhuasuanProduct implements Serializable, Validation {
	private static final long serialVersionUID = 8244877657015546680L;

	private static final int MAX_TITLE_LENGTH = 100;
	private Long id;

	private Long itemId;// 宝贝 id

	private Long juId;// 活动id

	private String title;

	private CoreSellerInfo sellerInfo;

	private String imageUrl;

	private List<JuhuasuanCategory> categories;

	private Date startDatetime;

	private Date endDatetime;

	private Integer price;// 原价

	private Integer discountPrice;// 折扣价

	private Integer stock;// 库存

	private Integer soldVolumn;// 已售数量

	private Integer discount;// 折扣

	private Integer wantbuyCnt; // 想买的人数

	private Long tbSellerId;

	/**
	 * createDate and updateDatetime both default to the moment the object is created.
	 */
	private Date createDate = new Date();

	private Date updateDatetime = new Date();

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

	/**
	 * Unboxes juId into a long, so calling this before juId is set throws NullPointerException.
	 */
	public long getJuId() {
		return juId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public CoreSellerInfo getSellerInfo() {
		return sellerInfo;
	}

	public void setSellerInfo(CoreSellerInfo sellerInfo) {
		this.sellerInfo = sellerInfo;
	}

	public void setJuId(long juId) {
		this.juId = juId;
	}

	public String getImageUrl() {
		if(imageUrl != null && imageUrl.startsWith("//")){
			if(!imageUrl.startsWith("http")){
				imageUrl = "http:"+imageUrl;
			}
		}
		
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public List<JuhuasuanCategory> getCategories() {
		return categories;
	}

	/**
	 * The list is created on the first add, so getCategories returns null until a category has
	 * been added.
	 */
	public void add(JuhuasuanCategory category) {
		if (this.categories == null) {
			this.categories = new ArrayList<JuhuasuanCategory>();
		}
		this.categories.add(category);
	}

	public Date getStartDatetime() {
		return startDatetime;
	}

	public void setStartDatetime(Date startDatetime) {
		this.startDatetime = startDatetime;
	}

	public Date getEndDatetime() {
		return endDatetime;
	}

	public void setEndDatetime(Date endDatetime) {
		this.endDatetime = endDatetime;
	}

	public Integer getPrice() {
		return price;
	}

	public void setPrice(Integer price) {
		this.price = price;
	}

	public Integer getDiscountPrice() {
		return discountPrice;
	}

	public void setDiscountPrice(Integer discountPrice) {
		this.discountPrice = discountPrice;
	}

	public void setDiscount(Integer discount) {
		this.discount = discount;
	}

	public Integer getDiscount() {
		return discount;
	}

	public Integer getStock() {
		// Treats null and -1 alike as unlimited stock and stores that value back, so later reads
		// and isInvalid see Integer.MAX_VALUE for both.
		if (stock == null) {
			stock = Integer.MAX_VALUE;
		} else if (stock == -1) {
			stock = Integer.MAX_VALUE;
		}
		return stock;
	}

	public void setStock(Integer stock) {
		// Applies the same mapping as getStock, so after any set the field holds neither null nor
		// -1.
		if (stock == null) {
			stock = Integer.MAX_VALUE;
		} else if (stock == -1) {
			stock = Integer.MAX_VALUE;
		}
		this.stock = stock;
	}

	public Integer getSoldVolumn() {
		return soldVolumn;
	}

	public void setSoldVolumn(Integer soldVolumn) {
		this.soldVolumn = soldVolumn;
	}

	@Override
	public ValidationResult validate() {
		ValidationResult result = new ValidationResult();
		// The checks run in order and stop at the first failure, so only one message is set. The
		// discount must be non-null and between 0 and 100 inclusive.
		if (this.itemId == null) {
			result.setMsg("商品itemId不能为空。");
		} else if (this.juId == null) {
			result.setMsg("聚划算商品的juID不能为空");
		} else if (this.title == null) {
			result.setMsg("聚划算商品不能为空");
		} else if (this.discount == null || this.discount > 100
				|| this.discount < 0) {
			result.setMsg("聚划算的折扣不正确， 折扣只能为1～100");
		}

		if (!result.isSuccess()) {
			return result;
		}

		// This is reached only when every check has passed, so title is non-null here. A title
		// longer than 100 characters is cut to its first 99.
		if (this.title.length() > MAX_TITLE_LENGTH) {
			this.title = title.substring(0, MAX_TITLE_LENGTH - 1);
		}
		return result;
	}

	public boolean isInvalid(JuhuasuanProduct dbProduct) {
		// Returns false only when all six pairs match by isSame; any difference, including a null
		// on only one side, gives true. Stock on both sides goes through getStock, so null and -1
		// both compare as MAX_VALUE. For example, equal prices of 1000 with discounts of 80 and 90
		// give true. A null dbProduct throws NullPointerException.
		if (isSame(startDatetime, dbProduct.getStartDatetime())
				&& isSame(endDatetime, dbProduct.getEndDatetime())
				&& isSame(price, dbProduct.getPrice())
				&& isSame(discount, dbProduct.getDiscount())
				&& isSame(discountPrice, dbProduct.getDiscountPrice())
				&& isSame(getStock(), dbProduct.getStock())) {
			return false;
		}
		return true;
	}

	private boolean isSame(Object obj1, Object obj2) {
		if (obj1 == null && obj2 == null) {
			return true;
		}
		if (obj1 == null || obj2 == null) {
			return false;
		}
		// Compares with equals, so Integer values match by value and Dates by their millisecond
		// time.
		return obj1.equals(obj2);
	}

	public boolean isExpired() {
		// A product with no end time does not count as expired; otherwise it expires once its end
		// time is strictly before the current time.
		if (endDatetime == null) {
			return false;
		}
		return endDatetime.getTime() < System.currentTimeMillis();
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public Date getUpdateDatetime() {
		return updateDatetime;
	}

	public void setUpdateDatetime(Date updateDatetime) {
		this.updateDatetime = updateDatetime;
	}

	public Integer getWantbuyCnt() {
		return wantbuyCnt;
	}

	public void setWantbuyCnt(Integer wantbuyCnt) {
		this.wantbuyCnt = wantbuyCnt;
	}

	public Long getTbSellerId() {
		return tbSellerId;
	}

	public void setTbSellerId(Long tbSellerId) {
		this.tbSellerId = tbSellerId;
	}
}
