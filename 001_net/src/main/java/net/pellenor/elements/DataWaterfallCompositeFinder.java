package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

/**
 * Resolves DataWaterfall composites from a string or a DataRef, relative to an ancestor
 * projection.
 */
public class DataWaterfallCompositeFinder implements CompositeFinder<DataWaterfallComposite> {

    @Override
    public DataWaterfallComposite find(String reference, CompositeProjection ancestor) {
        // convert string into DataRef,
        // then invoke DataRef-specific find() method

        Result<DataRef> result = new DataWaterfallDataRefConverter().fromString(reference);
        // An unparsable reference string becomes an IllegalArgumentException carrying the
        // converter's message.
        if (result.isError()) {
            throw new IllegalArgumentException(result.getMessage());
        }

        return find(result.getValue(), ancestor);
    }

    @Override
    public DataWaterfallComposite find(DataRef dataRef, CompositeProjection ancestor) {
        // only DataWaterfallDataRefs carry enough information to look up the Composite

        if (dataRef instanceof DataWaterfallDataRef) {
            return find((DataWaterfallDataRef) dataRef, ancestor);
        }

        // Also reached when dataRef is null, since instanceof is false for null.
        throw new IllegalArgumentException("Cannot find DataWaterfall with dataRef " + dataRef + " in " + ancestor);
    }


    public DataWaterfallComposite find(DataWaterfallDataRef dataRef, CompositeProjection ancestor) {
        // this covers the scenario in which we already have the ancestor.
        // check to be sure the ancestor matches the dataRef, and return the ancestor

        if (ancestor instanceof DataWaterfallComposite) {
            // The match compares functional-key strings (dataElement::name), so ids play no part.
            if (!ancestor.getDataRef().toString().equals(dataRef.toString())) {
                throw new IllegalArgumentException("Given ancestor " + ancestor + " does not match expected ancestor " + dataRef);
            }
            return (DataWaterfallComposite) ancestor;
        }

        // look for the Composite in the ancestor, based on DataRef

        DataElementComposite dataElement = new DataElementCompositeFinder().find(dataRef.getDataElement(), ancestor);
        // The owning DataElement is resolved first. The first waterfall whose key string matches
        // is returned, and no match throws.
        for (DataWaterfallComposite composite: dataElement.getDataWaterfalls()) {
            // yes, look for matches based on string representation of the dataRef so we have matches based on functional keys
            if (composite.getDataRef().toString().equals(dataRef.toString())) {
                return composite;
            }
        }

        throw new IllegalArgumentException("Cannot find DataWaterfall with dataRef " + dataRef + " in " + ancestor);
    }
}
