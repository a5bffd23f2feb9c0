/*
 * Finds a ServiceElementComposite relative to an ancestor composite, given a reference string or a
 * data reference. Strings are parsed by ServiceElementDataRefConverter into a
 * ServiceElementDataRef. If the ancestor is itself a service element, it is checked and returned.
 * Otherwise ComponentCompositeFinder locates the component and its service elements are scanned.
 * Every failure here surfaces as IllegalArgumentException.
 */
package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class ServiceElementCompositeFinder implements CompositeFinder<ServiceElementComposite>
{
    //------------------------------------------------------------------------------------------------------------------
    public ServiceElementComposite find(String reference, CompositeProjection ancestor)
    {
        Result<DataRef> result = new ServiceElementDataRefConverter().fromString(reference);
        // For example, "<component>::search" parses into a ServiceElementDataRef; text without
        // "::" gives an error result, which becomes the exception below.
        if (result.isError())
        {
            throw new IllegalArgumentException(result.getMessage());
        }

        return find(result.getValue(), ancestor);
    }

    //------------------------------------------------------------------------------------------------------------------
    public ServiceElementComposite find(DataRef dataRef, CompositeProjection ancestor)
    {
        // Any other DataRef type, including the empty data reference returned for an empty string,
        // is rejected.
        if (dataRef instanceof ServiceElementDataRef)
        {
            return find((ServiceElementDataRef)dataRef, ancestor);
        }
        throw new IllegalArgumentException("Cannot find ServiceElement with dataRef "+dataRef+" in "+ancestor);
    }

    //------------------------------------------------------------------------------------------------------------------
    public ServiceElementComposite find(ServiceElementDataRef dataRef, CompositeProjection ancestor)
    {
        if (ancestor instanceof ServiceElementComposite)
        {
            // Compares the component::name strings, so ids play no part in the match.
            if (!ancestor.getDataRef().toString().equals(dataRef.toString()))
            {
                throw new IllegalArgumentException("Given ancestor " + ancestor + " does not match expected ancestor " + dataRef);
            }

            return (ServiceElementComposite) ancestor;
        }

        // Assume component is ancestor of ServiceElement, search in component tree for ServiceElement
        ComponentComposite component = new ComponentCompositeFinder().find(dataRef.getComponent(), ancestor);
        for (ServiceElementComposite composite : component.getServiceElements())
        {
            // Linear scan that returns the first service element whose key string equals the
            // requested one.
            if (composite.getDataRef().toString().equals(dataRef.toString()))
            {
                // found!
                return composite;
            }
        }

        // no luck
        throw new IllegalArgumentException("Cannot find ServiceElement with dataRef "+dataRef+" in "+ancestor);
    }
}
