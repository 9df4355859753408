/*
 * Declares reads of CoreProductInfo by item id, item id list, seller id, seller nick or title, in
 * base, base-with-seller and detail forms. Seller queries come both as a List and as a Page
 * selected by pageNo and pageSize. Writes cover single, batch and buffered saveOrUpdate,
 * flushBuffer, and updates of the mobile price and the on-sale flag.
 */
package com.cyrirex.service;

import com.cyrirex.ssky.Page;
import com.cyrirex.ssky.domain.CoreProductInfo;

import java.util.List;

public interface CoreProductInfoService {

    /**
     * 基础属性
     */
    public CoreProductInfo getBaseInfoByItemId(long itemId);

    /**
     * 多项
     */
    public List<CoreProductInfo> getBaseInfoByItemIds(List<Long> itemIds);

    /**
     * 基础属性+卖家Id
     */
    public CoreProductInfo getBaseInfoWithSellerByItemId(long itemId);

    /**
     * 多项
     */
    public List<CoreProductInfo> getBaseInfoWithSellerByItemIds(List<Long> itemIds);

    /**
     * itemId is a primitive long here, so a caller passing a null Long gets a NullPointerException
     * from unboxing before any implementation runs.
     */
    public CoreProductInfo getDetailInfoByItemId(long itemId);

    public List<CoreProductInfo> getDetailInfoByItemIds(List<Long> itemIds);

    public List<CoreProductInfo> getBaseInfoBySellerId(Long sellerId);

    public List<CoreProductInfo> getBaseInfoBySellerNick(String sellerNick);

    public Page<CoreProductInfo> getBaseInfoBySellerId(Long sellerId, int pageNo, int pageSize);

    public Page<CoreProductInfo> getBaseInfoBySellerNick(String sellerNick, int pageNo, int pageSize);

    /**
     * 更新手机价格
     */
    public void updateMobilePrice(Long itemId, Integer mobilePrice);
    
    public void saveOrUpdate(CoreProductInfo productInfo);
    
    public void batchSaveOrUpdate(List<CoreProductInfo> productInfos);
    
    public void bufferedSaveOrUpdate(List<CoreProductInfo> productInfos);
    
    public void bufferedSaveOrUpdate(CoreProductInfo productInfo);
    
    public void flushBuffer();
    
    public void updateOnsaleFlag(long itemId);
    
    public List<CoreProductInfo> getBaseInfoByTitle(String title,int pageNo,int minSaleCount);
}
