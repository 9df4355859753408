package com.cyrirex.ssky.sms.enums;

public enum SmsPlatform {
    /**
     * Constants hold no data, so only name() and ordinal() exist; reordering changes ordinal().
     */
    YM,    //云孟短信平台
    ZY,    //致远短信平台
    SY     //速云短信平台
}
