/*
 * Two-state flag for whether data changed; MmsFanliRefunResult.isUpdated tests for CHANGE.
 */
package com.cyrirex.ssky.domain.fanliRefund;

public enum SpiderResult {

	/** 无数据变化 */
	NO_CHANGE,
	/** 有数据变化 */
	CHANGE;
}
