/*
 * Unchecked base exception for RPC failures, with empty, message and cause constructors.
 */
package com.ui.rpc;

public class RpcException extends RuntimeException {

	public RpcException() {}

	public RpcException(String message) {
		super(message);
	}

	public RpcException(Throwable cause) {
		super(cause);
	}
}
