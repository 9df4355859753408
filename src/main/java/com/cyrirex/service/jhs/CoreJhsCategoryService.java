/*
 * Declares queries over JuhuasuanCategory: the root categories, all categories of a
 * JhsCategoryType, those of a type at one level, and lookups by one name or by an array of names.
 */
package com.cyrirex.service.jhs;

import com.cyrirex.ssky.domain.enums.JhsCategoryType;
import com.cyrirex.ssky.domain.jhs.JuhuasuanCategory;

import java.util.List;

/**
 * 聚划算类目、品牌维度
 */
public interface CoreJhsCategoryService {


	public List<JuhuasuanCategory> findRootCategory();

	/**
	 * 查询某一类型下所有类目
	 */
	public List<JuhuasuanCategory> findCategoryByType(JhsCategoryType jhsCategoryType);

	/**
	 * 查询某一类型某一层级下所有类目
	 */
	public List<JuhuasuanCategory> findCategoryByTypeAndLevel(JhsCategoryType jhsCategoryType, int level);

	/**
	 * 根据名字查询
	 */
	public JuhuasuanCategory findByName(String name);

	/**
	 * 根据名字查询
	 */
	public List<JuhuasuanCategory> findByNames(String[] names);
}
