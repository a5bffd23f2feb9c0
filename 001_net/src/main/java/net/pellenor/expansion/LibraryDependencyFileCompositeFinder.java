package net.pellenor.expansion;

import net.pellenor.elements.CompositeFinder;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class LibraryDependencyFileCompositeFinder implements CompositeFinder<LibraryDependencyFileComposite>
{
    public LibraryDependencyFileCompositeFinder()
    {
    }

    /**
     * Search for a LibraryDependencyFileComposite using a simple reference path and
     * hint about the containing, or parent projection object to look in.
     *
     * @param simpleRef The simple reference to search for as a dataRef string.
     * @param ancestor The start of the projection ancestor path to reverse search for the instance.
     * @return The result of the search for the LibraryDependencyFileComposite.
     */
    public LibraryDependencyFileComposite find(String simpleRef, CompositeProjection ancestor)
    {
        // A null or empty ref converts to the empty DataRef, not an error, and goes on to the
        // DataRef lookup.
        Result<DataRef> result = new LibraryDependencyFileDataRefConverter().fromString(simpleRef);
        // Conversion errors reach the caller as IllegalArgumentException with the converter's
        // message.
        if (result.isError())
            throw new IllegalArgumentException(result.getMessage());
        return find(result.getValue(), ancestor);
    }

    /**
     * Search for a LibraryDependencyFileComposite using its DataRef.
     *
     * @param dataRef The reference to the LibraryDependencyFileComposite.
     * @param ancestor The start of the projection ancestor path to reverse search for the instance.
     * @return The result of the search for the LibraryDependencyFileComposite.
     * @throws IllegalArgumentException if the object cannot be found.
     */
    public LibraryDependencyFileComposite find(DataRef dataRef, CompositeProjection ancestor)
    {
        // No search is made here. Every call throws, so callers of either find overload must
        // expect IllegalArgumentException.
        throw new IllegalArgumentException("Cannot find LibraryDependencyFile with dataRef " + dataRef + " in " + ancestor);
    }
}
