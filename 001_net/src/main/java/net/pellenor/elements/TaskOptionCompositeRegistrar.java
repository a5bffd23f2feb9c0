/*
 * Registers a task option composite in the elements mapping context under the data ref the
 * composite builds from its current id and name. This is the same registration that
 * TaskOptionCompositeFactory.addToMapping performs.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class TaskOptionCompositeRegistrar implements CompositeRegistrar<TaskOptionComposite> {
    private final CompositeMappingContext mappingContext;

    public TaskOptionCompositeRegistrar(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void registerComposite(TaskOptionComposite composite) {
        DataRef dataRef = composite.getDataRef();

        mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class)
                .addTaskOption(dataRef, composite);
    }
}
