/*
 * Declares saving a JuhuasuanDetailPage under a jhsId and dayOfWeek, and removeExpired.
 */
package com.cyrirex.service;

import com.cyrirex.ssky.domain.JuhuasuanDetailPage;

public interface JhsProductManager {
    public void saveOrUpdate(JuhuasuanDetailPage jdp, Long jhsId, Integer dayOfWeek);
    
    public void removeExpired();
}
