/*
 * Looks up an ApplicationUserGroup composite from a name string or from a DataRef.
 */
package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class ApplicationUserGroupCompositeFinder implements CompositeFinder<ApplicationUserGroupComposite> {

    @Override
    public ApplicationUserGroupComposite find(String dataRefString, CompositeProjection ancestor) {
        ApplicationUserGroupDataRefConverter dataRefFormat = new ApplicationUserGroupDataRefConverter();
        // A null or empty string converts to the empty DataRef without error and is still passed
        // on to the DataRef overload.
        Result<DataRef> result = dataRefFormat.fromString(dataRefString);
        if (result.isError()) {
            throw new IllegalArgumentException(result.getMessage());
        }

        DataRef dataRef = result.getValue();
        return find(dataRef, ancestor);
     }

    @Override
    public ApplicationUserGroupComposite find(DataRef dataRef, CompositeProjection ancestor) {
        // This overload throws IllegalArgumentException for every input, so both overloads end in
        // that exception whether or not the conversion succeeds.
        throw new IllegalArgumentException("Cannot find ApplicationUserGroup with dataRef " + dataRef + " in " + ancestor);
    }
}
