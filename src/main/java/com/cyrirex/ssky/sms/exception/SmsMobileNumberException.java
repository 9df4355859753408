/*
 * Checked exception signalling a rejected SMS mobile number; it carries only a message.
 */
package com.cyrirex.ssky.sms.exception;

/**
 * 短信号码异常
 */
public class SmsMobileNumberException extends Exception {

	private static final long serialVersionUID = 6598487395041136747L;

	public SmsMobileNumberException(String msg) {
		super(msg);
	}
}
