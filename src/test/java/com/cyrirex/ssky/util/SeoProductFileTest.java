/*
 * Checks how SeoProductDicTree maps numeric ids to nested folders and back, and how SeoProductFile
 * stores text and images under those paths. setUp calls ProductRoot.get before requesting the tree
 * singleton, so product.filePath is already set when the tree is first built.
 */
package com.cyrirex.ssky.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;

public class SeoProductFileTest {

    private static File root;
    private static SeoProductDicTree tree;

    @BeforeClass
    public static void setUp() throws Exception {
        root = ProductRoot.get();
        tree = SeoProductDicTree.getSeoProductDicTree();
    }

    @Test
    public void buildsPathsFromIds() {
        String parent = new File(root, "paths").getPath();
        String sep = File.separator;
        // 12345 = 0x3039: two hex folders, low byte first, and the rest as the name
        assertEquals(parent + sep + "39" + sep + "30" + sep + "0", tree.buildPath(parent, 12345L, 2));
        // decimal form: last two digits, then the two before them
        assertEquals(parent + sep + "45" + sep + "23" + sep + "12345.jpg", tree.buildPath(parent, 12345L));
        // buildPath creates both bucket folders on disk as well as returning the string.
        assertTrue(new File(parent, "45" + sep + "23").isDirectory());

        // 0x01020304 yields 4/3/2/1: the low three bytes, lowest first, written in hex without
        // padding, and then the remaining high part as the name.
        File file = tree.generatePath(0x01020304L);
        assertEquals(new File(root, "4" + sep + "3" + sep + "2" + sep + "1").getPath(), file.getPath());
    }

    @Test
    public void calIdByPathReversesGeneratePath() {
        // The low bytes 0a, 0b and 0c become the three folders and 1234 becomes the name, so
        // calIdByPath has to shift the name left by 24 bits and add the folder bytes.
        long id = (1234L << 24) + 0x0a0b0cL;
        File file = tree.generatePath(id);
        assertEquals(Long.valueOf(id), tree.calIdByPath(file.getPath()));
        // Image file names, with or without a large index, must also parse back to the id;
        // 5578021954 is larger than an int can hold.
        assertEquals(Long.valueOf(id), tree.calIdByPath(tree.generateImageFile(id, 2).getPath()));
        assertEquals(Long.valueOf(5578021954L), tree.calIdByPath(tree.generateImageFile(5578021954L, 12).getPath()));

        assertNull(tree.calIdByPath(null));
        // Any numeric name in that folder parses, combined with the folder bytes: "12" gives
        // (12<<24)+0x0a0b0c.
        assertEquals(Long.valueOf((12L << 24) + 0x0a0b0cL), tree.calIdByPath(new File(file.getParentFile(), "12").getPath()));
        // A non-numeric name gives null rather than an exception, and so does a non-hex folder
        // such as zz.
        assertNull(tree.calIdByPath(new File(file.getParentFile(), "notes.txt").getPath()));
        assertNull(tree.calIdByPath(new File(root, "zz" + File.separator + "1234").getPath()));
    }

    @Test
    public void writesReadsAndStoresImagesByProductId() throws Exception {
        long itemId = 5578021954L;
        // With nothing stored for this id, the lookups return null rather than an empty array.
        assertFalse(SeoProductFile.exist(itemId));
        assertNull(SeoProductFile.readProductInfoFromLocal(itemId));
        assertNull(SeoProductFile.getLocalImageNames(itemId));

        // The longer text is written first, so the shorter second write proves the file is
        // replaced and no old tail is left behind.
        SeoProductFile.writeProduct2Local(itemId, "旧的内容，比新的长");
        SeoProductFile.writeProduct2Local(itemId, "标题:连衣裙");
        assertTrue(SeoProductFile.exist(itemId));
        assertEquals("标题:连衣裙", SeoProductFile.readProductInfoFromLocal(itemId));

        byte[] image = {1, 2, 3};
        SeoProductFile.storeImage(itemId, 1, image);
        String[] names = SeoProductFile.getLocalImageNames(itemId);
        assertEquals(1, names.length);
        assertEquals(tree.generateImageFile(itemId, 1).getPath(), names[0]);
        assertArrayEquals(image, java.nio.file.Files.readAllBytes(new File(names[0]).toPath()));

        // another product in the same folder, whose name starts with this one's, and a non-image
        SeoProductFile.storeImage((3320L << 24) | (itemId & 0xffffff), 1, image);
        new File(tree.getPath(itemId), "notes.jpg.bak").createNewFile();
        // The high part of itemId is 332, while the other id's is 3320, and both share the same
        // low 24 bits and so the same folder. Neither that image nor the .bak file may be counted.
        assertEquals(1, SeoProductFile.getLocalImageNames(itemId).length);
        assertEquals(1, tree.generateImageFile(itemId).length);
    }

    @Test(expected = NullPointerException.class)
    public void refusesNullContent() throws Exception {
        // Null content is expected to fail with NullPointerException.
        SeoProductFile.writeProduct2Local(99887766L, null);
    }
}
