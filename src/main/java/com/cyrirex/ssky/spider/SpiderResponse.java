/*
 * Holds a pass/fail flag and a message from a spider service. create builds a success response and
 * createError a failure; an instance built any other way starts as failed with a null message.
 */
package com.cyrirex.ssky.spider;

import java.io.Serializable;

/**
 * 服务返回状态消息类
 */
public class SpiderResponse implements Serializable {

    private static final long serialVersionUID = 1853864820590993354L;

    private boolean result = false;

    private String msg;

    public static SpiderResponse create(String msg) {
        SpiderResponse response = new SpiderResponse();
        response.setResult(true);
        response.setMsg(msg);
        return response;
    }

    public static SpiderResponse createError(String msg) {
        SpiderResponse response = new SpiderResponse();
        response.setResult(false);
        response.setMsg(msg);
        return response;
    }

    /**
     * Gives the flag set by create, createError or setResult.
     */
    public boolean isOk() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
