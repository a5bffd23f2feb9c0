/*
 * Mutable holder for the single finder resolved by ImportFinderDataOptionConverter, set once
 * before the value is returned.
 */
package net.pellenor.elements.conversion;

import net.pellenor.elements.FinderComposite;
import net.pellenor.elements.ImportFinderOptionValue;

public class ImportFinderOptionValueImpl implements ImportFinderOptionValue {
    private FinderComposite finder;

    @Override
    public FinderComposite getFinder() {
        return finder;
    }

    public void setFinder(FinderComposite finder) {
        this.finder = finder;
    }
}
