/*
 * Two-valued enum, ITEM or MENU, carrying no extra data.
 */
package com.cyrirex.ssky.domain.enums;

public enum JhsCategoryType {

	ITEM,

	MENU;
}
