/*
 * Tests the taoke rate records and the seller, brand and MMS products. It covers how their hash
 * keys, compare keys and table numbers are formed, how the cache replaces records by hash key, how
 * product scores and original prices are derived, and when a fresh product counts as changed
 * compared with a stored one. Conversions into ProductInfo are checked field by field, with prices
 * held in integer cents.
 */
package com.cyrirex.ssky.domain.fanliRate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cyrirex.product.domain.ProductInfo;
import com.cyrirex.ssky.util.cache.SimpleCacheManager;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

public class RateTest {

    @Test
    public void itemRateKeysAndTables() {
        // The hashKey is the class name, the itemId and "_0". compareKey joins the itemId with the
        // updated time in milliseconds. The table name is the last two digits of the itemId:
        // 5578021904 gives "04".
        TkItemRate rate = TkItemRate.createByOrder("卖家", 450, 5578021904L, new Date(1000L));
        assertEquals(TkItemRate.class.getName() + "_5578021904_0", rate.hashKey());
        assertEquals("5578021904_1000", rate.compareKey());
        assertEquals("04", rate.getTableName());
        assertEquals(TkItemRate.ORDER_DETAIL_SOURCE, rate.getSource());
        // isSame compares the itemId only and ignores the rate and the seller name.
        assertTrue(rate.isSame(new TkItemRate(5578021904L, 100, "别人")));
        assertFalse(rate.isSame(new TkItemRate(5578021905L, 450, "卖家")));
        // The detail keeps the updated time. Its table name matches entry 4 of the 100 table
        // numbers, so the numbers line up with their index.
        TkItemRateDetail detail = rate.convertToDetail();
        assertEquals(rate.getUpdated(), detail.getUpdated());
        assertEquals(100, TkItemRateDetail.getTableNos().length);
        assertEquals(detail.getTableName(), TkItemRateDetail.getTableNos()[4]);

        // For a plan rate the hashKey holds the itemId and then the plan id. compareKey puts the
        // plan id first and the updated time last. The table number comes from itemId 123, which
        // gives "23".
        TkPlanItemRate plan = new TkPlanItemRate(123L, 7L, 300, "卖家");
        plan.setUpdated(new Date(2000L));
        assertEquals(TkPlanItemRate.class.getName() + "_123_7", plan.hashKey());
        assertEquals("7_123_2000", plan.compareKey());
        assertEquals("23", plan.getTableName());
        // isSame needs both the itemId and the plan id to match; the rate and seller may differ.
        assertTrue(plan.isSame(new TkPlanItemRate(123L, 7L, 1, "x")));
        assertFalse(plan.isSame(new TkPlanItemRate(123L, 8L, 300, "卖家")));
    }

    /**
     * Without an itemId no table number can be formed, and getTableName throws.
     */
    @Test(expected = RuntimeException.class)
    public void tableNameNeedsAnItemId() {
        new TkItemRate().getTableName();
    }

    @Test
    public void cacheKeepsTheLastRecordPerHashKey() {
        // The cache is keyed by hashKey. The later put of second replaces first, and the plan rate
        // for the same item survives because its hashKey is different. An unknown key gives null.
        SimpleCacheManager<TkItemRate> cache = new SimpleCacheManager<TkItemRate>(16);
        TkItemRate first = new TkItemRate(1L, 100, "a");
        TkItemRate second = new TkItemRate(1L, 200, "a");
        TkPlanItemRate plan = new TkPlanItemRate(1L, 9L, 300, "a");
        cache.put(first);
        cache.put(plan);
        cache.put(second);
        assertSame(second, cache.get(first.hashKey()));
        assertSame(plan, cache.get(plan.hashKey()));
        assertNull(cache.get("absent"));
    }

    /**
     * Every fixture has 50 promotions and a commission of 20000, so only the discount and the
     * price vary.
     */
    private static TaokeSellerProduct sellerProduct(String discount, Integer price) {
        TaokeSellerProduct product = new TaokeSellerProduct();
        product.setDiscount(discount);
        product.setPrice(price);
        product.setPromoteCount(50);
        product.setCommission(20000);
        return product;
    }

    @Test
    public void sellerProductScoresAndOriginalPrice() {
        // discount 10 - 8, sqrt(50) rounds to 7, commission 200 yuan is over the cap of 10
        assertEquals(Integer.valueOf(2 + 7 + 10), sellerProduct("8.5", 850).calProductScore());
        // A "-" discount adds 0 points, while the promotion and commission parts stay at 7 and 10.
        assertEquals(Integer.valueOf(0 + 7 + 10), sellerProduct("-", 850).calProductScore());

        // The original price is the price divided by the discount in tenths: 850 / 0.85 = 1000.
        // With "-" the original price is the price itself, a blank discount gives null, and an
        // explicit value always wins.
        assertEquals(Integer.valueOf(1000), sellerProduct("8.5", 850).getOriginalPrice());
        assertEquals(Integer.valueOf(850), sellerProduct("-", 850).getOriginalPrice());
        assertNull(sellerProduct(" ", 850).getOriginalPrice());
        TaokeSellerProduct explicit = sellerProduct("8.5", 850);
        explicit.setOriginalPrice(999);
        assertEquals(Integer.valueOf(999), explicit.getOriginalPrice());
    }

