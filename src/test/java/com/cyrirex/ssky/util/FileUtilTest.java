/*
 * Tests the file helpers against real files in a temporary folder. It covers positional writes and
 * whole-channel UTF-8 reads, including the error for malformed bytes, and many threads reading the
 * same content at once. It also covers appending and overwriting writes, both copy methods, line
 * reads, and failures that reach the caller as UncheckedIOException.
 */
package com.cyrirex.ssky.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.RandomAccessFile;
import java.io.UncheckedIOException;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileUtilTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void writesAndReadsThroughAChannel() throws Exception {
        // writeFile writes at the given position: 0 first, then at the current size to append. An
        // empty array changes nothing. readFile decodes the whole channel.
        File file = folder.newFile("channel.txt");
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw"); FileChannel channel = raf.getChannel()) {
            FileUtil.writeFile(channel, 0, "评论".getBytes("UTF-8"));
            FileUtil.writeFile(channel, channel.size(), ",追加".getBytes("UTF-8"));
            FileUtil.writeFile(channel, 0, new byte[0]);
            assertEquals("评论,追加", FileUtil.readFile(channel));
        }
        // bytes that are not UTF-8 are an error, not an empty file
        Files.write(file.toPath(), new byte[] {(byte) 0xff, (byte) 0xfe});
        // Decoding is strict, so malformed bytes raise an error that wraps MalformedInputException
        // instead of producing replacement text.
        try (RandomAccessFile raf = new RandomAccessFile(file, "r"); FileChannel channel = raf.getChannel()) {
            FileUtil.readFile(channel);
            fail("bad UTF-8 was read");
        } catch (UncheckedIOException e) {
            assertEquals("MalformedInputException", e.getCause().getClass().getSimpleName());
        }
    }

    @Test
    public void channelReadsOnManyThreadsAtOnce() throws Exception {
        File file = folder.newFile("shared.txt");
        Files.write(file.toPath(), "评论内容评论内容".getBytes("UTF-8"));
        assertEquals(0, ManyThreads.sum(8, thread -> {
            int wrong = 0;
            // Each worker opens its own file. getChannel returns the same channel on every call,
            // so its position carries over between reads, and readFile must still return the whole
            // text each time.
            try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
                for (int i = 0; i < 2000; i++) {
                    try {
                        wrong += "评论内容评论内容".equals(FileUtil.readFile(raf.getChannel())) ? 0 : 1;
                    } catch (RuntimeException e) {
                        wrong++;
                    }
                }
            }
            return wrong;
        }));
    }

    @Test
    public void appendsOverwritesCopiesAndReadsLines() throws Exception {
        File file = new File(folder.getRoot(), "lines.txt");
        // The last argument chooses appending over replacing the content.
        FileUtil.writeFile(file, "第一行\n", false);
        FileUtil.writeFile(file, "第二行\n", true);
        assertEquals(Arrays.asList("第一行", "第二行"), FileUtil.readFile(file.getPath()));

        File copy = new File(folder.getRoot(), "copy.txt");
        // The target starts with longer text, so a copy that only overwrote without truncating
        // would leave old bytes behind.
        FileUtil.writeFile(copy, "a much longer text that the channel copy replaces", false);
        FileUtil.copyFile(file, copy);
        File copy2 = new File(folder.getRoot(), "copy2.txt");
        FileUtil.writeFile(copy2, "a much longer text that the copy replaces", false);
        FileUtil.copyFile2(file, copy2);

        // Overwriting the source afterwards must leave both copies unchanged.
        FileUtil.writeFile(file, "覆盖", false);
        assertEquals(Arrays.asList("覆盖"), FileUtil.readFile(file.getPath()));
        assertEquals(Arrays.asList("第一行", "第二行"), FileUtil.readFile(copy.getPath()));
        assertEquals(Arrays.asList("第一行", "第二行"), FileUtil.readFile(copy2.getPath()));

        // Reading the lines of a file that does not exist gives null rather than an exception.
        assertNull(FileUtil.readFile(new File(folder.getRoot(), "missing").getPath()));

        // failures reach the caller
        File missing = new File(folder.getRoot(), "missing");
        try {
            FileUtil.copyFile(missing, new File(folder.getRoot(), "copy3.txt"));
            fail("a missing file was copied");
        } catch (UncheckedIOException e) {
            assertFalse(missing.exists());
        }
        try {
            // Writing to a folder as if it were a file throws instead of failing silently.
            FileUtil.writeFile(folder.getRoot(), "x", false);
            fail("a folder was written as a file");
        } catch (UncheckedIOException e) {
        }
    }
}
