/*
 * Registers a task option type composite in the elements mapping context under its own DataRef.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class TaskOptionTypeCompositeRegistrar
    implements CompositeRegistrar<TaskOptionTypeComposite>
{
    private final CompositeMappingContext mappingContext;
    public TaskOptionTypeCompositeRegistrar(CompositeMappingContext mappingContext)
    {
        this.mappingContext = mappingContext;
    }

    @Override
    public void registerComposite(TaskOptionTypeComposite composite)
    {
        // The DataRef is built from the composite's id and name at the time of this call, so they
        // must be set before registering; a composite still at the defaults is keyed by id 0 and
        // an empty name.
        DataRef dataRef = composite.getDataRef();
        ElementsTreeToCompositeMappingContext compMappingContext =
            mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        compMappingContext.addTaskOptionType( dataRef, composite );
    }
}
