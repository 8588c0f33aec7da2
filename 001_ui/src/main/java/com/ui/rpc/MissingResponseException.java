/*
 * RpcException whose message names the id of the request that got no reply.
 */
package com.ui.rpc;

public class MissingResponseException extends RpcException {

	public MissingResponseException(String requestId) {
		super("Response missing for request - " + requestId);
	}
}
