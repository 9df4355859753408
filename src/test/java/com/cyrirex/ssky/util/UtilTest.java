/*
 * Covers the static helpers: DateUtil parsing and formatting, a JsonSerializer round trip,
 * uniqueness of SeqNoUtil.seqNo, and the two-digit table numbers from TableNosUtils.
 */
package com.cyrirex.ssky.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cyrirex.ssky.domain.fanliRefund.MmsFanliRefundDetail;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class UtilTest {

    @Test
    public void parsesAndFormatsDates() throws Exception {
        Calendar time = Calendar.getInstance();
        // parseTime reads "HH:mm" and sets seconds to zero; "1030" has no colon and gives null.
        time.setTime(DateUtil.parseTime("10:30"));
        assertEquals(10, time.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, time.get(Calendar.MINUTE));
        assertEquals(0, time.get(Calendar.SECOND));
        assertNull(DateUtil.parseTime("1030"));

        // The millis are parsed in the default time zone, so these assertions hold only if
        // DateUtil formats in that zone as well.
        long millis = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").parse("2016-03-08 12:30:45.123").getTime();
        assertEquals("2016-03-08 12:30:45.123", DateUtil.format(millis));
        assertEquals("2016/03/08", DateUtil.format(millis, "yyyy/MM/dd"));
        // Zero millis format as an empty string, not as the epoch.
        assertEquals("", DateUtil.format(0));
        assertEquals("", DateUtil.format(0, "yyyy"));
        assertEquals("12:30:45.123", DateUtil.formatTime(millis));
        assertEquals(new SimpleDateFormat(DateUtil.DATE_PATTERN).format(new Date()), DateUtil.getDateStr());
    }

    @Test
    public void jsonRoundTrip() {
        MmsFanliRefundDetail detail = new MmsFanliRefundDetail();
        detail.setTradeId(123456789L);
        detail.setRefundStatus("退款成功");
        detail.setRealPayFee(19.9f);
        detail.setTradeTime(new Date(1457411445000L));

        String json = JsonSerializer.serizlizeToJson(detail);
        // The serialized form carries "@type" with the full class name.
        assertTrue(json.contains("\"@type\":\"" + MmsFanliRefundDetail.class.getName() + "\""));
        MmsFanliRefundDetail back = JsonSerializer.deserialize(json, MmsFanliRefundDetail.class);
        assertEquals(123456789L, back.getTradeId());
        assertEquals("退款成功", back.getRefundStatus());
        // The float is compared with a tolerance because it passes through text; the Date is
        // compared by equals, to the millisecond.
        assertEquals(19.9f, back.getRealPayFee(), 0.0001f);
        assertEquals(detail.getTradeTime(), back.getTradeTime());
    }

    @Test
    public void seqNoGivesDistinctNumbers() {
        // more than twice the 90000 numbers of one base second, issued well within one second
        Set<Long> seen = new HashSet<Long>();
        for (int i = 0; i < 200000; i++) {
            // add returns false on a repeat, so the first duplicate fails the test at once.
            assertTrue(seen.add(SeqNoUtil.seqNo()));
        }
    }

    @Test
    public void tableNumbersHaveTwoDigits() {
        // getTableNos(n) gives "00" up to n-1, padded to two digits, and n of 0 gives an empty
        // array.
        String[] nos = TableNosUtils.getTableNos(12);
        assertEquals("00", nos[0]);
        assertEquals("09", nos[9]);
        assertEquals("11", nos[11]);
        assertArrayEquals(new String[0], TableNosUtils.getTableNos(0));
        // The last two decimal digits are used, padded: 5578021954 gives "54" and 1205 gives "05".
        assertEquals("54", TableNosUtils.calTableNumber(5578021954L));
        assertEquals("05", TableNosUtils.calTableNumber(1205L));
    }

    @Test(expected = NullPointerException.class)
    public void tableNumberOfNullThrows() {
        TableNosUtils.calTableNumber(null);
    }
}
