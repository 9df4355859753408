/*
 * Bit storage for BaseBloomFilter, addressed by long bit indexes.
 */
package com.cyrirex.ssky.util.bloom;

public interface BloomBitSet {

	boolean contains(long index);

	void set(long index);

	void clear();

}
