/*
 * Resolves a configuration type reference only by checking the ancestor it is handed. The string
 * form is first parsed into a data reference, and a generic reference must be a
 * ConfigurationTypeDataRef. The ancestor must itself be a ConfigurationTypeComposite whose key
 * string matches the reference. Each failure, from an unparseable string to a mismatched ancestor,
 * ends in IllegalArgumentException.
 */
package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class ConfigurationTypeCompositeFinder implements CompositeFinder<ConfigurationTypeComposite> {

    @Override
    public ConfigurationTypeComposite find(String reference, CompositeProjection ancestor) {
        Result<DataRef> result = new ConfigurationTypeDataRefConverter().fromString(reference);
        // A parse error's message becomes the exception message; for example "core" without the ::
        // separator fails here.
        if (result.isError()) {
            throw new IllegalArgumentException(result.getMessage());
        }

        return find(result.getValue(), ancestor);
    }

    @Override
    public ConfigurationTypeComposite find(DataRef dataRef, CompositeProjection ancestor) {
        if (dataRef instanceof ConfigurationTypeDataRef) {
            return find((ConfigurationTypeDataRef) dataRef, ancestor);
        } else {
            throw new IllegalArgumentException(
                    "Cannot find ConfigurationType with dataRef " + dataRef + " in " + ancestor);
        }
    }

    public ConfigurationTypeComposite find(ConfigurationTypeDataRef dataRef, CompositeProjection ancestor) {
        if (ancestor instanceof ConfigurationTypeComposite) {
            // Both sides are compared as component::name strings, so ids are ignored: an ancestor
            // core::db with id 7 matches a parsed reference core::db with id 0.
            if (!ancestor.getDataRef().toString().equals(dataRef.toString())) {
                throw new IllegalArgumentException(
                        "Given ancestor " + ancestor + " does not match expected ancestor " + dataRef);
            }

            return (ConfigurationTypeComposite) ancestor;
        } else {
            throw new IllegalArgumentException(
                    "Cannot find ConfigurationType with dataRef " + dataRef + " in " + ancestor);
        }
    }
}
