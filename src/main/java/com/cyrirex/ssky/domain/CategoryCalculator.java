package com.cyrirex.ssky.domain;

/**
 * 类目计算器
 */
public interface CategoryCalculator {
	
	/**
	 * 提供类目词典
	 */
	public void setCategoryDic(CategoryDic categoryDic);
	
	/**
	 * 计算类目
	 */
	public SeoCategory calTag(String tag);
	
	/**
	 * 计算类目
	 */
	public SeoCategory calTitle(String title);
}
