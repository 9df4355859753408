/*
 * Checks the string keys of an order detail, which are built by concatenating fields, and the
 * mapping from codes and URLs to item and seller types, including the fallback for unknown input.
 */
package com.cyrirex.ssky.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cyrirex.ssky.domain.enums.ItemType;
import com.cyrirex.ssky.domain.enums.SellerType;
import com.cyrirex.ssky.domain.order.MmsItemOrderDetail;

import java.util.Date;

import org.junit.Test;

public class OrderAndTypesTest {

    @Test
    public void orderKeys() {
        MmsItemOrderDetail order = new MmsItemOrderDetail();
        order.setOrderNo("123");
        order.setItemId(45L);
        order.setSeqNo(2);
        order.setPayTime(new Date(1234567L));
        // key joins orderNo and itemId, so "123" + "45" gives "12345". keyWithSeqNo appends seqNo
        // 2.
        assertEquals("12345", order.key());
        assertEquals("123452", order.keyWithSeqNo());
        // The settle keys append the pay time cut to whole seconds: 1234567 ms becomes 1234000.
        assertEquals("123451234000", order.settleKey());
        assertEquals("1234512340002", order.setttleKeyWithSeqNo());
    }

    @Test
    public void typesFromCodesAndUrls() {
        // Codes match without regard to case, and the Chinese name also maps to TAOBAO. An unknown
        // code such as "jd" falls back to TAOBAO.
        assertEquals(ItemType.TMALL, ItemType.create("TMall"));
        assertEquals(ItemType.TAOBAO, ItemType.create("淘宝网"));
        assertEquals(ItemType.TAOBAO, ItemType.create("jd"));
        // A URL is matched by its host without regard to case. A host that is neither brand gives
        // null.
        assertEquals(ItemType.TMALL, ItemType.getTypeByUrl("http://detail.TMALL.com/item.htm?id=1"));
        assertEquals(ItemType.TAOBAO, ItemType.getTypeByUrl("http://item.taobao.com/item.htm?id=1"));
        assertNull(ItemType.getTypeByUrl("http://www.jd.com/"));

        // Code 2 means TMALL. Code 1 and any other code, such as 9, give TAOBAO. A null URL gives
        // null.
        assertEquals(SellerType.TMALL, SellerType.create(2));
        assertEquals(SellerType.TAOBAO, SellerType.create(1));
        assertEquals(SellerType.TAOBAO, SellerType.create(9));
        assertEquals(SellerType.TMALL, SellerType.getTypeByUrl("http://shop1.tmall.com/"));
        assertEquals(SellerType.TAOBAO, SellerType.getTypeByUrl("http://shop1.taobao.com/"));
        assertNull(SellerType.getTypeByUrl(null));
    }
}
