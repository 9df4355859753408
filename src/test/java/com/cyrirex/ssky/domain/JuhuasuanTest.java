/*
 * Exercises the Juhuasuan domain objects, starting from a detail page built out of raw scraped
 * strings. The page is turned into a product and a seller record, and each text field is parsed
 * into cents, ids, scores or dates, with fallbacks when the text cannot be parsed. Later tests
 * check that product validation is ordered, that a fresh product is compared against a stored one,
 * that expiry is decided by the end time, and that categories are equal by URL. Each test builds
 * its own objects, so no state is shared between them.
 */
package com.cyrirex.ssky.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cyrirex.ssky.ValidationResult;
import com.cyrirex.ssky.domain.enums.JhsCategoryType;
import com.cyrirex.ssky.domain.enums.SellerType;
import com.cyrirex.ssky.domain.jhs.JuhuasuanCategory;
import com.cyrirex.ssky.domain.jhs.JuhuasuanProduct;

import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;

import org.junit.Test;

public class JuhuasuanTest {

    /**
     * Builds one fixture from fixed page text in which only the stock string varies, so the stock
     * parsing paths can be driven separately. Seller data is attached afterwards through
     * addSellerInfo, and createSellerInfo depends on it.
     */
    private static JuhuasuanDetailPage page(String stock) {
        JuhuasuanDetailPage page = JuhuasuanDetailPage.newInstance(
                "http://detail.ju.taobao.com/home.htm?id=10001&item_id=5578021954", "夏季雪纺连衣裙", "描述",
                "//img.example.com/a.jpg", "\u00a519.90", "3.5折", "56.86", "1457411445000", "1457497845000",
                " 120 ", stock, "1,200");
        page.addSellerInfo("正品保障", "http://shop1.tmall.com/?spm=a1.b2&user_number_id=33445566", "旗舰店",
                "某某公司", "杭州", "4.6 ↓", "4.75", "bad");
        return page;
    }

    @Test
    public void detailPageCreatesProductAndSeller() {
        JuhuasuanDetailPage page = page("300");
        JuhuasuanProduct product = page.createJhsProduct();
        // Both ids come from the page URL: juId from the id parameter and itemId from item_id. The
        // page itself reports the same itemId.
        assertEquals(10001L, product.getJuId());
        assertEquals(Long.valueOf(5578021954L), product.getItemId());
        assertEquals(Long.valueOf(5578021954L), page.getItemId());
        assertEquals("夏季雪纺连衣裙", product.getTitle());
        // The protocol-relative image URL "//img..." gains an "http:" prefix.
        assertEquals("http://img.example.com/a.jpg", product.getImageUrl());
        // Prices become integer cents: "¥19.90" gives 1990 and "56.86" gives 5686. The discount
        // text "3.5折" gives 35.
        assertEquals(Integer.valueOf(1990), product.getDiscountPrice());
        assertEquals(Integer.valueOf(5686), product.getPrice());
        assertEquals(Integer.valueOf(35), product.getDiscount());
        // The padded sold text " 120 " is trimmed before parsing, which gives 120.
        assertEquals(Integer.valueOf(120), product.getSoldVolumn());
        assertEquals(Integer.valueOf(300), product.getStock());
        assertEquals(Integer.valueOf(0), product.getWantbuyCnt());
        // The start and end strings are epoch milliseconds and become Date values unchanged.
        assertEquals(new Date(1457411445000L), product.getStartDatetime());
        assertEquals(new Date(1457497845000L), product.getEndDatetime());
        assertTrue(product.validate().isSuccess());

        CoreSellerInfo seller = page.createSellerInfo();
        // The seller id is read from user_number_id. The home URL keeps only that parameter and
        // drops spm.
        assertEquals(Long.valueOf(33445566L), seller.getSellerId());
        assertEquals("http://shop1.tmall.com/?user_number_id=33445566", seller.getHomeUrl());
        assertEquals("旗舰店", seller.getShopName());
        assertEquals("杭州", seller.getSellerAddress());
        // Scores are scaled by 100: "4.6 ↓" gives 460 once the trailing arrow is ignored, "4.75"
        // gives 475, and the unparsable "bad" gives 0.
        assertEquals(Integer.valueOf(460), seller.getDeliveryScore());
        assertEquals(Integer.valueOf(475), seller.getServiceScore());
        assertEquals(Integer.valueOf(0), seller.getProductsScore());
        // The seller type is TMALL because of the tmall.com shop host.
        assertEquals(SellerType.TMALL, seller.getSellerType());
    }

