/*
 * Checked exception signalling unusable SMS content; it carries only a message.
 */
package com.cyrirex.ssky.sms.exception;

/**
 * 短信内容异常
 */
public class SmsContentException extends Exception {

	private static final long serialVersionUID = 2457948443757391564L;

	public SmsContentException(String msg) {
		super(msg);
	}
}
