package com.bo.rcomp.exception;

/**
 * Thrown when a comparison cannot go on; the message tells the user why.
 */
public class CompareException extends Exception {

	public CompareException(String message) {
		super(message);
	}

	public CompareException(String message, Throwable cause) {
		super(message, cause);
	}
}
