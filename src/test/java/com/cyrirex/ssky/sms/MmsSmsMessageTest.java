/*
 * Tests how SMS messages are built and checked. Content and numbers are validated with a separate
 * exception type for each kind of fault. The batch flag comes from the message type and the number
 * count unless it is set explicitly, and the send log is derived from the message. Merging,
 * cloning and sequence numbers are covered as well, along with the helpers that classify types and
 * send statuses.
 */
package com.cyrirex.ssky.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cyrirex.ssky.sms.enums.SmsSendStatus;
import com.cyrirex.ssky.sms.enums.SmsType;
import com.cyrirex.ssky.sms.exception.SmsContentException;
import com.cyrirex.ssky.sms.exception.SmsMobileNumberException;

import java.util.Arrays;
import java.util.Date;

import org.junit.Test;

public class MmsSmsMessageTest {

    @Test
    public void buildsAMessageAndItsLog() throws Exception {
        Date sendTime = new Date(1457411445000L);
        // This overload also takes a customize type and a send time. All mobiles are joined with
        // commas in the order given. Two numbers with the notify type make a batch, and blacklist
        // filtering is on by default.
        MmsSmsMessage msg = MmsSmsMessage.newSmsMessage(SmsType.CODE_4_NOTIFY, "您的返利已到账", "order", sendTime,
                "13800000000", "+8613900000000");
        assertEquals("13800000000,+8613900000000", msg.getAllMobiles());
        assertTrue(msg.isBatchSendFlag());
        assertTrue(msg.isFilterBlacklist());

        // The log is built for the first mobile only and copies the type, content, customize type
        // and send time. Its request time is the message's create time and its status starts as
        // NEW. Repeated calls return the same log instance.
        MmsSmsLog log = msg.getSmsLog();
        assertEquals(SmsType.CODE_4_NOTIFY, log.getSmsType());
        assertEquals("13800000000", log.getMobile());
        assertEquals("您的返利已到账", log.getContent());
        assertEquals("order", log.getCostomizeType());
        assertEquals(sendTime, log.getSendTime());
        assertEquals(msg.getCreateTime(), log.getRequestTime());
        assertEquals(SmsSendStatus.NEW, log.getSmsSendStatus());
        assertEquals(msg.getSeqNo(), log.getTf8SeqNo());
        assertTrue(log.isBatchSendFlag());
        assertSame(log, msg.getSmsLog());
    }

    @Test
    public void refusesBadContentAndNumbers() throws Exception {
        char[] tooLong = new char[501];
        Arrays.fill(tooLong, '字');
        // Each row holds the content first and then the mobiles. The rows cover a null content, no
        // mobile, a 10-digit number, a hyphenated number, content with a bracketed 【】 signature,
        // and 501 characters of content.
        String[][] cases = {
                {null, "13800000000"},
                {"内容"},
                {"内容", "1380000000"},
                {"内容", "138-0000-0000"},
                {"【签名】内容", "13800000000"},
                {new String(tooLong), "13800000000"},
        };
        Class<?>[] expected = {SmsContentException.class, SmsMobileNumberException.class,
                SmsMobileNumberException.class, SmsMobileNumberException.class, SmsContentException.class,
                SmsContentException.class};
        // Only Exception is caught here, so the AssertionError thrown by fail escapes and ends the
        // test. The exact exception class must match, not just a subclass.
        for (int i = 0; i < cases.length; i++) {
            try {
                MmsSmsMessage.newSmsMessage(SmsType.CODE_4_NOTIFY, cases[i][0],
                        Arrays.copyOfRange(cases[i], 1, cases[i].length));
                fail("case " + i + " was accepted");
            } catch (Exception e) {
                assertEquals("case " + i, expected[i], e.getClass());
            }
        }
        // 500 characters is the longest content accepted.
        assertEquals(500, MmsSmsMessage.newSmsMessage(SmsType.CODE_4_NOTIFY, new String(tooLong, 0, 500),
                "13800000000").getContent().length());
    }

    @Test
    public void batchFlagFollowsTypeAndCount() throws Exception {
        // A single sales message is still a batch. The verify type is never a batch, even with two
        // numbers. A report becomes a batch only with more than one number.
        assertTrue(MmsSmsMessage.newSmsMessage(SmsType.CODE_1_SALES, "促销", "13800000000").isBatchSendFlag());
        assertFalse(MmsSmsMessage.newSmsMessage(SmsType.CODE_5_VARIFY, "验证码", "13800000000", "13900000000")
                .isBatchSendFlag());
        assertFalse(MmsSmsMessage.newSmsMessage(SmsType.CODE_2_REPORT, "报告", "13800000000").isBatchSendFlag());
        assertTrue(MmsSmsMessage.newSmsMessage(SmsType.CODE_2_REPORT, "报告", "13800000000", "13900000000")
                .isBatchSendFlag());
        // An explicit false batch flag overrides the type rule without touching blacklist
        // filtering. In the alert overload the false argument turns blacklist filtering off.
        MmsSmsMessage explicit = MmsSmsMessage.newSmsMessage(SmsType.CODE_1_SALES, "促销", null, null, false, null,
                "13800000000");
        assertFalse(explicit.isBatchSendFlag());
        assertTrue(explicit.isFilterBlacklist());
        assertFalse(MmsSmsMessage.newSmsMessage(SmsType.CODE_3_ALERT, "告警", "alert", false, "13800000000")
                .isFilterBlacklist());
    }

    @Test
    public void mergesAndClones() throws Exception {
        MmsSmsMessage msg = MmsSmsMessage.newSmsMessage(SmsType.CODE_1_SALES, "促销", "13800000000");
        // merge appends the other message's numbers without duplicates and keeps the order in
        // which they were first seen.
        msg.merge(MmsSmsMessage.newSmsMessage(SmsType.CODE_1_SALES, "促销", "13900000000", "13800000000"));
        assertEquals(Arrays.asList("13800000000", "13900000000"), msg.getMobiles());

        // cloneNew copies the sequence number, content and batch flag, but leaves the mobiles null
        // so the clone can be given a new target.
        MmsSmsMessage clone = msg.cloneNew();
        assertNull(clone.getMobiles());
        assertEquals(msg.getSeqNo(), clone.getSeqNo());
        assertEquals("促销", clone.getContent());
        assertTrue(clone.isBatchSendFlag());
        clone.setMobile("13700000000");
        assertEquals("13700000000", clone.getAllMobiles());

        MmsSmsMessage other = MmsSmsMessage.newSmsMessage(SmsType.CODE_1_SALES, "促销", "13800000000");
        // Each newly built message gets its own sequence number.
        assertNotEquals(msg.getSeqNo(), other.getSeqNo());
    }

    @Test
    public void classifiesTypesAndStatuses() {
        assertTrue(SmsType.isRealtimeType(SmsType.CODE_6_VERIFY));
        assertTrue(SmsType.isRealtimeType(SmsType.CODE_3_ALERT));
        assertFalse(SmsType.isRealtimeType(SmsType.CODE_2_REPORT));
        // Both classifiers return false for null instead of throwing.
        assertFalse(SmsType.isRealtimeType(null));

        assertTrue(SmsSendStatus.isErrorStatus(SmsSendStatus.VALIDATE_ERROR));
        assertTrue(SmsSendStatus.isErrorStatus(SmsSendStatus.USER_RECEIVE_FAILED));
        assertFalse(SmsSendStatus.isErrorStatus(SmsSendStatus.REPORT_SUCCESS));
        assertFalse(SmsSendStatus.isErrorStatus(null));
    }
}
