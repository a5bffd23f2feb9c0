/*
 * Signals a missing element; the message names the reference's class and the reference itself.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;

public class ElementNotFoundException extends ModelExecutionException {

	public ElementNotFoundException(DataRef elementRef) {
		super("Cannot find " + elementRef.getClassName() + "(" + elementRef + ")");
	}

}
