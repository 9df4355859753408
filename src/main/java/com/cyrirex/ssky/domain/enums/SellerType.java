/*
 * Enum of two seller kinds with integer codes 1 and 2. create maps codes back to constants, and
 * getTypeByUrl infers a kind from a URL domain.
 */
package com.cyrirex.ssky.domain.enums;

public enum SellerType {

    TAOBAO(1), TMALL(2);

    private int value;

    private SellerType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

	/**
	 * Any code other than 1 or 2, such as 0, returns TAOBAO rather than null.
	 */
	public static SellerType create(int value) {
		switch (value) {
		case 1:
			return TAOBAO;
		case 2:
			return TMALL;
		default:
			return TAOBAO;
		}
	}

	/**
	 * 根据url类型判断
	 */
	public static SellerType getTypeByUrl(String url) {
		if (url == null) {
			return null;
		}
		if (url.toLowerCase().contains("tmall.com")) {
			return TMALL;
		} else if (url.toLowerCase().contains("taobao.com")) {
			return TAOBAO;
		} else {
			return null;
		}
	}

}
