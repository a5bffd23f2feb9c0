package net.pellenor.io;

import net.pellenor.elements.ModelExecutionException;

/**
 * Failure to parse a model file or path; the message also carries the model trace.
 */
public class ModelParseException extends ModelExecutionException {

	public ModelParseException(String message) {
		super(message);
	}

	public ModelParseException(String message, Throwable cause) {
		super(message, cause);
	}
}
