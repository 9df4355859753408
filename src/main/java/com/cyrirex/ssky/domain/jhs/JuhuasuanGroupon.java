/*
 * Serializable data holder for one group-buy listing. It holds several ids (its own, activity,
 * sign-up and two seller ids), display fields such as the image, discount tip and tag, want-to-buy
 * and sold counts, and start, end, creation and update times. Every field is a boxed type or a
 * reference, so each one starts as null. The getters and setters pass values through with no
 * checks or defaults.
 */
package com.cyrirex.ssky.domain.jhs;

import java.io.Serializable;
import java.util.Date;

public class JuhuasuanGroupon implements Serializable{
	private static final long serialVersionUID = -2489347575410497091L;
	
	private Long id;
	private Long activityId;
	private String foldName;
	private String grouponUrl;
	/**
	 * Stored separately from sellerId; the class neither links nor compares the two ids.
	 */
	private Long tbSellerId;
	private Long actSignId;
	private Long sellerId;
	private String grouponImg;
	private String discountTip;
	private String groupTag;// 折扣相关信息
	/**
	 * The counts are Integer, so a caller must handle null before unboxing them into arithmetic.
	 */
	private Integer wantbuyCnt;
	private Integer soldCnt;
	/**
	 * No rule ties the start time to the end time; an end before the start is stored as given.
	 */
	private Date startDatetime;
	private Date endDatetime;
	/**
	 * Unlike JuhuasuanProduct, the creation and update times have no default and stay null until
	 * they are set.
	 */
	private Date createTime;
	private Date updateTime;
	
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public Long getActivityId() {
		return activityId;
	}
	public void setActivityId(Long activityId) {
		this.activityId = activityId;
	}
	public String getFoldName() {
		return foldName;
	}
	public void setFoldName(String foldName) {
		this.foldName = foldName;
	}
	public String getGrouponUrl() {
		return grouponUrl;
	}
	public void setGrouponUrl(String grouponUrl) {
		this.grouponUrl = grouponUrl;
	}
	public Long getTbSellerId() {
		return tbSellerId;
	}
	public void setTbSellerId(Long tbSellerId) {
		this.tbSellerId = tbSellerId;
	}
	public Long getActSignId() {
		return actSignId;
	}
	public void setActSignId(Long actSignId) {
		this.actSignId = actSignId;
	}
	public Long getSellerId() {
		return sellerId;
	}
	public void setSellerId(Long sellerId) {
		this.sellerId = sellerId;
	}
	public String getGrouponImg() {
		return grouponImg;
	}
	public void setGrouponImg(String grouponImg) {
		this.grouponImg = grouponImg;
	}
	public String getDiscountTip() {
		return discountTip;
	}
	public void setDiscountTip(String discountTip) {
		this.discountTip = discountTip;
	}
	public String getGroupTag() {
		return groupTag;
	}
	public void setGroupTag(String groupTag) {
		this.groupTag = groupTag;
	}
	public Integer getWantbuyCnt() {
		return wantbuyCnt;
	}
	public void setWantbuyCnt(Integer wantbuyCnt) {
		this.wantbuyCnt = wantbuyCnt;
	}
	public Integer getSoldCnt() {
		return soldCnt;
	}
	public void setSoldCnt(Integer soldCnt) {
		this.soldCnt = soldCnt;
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
	public Date getCreateTime() {
		return createTime;
	}
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
	public Date getUpdateTime() {
		return updateTime;
	}
	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}
	
}
