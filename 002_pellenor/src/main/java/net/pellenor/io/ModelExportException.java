/*
 * Export-failure type whose message, like its parent's, carries and then clears the current
 * thread's execution trace.
 */
package net.pellenor.io;

import net.pellenor.elements.ModelExecutionException;

public class ModelExportException extends ModelExecutionException {

	public ModelExportException(String message) {
		super(message);
	}

	public ModelExportException(String message, Throwable cause) {
		super(message, cause);
	}
}
