/*
 * Declares JuhuasuanProduct queries by item id (with or without the time check), by item id list,
 * category id, groupon or fold string. It also declares an isJuhuasuanProduct test, the sold-out
 * products, and the current item ids as a list of Long.
 */
package com.cyrirex.service.jhs;

import com.cyrirex.ssky.domain.jhs.JuhuasuanGroupon;
import com.cyrirex.ssky.domain.jhs.JuhuasuanProduct;

import java.util.List;

/**
 * 聚划算产品在售维度
 */
public interface CoreJhsProductService {

    /**
     * 根据itemid查询
     */
    public JuhuasuanProduct findByItemId(Long itemId);
    
    /**
     * 根据itemid查询，不做时间检查
     */
    public JuhuasuanProduct findByItemIdWithoutTimeCheck(Long itemId);
    
    /**
     * 根据itemids查询
     */
    public List<JuhuasuanProduct> findByItemIds(List<Long> itemids);
    
    /**
     * 获取当前类目下的商品
     */
    public List<JuhuasuanProduct> findJhsProductByCategory(Long categoryId);
    
    public boolean isJuhuasuanProduct(Long itemId);
    
    public List<JuhuasuanProduct> findAllSoldoutProducts();
    
    public List<Long> getCurrentJhsItemIds();

	public List<JuhuasuanProduct> findJuhuasuanProducts(JuhuasuanGroupon juhuasuanGroupon);

	public List<JuhuasuanProduct> findJuhuasuanProducts(String fold);
}
