/*
 * Exception that keeps an error text and an ErrorCode in separate fields for the two getters; its
 * inherited message stays null because the no-argument RpcException constructor is used.
 */
package com.ui.rpc;

import com.ui.Envelope.model.header.error.ErrorCode;

public class ErrorResponseException extends RpcException {

	private final String errorText;
	private final ErrorCode errorCode;

	public ErrorResponseException(String errorText, ErrorCode errorCode) {
		this.errorText = errorText;
		this.errorCode = errorCode;
	}

	public String getErrorText() {
		return errorText;
	}

	public ErrorCode getErrorCode() {
		return errorCode;
	}
}
