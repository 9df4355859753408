/*
 * JUnit checks of the SEO and high-commission category trees and of SEO category and tag objects:
 * linking an unordered list, registration for get until clear, lookups, related categories and
 * tags kept as name:id strings, title matching with key, optional and deny words, and tag keys.
 */
package com.cyrirex.ssky.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

public class CategoryTreeTest {

    private static SeoCategory category(long id, String name, int level, Long parentId) {
        SeoCategory cat = new SeoCategory();
        cat.setId(id);
        cat.setName(name);
        cat.setUrlPinyin("url" + id);
        cat.setLevel(level);
        cat.setParentCategoryId(parentId);
        return cat;
    }

    @Test
    public void seoTreeLinksThreeLevels() {
        SeoCategory dress = category(111, "连衣裙", 3, 11L);
        SeoCategory women = category(11, "女装", 2, 1L);
        SeoCategory clothes = category(1, "服装", 1, null);
        SeoCategory men = category(12, "男装", 2, 1L);
        SeoCategory shoes = category(2, "鞋子", 1, null);
        // The list gives the child before its parents, so the build must link by id, not by order.
        SeoCategoryTree tree = SeoCategoryTree.build(Arrays.asList(dress, women, clothes, men, shoes));
        try {
            assertSame(tree, SeoCategoryTree.get());
            assertSame(dress, tree.getById(111));
            assertSame(women, tree.getByUrlPinyin("url11"));
            assertSame(men, tree.getByName("男装"));
            assertEquals(Long.valueOf(1L), dress.getTopCategoryId());
            assertEquals(Long.valueOf(1L), women.getTopCategoryId());
            assertSame(clothes, dress.getRootCategory());
            assertEquals(Arrays.asList(clothes, women, dress), dress.getCategoryToRoot());
            // Brothers exclude the category itself; for a root they are the other roots.
            assertEquals(Arrays.asList(men), tree.getBrotherCategories(women));
            assertEquals(Arrays.asList(shoes), tree.getBrotherCategories(clothes));
            assertEquals(new HashSet<SeoCategory>(Arrays.asList(clothes, shoes)), new HashSet<SeoCategory>(tree.getAllRoots()));
            assertEquals(Arrays.asList(dress), tree.getRootSubLevelCategories(clothes, 3));
            // The tree has one third-level category and women one child, so both random picks have
            // a single outcome to assert.
            assertSame(dress, tree.getRandomCategory(1));
            assertEquals(111L, tree.getRandomThirdCategoryCode(women));
            assertTrue(dress.hasSameRootCategory(men));
            assertFalse(dress.hasSameRootCategory(shoes));

            // Any id from the root down to the category passes, as does null; another branch
            // fails.
            assertTrue(dress.isOnPath(1L));
            assertTrue(dress.isOnPath(111L));
            assertTrue(dress.isOnPath(null));
            assertFalse(dress.isOnPath(12L));

            dress.buildRelatedCategorys(Arrays.asList(women, men));
            // Related categories become name:id pairs in list order and are resolved back through
            // the tree; the set compare ignores order.
            assertEquals("女装:11,男装:12", dress.getSameParentCategory());
            assertEquals(new HashSet<SeoCategory>(Arrays.asList(women, men)),
                    new HashSet<SeoCategory>(dress.getRelatedCategories(tree)));
        } finally {
            // Clearing in finally drops the registered tree even when an assertion fails, so it
            // cannot leak into other tests.
            tree.clear();
        }
        assertNull(SeoCategoryTree.get());
    }

    @Test
    public void relatedTagsAreKeptAsNameIdPairs() {
        SeoCategory cat = category(5, "连衣裙", 3, 1L);
        assertTrue(cat.getRelatedTagList().isEmpty());
        // Names are trimmed and a tag repeating a listed id is dropped, leaving two pairs.
        cat.buildRelatedTags(Arrays.asList(tag(1, " 雪纺 "), tag(2, "碎花"), tag(1, "雪纺")));
        assertEquals("雪纺:1,碎花:2", cat.getRelateTag());
        assertEquals(2, cat.getTagRelatedCount());
        assertEquals(Long.valueOf(2L), cat.getRelatedTagMap().get("碎花"));
        assertEquals(2, cat.getRelatedTagList().size());

        cat.removeRelateTag(tag(2, "碎花"));
        assertEquals("雪纺:1", cat.getRelateTag());
        cat.addRelatedTag(tag(3, "长款"));
        cat.removeRelateTag(tag(1, "雪纺"));
        assertEquals("长款:3", cat.getRelateTag());
        cat.removeRelateTag(tag(3, "长款"));
        // Removing the last pair leaves null, not an empty string.
        assertNull(cat.getRelateTag());
        assertTrue(cat.getRelatedTagList().isEmpty());
        cat.setRelateTag("苹果手机:51,手机:5");
        cat.removeRelateTag(tag(5, "手机"));
        // Removal matches whole pairs: 手机:5 goes while 苹果手机:51, which contains that text, stays.
        assertEquals("苹果手机:51", cat.getRelateTag());

        cat.setRelateTag(new String(new char[240]).replace('\0', 'a'));
        // With 240 characters stored, adding 13 still fits and 14 overflows, pinning the limit's
        // edge.
        assertFalse(cat.isOverflowRelatedTagLength(13));
        assertTrue(cat.isOverflowRelatedTagLength(14));
        cat.setTagRelatedCount(10);
        // The count check turns true above 10; clearRelatedTag resets both count and string.
        assertFalse(cat.isMaxRelatedTagCount());
        cat.setTagRelatedCount(11);
        assertTrue(cat.isMaxRelatedTagCount());
        cat.clearRelatedTag();
        assertFalse(cat.isMaxRelatedTagCount());
        assertNull(cat.getRelateTag());
    }

