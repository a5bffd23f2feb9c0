/*
 * Adds a dependency composite to the elements mapping context, keyed by the DataRef built from its
 * id and name. This is the same registration that registerTree performs during tree-to-composite
 * mapping.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class ComponentDependencyCompositeRegistrar implements CompositeRegistrar<ComponentDependencyComposite> {
    private final CompositeMappingContext mappingContext;

    public ComponentDependencyCompositeRegistrar(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void registerComposite(ComponentDependencyComposite composite) {
        // The key is recomputed from the current id and name, so those must be set before
        // registering.
        DataRef dataRef = composite.getDataRef();
        ElementsTreeToCompositeMappingContext componentDependencyMapping = mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        componentDependencyMapping.addComponentDependency(dataRef, composite);
    }
}
