/*
 * Unchecked exception the auth SDK throws for invalid input, carrying either a message or a
 * wrapped cause.
 */
package com.zalnemex.auth.sdk;

public class AuthenException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public AuthenException(String message) {
		super(message);
	}

	public AuthenException(Exception e) {
		super(e);
	}
}
