/*
 * Indexes high-commission categories in static maps by code, split by level, and by name, then
 * links each category that has a parent code to its level-1 parent. build fills the maps in a
 * first pass and links in a second, so parents are found whatever the list order. get returns the
 * last built tree and is null before any build. Every instance method reads the same static maps,
 * so any instance sees the latest build.
 */
package com.cyrirex.ssky.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 返利佣金高的商品类别
 */
public class CoreHighCommissionCategoryTree implements Serializable {

    private static final long serialVersionUID = 8117353405660074459L;

    private static Map<Long, CoreHighCommissionCategory> LEVEL1_ID_CACHE = new HashMap<Long, CoreHighCommissionCategory>();
    private static Map<Long, CoreHighCommissionCategory> LEVEL2_ID_CACHE = new HashMap<Long, CoreHighCommissionCategory>();
    private static Map<String, CoreHighCommissionCategory> NAME_CACHE = new HashMap<String, CoreHighCommissionCategory>();
    private static CoreHighCommissionCategoryTree tree = null;

    public static CoreHighCommissionCategoryTree get() {
        return tree;
    }

    public static CoreHighCommissionCategoryTree build(List<CoreHighCommissionCategory> allCategories) {
        tree = new CoreHighCommissionCategoryTree();
        for (CoreHighCommissionCategory cat : allCategories) {
            // Any level other than 1 goes to the level-2 map; a null level throws
            // NullPointerException.
            if (cat.getLevel().intValue() == 1) {
                LEVEL1_ID_CACHE.put(cat.getCategoryCode(), cat);
            } else {
                LEVEL2_ID_CACHE.put(cat.getCategoryCode(), cat);
            }
            // A later category with the same name replaces an earlier one, so getByName returns
            // the last in list order.
            NAME_CACHE.put(cat.getCategoryName(), cat);
        }
        for (CoreHighCommissionCategory highCat : allCategories) {
            Long parentId = highCat.getParentCode();
            if (parentId == null) {
                continue;
            }
            // The parent must be a level-1 category in the same list; otherwise this is null and
            // addSubCategory throws NullPointerException.
            CoreHighCommissionCategory parentCategory = LEVEL1_ID_CACHE.get(parentId);
            parentCategory.addSubCategory(highCat);
            highCat.setParentCategory(parentCategory);
        }
        return tree;
    }

    /**
     * Empties the id maps and NAME_CACHE, so a later build starts from nothing.
     */
    public void clear() {
        tree = null;
        LEVEL1_ID_CACHE.clear();
        LEVEL2_ID_CACHE.clear();
        NAME_CACHE.clear();
    }

    public CoreHighCommissionCategory getByCategoryCode(long categoryId, int level) {
        // Any level other than 1 searches level 2; the long is boxed to match the Long keys.
        return (level == 1) ? LEVEL1_ID_CACHE.get(categoryId) : LEVEL2_ID_CACHE.get(categoryId);
    }

    public List<CoreHighCommissionCategory> getLevelCategories(int level) {
        // Returns a new list, so callers can change it without touching the maps.
        return (level == 1) ? new ArrayList<CoreHighCommissionCategory>(LEVEL1_ID_CACHE.values())
                : new ArrayList<CoreHighCommissionCategory>(LEVEL2_ID_CACHE.values());
    }

    public Collection<CoreHighCommissionCategory> values() {
        // Level-1 categories come first, then level 2, collected in a new list.
        Collection<CoreHighCommissionCategory> level1 = new ArrayList<CoreHighCommissionCategory>(LEVEL1_ID_CACHE.values());
        Collection<CoreHighCommissionCategory> level2 = LEVEL2_ID_CACHE.values();
        level1.addAll(level2);
        return level1;
    }

    public CoreHighCommissionCategory getByName(String categoryName) {
        return NAME_CACHE.get(categoryName);
    }
}
