/*
 * Scans a library composite by passing it to the add callback, but only when the include predicate
 * accepts it.
 */
package net.pellenor.settings;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.pellenor.composite.CompositeScanner;
import net.pellenor.projection.CompositeProjection;

public class LibraryCompositeScanner implements CompositeScanner<LibraryComposite>
{

    @Override
    public void scan(LibraryComposite composite, Consumer<CompositeProjection> add, Predicate<CompositeProjection> include)
    {
        if (!include.test(composite)) { return; } // Don't scan objects that are not relevant.
        // The composite itself is the only projection emitted here; nothing else is added.
        add.accept(composite);
    }

}
