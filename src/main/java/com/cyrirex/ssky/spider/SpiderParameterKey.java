/*
 * Maps each spider parameter constant to the string key under which SpiderParameters stores its
 * value.
 */
package com.cyrirex.ssky.spider;

/**
 * 定义Spider 参数Key值
 */
public enum SpiderParameterKey {
    ITEM_ID("itemId"),
    SELLER_NICK("sellerName"),
    TB_SELLER_ID("tbSellerId"),
    JUHUASUAN_ID("juId"),
    SELLER_TYPE("sellerType"),
    SPIDER_ACCOUNT("account"),
    SPIDER_DETAIL_POLICY("spiderdetail"),
    TITLE("title"),
    POLICY("policy"),
    MEITI("meiti"),
    GUANGGAO("guanggao"),
    ACTIVITYID("activityId");

    private String value;

    SpiderParameterKey(String key) {
        this.value = key;
    }

    public String getValue() {
        return value;
    }

    /**
     * Enum constants are shared, so this changes the key for every later reader of the constant in
     * the whole JVM.
     */
    public void setValue(String value) {
        this.value = value;
    }
}
