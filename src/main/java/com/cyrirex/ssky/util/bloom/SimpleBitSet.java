/*
 * Adapts java.util.BitSet to BloomBitSet, the in-memory store BaseBloomFilter uses by default.
 */
package com.cyrirex.ssky.util.bloom;

import java.util.BitSet;

/**
 * 简单的适配器
 * 
 * 
 */
public class SimpleBitSet implements BloomBitSet {

	private BitSet bitSet = null;

	public SimpleBitSet(long size) {
		bitSet = new BitSet(toInt(size));
	}

	private int toInt(long size) {

		// BitSet is indexed by int, so larger sizes and indexes are rejected; the constructor's
		// size is only a starting capacity.
		if (size > Integer.MAX_VALUE) {
			throw new IllegalArgumentException("SimpleBitSet 最大只支持"
					+ Integer.MAX_VALUE);
		}
		return (int) size;
	}

	@Override
	public boolean contains(long index) {
		return bitSet.get(toInt(index));
	}

	@Override
	public void set(long index) {
		bitSet.set(toInt(index), true);
	}

	@Override
	public void clear() {
		bitSet.clear();
	}
}