    @Test
    public void detailPageConversionsFallBack() {
        // A null stock falls back to Integer.MAX_VALUE, while unparsable stock text gives 0.
        assertEquals(Integer.MAX_VALUE, page(null).createJhsProduct().getStock().intValue());
        assertEquals(Integer.valueOf(0), page("many").createJhsProduct().getStock());

        JuhuasuanDetailPage page = page("1");
        page.setDiscount(null);
        // A null discount and a non-numeric one such as "八折" both fall back to 100, which is the
        // highest discount validate accepts.
        assertEquals(Integer.valueOf(100), page.getDiscount());
        page.setDiscount("八折");
        assertEquals(Integer.valueOf(100), page.getDiscount());
        page.setPrice("abc");
        assertEquals(Integer.valueOf(0), page.getPrice());
        // "0.01" converts to exactly 1 cent; the smallest price does not round down to zero.
        assertEquals(Integer.valueOf(1), page.convertPriceValue("0.01"));
        page.setStartTime("later");
        // A start time that cannot be parsed gives null rather than an exception.
        assertNull(page.getStartTime());
    }

    @Test
    public void productValidationStopsAtTheFirstFault() {
        JuhuasuanProduct product = new JuhuasuanProduct();
        assertNull(product.getImageUrl());
        // validate checks fields one by one and returns only the first failure's message, so
        // itemId is reported before juId.
        assertEquals("商品itemId不能为空。", product.validate().getMsg());
        product.setItemId(1L);
        assertEquals("聚划算商品的juID不能为空", product.validate().getMsg());
        product.setJuId(2L);
        // Both ids are now set, but a check that runs later still fails.
        assertFalse(product.validate().isSuccess());
        // The title is 120 characters long, and a discount of 101 is above the accepted range.
        product.setTitle(new String(new char[120]).replace('\0', '裙'));
        product.setDiscount(101);
        assertFalse(product.validate().isSuccess());
        product.setDiscount(100);
        // A discount of exactly 100 passes. A successful result carries a null message, and
        // validate also trims the title to 99 characters as a side effect.
        ValidationResult result = product.validate();
        assertTrue(result.isSuccess());
        assertNull(result.getMsg());
        assertEquals(99, product.getTitle().length());
    }

    @Test
    public void productComparesStockAndExpiry() {
        JuhuasuanProduct stored = new JuhuasuanProduct();
        stored.setPrice(5686);
        stored.setDiscount(35);
        stored.setStock(-1);
        JuhuasuanProduct fresh = new JuhuasuanProduct();
        fresh.setPrice(5686);
        fresh.setDiscount(35);
        fresh.setStock(null);
        // isInvalid compares a fresh product with a stored one. A null stock on the fresh side is
        // not treated as a change, but 10 against -1 is. A different discountPrice also counts as
        // a change even when stock is null.
        assertFalse(fresh.isInvalid(stored));
        fresh.setStock(10);
        assertTrue(fresh.isInvalid(stored));
        fresh.setStock(null);
        fresh.setDiscountPrice(1990);
        assertTrue(fresh.isInvalid(stored));

        // With no end time set, a product is not expired. An end time one second in the past makes
        // it expired, and one a minute ahead does not.
        assertFalse(fresh.isExpired());
        fresh.setEndDatetime(new Date(System.currentTimeMillis() - 1000));
        assertTrue(fresh.isExpired());
        fresh.setEndDatetime(new Date(System.currentTimeMillis() + 60000));
        assertFalse(fresh.isExpired());
    }

    @Test
    public void categoriesAreEqualByUrl() {
        // The root gets ROOT_LEVEL. The sub category is one level deeper, takes its ITEM type from
        // the parent, and keeps a reference to that parent.
        JuhuasuanCategory root = JuhuasuanCategory.newRootCategory("女装", "http://ju.taobao.com/tg/nvzhuang?spm=1",
                JhsCategoryType.ITEM);
        JuhuasuanCategory sub = JuhuasuanCategory.newSubCategory("连衣裙", "http://ju.taobao.com/tg/lianyiqun", root);
        assertEquals(JuhuasuanCategory.ROOT_LEVEL.intValue(), root.getLevel());
        assertEquals(1, sub.getLevel());
        assertTrue(sub.isType(JhsCategoryType.ITEM));
        assertEquals(root, sub.getParent());

        // Equality ignores the name, the type, letter case and the query string. Only the URL path
        // matters, and hashCode agrees with equals, since the HashSet keeps a single entry.
        JuhuasuanCategory same = JuhuasuanCategory.newRootCategory("女装2", "HTTP://ju.taobao.com/tg/NVZHUANG",
                JhsCategoryType.MENU);
        assertEquals(root, same);
        assertEquals(1, new HashSet<JuhuasuanCategory>(Arrays.asList(root, same)).size());
        assertNotEquals(root, sub);
        // The name "首页" alone marks a home page category, whatever its URL is.
        assertTrue(JuhuasuanCategory.newRootCategory("首页", "u", JhsCategoryType.MENU).isHomePageCategory());

        assertTrue(root.validate().isSuccess());
        // A null URL fails with its own message. A 271-character URL also fails validation.
        assertEquals("类目的URL不能为空", JuhuasuanCategory.newRootCategory("x", null, null).validate().getMsg());
        String longUrl = "http://ju.taobao.com/" + new String(new char[250]).replace('\0', 'a');
        assertFalse(JuhuasuanCategory.newSubCategory("x", longUrl, root).validate().isSuccess());
    }
}
