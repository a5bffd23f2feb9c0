/*
 * Registers an Option composite in the elements mapping context under its DataRef, the same step
 * that OptionCompositeFactory.addToMapping performs.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class OptionCompositeRegistrar implements CompositeRegistrar<OptionComposite> {

    private final CompositeMappingContext mappingContext;

    public OptionCompositeRegistrar(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void registerComposite(OptionComposite composite) {
        // The key is built from the id and name held at this moment, so set them before
        // registering.
        DataRef dataRef = composite.getDataRef();
        ElementsTreeToCompositeMappingContext compMappingContext =
                (ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(
                        ElementsTreeToCompositeMappingContext.class);
        compMappingContext.addOption(dataRef, composite);
    }
}
