/*
 * Declares the two string keys an implementing domain object supplies: hashKey and compareKey.
 */
package com.cyrirex.ssky.domain;

/**
 * 可缓存的领域对象
 * 1、又哈希的key
 * 2、基于基准key的rank变化的key
 */
public interface CacheableDomain {
    
	public String hashKey();
	
	public String compareKey();
}
