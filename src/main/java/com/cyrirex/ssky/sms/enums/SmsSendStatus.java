/*
 * Lists the delivery states of an SMS, each with a fixed int code. The three negative codes are
 * exactly the states isErrorStatus accepts, and the positive codes rise from 0 for a new message
 * to 40 for one the user confirmed.
 */
package com.cyrirex.ssky.sms.enums;

public enum SmsSendStatus {
    /**
     * 新短信
     */
    NEW(0),

    /**
     * 发送中状态
     */
    SENDING(10),

    /**
     * 平台已接收
     */
    SUBMITED(20),

    /**
     * 用户已确认
     */
    REPORT_SUCCESS(40),

    /**
     * 无效短信
     */
    VALIDATE_ERROR(-10),

    /**
     * 发送失败
     */
    SEND_FAILED(-100),

    /**
     * 用户未接收
     */
    USER_RECEIVE_FAILED(-200);

    private int value;

    SmsSendStatus(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
    /**
     * A null argument matches none of the three constants and gives false.
     */
    public static boolean isErrorStatus(SmsSendStatus smsSendStatus){
        return smsSendStatus == SEND_FAILED || smsSendStatus == USER_RECEIVE_FAILED || smsSendStatus == VALIDATE_ERROR;
    }
}
