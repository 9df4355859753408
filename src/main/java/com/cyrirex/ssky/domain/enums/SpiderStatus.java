/*
 * Lists the processing states a record can hold. Only the declared order is fixed here, not the
 * transitions between states, and SeoTag instances default to NEW.
 */
package com.cyrirex.ssky.domain.enums;

/**
 * 爬虫状态。
 */
public enum SpiderStatus {
    /**
     * 新建
     */
    NEW,

    SPIDERING,

    /**
     * 是否完成爬取
     */
    RUNNABLE,

    /**
     * 计算属性类目完成,准备导入属性数据库
     */
    CATEGORY_CAL,

    /**
     * 计算属性类目已经开始
     */
    CATEGORY_CALED,

    /**
     * 索引导入完成
     */
    INDEX_IMPORTED,

    /**
     * 数据库导入完成
     */
    DB_IMPORTED,
    
    /**
     * 无所属掌柜
     */
    SELLERDONE;
}
