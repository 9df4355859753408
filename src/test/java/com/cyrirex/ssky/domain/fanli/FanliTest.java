/*
 * Covers three fanli behaviours. Records are routed to an archive table or the live table by
 * creation date. The SEO fanli amount and points are derived from the order amount and capped by
 * the taoke commission. Refund details are compressed into shared string tables and restored
 * again. The seoFanli and detail helpers build small fixtures so that each case changes only one
 * input.
 */
package com.cyrirex.ssky.domain.fanli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cyrirex.ssky.domain.fanliRefund.MmsFanliRefunResult;
import com.cyrirex.ssky.domain.fanliRefund.MmsFanliRefundDetail;
import com.cyrirex.ssky.domain.fanliRefund.SpiderResult;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.Test;

public class FanliTest {

    @Test
    public void tableNameSplitsAtThreeMonthsBack() {
        // The cutoff is the first millisecond of the month three months back. Records on either
        // side of it go to different tables.
        Calendar cutOff = Calendar.getInstance();
        cutOff.add(Calendar.MONTH, -3);
        cutOff.set(Calendar.DAY_OF_MONTH, 1);
        cutOff.set(Calendar.HOUR_OF_DAY, 0);
        cutOff.set(Calendar.MINUTE, 0);
        cutOff.set(Calendar.SECOND, 0);
        cutOff.set(Calendar.MILLISECOND, 0);

        // A record one second before the cutoff goes to the archive table core.fanli_yyyyMM named
        // after its own month. Records at the cutoff or later go to the live table, and a null
        // date gives null.
        Date before = new Date(cutOff.getTimeInMillis() - 1000);
        assertEquals("core.fanli_" + new SimpleDateFormat("yyyyMM").format(before), MmsFanli.getTableName(before));
        assertEquals("mms.mms_fanli", MmsFanli.getTableName(cutOff.getTime()));
        assertEquals("mms.mms_fanli", MmsFanli.getTableName(new Date()));
        assertNull(MmsFanli.getTableName(null));
    }

    /**
     * Every fixture has a commission of 8.0. The outer code is read through the attached taoke
     * report, as the check inside the helper shows.
     */
    private static SeoMmsFanli seoFanli(Double amount) {
        TaokeReport report = new TaokeReport();
        report.setCommission(8.0f);
        report.setOuterCode("u123");
        MmsFanli fanli = new MmsFanli();
        fanli.setTaokeReport(report);
        fanli.setAmount(amount);
        fanli.setCreateDate(new Date(1457411445000L));
        assertEquals("u123", fanli.getOuterCode());
        return SeoMmsFanli.newInstance(fanli, 9L);
    }

    @Test
    public void seoFanliIsCappedByCommission() throws Exception {
        // An amount of 10 is capped at the 8.0 commission. Points are the amount times 100, so
        // 800. The export time is copied from the create date.
        SeoMmsFanli capped = seoFanli(10.0);
        assertEquals(8.0, capped.getFanliAmount(), 0.0001);
        assertEquals(Integer.valueOf(800), capped.getFanliPoint());
        assertEquals(SeoMmsFanli.STAUS_SUCCESS, capped.getStatus());
        assertEquals(capped.getCreateDate(), capped.getExportTime());

        SeoMmsFanli under = seoFanli(1.5);
        assertEquals(1.5, under.getFanliAmount(), 0.0001);
        assertEquals("1.50", under.getFanliStr());
        assertEquals(0.0, under.getClickFanliAmount(), 0.0);

        // A null amount falls back to 6.0 with this 8.0 commission. The text form always has two
        // decimals.
        assertEquals(6.0, seoFanli(null).getFanliAmount(), 0.0001);
        assertEquals("6.00", seoFanli(null).getFanliStr());
        // 0.29 gives 29 points; floating-point rounding must not turn this into 28.
        assertEquals(Integer.valueOf(29), seoFanli(0.29).getFanliPoint());

        // A serialization round trip must keep the taoke report, including its commission.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(under);
        SeoMmsFanli copy = (SeoMmsFanli) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))
                .readObject();
        assertEquals(8.0f, copy.getTaokeReport().getCommission(), 0f);

        // Clearing the buy-with-fanli flag sets both the amount and the points to zero.
        under.setBuyWithFanliFlag(false);
        assertEquals(0.0, under.getFanliAmount(), 0.0);
        assertEquals(Integer.valueOf(0), under.getFanliPoint());
    }

    private static MmsFanliRefundDetail detail(long tradeId, String reason, String status) {
        MmsFanliRefundDetail detail = new MmsFanliRefundDetail();
        detail.setTradeId(tradeId);
        detail.setCommissionFrozenReason(reason);
        detail.setRefundStatus(status);
        return detail;
    }

    @Test
    public void refundResultCompressesRepeatedStrings() {
        // Rows 1 and 3 share the same reason and status strings, while row 2 has a null reason.
        List<MmsFanliRefundDetail> details = new ArrayList<MmsFanliRefundDetail>(Arrays.asList(
                detail(1, "维权", "退款中"), detail(2, null, "退款成功"), detail(3, "维权", "退款中")));
        MmsFanliRefunResult result = new MmsFanliRefunResult(SpiderResult.CHANGE);
        result.compress(details);
        // the restored strings come from the shared tables, not the originals
        for (MmsFanliRefundDetail detail : details) {
            // The originals are wiped here, so any text that comes back can only come from the
            // result's tables.
            detail.setRefundStatus(null);
            detail.setCommissionFrozenReason(null);
        }

        List<MmsFanliRefundDetail> back = result.deCompress();
        assertEquals(3, back.size());
        // deCompress returns the same detail objects in their original order. Null fields stay
        // null, and non-string fields such as tradeId are untouched.
        assertSame(details.get(0), back.get(0));
        assertEquals("退款中", back.get(0).getRefundStatus());
        assertEquals("维权", back.get(0).getCommissionFrozenReason());
        assertEquals("退款成功", back.get(1).getRefundStatus());
        assertNull(back.get(1).getCommissionFrozenReason());
        assertEquals("维权", back.get(2).getCommissionFrozenReason());
        assertEquals(3L, back.get(2).getTradeId());
        // isUpdated follows the SpiderResult passed to the constructor: CHANGE is true and
        // NO_CHANGE is false.
        assertTrue(result.isUpdated());

        MmsFanliRefunResult empty = new MmsFanliRefunResult(SpiderResult.NO_CHANGE);
        empty.compress(new ArrayList<MmsFanliRefundDetail>());
        // Compressing an empty list makes deCompress return null rather than an empty list.
        assertNull(empty.deCompress());
        assertFalse(empty.isUpdated());
    }
}
