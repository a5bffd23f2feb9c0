/*
 * Registers a link field composite in the elements mapping context of the given composite mapping
 * context, keyed by its DataRef. The key is built at registration from the composite's id and name
 * at that moment, and the cast fails with ClassCastException if the context stored for that class
 * has another type.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class LinkFieldCompositeRegistrar implements CompositeRegistrar<LinkFieldComposite> {

	private final CompositeMappingContext mappingContext;

	public LinkFieldCompositeRegistrar( CompositeMappingContext mappingContext ) {
		this.mappingContext = mappingContext;
	}

	@Override
	public void registerComposite( LinkFieldComposite composite ) {
		DataRef dataRef;
		ElementsTreeToCompositeMappingContext elementsMappingContext;
		dataRef = composite.getDataRef();

		elementsMappingContext = (ElementsTreeToCompositeMappingContext)this.mappingContext.getMappingContext( ElementsTreeToCompositeMappingContext.class );
		elementsMappingContext.addLinkField( dataRef , composite );
	}
}
