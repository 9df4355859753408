/*
 * Names the spider tasks, each mapped to the fixed task-name string that getValue returns; unlike
 * SpiderParameterKey, this string has no setter.
 */
package com.cyrirex.ssky.spider;

/**
 * 定义 Spider 任务名称 以及相关的参数
 */
public enum SpiderTaskName {
    /* 天猫和淘宝产品信息 */
    TAOBAO_PRODUCT_INFO("productDetailPageTask"),
    /* 淘宝店店铺信息 **/
    TAOBAO_SELLER_INFO("sellerTaskExecutor"),
    /* 聚划算活动信息 **/
    JHS_DETAIL_INFO("jhs"),
    /* 获取转链 **/
    CLICK_URL("clickurlTaskForTaoke"),
    /* 标题搜索 **/
    TITLE_SEARCH("titleSearch"),
    /* 店铺优惠券 **/
    SELLERCOUPON("sellerCoupon");


    private String value;

    private SpiderTaskName(String taskName) {
        this.value = taskName;
    }

    public String getValue() {
        return value;
    }

}
