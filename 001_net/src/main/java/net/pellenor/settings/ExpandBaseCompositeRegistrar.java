/*
 * Registers an already built composite in the Elements mapping context under its current DataRef.
 * It does the same registration as the factory's addToMapping, but uses the context supplied at
 * construction.
 */
package net.pellenor.settings;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class ExpandBaseCompositeRegistrar implements CompositeRegistrar<ExpandBaseComposite> {
    private final CompositeMappingContext mappingContext;

    public ExpandBaseCompositeRegistrar(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void registerComposite(ExpandBaseComposite composite) {
        // The key depends on the id and name at call time, so set these before registering.
        DataRef dataRef = composite.getDataRef();
        ElementsTreeToCompositeMappingContext compMappingContext = mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        compMappingContext.addExpandBase(dataRef, composite);
    }
}
