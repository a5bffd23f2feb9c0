/*
 * Unchecked exception whose message appends the current thread's model execution trace. Creating
 * one clears that trace, and its Java stack trace is stripped of JDK and lambda frames.
 */
package net.pellenor.elements;

import java.util.Arrays;

import net.pellenor.elements.trace.ModelExecutionStack;

public class ModelExecutionException extends RuntimeException {

	public ModelExecutionException(String message) {
		super(ModelExecutionException.withModelExecutionStack(message));
		// Clearing only after the message is built keeps the trace in this message, while the next
		// failure on the thread starts from an empty trace.
		ModelExecutionStack.getStack().clean();
	}

	public ModelExecutionException(String message, Throwable cause) {
		super(ModelExecutionException.withModelExecutionStack(message), cause);
		ModelExecutionStack.getStack().clean();
	}

	private static String withModelExecutionStack(String message) {
		return message + "\n\n" + ModelExecutionStack.getStack().asString() + "\n\n";
	}

	@Override
	public synchronized Throwable fillInStackTrace() {
		Throwable throwable = super.fillInStackTrace();
		// Drops frames whose class name starts with java.base/ or java.util, and synthetic lambda$
		// methods, so mostly model code frames remain.
		StackTraceElement[] filteredStackTrace = Arrays.stream(super.getStackTrace())
				.filter(stackTraceElement -> !stackTraceElement.getClassName().startsWith("java.base/")
						&& !stackTraceElement.getClassName().startsWith("java.util"))
				.filter(stackTraceElement -> !stackTraceElement.getMethodName().startsWith("lambda$"))
				.toArray(StackTraceElement[]::new);
		setStackTrace(filteredStackTrace);
		return throwable;
	}

}
