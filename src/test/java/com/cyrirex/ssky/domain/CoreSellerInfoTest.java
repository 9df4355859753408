/*
 * JUnit checks that a seller's comments come from a file under the sellercomment folder of the
 * product root, and that buildComment turns text rows into comments.
 */
package com.cyrirex.ssky.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cyrirex.product.domain.Comment;
import com.cyrirex.ssky.util.FileUtil;
import com.cyrirex.ssky.util.ProductRoot;

import java.io.File;
import java.util.List;

import org.junit.Test;

public class CoreSellerInfoTest {

    @Test
    public void readsTheSellersCommentFile() throws Exception {
        File root = ProductRoot.get();
        CoreSellerInfo seller = new CoreSellerInfo();
        seller.setId(70001L);
        // Before this test writes the file the seller has no comments, and an empty list rather
        // than null comes back.
        assertTrue(seller.getComments().isEmpty());

        String path = seller.getFilePath();
        assertTrue(path.startsWith(new File(root, "sellercomment").getAbsolutePath()));
        FileUtil.writeFile(new File(path), "2016-01-01 10:00:00,甲!,@发货快\n2016-02-01 10:00:00,乙!,@好评\n", false);

        List<Comment> comments = seller.getComments();
        assertEquals(2, comments.size());
        assertEquals("发货快", comments.get(0).getComment());
        assertEquals("乙", comments.get(1).getCommenter());
        // a second read gives the same comments, not twice as many
        assertEquals(2, seller.getComments().size());
    }

    @Test
    public void buildCommentSkipsABadRow() throws Exception {
        ProductRoot.get();
        CoreSellerInfo seller = new CoreSellerInfo();
        seller.setId(1L);
        // One row uses epoch millis and one a text time; the blank first line and the broken row
        // are skipped, so two comments remain.
        seller.buildComment("\n1451613600000,甲!,@一\nbroken,row\n2016-01-02 10:00:00,乙!,@二");
        List<Comment> comments = seller.comments;
        assertEquals(2, comments.size());
        assertEquals("一", comments.get(0).getComment());
        assertEquals("二", comments.get(1).getComment());

        CoreSellerInfo empty = new CoreSellerInfo();
        // Whitespace-only text adds nothing, leaving the comments field null.
        empty.buildComment("   ");
        assertNull(empty.comments);
    }
}
