package net.pellenor.io;

import net.pellenor.elements.ModelExecutionException;

/**
 * Import failure; the message also carries the model trace.
 */
public class ModelImportException extends ModelExecutionException {

	public ModelImportException(String message) {
		super(message);
	}

	public ModelImportException(String message, Throwable cause) {
		super(message, cause);
	}
}
