/*
 * Exercises the execution trace stack. Creating an exception writes the open traces into its
 * message, newest first, and empties the stack. Stopping a named trace also drops the traces
 * opened after it.
 */
package net.pellenor.elements;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.pellenor.elements.trace.ModelExecutionStack;
import net.pellenor.sys.DataRef;

import org.junit.jupiter.api.Test;

class ModelExecutionExceptionTest {

    @Test
    void messageCarriesTheTraceNewestFirstAndTheTraceIsCleanedAfter() {
        ModelExecutionStack stack = ModelExecutionStack.getStack();
        // Cleared first so traces left by another test cannot appear in the expected message.
        stack.clean();
        stack.startTrace("read model").with("directory", "model");
        // The DataRef renders as <Entity Order> and the null value renders as <null>.
        stack.startTrace("map element").with("element", new DataRef(0L, "Order", "", "", "Entity")).with("index", null);

        ModelExecutionException e = new ModelExecutionException("Cannot map");

        assertEquals("Cannot map\n\n\tat map element (element=<Entity Order>, index=<null>)\n\tat read model (directory=model)\n\n",
                e.getMessage());
        assertEquals("", stack.asString());
    }

    @Test
    void stoppingATraceRollsOffInnerTracesLeftOpen() {
        ModelExecutionStack stack = ModelExecutionStack.getStack();
        stack.startTrace("outer");
        stack.startTrace("step");
        stack.startTrace("inner");

        stack.stopTrace("step");

        assertEquals("\tat outer ()", stack.asString());
        // Cleared because this test leaves "outer" open on the stack.
        stack.clean();
    }
}
