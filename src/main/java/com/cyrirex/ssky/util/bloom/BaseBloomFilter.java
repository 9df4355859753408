/*
 * A Bloom filter over strings. add hashes each value with five functions into bit indexes in [0,
 * size) and sets them, and contains tests all of them. build() creates the functions and the bit
 * store lazily, on the first add, contains or clear, so a subclass can set size and supply storage
 * through getBitSet before then. contains may answer true for a value never added, but answers
 * false only when some bit is unset.
 */
package com.cyrirex.ssky.util.bloom;

/**
 * 基于位图的BLOOM过滤器
 * 
 */
public class BaseBloomFilter {

	/**
	 * 2 << 20 is 2,097,152 bits.
	 */
	private final static Integer DEFAULT_SIZE = 2 << 20;
	private static final int[] seeds = new int[] { 131, 1313 };
	/**
	 * Two seeded SimpleHash slots, then RsHash, JSHash and SDBMHash, filled in that order by
	 * build().
	 */
	protected CalHash[] func = new CalHash[seeds.length + 3];
	protected BloomBitSet bits;
	protected long size = DEFAULT_SIZE;

	/**
	 * 默认2M BITS
	 */
	public BaseBloomFilter() {
		this(DEFAULT_SIZE);
	}

	/**
	 * 根据指定数量分配BIT
	 * 
	 * @param size
	 */
	public BaseBloomFilter(int size) {
		this.size = size;
	}

	/**
	 * Each call makes new functions for the current size and asks getBitSet for a new store.
	 */
	public final void build() {

		for (int i = 0; i < seeds.length; i++) {
			func[i] = new SimpleHash(size, seeds[i]);
		}

		func[seeds.length] = new RsHash(size);
		func[seeds.length + 1] = new JSHash(size);
		func[seeds.length + 2] = new SDBMHash(size);
		this.bits = getBitSet();
	}

	/**
	 * 获取BITSET的实例（由子类指定）
	 * 
	 * @return
	 */
	protected BloomBitSet getBitSet() {
		return new SimpleBitSet(size);
	}

	/**
	 * 是否包含该值
	 * 
	 * @param value
	 * @return
	 */
	public boolean contains(String value) {
		if (bits == null) {
			build();
		}
		if (value == null) {
			return false;
		}
		boolean ret = true;
		for (CalHash f : func) {
			ret = bits.contains(f.hash(value));
			if (!ret) {
				return false;
			}
		}
		return ret;
	}

	/**
	 * 设置该值
	 * 
	 * @param value
	 */
	public void add(String value) {
		if (bits == null) {
			build();
		}
		for (CalHash f : func) {
			bits.set(f.hash(value));
		}
	}

	/**
	 * 清空数据
	 */
	public void clear() {
		if (bits == null) {
			build();
		}
		this.bits.clear();
	}

	/**
	 * HASH函数接口
	 * 
	 */
	public interface CalHash {
		public long hash(String value);

	}

	/**
	 * 简单的hash算法
	 */
	public static class SimpleHash implements CalHash {

		protected long cap;

		protected int seed;

		public SimpleHash(long cap, int seed) {
			this.cap = cap;
			this.seed = seed;
		}

		@Override
		public long hash(String value) {
			long hash = this.seed;
			for (char tmp : value.toCharArray()) {
				hash = this.seed * hash + tmp;
			}
			// Long arithmetic wraps on overflow, and taking the remainder before abs keeps the
			// index in [0, cap). With seed 131, "a" gives 131*131+97 = 17258.
			return Math.abs(hash % this.cap);
		}
	}

	public static class RsHash implements CalHash {
		protected long cap;

		public RsHash(long cap) {
			this.cap = cap;
		}

		@Override
		public long hash(String value) {
			long hash = 0;
			int b = 378551;
			int a = 63689;
			for (char tmp : value.toCharArray()) {
				hash = hash * a + tmp;
				// The multiplier itself changes with every char and wraps as an int.
				a = a * b;
			}
			return Math.abs(hash % this.cap);
		}
	}

	public static class JSHash implements CalHash {
		protected long cap;

		public JSHash(long cap) {
			this.cap = cap;
		}

		@Override
		public long hash(String value) {
			long hash = 1315423911;
			for (char tmp : value.toCharArray()) {
				hash ^= ((hash << 5) + tmp + (hash >> 2));
			}
			return Math.abs(hash % this.cap);
		}
	}

	public static class SDBMHash implements CalHash {
		protected long cap;

		public SDBMHash(long cap) {
			this.cap = cap;
		}

		@Override
		public long hash(String value) {
			long hash = 0;
			for (char tmp : value.toCharArray()) {
				hash = tmp + (hash << 6) + (hash << 16) - hash;
			}
			return Math.abs(hash % this.cap);
		}
	}
}
