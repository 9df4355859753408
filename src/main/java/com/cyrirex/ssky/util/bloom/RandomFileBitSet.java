/*
 * Bit store kept in a file that is memory-mapped in full. Bit i lives in the long at byte offset
 * (i >> 6) * 8, and the shift uses i mod 64. For example, bit 130 is bit 2 of the long at offset
 * 16.
 */
package com.cyrirex.ssky.util.bloom;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

/**
 * 磁盘的位图
 * 
 */
public class RandomFileBitSet implements BloomBitSet {
	/**
	 * 2^6 = 64 bits per long word.
	 */
	private static final int ADDRESS_BITS_PER_WORD = 6;
	private RandomAccessFile rf;
	private File bloomFile;
	private MappedByteBuffer mappedBuffer;

	public RandomFileBitSet(File file, long size) throws IOException {
		build(file, size);
	}

	private void build(File file, long fileSize) throws FileNotFoundException,
			IOException {
		this.bloomFile = file;
		if (!bloomFile.exists()) {
			bloomFile.createNewFile();
		}
		rf = new RandomAccessFile(bloomFile, "rw");
		try {
			// The file is grown or cut to fileSize bytes; bytes kept from an earlier run keep
			// their bits set.
			rf.setLength(fileSize);
			rf.getChannel().force(true);
			// The mapping spans the whole file, and later reads and writes go through it; it stays
			// valid after the file is closed.
			mappedBuffer = rf.getChannel().map(FileChannel.MapMode.READ_WRITE, 0,
					bloomFile.length());
		} finally {
			rf.close();
		}
	}

	@Override
	public boolean contains(long bitIndex) {

		int wordIndex = wordIndex(bitIndex);

		long result = read(wordIndex);

		// A long shift only uses the low 6 bits of its count, so this picks bit bitIndex mod 64.
		return (result & (1L << (int) bitIndex)) != 0;
	}

	@Override
	public void set(long bitIndex) {
		int wordIndex = wordIndex(bitIndex);

		long result = read(wordIndex);

		result = result | 1L << (int) bitIndex;

		write(wordIndex, result);

	}

	@Override
	public void clear() {
		// Every byte is zeroed through the buffer's position, then flip resets the position to 0.
		mappedBuffer.clear();
		while (mappedBuffer.hasRemaining())
			mappedBuffer.put((byte) 0);

		mappedBuffer.flip();
	}

	private static int wordIndex(long bitIndex) {
		return (int) (bitIndex >> ADDRESS_BITS_PER_WORD);
	}

	// Each word takes Long.BYTES bytes of the buffer.
	private long read(int wordIndex) {
		return mappedBuffer.getLong(wordIndex * Long.BYTES);
	}

	private void write(int wordIndex, long value) {
		mappedBuffer.putLong(wordIndex * Long.BYTES, value);
	}
}
