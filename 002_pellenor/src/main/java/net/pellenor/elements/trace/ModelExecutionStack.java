/*
 * Keeps one trace stack of named model steps per thread. startTrace pushes an element on top,
 * stopTrace pops back down to the matching name, and asString lists the steps from innermost to
 * outermost. getStack creates the thread's instance the first time it is asked for.
 */
package net.pellenor.elements.trace;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.stream.Collectors;

import net.pellenor.contract.NotNull;

public class ModelExecutionStack {

	/**
	 * Thread-local, so traces from concurrent threads never mix.
	 */
	private static final ThreadLocal<ModelExecutionStack> stack = new ThreadLocal<>();

	private Deque<ModelExecutionStackElement> stackElements = new ArrayDeque<>();

	private ModelExecutionStack() {
	}

	public ModelExecutionStackElement startTrace(String name) {
		ModelExecutionStackElement stackElement = new ModelExecutionStackElement(name);
		stackElements.addFirst(stackElement);
		return stackElement;
	}

	public void stopTrace(String name) {
		// ArrayDeque.removeFirst throws NoSuchElementException if nothing is on the stack.
		ModelExecutionStackElement stackElement = stackElements.removeFirst();
		// elements of the stack may not have been cleared properly,
		// so inner stack elements are rolled off until we get to our element
		while (!stackElement.getName().equals(name) && !stackElements.isEmpty()) {
			// Example: stack [C, B, A] and stopTrace("B") removes C, then B, leaving [A]; if the
			// name is absent, the stack is emptied.
			stackElement = stackElements.removeFirst();
		}
	}

	public String asString() {
		// Each element goes on its own line with a tab and "at", in the style of a Java stack
		// frame.
		return stackElements.stream()
				.map(e -> "\tat " + e)
				.collect(Collectors.joining("\n"));
	}

	public void clean() {
		stackElements.clear();
	}

	@NotNull
	public static ModelExecutionStack getStack() {
		ModelExecutionStack modelLoadingStack = stack.get();
		if (modelLoadingStack == null) {
			modelLoadingStack = new ModelExecutionStack();
			stack.set(modelLoadingStack);
		}
		return modelLoadingStack;
	}
}
