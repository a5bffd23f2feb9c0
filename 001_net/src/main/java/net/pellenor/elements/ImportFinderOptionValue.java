/*
 * Gives an option value access to its finder composite.
 */
package net.pellenor.elements;

public interface ImportFinderOptionValue {
    FinderComposite getFinder();
}
