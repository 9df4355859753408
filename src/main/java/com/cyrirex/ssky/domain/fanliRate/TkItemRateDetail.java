/*
 * Rate record of TkItemRate kept in split tables; getTableNos passes TOTAL_TABLE_NUM, 100, to
 * TableNosUtils.getTableNos.
 */
package com.cyrirex.ssky.domain.fanliRate;

import com.cyrirex.ssky.util.TableNosUtils;

import java.io.Serializable;

/**
 * 淘宝联盟中单品返利比明细，按表号分表存储
 */
public class TkItemRateDetail extends TkItemRate implements Serializable {

	private static final long serialVersionUID = 6967047345236798530L;
	public static final Integer TOTAL_TABLE_NUM = 100;
	
	public TkItemRateDetail() {

	}


	public static String[] getTableNos() {
		return TableNosUtils.getTableNos(TOTAL_TABLE_NUM);
	}
}
