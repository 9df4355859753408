/*
 * Declares lookup of one CoreSellerInfo by seller nick or by seller id.
 */
package com.cyrirex.service;

import com.cyrirex.ssky.domain.CoreSellerInfo;

public interface CoreSellerInfoService {

    /**
     * 根据卖家昵称获取
     */
    public CoreSellerInfo findBySellerNick(String sellerNick);
    public CoreSellerInfo findBySellerId(Long sellerId);
}
