/*
 * Node of a category tree that carries two kinds of link: the numeric parentCode, and the object
 * links parentCategory and subCategories that a tree build fills by matching codes. Setting
 * parentCategory does not add this node to the parent's children or change parentCode, so the
 * links stay consistent only if both sides are set.
 */
package com.cyrirex.ssky.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 返利佣金高的商品类别，一级类别的parentCode为空
 */
public class CoreHighCommissionCategory implements Serializable {

    private static final long serialVersionUID = 3528841092635571904L;

    // 类别层级
    private Integer level;

    // 类别编码
    private Long categoryCode;

    // 上级类别编码
    private Long parentCode;

    private String categoryName;

    private CoreHighCommissionCategory parentCategory;

    private List<CoreHighCommissionCategory> subCategories;

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Long getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(Long categoryCode) {
        this.categoryCode = categoryCode;
    }

    public Long getParentCode() {
        return parentCode;
    }

    public void setParentCode(Long parentCode) {
        this.parentCode = parentCode;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public CoreHighCommissionCategory getParentCategory() {
        return parentCategory;
    }

    public void setParentCategory(CoreHighCommissionCategory parentCategory) {
        this.parentCategory = parentCategory;
    }

    /**
     * Returns null until the first addSubCategory, so leaf nodes have no list.
     */
    public List<CoreHighCommissionCategory> getSubCategories() {
        return subCategories;
    }

    public void addSubCategory(CoreHighCommissionCategory subCategory) {
        // The list is created lazily; adding the same node twice stores it twice.
        if (subCategories == null) {
            subCategories = new ArrayList<CoreHighCommissionCategory>();
        }
        subCategories.add(subCategory);
    }
}
