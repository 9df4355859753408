package com.cyrirex.ssky.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.RandomAccessFile;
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
        File file = folder.newFile("channel.txt");
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw"); FileChannel channel = raf.getChannel()) {
            FileUtil.writeFile(channel, 0, "评论".getBytes("UTF-8"));
            FileUtil.writeFile(channel, channel.size(), ",追加".getBytes("UTF-8"));
            FileUtil.writeFile(channel, 0, new byte[0]);
            assertEquals("评论,追加", FileUtil.readFile(channel));
        }
        // bytes that are not UTF-8 read as ""
        Files.write(file.toPath(), new byte[] {(byte) 0xff, (byte) 0xfe});
        try (RandomAccessFile raf = new RandomAccessFile(file, "r"); FileChannel channel = raf.getChannel()) {
            assertEquals("", FileUtil.readFile(channel));
        }
    }

    @Test
    public void appendsOverwritesCopiesAndReadsLines() throws Exception {
        File file = new File(folder.getRoot(), "lines.txt");
        FileUtil.writeFile(file, "第一行\n", false);
        FileUtil.writeFile(file, "第二行\n", true);
        assertEquals(Arrays.asList("第一行", "第二行"), FileUtil.readFile(file.getPath()));

        File copy = new File(folder.getRoot(), "copy.txt");
        FileUtil.copyFile(file, copy);
        File copy2 = new File(folder.getRoot(), "copy2.txt");
        FileUtil.writeFile(copy2, "a much longer text that the copy replaces", false);
        FileUtil.copyFile2(file, copy2);

        FileUtil.writeFile(file, "覆盖", false);
        assertEquals(Arrays.asList("覆盖"), FileUtil.readFile(file.getPath()));
        assertEquals(Arrays.asList("第一行", "第二行"), FileUtil.readFile(copy.getPath()));
        assertEquals(Arrays.asList("第一行", "第二行"), FileUtil.readFile(copy2.getPath()));

        assertNull(FileUtil.readFile(new File(folder.getRoot(), "missing").getPath()));
    }
}
