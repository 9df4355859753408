/*
 * Collects text scraped from a group-buy detail page and turns it into a JuhuasuanProduct and a
 * CoreSellerInfo. Product fields arrive through newInstance. Seller fields arrive through
 * addSellerInfo, which drops the spm parameter from the shop link and takes the seller id from its
 * user_number_id parameter. createJhsProduct and createSellerInfo then convert the stored strings:
 * prices become cents, the discount becomes tenths, scores become hundredths and timestamps become
 * Dates. These converters fall back to a default on null or bad text, but the ids are parsed with
 * Long.valueOf and have no fallback.
 */
package com.cyrirex.ssky.domain;

import com.cyrirex.ssky.domain.enums.SellerType;
import com.cyrirex.ssky.domain.jhs.JuhuasuanProduct;
import com.cyrirex.ssky.util.URLUtil;

import java.io.Serializable;
import java.util.Date;

/**
 * 聚划算详情页面的封装
 * 
 */
public class JuhuasuanDetailPage implements Serializable {
	private static final long	serialVersionUID	= -888704214178048140L;
	/**
	 * This flag defaults to false, changes only through setSellUp, and is not used by either
	 * conversion.
	 */
	private boolean				sellUp;															// 是否卖完,true,卖完啦,false没有卖完
	private String				pageUrl;															// 页面地址
	private String				title;															// 产品标题
	private String				desc;															// 描述
	private String				mainImageUrl;														// 主图url
	private String				discountPrice;														// 折扣价
	private String				discount;															// 折扣
	private String				price;																// 原价
	private String				startTime;															// 开始时间
	private String				endTime;															// 结束时间
	private String				soldVolumn;														// 已售数量
	private String				stock;																// 库存

	private String				wantbuyCnt;														// 心愿购买

	private String				serviceDec;

	private String				sellerName;														// 卖家
	private String				shopUrl;															// 店铺地址
	private String				sellerId;															// 卖家id
	private String				companyName;														// 公司名称
	private String				location;															// 卖家所在地
	private String				deliveryScore;														// 动态评分
	private String				serviceScore;														// 服务评分
	private String				productsScore;

	/**
	 * This is the only way pageUrl gets set, and createJhsProduct and getItemId read their ids
	 * from it. A page made with the no-argument constructor keeps a null pageUrl.
	 */
	public static JuhuasuanDetailPage newInstance(String pageUrl, String title, String desc,
			String mainImageUrl, String discountPrice, String discount, String price,
			String startTime, String endTime, String soldVolumn, String stock, String wantbuyCnt) {
		JuhuasuanDetailPage detailPage = new JuhuasuanDetailPage();
		detailPage.pageUrl = pageUrl;
		detailPage.title = title;
		detailPage.desc = desc;
		detailPage.mainImageUrl = mainImageUrl;
		detailPage.discountPrice = discountPrice;
		detailPage.discount = discount;
		detailPage.price = price;
		detailPage.startTime = startTime;
		detailPage.endTime = endTime;
		detailPage.soldVolumn = soldVolumn;
		detailPage.stock = stock;
		detailPage.wantbuyCnt = wantbuyCnt;
		return detailPage;
	}

	/**
	 * 添加卖家信息
	 * 
	 * @param serviceDec
	 * @param homeUrl
	 * @param sellerName
	 * @param companyName
	 * @param location
	 * @param deliveryScore
	 * @param serviceScore
	 * @param productsScore
	 */
	public void addSellerInfo(String serviceDec, String homeUrl, String sellerName,
			String companyName, String location, String deliveryScore, String serviceScore,
			String productsScore) {
		this.serviceDec = serviceDec;
		// The seller id is the user_number_id value of the unmodified homeUrl. It must be numeric,
		// because createSellerInfo parses it with Long.valueOf and has no fallback.
		this.shopUrl = URLUtil.removeParamFromUrl(homeUrl, "spm");// 去掉spm参数
		this.sellerName = sellerName;
		this.sellerId = URLUtil.getUrlQueryParamValue(homeUrl, "user_number_id");
		this.companyName = companyName;
		this.location = location;
		this.deliveryScore = deliveryScore;
		this.serviceScore = serviceScore;
		this.productsScore = productsScore;
	}

	/**
	 * 创建卖家相关信息
	 * 
	 * @return
	 */
	public CoreSellerInfo createSellerInfo() {
		CoreSellerInfo sellerInfo = new CoreSellerInfo();
		sellerInfo.setSellerName(this.sellerName);
		sellerInfo.setSellerId(Long.valueOf(this.sellerId));
		sellerInfo.setHomeUrl(this.shopUrl);
		sellerInfo.setSellerAddress(this.location);

		sellerInfo.setDeliveryScore(convertInteger(deliveryScore));
		sellerInfo.setServiceScore(convertInteger(serviceScore));
		sellerInfo.setProductsScore(convertInteger(productsScore));

		sellerInfo.setSellerType(SellerType.TMALL);
		sellerInfo.setModifyTime(new Date());
		sellerInfo.setCreateTime(new Date());
		sellerInfo.setDeletedFlag(false);
		return sellerInfo;
	}

