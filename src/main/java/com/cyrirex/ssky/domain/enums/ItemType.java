/*
 * Enum of two item sources, each holding a lowercase string value. create maps a name to a
 * constant, and getTypeByUrl infers one from a URL.
 */
package com.cyrirex.ssky.domain.enums;

public enum ItemType {

    TAOBAO("taobao"), TMALL("tmall");

    private String value;

    private ItemType(String value) {
        this.value = value;
    }

    /**
     * Matching ignores case and also accepts one Chinese alias for TAOBAO. Null throws
     * NullPointerException, and any other text, including an empty string, falls back to TAOBAO.
     */
    public static ItemType create(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        value = value.toLowerCase();
        if (value.equals("taobao") || value.equals("淘宝网")) {
            return TAOBAO;
        } else if (value.equals("tmall")) {
            return TMALL;
        } else {
            return TAOBAO;
        }
    }

    public String getValue() {
        return value;
    }

    /**
     * 根据url类型判断
     */
    public static ItemType getTypeByUrl(String url) {
        // "tmall.com" is tested first, so a URL containing both domains yields TMALL. A null URL,
        // or one with neither domain, gives null.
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
