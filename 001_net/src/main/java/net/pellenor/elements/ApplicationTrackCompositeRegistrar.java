/*
 * Registers ApplicationTrackComposite objects in the elements mapping context, keyed by their data
 * reference.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class ApplicationTrackCompositeRegistrar implements CompositeRegistrar<ApplicationTrackComposite>
{
    private final CompositeMappingContext mappingContext;

    public ApplicationTrackCompositeRegistrar(CompositeMappingContext mappingContext)
    {
        this.mappingContext = mappingContext;
    }

    @Override
    public void registerComposite(ApplicationTrackComposite applicationTrackComposite)
    {
        // getDataRef builds a new reference from the composite's id and name, so these fields
        // should be final before registration.
        DataRef dataRef = applicationTrackComposite.getDataRef();
        ((ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class))
                .addApplicationTrack(dataRef, applicationTrackComposite);
    }
}
