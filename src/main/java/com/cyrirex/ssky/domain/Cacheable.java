package com.cyrirex.ssky.domain;

/**
 * 可缓存的对象
 */
public interface Cacheable {
    
    /**
     * 生成缓存key
     */
    public String generateCacheKey();
}
