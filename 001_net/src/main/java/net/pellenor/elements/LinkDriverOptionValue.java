/*
 * Read-only view of a link driver option's fields and finder.
 */
package net.pellenor.elements;

public interface LinkDriverOptionValue {

	FieldComposite getLinkDriver();

	FieldComposite getLinkTarget();

	FinderComposite getFinder();

	String getFinderField();
}
