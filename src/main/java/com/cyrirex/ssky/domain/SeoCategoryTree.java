/*
 * Indexes one flat list of categories by url pinyin, id and name, and links it into a parent and
 * child tree. build fills the three maps, then gives each non-root its parent, adds it to the
 * parent's child list and sets topCategoryId from its level. The maps and the last built tree are
 * static, so every instance reads the same data, and clear empties them all. The query methods
 * scan values() and select by level, root or sibling, with random picks built on top of those
 * selections.
 */
package com.cyrirex.ssky.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class SeoCategoryTree implements Serializable {

    private static final long serialVersionUID = 7887064814099761872L;

    /**
     * values() reads this map, so when two categories share a urlPinyin only the later one is seen
     * by the scanning methods.
     */
    private static Map<String, SeoCategory> URL_PINYIN_CACHE = new HashMap<String, SeoCategory>();

    private static Map<Long, SeoCategory> ID_CACHE = new HashMap<Long, SeoCategory>();

    private static Map<String, SeoCategory> NAME_CACHE = new HashMap<String, SeoCategory>();

    /**
     * Most recently built tree, returned by get; null before build and after clear.
     */
    private static SeoCategoryTree tree;

    public static SeoCategoryTree get() {
	return tree;
    }

    public static SeoCategoryTree build(List<SeoCategory> allCategories) {
	tree = new SeoCategoryTree();
	for (SeoCategory seoCategory : allCategories) {
	    URL_PINYIN_CACHE.put(seoCategory.getUrlPinyin(), seoCategory);
	    ID_CACHE.put(seoCategory.getId(), seoCategory);
	    NAME_CACHE.put(seoCategory.getName(), seoCategory);
	}
	// The second pass runs after all maps are filled, so a parent that appears after its child in
	// the list is still found.
	for (SeoCategory seoCategory : allCategories) {
	    if (seoCategory.isLevel(SeoCategory.ROOT_LEVEL)) {
		seoCategory.setTopCategoryId(seoCategory.getId());
		continue;
	    }
	    // Unboxing requires parentCategoryId to be set on every non-root, and its parent must be
	    // in the list, or the calls below fail.
	    long parentId = seoCategory.getParentCategoryId();
	    SeoCategory parentCategory = ID_CACHE.get(parentId);
	    seoCategory.setParentCategory(parentCategory);
	    if (seoCategory.isLevel(SeoCategory.SECOND_LEVEL)) {
		seoCategory.setTopCategoryId(seoCategory.getParentCategoryId());
	    }
	    if (seoCategory.isLevel(SeoCategory.THRID_LEVEL)) {
		// Reads the parent's parentCategoryId field rather than its parent link, so the result
		// does not depend on list order.
		seoCategory.setTopCategoryId(seoCategory.getParentCategory().getParentCategoryId());
	    }
	    parentCategory.addSubCategory(seoCategory);
	}
	return tree;
    }

    public void clear() {
	tree = null;
	URL_PINYIN_CACHE.clear();
	ID_CACHE.clear();
	NAME_CACHE.clear();
    }

    public SeoCategory getById(long id) {
	return ID_CACHE.get(id);
    }

    public SeoCategory getByUrlPinyin(String urlPinyin) {
	return URL_PINYIN_CACHE.get(urlPinyin);
    }

    public Collection<SeoCategory> values() {
	return URL_PINYIN_CACHE.values();
    }

    public List<SeoCategory> getLevelCategories(int level) {
	List<SeoCategory> categories = new ArrayList<SeoCategory>();
	for (SeoCategory cat : values()) {
	    if (cat.isLevel(level)) {
		categories.add(cat);
	    }
	}
	return categories;
    }

    public List<SeoCategory> getRootSubLevelCategories(SeoCategory root, int level) {
	List<SeoCategory> categories = new ArrayList<SeoCategory>();
	for (SeoCategory cat : values()) {
	    if (cat.isLevel(level) && cat.getRootCategory().equals(root)) {
		categories.add(cat);
	    }
	}
	return categories;
    }

    /**
     * return all brothers excluding itself.
     */
    public List<SeoCategory> getBrotherCategories(SeoCategory seoCat) {
	// Roots get every level-1 category; other categories get a copy of the parent's child list, so
	// removing seoCat (matched by id) leaves the parent unchanged.
	List<SeoCategory> categories = new ArrayList<SeoCategory>();
	if (seoCat.isLevel(SeoCategory.ROOT_LEVEL)) {
	    categories.addAll(getLevelCategories(SeoCategory.ROOT_LEVEL));
	} else {
	    categories.addAll(seoCat.getParentCategory().getCategorys());
	}
	categories.remove(seoCat);
	return categories;
    }

    Random random = new Random();

    public SeoCategory getRandomCategory(Integer rootCategoryId) {
	// An id missing from the tree falls back to all third-level categories; otherwise only
	// third-level categories under that root are candidates.
	SeoCategory rootCategory = this.getById(rootCategoryId);
	List<SeoCategory> tmpCategories = null;
	if (rootCategory == null) {
	    tmpCategories = this.getLevelCategories(SeoCategory.THRID_LEVEL);
	} else {
	    tmpCategories = this.getRootSubLevelCategories(rootCategory, SeoCategory.THRID_LEVEL);
	}
	return tmpCategories.get(random.nextInt(tmpCategories.size()));
    }

    public void clearRelateTag() {
	for (SeoCategory seoCategory : this.values()) {
	    seoCategory.clearRelatedTag();
	}
    }

    public SeoCategory getByName(String name) {
	return NAME_CACHE.get(name);
    }

    public List<SeoCategory> getAllRoots() {
	List<SeoCategory> allRoots = new ArrayList<SeoCategory>();
	for (SeoCategory seoCategory : this.values()) {
	    // The contains check skips a category already collected, compared by id.
	    if (seoCategory.isLevel(SeoCategory.ROOT_LEVEL) && !allRoots.contains(seoCategory)) {
		allRoots.add(seoCategory);
	    }
	}
	return allRoots;
    }

    public SeoCategory getRandomBrother(SeoCategory category) {
	List<SeoCategory> categories = getBrotherCategories(category);
	return categories.get(random.nextInt(categories.size()));
    }

    public long getRandomThirdCategoryCode(SeoCategory category) {
	// A third-level category returns its own id; any other returns a random third-level id under
	// its top category.
	long thirdCategoryCode = category.getId();
	if (category.isLevel(SeoCategory.THRID_LEVEL)) {
	    return thirdCategoryCode;
	}
	thirdCategoryCode = getRandomCategory(category.getTopCategoryId().intValue()).getId();
	return thirdCategoryCode;
    }
}
