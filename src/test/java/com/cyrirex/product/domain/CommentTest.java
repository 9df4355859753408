/*
 * JUnit checks of Comment's one-line CSV form: a round trip through toCsv and build, the time
 * formats and field layouts build reads, the inputs it rejects, correct times under concurrent
 * calls, and newest-first sorting.
 */
package com.cyrirex.product.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cyrirex.ssky.util.ManyThreads;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;

public class CommentTest {

    @Test
    public void csvRoundTripWithEpochMillis() throws Exception {
        Date time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2016-03-08 12:30:45");
        Comment comment = new Comment(7L, "质量很好\n物流快", time, "买家甲", "1");

        String row = comment.toCsv();
        // The row starts with the epoch millis, so the expectation uses time.getTime() rather than
        // a zone-dependent constant; the commenter gains a trailing !, the comment a leading @,
        // and its newline is dropped.
        assertEquals(time.getTime() + ",买家甲!,@质量很好物流快", row);

        Comment back = Comment.build(row);
        assertEquals("2016-03-08 12:30:45", back.getTime());
        assertEquals("买家甲", back.getCommenter());
        assertEquals("质量很好物流快", back.getComment());
    }

    @Test
    public void buildReadsTextTimesAndTheQuoteForm() {
        Comment text = new Comment();
        text.setTime("2015-01-02 03:04:05");
        text.setCommenter("乙");
        text.setComment("不错");
        assertEquals("2015-01-02 03:04:05", Comment.build(text.toCsv()).getTime());

        Comment english = Comment.build("Tue Mar 08 12:30:45 CST 2016,丙!,@好");
        // Only the prefix is checked because turning the named zone into the local one can move
        // the day.
        assertTrue(english.getTime().startsWith("2016-03-0"));

        Comment quoted = Comment.build("2016-03-08 12:30:45,丁,\"很满意\"");
        // Without the ! and @ markers the second field is still the commenter, and the comment
        // keeps its quotes.
        assertEquals("丁", quoted.getCommenter());
        assertEquals("\"很满意\"", quoted.getComment());

        assertNull(Comment.build("no comma"));
        assertNull(Comment.build(null));
    }

    @Test
    public void buildReadsTimesRightOnManyThreads() throws Exception {
        assertEquals(0, ManyThreads.sum(8, thread -> {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Starts lie 3,197,000,000 ms apart and each worker covers only 2,000,000 ms, one
            // second per step, so the eight workers check different times.
            long start = 1000000000000L + thread * 3197000000L;
            int wrong = 0;
            for (long millis = start; millis < start + 2000000L; millis += 1000L) {
                try {
                    Comment comment = Comment.build(millis + ",a!,@b");
                    wrong += format.format(new Date(millis)).equals(comment.getTime()) ? 0 : 1;
                } catch (RuntimeException e) {
                    wrong++;
                }
            }
            return wrong;
        }));
    }

    @Test
    public void sortsNewestFirst() {
        List<Comment> comments = new ArrayList<Comment>();
        comments.add(Comment.build("2014-05-01 00:00:00,a!,@1"));
        comments.add(Comment.build("2016-05-01 00:00:00,b!,@2"));
        comments.add(Comment.build("2015-05-01 00:00:00,c!,@3"));
        Collections.sort(comments);
        assertEquals("b", comments.get(0).getCommenter());
        assertEquals("c", comments.get(1).getCommenter());
        assertEquals("a", comments.get(2).getCommenter());
    }
}
