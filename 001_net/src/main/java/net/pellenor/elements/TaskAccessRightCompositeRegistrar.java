/*
 * Registers a TaskAccessRightComposite in the elements mapping context under its id-and-name
 * reference, the same step the factory's addToMapping performs.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

@SuppressWarnings("unchecked")
public class TaskAccessRightCompositeRegistrar
        implements CompositeRegistrar<TaskAccessRightComposite> {

    private final CompositeMappingContext mappingContext;

    public TaskAccessRightCompositeRegistrar(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void registerComposite(TaskAccessRightComposite composite) {
        // The key is built from the composite's id and name at the time of this call.
        DataRef rootTaskAccessRightDataRef = composite.getDataRef();
        ((ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class))
                .addTaskAccessRight(rootTaskAccessRightDataRef, composite);
    }
}
