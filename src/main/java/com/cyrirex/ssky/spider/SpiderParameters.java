/*
 * Collects string key/value parameters for a spider task in a HashMap, keyed either by a
 * SpiderParameterKey's string or by a raw string. Instances come only from the static create
 * methods, which reject a null key or value, and then grow by chained addParam calls on the
 * returned object. Every value is stored as text, and toUrlParams and toString render the map.
 */
package com.cyrirex.ssky.spider;

import java.io.Serializable;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Spider 参数处理类。<br/>
 * 采用此类，可以不用关心具体需要什么参数，能更清晰的了解类
 */
public class SpiderParameters implements Serializable {
    private static final long serialVersionUID = -6308969901120269530L;

    private Map<String, String> params;

    private SpiderParameters() {
        params = new HashMap<String, String>();
    }

    /**
     * 创建 SpiderParameters 对象
     *
     * @param key
     * @param value
     * @return
     */
    public static SpiderParameters create(SpiderParameterKey key, Object value) {
        // A null key fails here with a NullPointerException from getValue, before the explicit
        // check in the String overload runs.
        return create(key.getValue(), value);
    }

    /**
     * 创建 SpiderParameters 对象
     *
     * @param key
     * @param value
     * @return
     */
    public static SpiderParameters create(String key, Object value) {
        if (key == null || value == null) {
            throw new NullPointerException("对象SpiderParameters参数不能为空。");
        }
        SpiderParameters param = new SpiderParameters();
        param.addParam(key, value.toString());
        return param;
    }

    /**
     * Unlike the String overload, String.valueOf stores a null value as the text "null" instead of
     * throwing; a repeated key replaces the earlier value.
     */
    public SpiderParameters addParam(SpiderParameterKey key, Object value) {
        this.params.put(key.getValue(), String.valueOf(value));
        return this;
    }

    /**
     * A null value throws NullPointerException from toString.
     */
    public SpiderParameters addParam(String key, Object value) {
        this.params.put(key, value.toString());
        return this;
    }

    /**
     * Gives null for a key that was never added.
     */
    public String get(SpiderParameterKey key) {
        return this.params.get(key.getValue());
    }

    public String get(String key) {
        return this.params.get(key);
    }


    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    /**
     * Returns the map's live key view, so removing a key through it also removes that parameter.
     */
    public Set<String> keySet() {
        return params.keySet();
    }

    /**
     * Pairs come out in HashMap order, not insertion order; {a=1, b=2} may give "a=1&b=2" or
     * "b=2&a=1". Values are URL-encoded as UTF-8, so "a b&c" gives "a+b%26c". An empty map gives
     * "".
     */
    public String toUrlParams() {
        StringBuilder builder = new StringBuilder();
        boolean isFirst = true;
        for (String key : keySet()) {
            if (!isFirst) {
                builder.append("&");
            }
            builder.append(key).append("=").append(URLEncoder.encode(get(key), StandardCharsets.UTF_8));
            isFirst = false;
        }
        return builder.toString();
    }

    /**
     * Pairs are comma-joined without URL encoding, in HashMap order, e.g. "SpiderParameters
     * [a=1,b=2]".
     */
    public String toString() {
        if (params.isEmpty()) {
            return "SpiderParameters = null";
        }


        StringBuilder builder = new StringBuilder();
        boolean isFirst = true;
        for (String key : keySet()) {
            if (!isFirst) {
                builder.append(",");
            }
            builder.append(key).append("=").append(get(key));
            isFirst = false;
        }

        return String.format("SpiderParameters [%s]", builder.toString());
    }
}
