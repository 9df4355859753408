package com.cyrirex.ssky.domain.fanliRate;

import java.io.Serializable;

/**
 * 淘宝联盟中单品返利比明细，按表号分表存储
 */
public class TkItemRateDetail extends TkItemRate implements Serializable {

	private static final long serialVersionUID = 6967047345236798530L;
	public static final Integer TOTAL_TABLE_NUM = 100;
	
	public TkItemRateDetail() {

	}


	/**
	 * Lists all 100 suffixes from "00" to "99", the same two-digit form getTableName derives from
	 * itemId % 100.
	 */
	public static String[] getTableNos() {
		String[] tableNos = new String[TOTAL_TABLE_NUM];
		for(int i=0; i< TOTAL_TABLE_NUM; i++) {
			if(i<10) {
				tableNos[i]="0"+i;
			} else {
				tableNos[i]=String.valueOf(i);
			}
		}
		
		return tableNos;
	}
}
