/*
 * Declares sending one MmsSmsMessage or a list of them; each form returns an int and may throw the
 * checked SmsMobileNumberException.
 */
package com.cyrirex.service.sms;

import com.cyrirex.ssky.sms.MmsSmsMessage;
import com.cyrirex.ssky.sms.exception.SmsMobileNumberException;

import java.util.List;

public interface Taofen8SmsService {
    
    public int sendSms(List<MmsSmsMessage> messages) throws SmsMobileNumberException;
    
    public int sendSms(MmsSmsMessage message) throws SmsMobileNumberException;
}
