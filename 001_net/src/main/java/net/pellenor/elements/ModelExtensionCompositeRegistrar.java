/*
 * Registers a model extension composite in the solraTia mapping context under the reference that
 * the composite reports for itself.
 */
package net.pellenor.elements;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class ModelExtensionCompositeRegistrar
        implements CompositeRegistrar<ModelExtensionComposite> {

    private final CompositeMappingContext mappingContext;

    public ModelExtensionCompositeRegistrar(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public void registerComposite(ModelExtensionComposite composite) {
        // The key is read now from the composite's parent and name, so both must be set before
        // this call. A composite with no parent is keyed with NullDataRef.EMPTY_DATA_REF as its
        // parent.
        DataRef dataRef = composite.getDataRef();
        ((SolraTiaTreeToCompositeMappingContext)mappingContext.getMappingContext(
            SolraTiaTreeToCompositeMappingContext.class))
                .addModelExtension(dataRef, composite);
    }
    
}
