/*
 * Declares lookups of CoreHighCommissionProductInfo by a single item id or by a list of item ids.
 */
package com.cyrirex.service;

import com.cyrirex.ssky.domain.CoreHighCommissionProductInfo;

import java.util.List;

public interface CoreHighCommissionProductInfoService {
    /**
     * 根据核心商品Id获取
     */
    public CoreHighCommissionProductInfo findByItemId(Long itemId);
    
    public List<CoreHighCommissionProductInfo> findByItemids(List<Long> itemIds);
}
