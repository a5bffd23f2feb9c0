package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

@SuppressWarnings("CanBeFinal")
public class AdditionalExpansionStepCompositeFinder implements CompositeFinder<AdditionalExpansionStepComposite> {

    /**
     * Gets the AdditionalExpansionStepComposite associated with the given string reference.
     *
     * @param refAsString a value that can be used to find the referenced object, such as a DataRef or functional key.
     * @param ancestor    the source for references to this object.
     * @return the referenced object.
     * @throws IllegalArgumentException if the reference cannot be parsed or the object is not found.
     */
    @Override
    public AdditionalExpansionStepComposite find(String refAsString, CompositeProjection ancestor) {
        // The string is parsed as a name::packageName functional key. A null or empty string gives
        // the empty DataRef rather than an error. A malformed key becomes an
        // IllegalArgumentException carrying the parser's message.
        Result<DataRef> dataRefResult = new AdditionalExpansionStepDataRefConverter().fromString(refAsString);
        if (dataRefResult.isError()) {
            throw new IllegalArgumentException(dataRefResult.getMessage());
        }
        return find(dataRefResult.getValue(), ancestor);
    }

    /**
     * Gets the AdditionalExpansionStepComposite associated with the given reference.
     *
     * @param dataRef  the reference to find the object for.
     * @param ancestor the source for references to this object.
     * @return the referenced object.
     * @throws IllegalArgumentException if the object is not found.
     */
    @Override
    public AdditionalExpansionStepComposite find(DataRef dataRef, CompositeProjection ancestor) {
        // Only the typed reference can be compared with the ancestor. Any other DataRef type is
        // rejected.
        if (dataRef instanceof AdditionalExpansionStepDataRef) {
            return find((AdditionalExpansionStepDataRef) dataRef, ancestor);
        }
        throw new IllegalArgumentException("Cannot find AdditionalExpansionStep with dataRef " + dataRef + " in " + ancestor);
    }

    /**
     * Gets the AdditionalExpansionStepComposite associated with the given AdditionalExpansionStepDataRef.
     *
     * @param dataRef  the reference to find the object for.
     * @param ancestor the source for references to this object.
     * @return the referenced object.
     * @throws IllegalArgumentException if the ancestor is not the referenced object.
     */
    public AdditionalExpansionStepComposite find(AdditionalExpansionStepDataRef dataRef, CompositeProjection ancestor) {
        // This finder never searches. It only succeeds when the ancestor itself is the referenced
        // step.
        if (ancestor instanceof AdditionalExpansionStepComposite) {
            // References are compared by their string form, which is the name::packageName key, so
            // ids play no part. Two steps with equal name and package always match.
            if (!ancestor.getDataRef().toString().equals(dataRef.toString())) {
                throw new IllegalArgumentException("Given ancestor " + ancestor + " does not match expected ancestor " + dataRef);
            }
            return (AdditionalExpansionStepComposite) ancestor;
        }
        throw new IllegalArgumentException("Cannot find AdditionalExpansionStep with dataRef " + dataRef + " in " + ancestor);
    }

}
