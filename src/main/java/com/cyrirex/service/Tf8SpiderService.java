/*
 * Declares posting SpiderParameters to a spider task named either by a SpiderTaskName or by a
 * plain string, each returning a SpiderResponse.
 */
package com.cyrirex.service;

import com.cyrirex.ssky.spider.SpiderParameters;
import com.cyrirex.ssky.spider.SpiderResponse;
import com.cyrirex.ssky.spider.SpiderTaskName;

public interface Tf8SpiderService {

    public SpiderResponse post(SpiderTaskName taskName, SpiderParameters parameters);
    
    public SpiderResponse post(String taskName, SpiderParameters parameters);
}
