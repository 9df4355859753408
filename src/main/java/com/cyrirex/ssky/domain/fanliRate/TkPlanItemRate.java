/*
 * Ties an item's rate to a campaignId and folds that id into every key. hashKey puts it where
 * TkItemRate writes 0, compareKey prefixes it, and isSame also requires equal campaign ids.
 */
package com.cyrirex.ssky.domain.fanliRate;

/**
 * 淘宝联盟中推广计划与单品返利比的关系
 */
public class TkPlanItemRate extends TkItemRate{

	private static final long serialVersionUID = -2536176569942338526L;
	
	private Long campaignId;

	public TkPlanItemRate() {
		
	}
	

	public TkPlanItemRate(Long itemId, Long campaignId, int rate, String nick) {
		super(itemId, rate, nick);
		this.campaignId = campaignId;
	}


	public Long getCampaignId() {
		return campaignId;
	}
	
	

	public void setCampaignId(Long campaignId) {
		this.campaignId = campaignId;
	}
	
	@Override
	public String hashKey() {
		return String.format("%s_%d_%d", this.getClass().getName(), itemId, campaignId);
	}
	
	@Override
	public String compareKey() {
		return String.format("%d_%s", campaignId, super.compareKey());
	}

	/**
	 * An overload, not an override: a call whose argument is typed as TkItemRate runs the parent's
	 * itemId-only check instead.
	 */
	public boolean isSame(TkPlanItemRate rateDetail) {
		if (this == rateDetail)
			return true;
		if (rateDetail == null)
			return false;
		if (getClass() != rateDetail.getClass())
			return false;
		if (campaignId == null) {
			if (rateDetail.campaignId != null)
				return false;
		} else if (!campaignId.equals(rateDetail.campaignId))
			return false;
		if (itemId == null) {
			if (rateDetail.itemId != null)
				return false;
		} else if (!itemId.equals(rateDetail.itemId))
			return false;
		
		return true;
	}
	
}
