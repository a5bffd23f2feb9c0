/*
 * Resolves a string or a DataRef reference to an ApplicationTrackComposite. The string form is
 * parsed with ApplicationTrackDataRefConverter and passed to the DataRef overload, which throws
 * IllegalArgumentException naming the reference and the ancestor.
 */
package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class ApplicationTrackCompositeFinder implements CompositeFinder<ApplicationTrackComposite>
{
    @Override
    public ApplicationTrackComposite find(String reference, CompositeProjection ancestor)
    {
        Result<DataRef> result = new ApplicationTrackDataRefConverter().fromString(reference);
        if (result.isError()) {
            // A parse error is surfaced with the converter's own message.
            throw new IllegalArgumentException(result.getMessage());
        }
        return find(result.getValue(), ancestor);
    }

    @Override
    public ApplicationTrackComposite find(DataRef dataRef, CompositeProjection ancestor)
    {
        throw new IllegalArgumentException("Cannot find ApplicationTrack with dataRef " + dataRef + " in " + ancestor);
    }
}