    @Test(expected = IllegalArgumentException.class)
    public void relatedTagWithoutIdIsRefused() {
        SeoCategory cat = category(5, "连衣裙", 3, 1L);
        cat.setRelateTag("雪纺:1,碎花");
        // setRelateTag takes the text as is; the pair without an id only throws once
        // getRelatedTagMap parses it.
        cat.getRelatedTagMap();
    }

    @Test
    public void matchUsesKeyOptionalAndDenyWords() {
        SeoCategory cat = category(5, "连衣裙", 3, 1L);
        // With no key entity set, the category name must appear in the title.
        assertTrue(cat.match("雪纺连衣裙"));
        assertFalse(cat.match("雪纺半身裙"));

        // the optional and deny patterns are built at the first match, so set them before it
        cat = category(7, "连衣裙", 3, 1L);
        cat.setKeyEntity("dress");
        cat.setKeyEntityOptional("雪纺,碎花");
        cat.setKeyEntityDeny("男,童装");
        // A title needs the key entity regardless of letter case, an optional word and no deny
        // word: the second lacks an optional word, the third has a deny word.
        assertTrue(cat.match("碎花 Dress 夏季"));
        assertFalse(cat.match("纯棉 dress"));
        assertFalse(cat.match("雪纺 dress 童装"));

        // the title is uppercased, and lowercase optional and deny words still apply
        cat = category(8, "手机", 3, 1L);
        cat.setKeyEntityOptional("iphone");
        cat.setKeyEntityDeny("case");
        assertTrue(cat.match("iPhone 手机"));
        assertFalse(cat.match("iPhone 手机 Case"));

        SeoCategory open = category(6, " ", 3, 1L);
        assertTrue(open.match("任何标题"));
    }

    @Test
    public void tagPairsCsvAndCharKey() {
        SeoTag tag = tag(7, " ab ");
        // Pairs use the trimmed name while the CSV keeps it untouched.
        assertEquals("ab:7", tag.getNameIdPairs());
        assertEquals("7, ab ", tag.toCsv());
        assertEquals(tag(1, "ba").getNameCharCalculateVal(), tag(2, "ab").getNameCharCalculateVal());
        // The key lists the name's character codes in ascending order, 97 then 98 for ab, so
        // anagrams share it; no name gives null.
        assertEquals("9798", tag(2, "ab").getNameCharCalculateVal());
        assertNull(new SeoTag().getNameCharCalculateVal());

        SeoCategory root = category(1, "服装", 1, null);
        SeoCategory dress = category(111, "连衣裙", 3, 11L);
        dress.setParentCategory(root);
        // The third-level code is the category's id and the main category is its root's id,
        // reached here through a parent link set without a tree.
        SeoTag built = SeoTag.build(dress, "雪纺连衣裙");
        assertEquals(Integer.valueOf(111), built.getThirdCategoryCode());
        assertEquals(Integer.valueOf(1), built.getMainCategory());
        assertSame(dress, built.getCalCategory());
    }

    private static SeoTag tag(long id, String name) {
        SeoTag tag = SeoTag.newTag(name);
        tag.setId(id);
        return tag;
    }

    private static CoreHighCommissionCategory highCategory(long code, String name, int level, Long parentCode) {
        CoreHighCommissionCategory cat = new CoreHighCommissionCategory();
        cat.setCategoryCode(code);
        cat.setCategoryName(name);
        cat.setLevel(level);
        cat.setParentCode(parentCode);
        return cat;
    }

    @Test
    public void highCommissionTreeLinksChildrenToParents() {
        CoreHighCommissionCategory phone = highCategory(201, "手机", 2, 20L);
        CoreHighCommissionCategory digital = highCategory(20, "数码", 1, null);
        CoreHighCommissionCategory earphone = highCategory(202, "耳机", 2, 20L);
        // Children come before and after their parent, and linking by parentCode fills
        // subCategories in list order.
        CoreHighCommissionCategoryTree tree = CoreHighCommissionCategoryTree.build(Arrays.asList(phone, digital, earphone));
        try {
            assertSame(tree, CoreHighCommissionCategoryTree.get());
            assertSame(digital, phone.getParentCategory());
            assertEquals(Arrays.asList(phone, earphone), digital.getSubCategories());
            assertSame(digital, tree.getByCategoryCode(20, 1));
            assertSame(phone, tree.getByCategoryCode(201, 2));
            // A code lookup also needs the level to match, so a right code at the wrong level
            // gives null.
            assertNull(tree.getByCategoryCode(201, 1));
            assertSame(earphone, tree.getByName("耳机"));
            assertEquals(Arrays.asList(digital), tree.getLevelCategories(1));
            assertEquals(2, tree.getLevelCategories(2).size());
            // values is cast to List to check order: the level-one root comes first though listed
            // second.
            List<CoreHighCommissionCategory> all = (List<CoreHighCommissionCategory>) tree.values();
            assertSame(digital, all.get(0));
            assertEquals(3, all.size());
        } finally {
            tree.clear();
        }
        assertNull(CoreHighCommissionCategoryTree.get());
    }
}
