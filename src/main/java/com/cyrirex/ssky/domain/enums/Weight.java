package com.cyrirex.ssky.domain.enums;

/**
 * 权重。
 */
public enum Weight {
    /**
     * 高热
     */
    HIGH_HOT,

    /**
     * 热
     */
    HOT,

    /**
     * 默认
     */
    DEFAULT,
    
    /**
     * 编码处理
     */
    CODE;
}
