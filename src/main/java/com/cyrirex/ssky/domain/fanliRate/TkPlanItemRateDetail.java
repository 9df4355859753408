/*
 * Adds no members to TkPlanItemRate; only its class name changes hashKey.
 */
package com.cyrirex.ssky.domain.fanliRate;

/**
 * 淘宝联盟中推广计划与单品返利比的关系
 */
public class TkPlanItemRateDetail extends TkPlanItemRate{

	private static final long serialVersionUID = 2355582510369080505L;
}
