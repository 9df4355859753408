package com.cyrirex.ssky.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Date;

import org.junit.Test;

public class CoreProductInfoTest {

    private static CoreProductInfo change() {
        return CoreProductInfo.newInstance(5578021954L);
    }

    @Test
    public void updateCopiesChangedFields() {
        CoreProductInfo stored = CoreProductInfo.newInstance(5578021954L);
        CoreProductInfo change = change();
        change.setPrice(5686);
        change.setOnsaleFlag(true);
        change.setDescription("雪纺面料，夏季新款");
        assertTrue(stored.update(change));
        assertEquals(Integer.valueOf(5686), stored.getPrice());
        assertEquals("雪纺面料，夏季新款", stored.getDescription());
        assertTrue(stored.getModifyTime() != null);

        CoreProductInfo same = change();
        same.setPrice(5686);
        same.setOnsaleFlag(true);
        assertFalse(stored.update(same));
    }

    @Test
    public void updateRefusesGarbledOrLongText() {
        CoreProductInfo stored = change();
        CoreProductInfo change = change();
        change.setLastComment(new String(new char[128]).replace('\0', '好'));
        // a replacement, control, private-use or unassigned character marks garbled text
        for (String garbled : new String[] {"乱码\uFFFD\uFFFD", "abc\u0001", "abc\uE000", "abc\u0378"}) {
            change.setDescription(garbled);
            assertFalse(stored.update(change));
        }
        assertNull(stored.getDescription());
        assertNull(stored.getLastComment());

        change.setLastComment("Nike 耐克 2016新款, 物流很快!\t好评\r\n");
        assertTrue(stored.update(change));
        assertEquals("Nike 耐克 2016新款, 物流很快!\t好评\r\n", stored.getLastComment());
    }

    @Test
    public void taokeFieldsStampOnlyTheTaokeTime() {
        CoreProductInfo stored = change();
        Date before = stored.getTaokeModifyTime();
        CoreProductInfo change = change();
        change.setSalesVolume(30);
        change.setTaokeCommissionRate(450);
        assertTrue(stored.update(change));
        assertNull(stored.getModifyTime());
        assertEquals(Integer.valueOf(30), stored.getSalesVolume());
        assertFalse(stored.update(change));

        // the daily refresh is due after one day
        stored.setTaokeModifyTime(new Date(System.currentTimeMillis() - 86400001L));
        assertTrue(stored.update(change()));
        assertTrue(!stored.getTaokeModifyTime().before(before));
    }

    @Test
    public void tableNumberUsesTheLastTwoDigits() {
        assertEquals("54", change().getTableNumber());
        assertEquals("05", CoreProductInfo.calTableNumber(1205L));
    }

    @Test
    public void imageUrlRoundTripsThroughTheHostContext() {
        CoreHostUrl host = new CoreHostUrl();
        host.setId(3L);
        host.setHostUrl("img03.taobaocdn.com");
        CoreImageUrlContext context = CoreImageUrlContext.create(Arrays.asList(host));

        String url = "http://img03.taobaocdn.com/tfscom/i3/T1abc_XYZ-item_pic.jpg";
        CoreProductInfo product = change();
        product.setMainImageUrl(url);
        product.setImageHostAndPath(context);
        assertEquals(Long.valueOf(3L), product.getMainImageHostId());
        assertEquals("&i3/T1abc_XYZ@", product.getMainImagePath());

        CoreProductInfo loaded = change();
        loaded.setMainImageHostId(product.getMainImageHostId());
        loaded.setMainImagePath(product.getMainImagePath());
        loaded.setMainImageUrl(context);
        assertEquals(url, loaded.getMainImageUrl());

        CoreProductInfo unknown = change();
        unknown.setMainImageUrl("http://other.example.com/bao/x.jpg");
        unknown.setImageHostAndPath(context);
        assertNull(unknown.getMainImageHostId());
        assertEquals("/bao/x.jpg", unknown.getMainImagePath());
    }
}
