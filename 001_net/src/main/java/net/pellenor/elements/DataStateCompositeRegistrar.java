/*
 * Records each data-state composite in the elements mapping context under its ref, the same step
 * that DataStateCompositeFactory.addToMapping takes.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class DataStateCompositeRegistrar implements CompositeRegistrar<DataStateComposite> {

    private final CompositeMappingContext mappingContext;

    public DataStateCompositeRegistrar(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void registerComposite(DataStateComposite dataStateComposite) {

        // getDataRef builds a new ref from the current id, name and data element, so registering
        // before these are set stores a different key.
        DataRef dataRef = dataStateComposite.getDataRef();

        ((ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class))
            .addDataState(dataRef, dataStateComposite);
    }
}
