/*
 * Wraps one category's match outcome, made up of the SeoCategory, a main-match flag, a match count
 * and the match text, and orders such results by match count, highest first.
 */
package com.cyrirex.ssky.domain;

/**
 * 类目计算结果包装
 */
public class CategoryCalResult implements Comparable<CategoryCalResult>{

	private SeoCategory seoCategory;
	
	private boolean mainMatch;
	
	private Integer matchCount;
	
	private String matchData;
	
	@Override
	public int compareTo(CategoryCalResult bean) {
		
		// Counts 5 and 2 give -1, so the 5 sorts ahead. Both counts are unboxed, so a null
		// matchCount on either side throws NullPointerException.
		if(this.matchCount>bean.getMatchCount()){
			return -1;
		}
		if(this.matchCount<bean.getMatchCount()){
			return 1;
		}
		return 0;
	}

	public SeoCategory getSeoCategory() {
		return seoCategory;
	}

	public void setSeoCategory(SeoCategory seoCategory) {
		this.seoCategory = seoCategory;
	}

	public boolean isMainMatch() {
		return mainMatch;
	}

	public void setMainMatch(boolean mainMatch) {
		this.mainMatch = mainMatch;
	}

	public Integer getMatchCount() {
		return matchCount;
	}

	public void setMatchCount(Integer matchCount) {
		this.matchCount = matchCount;
	}

	public String getMatchData() {
		return matchData;
	}

	public void setMatchData(String matchData) {
		this.matchData = matchData;
	}
}