	private Integer convertInteger(String valueStr) {
		try {
			// Drops the " ↓" marker and scales by 100, rounding: "4.6 ↓" gives 460. Null or
			// unparsable text gives 0.
			if (valueStr != null && valueStr.contains(" ↓")) {
				valueStr = valueStr.replaceAll(" ↓", "").trim();
			}
			return (int) Math.round(Double.valueOf(valueStr) * 100);
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * The ids come from the id and item_id parameters of pageUrl and must be numeric. All other
	 * fields go through the defaulting getters, so bad text gives 0, 100 or null rather than an
	 * exception.
	 */
	public JuhuasuanProduct createJhsProduct() {
		JuhuasuanProduct jhsProduct = new JuhuasuanProduct();
		jhsProduct.setTitle(title);
		jhsProduct.setJuId(Long.valueOf(URLUtil.getUrlQueryParamValue(pageUrl, "id")));
		jhsProduct.setItemId(Long.valueOf(URLUtil.getUrlQueryParamValue(pageUrl, "item_id")));
		jhsProduct.setImageUrl(mainImageUrl);
		jhsProduct.setDiscount(getDiscount());
		jhsProduct.setDiscountPrice(getDiscountPrice());
		jhsProduct.setPrice(getPrice());
		jhsProduct.setSoldVolumn(getSoldVolumn());
		// A null stock becomes -1, which keeps an absent stock apart from a stock of 0. getStock
		// alone returns 0 for both.
		jhsProduct.setStock(stock == null ? -1 : getStock());
		jhsProduct.setWantbuyCnt(getWantbuyCnt());
		jhsProduct.setStartDatetime(getStartTime());
		jhsProduct.setEndDatetime(getEndTime());
		return jhsProduct;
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

	public Integer getDiscountPrice() {
		return convertPriceValue(discountPrice);
	}

	public void setDiscountPrice(String discountPrice) {
		this.discountPrice = discountPrice;
	}
	
	/**
	 * 获取折扣
	 * 
	 * @return
	 */
	public Integer getDiscount() {
		if (discount == null) {
			return 100;
		} else {
			String discountStr = discount.replaceAll("折", "").trim();
			try {
				return (int) (Double.parseDouble(discountStr) * 10);
			} catch (Exception e) {
				return 100;
			}

		}
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public Integer getPrice() {
		return convertPriceValue(price);
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public Date getStartTime() {
		return getDateBystrValue(startTime);
	}

	/**
	 * The text must be a whole millisecond count since the epoch, which is what new Date(long)
	 * expects. Null, blank or non-numeric text gives null.
	 */
	private Date getDateBystrValue(String longStr) {
		if (longStr == null) {
			return null;
		}
		try {
			return new Date(Long.parseLong(longStr));
		} catch (Exception e) {
			return null;
		}
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public Date getEndTime() {
		return getDateBystrValue(endTime);
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public Integer getSoldVolumn() {
		return getIntegerValue(soldVolumn);
	}

	/**
	 * This parser is shared by the sold, stock and want-to-buy counts. It trims spaces, but text
	 * such as "1,234" is not a plain integer and gives 0, and null also gives 0.
	 */
	private Integer getIntegerValue(String strValue) {
		if (strValue == null) {
			return 0;
		}
		try {
			return Integer.valueOf(strValue.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	public void setSoldVolumn(String soldVolumn) {
		this.soldVolumn = soldVolumn;
	}

	public Integer getStock() {
		return getIntegerValue(stock);
	}

	public void setStock(String stock) {
		this.stock = stock;
	}

	public String getSellerName() {
		return sellerName;
	}

	public void setSellerName(String sellerName) {
		this.sellerName = sellerName;
	}

	public String getShopUrl() {
		return shopUrl;
	}

	public void setShopUrl(String shopUrl) {
		this.shopUrl = shopUrl;
	}

	public String getSellerId() {
		return sellerId;
	}

	public void setSellerId(String sellerId) {
		this.sellerId = sellerId;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getDeliveryScore() {
		return deliveryScore;
	}

	public void setDeliveryScore(String deliveryScore) {
		this.deliveryScore = deliveryScore;
	}

	public String getServiceScore() {
		return serviceScore;
	}

	public void setServiceScore(String serviceScore) {
		this.serviceScore = serviceScore;
	}

	public String getProductsScore() {
		return productsScore;
	}

	public void setProductsScore(String productsScore) {
		this.productsScore = productsScore;
	}

	public String getServiceDec() {
		return serviceDec;
	}

	public void setServiceDec(String serviceDec) {
		this.serviceDec = serviceDec;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	@Override
	public String toString() {
		return "JuhuasuanDetailPage [pageUrl=" + pageUrl + ",title=" + title + ", desc=" + desc
				+ ", mainImageUrl=" + mainImageUrl + ", discountPrice=" + discountPrice
				+ ", discount=" + discount + ", price=" + price + ", startTime=" + startTime
				+ ", endTime=" + endTime + ", soldVolumn=" + soldVolumn + ", stock=" + stock + "]";
	}

	/**
	 * 把价格转化为我们需要的单位为分的数据
	 * 
	 * @param strValue
	 * @return
	 */
	public Integer convertPriceValue(String strValue) {
		if (strValue == null) {
			return 0;
		}
		String value = strValue.replaceAll("\u00a5", "").trim();
		try {
			// 四舍五入，避免浮点误差少算一分
			return (int) Math.round(Double.valueOf(value) * 100);
		} catch (Exception e) {
			return 0;
		}
	}

	public boolean isSellUp() {
		return sellUp;
	}

	public void setSellUp(boolean sellUp) {
		this.sellUp = sellUp;
	}

	/**
	 * 获取心愿购买数量
	 * 
	 * @return
	 */
	public Integer getWantbuyCnt() {
		return getIntegerValue(this.wantbuyCnt);
	}

	public void setWantbuyCnt(String wantbuyCnt) {
		this.wantbuyCnt = wantbuyCnt;
	}

	/**
	 * 获取产品的id
	 * 
	 * @return
	 */
	public Long getItemId() {
		String itemId = URLUtil.getUrlQueryParamValue(pageUrl, "item_id");
		return Long.valueOf(itemId);
	}
}
