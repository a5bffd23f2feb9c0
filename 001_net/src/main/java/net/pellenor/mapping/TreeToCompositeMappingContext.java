/*
 * Wraps a CompositeMappingContext and exposes typed getters for two sub-contexts that it looks up
 * by class and casts. The static from method pulls this context out of a ParameterContext's
 * context group.
 */
package net.pellenor.mapping;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import net.pellenor.sys.ContextGroup;
import net.pellenor.sys.ParameterContext;
import net.dradarex.util.Options;

public class TreeToCompositeMappingContext extends CompositeMappingContext implements ContextGroup {

    public TreeToCompositeMappingContext() {

    }

    /**
     * Builds on an existing CompositeMappingContext, which is passed straight to the superclass
     * constructor.
     */
    public TreeToCompositeMappingContext(CompositeMappingContext mappingContext) {
        super(mappingContext);
    }

    public ElementsTreeToCompositeMappingContext getElementsMappingContext() {
        // The cast holds only if the entry registered under this class key is of that type;
        // otherwise it throws ClassCastException.
        return (ElementsTreeToCompositeMappingContext) getMappingContext(ElementsTreeToCompositeMappingContext.class);
    }

    public SolraTiaTreeToCompositeMappingContext getSolraTiaMappingContext() {
        return (SolraTiaTreeToCompositeMappingContext) getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
    }

    public static TreeToCompositeMappingContext from(ParameterContext<?> parameterContext) {
        Options.Option<TreeToCompositeMappingContext> contextOption = parameterContext.getContext().getContext(
                TreeToCompositeMappingContext.class);
        // A missing context is reported as an IllegalArgumentException instead of being returned
        // as null.
        if(contextOption.isEmpty()) {
            throw new IllegalArgumentException("Missing TreeToCompositeMappingContext context");
        }
        return contextOption.getValue();
    }
}
