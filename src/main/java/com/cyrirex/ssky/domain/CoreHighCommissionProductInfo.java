/*
 * Serializable carrier of just an item id; the id is a nullable Long, unset until setItemId is
 * called.
 */
package com.cyrirex.ssky.domain;

import java.io.Serializable;

/**
 * 高佣金商品信息
 */
public class CoreHighCommissionProductInfo implements Serializable {

    private static final long serialVersionUID = -3096241558407212653L;

    // 核心商品Id
    private Long itemId;

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }
}
