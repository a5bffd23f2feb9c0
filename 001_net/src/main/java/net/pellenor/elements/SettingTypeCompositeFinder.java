/*
 * Resolves a setting type data reference, given as text or as an object, to a composite, but only
 * by confirming that the supplied ancestor is itself that composite; no search goes beyond the
 * ancestor. Each failure path throws IllegalArgumentException.
 */
package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class SettingTypeCompositeFinder
        implements CompositeFinder<SettingTypeComposite>
{
    public SettingTypeCompositeFinder()
    {

    }

    @Override
    public SettingTypeComposite find(String dataRef, CompositeProjection ancestor)
    {
        // Text such as core::speed is parsed by SettingTypeDataRefConverter; a string that does
        // not match component::name becomes an error result and then this exception.
        Result<DataRef> dataRefConversionResult = new SettingTypeDataRefConverter().fromString(dataRef);
        if (dataRefConversionResult.isError()) {
            throw new IllegalArgumentException(dataRefConversionResult.getMessage());
        }
        return find(dataRefConversionResult.getValue(), ancestor);
    }

    @Override
    public SettingTypeComposite find(DataRef dataRef, CompositeProjection ancestor)
    {
        if (dataRef instanceof SettingTypeDataRef) {
            return this.find((SettingTypeDataRef) dataRef, ancestor);
        }
        throw new IllegalArgumentException(
                "Cannot find SettingType with dataRef " + dataRef + " in " + ancestor);
    }

    public SettingTypeComposite find(SettingTypeDataRef dataRef, CompositeProjection ancestor)
    {
        if (! (ancestor instanceof SettingTypeComposite)) {
            throw new IllegalArgumentException(
                    "Cannot find SettingType with dataRef " + dataRef + " in " + ancestor);
        }

        // The comparison uses the component::name strings, so ids are ignored: an ancestor
        // core::speed with reference core::speed passes, while core::size throws.
        if (! ancestor.getDataRef().toString().equals(dataRef.toString())) {
            throw new IllegalArgumentException(
                    "Given ancestor " + ancestor + " does not match expected ancestor " + dataRef);
        }

        return (SettingTypeComposite) ancestor;
    }

}
