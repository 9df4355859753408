/*
 * Bloom filter whose bits live in a file; size counts bits and is also passed on as the file's
 * length.
 */
package com.cyrirex.ssky.util.bloom;

import java.io.File;
import java.io.IOException;

public class RandomFileBloomFilter extends BaseBloomFilter {

	private File bloomFile;

	public RandomFileBloomFilter(File bloomFile, long size) {
		super();
		this.bloomFile = bloomFile;
		// This overrides the default that super() stored; build() reads it later, on first use.
		this.size = size;
	}

	/*
	 * 使用磁盘位图代替缺省的内存位图。
	 */
	@Override
	protected BloomBitSet getBitSet() {
		try {
			return new RandomFileBitSet(bloomFile, this.size);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

}
