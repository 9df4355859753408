package com.cyrirex.ssky.sms.enums;

/**
 * A higher priority means more urgent; value() returns it.
 */
public enum SmsType {
    CODE_6_VERIFY(6), //验证码 短信
    CODE_5_VARIFY(5), //验证码 优先级
    CODE_4_NOTIFY(4), //通知提醒 短信
    CODE_3_ALERT(3),  //告警提示 短信
    CODE_2_REPORT(2), //报告通知 短信
    CODE_1_SALES(1);  //营销 短信

    private int priority;

    private SmsType(int priority) {
        this.priority = priority;
    }

    public int value() {
        return priority;
    }
    
    /**
     * Priority 3 and above counts as realtime; CODE_2_REPORT, CODE_1_SALES and null do not.
     */
    public static boolean isRealtimeType(SmsType type){
    	return type == CODE_6_VERIFY || type == CODE_5_VARIFY || CODE_4_NOTIFY == type || CODE_3_ALERT == type;
    }
}
