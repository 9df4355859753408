/*
 * Serializable type with no fields beyond its fixed serialVersionUID.
 */
package com.cyrirex.ssky.domain;

import java.io.Serializable;

/**
 * 商品详情信息
 */
public class CoreProductInfoDetail implements Serializable {

    private static final long serialVersionUID = 5187230412896107745L;
}
