/*
 * Registers an ExpandableElementComposite in the SolraTia mapping context, under the DataRef built
 * from its id, name and component. Since getDataRef reads those values at call time, they should
 * be set before registerComposite runs.
 */
package net.pellenor.elements;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class ExpandableElementCompositeRegistrar implements CompositeRegistrar<ExpandableElementComposite> {
    private final CompositeMappingContext mappingContext;

    public ExpandableElementCompositeRegistrar(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void registerComposite(ExpandableElementComposite composite) {
        // The cast requires the context to supply a SolraTiaTreeToCompositeMappingContext for this
        // class key.
        DataRef dataRef = composite.getDataRef();
        ((SolraTiaTreeToCompositeMappingContext)mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class)).addExpandableElement(dataRef, composite);
    }
    }
