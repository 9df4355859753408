/*
 * Checks the in-memory BaseBloomFilter and the file-backed RandomFileBloomFilter and
 * RandomFileBitSet: membership after add, the effect of clear, and whether bits written to a file
 * are seen by a new instance on it.
 */
package com.cyrirex.ssky.util.bloom;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BloomFilterTest {

    /**
     * Each test gets a fresh folder that is deleted afterwards, so filter files never carry over
     * between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void addsContainsAndClearsInMemory() {
        BaseBloomFilter filter = new BaseBloomFilter();
        assertFalse(filter.contains("5578021954"));
        filter.add("5578021954");
        filter.add("连衣裙");
        assertTrue(filter.contains("5578021954"));
        assertTrue(filter.contains("连衣裙"));
        // A Bloom filter allows false positives, so this near-miss check relies on the two entries
        // not covering its bits.
        assertFalse(filter.contains("5578021955"));
        // contains(null) returns false rather than throwing.
        assertFalse(filter.contains(null));

        filter.clear();
        assertFalse(filter.contains("5578021954"));
    }

    @Test
    public void fileBackedFilterKeepsItsBits() {
        File file = new File(folder.getRoot(), "items.bloom");
        RandomFileBloomFilter filter = new RandomFileBloomFilter(file, 1 << 20);
        for (int i = 0; i < 200; i++) {
            filter.add("item" + i);
        }

        // A second instance opened on the same file, with the same size 1<<20 (1048576), sees all
        // 200 entries, so add writes through to the file.
        RandomFileBloomFilter reopened = new RandomFileBloomFilter(file, 1 << 20);
        for (int i = 0; i < 200; i++) {
            assertTrue(reopened.contains("item" + i));
        }
        assertFalse(reopened.contains("item-absent"));

        reopened.clear();
        // clear empties the file itself as well: a fresh instance no longer finds item1.
        assertFalse(new RandomFileBloomFilter(file, 1 << 20).contains("item1"));
    }

    @Test
    public void fileBitSetKeepsWordsApart() throws Exception {
        RandomFileBitSet bits = new RandomFileBitSet(new File(folder.getRoot(), "bits"), 1024);
        bits.set(0);
        bits.set(1000);
        assertTrue(bits.contains(0));
        assertTrue(bits.contains(1000));
        // bit 72 is bit 8 of the second word: it shares no byte with bit 0
        assertFalse(bits.contains(72));
        // The neighbours of the set bits stay clear, so set touches only its own bit.
        assertFalse(bits.contains(1));
        assertFalse(bits.contains(999));
    }
}
