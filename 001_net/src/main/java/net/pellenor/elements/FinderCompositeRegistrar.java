/*
 * Records a finder and, recursively, its field/operator pairs and finder options in the elements
 * mapping context, so they can later be looked up by data ref. The finder is registered before its
 * children. Each child is handed to a new registrar of its own type, built on the same context.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.util.List;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class FinderCompositeRegistrar implements CompositeRegistrar<FinderComposite> {

    private final CompositeMappingContext mappingContext;

    public FinderCompositeRegistrar(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void registerComposite(FinderComposite composite) {
        // The key is taken from the data element and name as they are at this call.
        DataRef dataRef = composite.getDataRef();
        ((ElementsTreeToCompositeMappingContext)mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class)).addFinder(dataRef, composite);
        registerFieldOperatorPairs(composite.getFieldOperatorPairs());
        registerFinderOptions(composite.getFinderOptions());
    }

    /**
     * Single-item overload; despite the plural name it handles one pair and skips null.
     */
    private void registerFieldOperatorPairs(FieldOperatorPairComposite fieldOperatorPairComposite) {
		if (fieldOperatorPairComposite == null) {
			return;
		}
		FieldOperatorPairCompositeRegistrar fieldOperatorPairCompositeRegistrar = new FieldOperatorPairCompositeRegistrar(mappingContext);
		fieldOperatorPairCompositeRegistrar.registerComposite(fieldOperatorPairComposite);
	}

	private void registerFinderOptions(FinderOptionComposite finderOptionComposite) {
		if (finderOptionComposite == null) {
			return;
		}
		FinderOptionCompositeRegistrar finderOptionCompositeRegistrar = new FinderOptionCompositeRegistrar(mappingContext);
		finderOptionCompositeRegistrar.registerComposite(finderOptionComposite);
	}

	/**
	 * Loops over the list and passes each entry to the single-item overload. A null list would
	 * throw on iteration.
	 */
	private void registerFieldOperatorPairs(List<FieldOperatorPairComposite> fieldOperatorPairCompositeList) {
		for (FieldOperatorPairComposite fieldOperatorPair: fieldOperatorPairCompositeList) {
			registerFieldOperatorPairs(fieldOperatorPair);
		}
	}
	private void registerFinderOptions(List<FinderOptionComposite> finderOptionCompositeList) {
		for (FinderOptionComposite finderOption: finderOptionCompositeList) {
			registerFinderOptions(finderOption);
		}
	}
}
