/*
 * Success is derived, not stored: it holds exactly while msg is null.
 */
package com.cyrirex.ssky;

/**
 * 验证结果：没有设置错误信息即为验证通过
 */
public class ValidationResult {

    private String msg;

    public boolean isSuccess() {
        return msg == null;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
