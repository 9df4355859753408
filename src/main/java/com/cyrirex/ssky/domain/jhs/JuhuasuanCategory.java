/*
 * Models a node in a tree of categories. Each node has a URL, a level counted from 0 at the root,
 * a parent link and a type copied down from the parent. The two factory methods build roots and
 * children with consistent level and type, but the setters can change any field later without
 * rechecking. equals and hashCode rest on the URL alone, ignoring anything after '?' and letter
 * case, while compareTo uses the raw URL. validate requires a URL of at most 255 characters.
 */
package com.cyrirex.ssky.domain.jhs;

import com.cyrirex.ssky.Validation;
import com.cyrirex.ssky.ValidationResult;
import com.cyrirex.ssky.domain.enums.JhsCategoryType;

import java.io.Serializable;
import java.util.Date;
import java.util.Locale;

public class JuhuasuanCategory implements Serializable,Validation,Comparable<JuhuasuanCategory>{

	private static final long serialVersionUID = -1556335734984087926L;

	/**
	 * Level given to roots; each child gets its parent's level plus one.
	 */
	public static final Integer ROOT_LEVEL = 0;
	
	private static final int MAX_LENGTH = 255;

	private Long id;

	private JuhuasuanCategory parent;//上级分类

	private String name;

	private int level;

	/**
	 * Defaults to the moment the object is created, unless it is overwritten through
	 * setLastModify.
	 */
	private Date lastModify = new Date();

	private String categoryUrl;

	private JhsCategoryType type;

	/**
	 * 建一个根目录
	 */
	public static JuhuasuanCategory newRootCategory(String categoryName,
			String categoryUrl, JhsCategoryType type) {
		JuhuasuanCategory category = new JuhuasuanCategory();
		category.name = categoryName;
		category.categoryUrl = categoryUrl;
		// A root has no parent.
		category.level = ROOT_LEVEL;
		category.type = type;
		return category;
	}

	/**
	 * 创建子目录
	 */
	public static JuhuasuanCategory newSubCategory(String categoryName, String categoryUrl,
			JuhuasuanCategory parentCategory) {
		JuhuasuanCategory subCategory = new JuhuasuanCategory();
		subCategory.name = categoryName;
		subCategory.categoryUrl = categoryUrl;
		// A null parent throws NullPointerException here. For example, a child of a root gets
		// level 1, and its own child gets level 2.
		subCategory.level = parentCategory.getLevel() + 1;
		subCategory.parent = parentCategory;
		subCategory.type = parentCategory.getType();

		return subCategory;
	}

	/**
	 * @return the categoryUrl
	 */
	public String getCategoryUrl() {
		return this.categoryUrl;
	}

	/**
	 * @param categoryUrl
	 *            the categoryUrl to set
	 */
	public void setCategoryUrl(String categoryUrl) {
		this.categoryUrl = categoryUrl;
	}

	/**
	 * @return the type
	 */
	public JhsCategoryType getType() {
		return this.type;
	}

	/**
	 * @param type
	 *            the type to set
	 */
	public void setType(JhsCategoryType type) {
		this.type = type;
	}

	public boolean isType(JhsCategoryType type) {
		return this.type == type;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
	
	public JuhuasuanCategory getParent() {
		return parent;
	}

	public void setParent(JuhuasuanCategory parent) {
		this.parent = parent;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public Date getLastModify() {
		return lastModify;
	}

	public void setLastModify(Date lastModify) {
		this.lastModify = lastModify;
	}

	@Override
	public String toString() {
		return "JuhuasuanCategory [categoryUrl=" + categoryUrl + ", name="
				+ name + "]";
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Only categoryUrl feeds the hash, and a null URL contributes 0. As in equals, the query
		// string and letter case play no part.
		result = prime * result
				+ ((categoryUrl == null) ? 0 : withoutQuery(categoryUrl).toLowerCase(Locale.ROOT).hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// The argument is cast without a type check, so callers must pass only a JuhuasuanCategory
		// or null; any other class raises ClassCastException.
		JuhuasuanCategory other = (JuhuasuanCategory) obj;
		if (categoryUrl == null) {
			if (other.categoryUrl != null)
				return false;
		} else if(other.categoryUrl == null || !isSameUrl(categoryUrl,other.categoryUrl)){
			return false;
		}
		return true;
	}
	
	private boolean isSameUrl(String categoryUrl,String categoryUrl2){
		return withoutQuery(categoryUrl).equalsIgnoreCase(withoutQuery(categoryUrl2));
	}

	private static String withoutQuery(String url){
		if(url.contains("?")){
			// Drops everything from the first '?' onward; a URL without '?' is returned unchanged.
			return url.substring(0, url.indexOf("?"));
		}
		return url;
	}

	@Override
	public ValidationResult validate() {
		ValidationResult result = new ValidationResult();
		// The length limit is checked only when the URL is present, so at most one message is set.
		if(this.categoryUrl == null){
			result.setMsg("类目的URL不能为空");
		} else if(this.categoryUrl.length()>MAX_LENGTH){
			result.setMsg("URL长度超过了数据库允许的最大值"+MAX_LENGTH);
		}
		return result;
	}

	@Override
	public int compareTo(JuhuasuanCategory o) {
		// Orders by the full URL string with case and query included, unlike equals. A null URL on
		// either side throws NullPointerException.
		return categoryUrl.compareTo(o.getCategoryUrl());
	}
	
	public boolean isHomePageCategory(){
		// True only when the name equals that literal exactly; a null name gives false.
		return "首页".equals(name);
	}
	
	
}
