/*
 * Declares applySellerPlan4CJQ for a single MmsSellerPlanMeta or for a list of them.
 */
package com.cyrirex.service;

import com.cyrirex.ssky.domain.MmsSellerPlanMeta;

import java.util.List;

public interface CoreSellerPlanService {
    public void applySellerPlan4CJQ(MmsSellerPlanMeta planMeta);
    
    public void applySellerPlan4CJQ(List<MmsSellerPlanMeta> planMetas);
}