    @Test
    public void sellerProductNeedsUpdateOnChangeOrNewDay() {
        TaokeSellerProduct stored = sellerProduct("8.5", 850);
        stored.setModifyTime(new Date());
        // needUpdate is true when the discount or the price differs from the stored product.
        assertFalse(sellerProduct("8.5", 850).needUpdate(stored));
        assertTrue(sellerProduct("8.0", 850).needUpdate(stored));
        assertTrue(sellerProduct("8.5", 800).needUpdate(stored));
        TaokeSellerProduct unknown = new TaokeSellerProduct();
        // A product with nothing set does not need an update while the stored one was modified
        // today. Once the stored modify time falls on the day before, it needs one whatever its
        // fields are.
        assertFalse(unknown.needUpdate(stored));

        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        stored.setModifyTime(yesterday.getTime());
        assertTrue(unknown.needUpdate(stored));
    }

    @Test
    public void brandProductConvertsToProductInfo() {
        TaokeBrandProduct brand = new TaokeBrandProduct();
        brand.setTitle("耐克跑鞋");
        brand.setPrice(850);
        brand.setDiscount("8.5");
        brand.setPromoteCount(30);
        brand.setTaokeSellerName("耐克官方");
        brand.setItemId(5578021954L);
        brand.setMainImageUrl("http://img.example.com/a.jpg");
        brand.setCommission(1000);

        // The ProductInfo price is the derived original price of 1000, and the premium price is
        // the 850 actually paid. The 1000 commission is expected as 4.5, and a modify time is
        // always stamped.
        ProductInfo info = brand.convertToProductInfo();
        assertEquals("耐克跑鞋", info.getTitle());
        assertEquals(Integer.valueOf(1000), info.getPrice());
        assertEquals(Integer.valueOf(850), info.getPremiumPrice());
        assertEquals(Integer.valueOf(30), info.getSalesVolume());
        assertEquals("耐克官方", info.getSellerNick());
        assertEquals(Long.valueOf(5578021954L), info.getItemId());
        assertEquals("http://img.example.com/a.jpg", info.getMainImageUrlStr());
        assertEquals(4.5f, info.getCommission(), 0.0001f);
        assertEquals("8.5", info.getDiscount());
        assertTrue(info.getModifyTime() != null);
    }

    @Test
    public void mmsProductConvertsAndComparesPrices() {
        TaokeMMSProduct product = new TaokeMMSProduct();
        product.setTitle("连衣裙");
        product.setRealPrice(2.1f);
        product.setOldPrice(25f);
        product.setPromoteCount(8);
        product.setTaokeSellerName("店铺");
        product.setItemId(42L);
        product.setMainImageUrl("http://img.example.com/b.jpg");
        product.setCommission(3.456f);

        // Float prices become cents: old price 25 gives 2500 and real price 2.1 gives 210, with no
        // truncation down to 209. The fanli commission is formatted to two decimals, so 3.456
        // gives "3.46".
        ProductInfo info = product.trans2ProductInfoWork();
        assertEquals(Integer.valueOf(2500), info.getPrice());
        assertEquals(Integer.valueOf(210), info.getPremiumPrice());
        assertEquals(Integer.valueOf(8), info.getSalesVolume());
        assertEquals("店铺", info.getSellerNick());
        assertEquals(Long.valueOf(42L), info.getItemId());
        assertEquals("http://img.example.com/b.jpg", info.getMainImageUrlStr());
        assertEquals("3.46", product.getFanliCommission());

        TaokeMMSProduct other = new TaokeMMSProduct();
        other.setRealPrice(2.1f);
        // The same real price with no rate set counts as unchanged. Setting a rate on the other
        // product makes it count as changed.
        assertFalse(product.needUpdate(other));
        other.setRate(0.3f);
        assertTrue(product.needUpdate(other));
    }

    @Test
    public void userItemTableNumber() {
        UserItem item = new UserItem();
        item.setUserId(1207L);
        // The table number is the last two digits of the user id: 1207 gives "07" and 4563 gives
        // "63".
        assertEquals("07", item.getTableNumber());
        item.setUserId(4563L);
        assertEquals("63", item.getTableNumber());
    }
}
