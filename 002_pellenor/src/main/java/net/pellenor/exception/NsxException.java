/*
 * Unchecked exception with the usual message, message-and-cause and cause-only constructors.
 */
package net.pellenor.exception;

public class NsxException extends RuntimeException {

	public NsxException(String message) {
		super(message);
	}

	public NsxException(String message, Throwable cause) {
		super(message, cause);
	}

	public NsxException(Throwable cause) {
		super(cause);
	}
}
