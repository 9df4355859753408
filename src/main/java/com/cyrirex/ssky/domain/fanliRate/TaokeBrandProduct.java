/*
 * Brand-level product record: the seller product fields and logic of TaokeSellerProduct plus a
 * brand id, name, brandUrlPinyin and a thirdCategory SeoCategory. convertToProductInfo maps it
 * onto a ProductInfo.
 */
package com.cyrirex.ssky.domain.fanliRate;

import com.cyrirex.product.domain.ProductInfo;
import com.cyrirex.ssky.domain.SeoCategory;

import java.io.Serializable;
import java.util.Date;

public class TaokeBrandProduct extends TaokeSellerProduct implements Serializable {

	private static final long serialVersionUID = -553453676584809667L;

	private Long brandId;
	private String brandName;
	private String brandUrlPinyin;
	private SeoCategory thirdCategory;
	/**
	 * Declared here, so getId and setId read and write this field, and the id field inherited from
	 * TaokeSellerProduct is never set through them.
	 */
	private Long id;

	/**
	 * price takes getOriginalPrice, which may derive the value from discount, and premiumPrice
	 * takes the paid price. Commission 500 with tfbRate 45 gives 500/100*45/100 = 2.25. A null
	 * commission throws NullPointerException. The brand fields are not copied.
	 */
	public ProductInfo convertToProductInfo() {
		ProductInfo product = new ProductInfo();

		product.setTitle(this.title);
		product.setPrice(getOriginalPrice());
		product.setPremiumPrice(price);
		product.setSalesVolume(promoteCount);
		product.setSellerNick(this.taokeSellerName);
		product.setItemId(this.itemId);
		product.setMainImageUrlStr(this.mainImageUrl);
		product.setModifyTime(new Date());
		product.setCommission(getFanliCommission());
		product.setDiscount(discount);

		return product;
	}

	public Long getBrandId() {
		return brandId;
	}

	public void setBrandId(Long brandId) {
		this.brandId = brandId;
	}

	public String getBrandName() {
		return brandName;
	}

	public String getBrandUrlPinyin() {
		return brandUrlPinyin;
	}

	public void setBrandUrlPinyin(String brandUrlPinyin) {
		this.brandUrlPinyin = brandUrlPinyin;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public SeoCategory getThirdCategory() {
		return thirdCategory;
	}

	public void setThirdCategory(SeoCategory thirdCategory) {
		this.thirdCategory = thirdCategory;
	}

	@Override
	public Long getId() {
		return id;
	}

	@Override
	public void setId(Long id) {
		this.id = id;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
