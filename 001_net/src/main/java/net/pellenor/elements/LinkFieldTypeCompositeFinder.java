/*
 * Finds a link field type from a text reference or a DataRef within an ancestor composite. Text is
 * first parsed by LinkFieldTypeDataRefConverter, and a parse error becomes an
 * IllegalArgumentException carrying the converter's message.
 */
package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class LinkFieldTypeCompositeFinder implements CompositeFinder<LinkFieldTypeComposite> {

    @Override
    public LinkFieldTypeComposite find(String reference, CompositeProjection ancestor) {
        Result<DataRef> result = new LinkFieldTypeDataRefConverter().fromString(reference);
        if (result.isError()) {
            throw new IllegalArgumentException(result.getMessage());
        }

        // Null or empty text parses to the shared empty reference, which then goes through the
        // same DataRef lookup.
        return find(result.getValue(), ancestor);
    }

    @Override
    public LinkFieldTypeComposite find(DataRef dataRef, CompositeProjection ancestor) {
        throw new IllegalArgumentException(
            "Cannot find LinkFieldType with dataRef " + dataRef + " in " + ancestor);
    }
}
