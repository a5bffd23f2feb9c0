/*
 * Registers an existing library dependency file composite with the SolraTia mapping context. It
 * files the composite under the DataRef the composite produces at the moment of the call, the same
 * step the factory's addToMapping performs.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

/**
 * Registers LibraryDependencyFile composites in the mapping context.
 */
public class LibraryDependencyFileCompositeRegistrar implements CompositeRegistrar<LibraryDependencyFileComposite>
{
    private final CompositeMappingContext mappingContext;

    public LibraryDependencyFileCompositeRegistrar(CompositeMappingContext mappingContext)
    {
        this.mappingContext = mappingContext;
    }

    @Override
    public void registerComposite(LibraryDependencyFileComposite composite)
    {
        // The key is read at registration time from id and name. A composite registered before
        // those are set is stored under the constructor defaults.
        DataRef dataRef = composite.getDataRef();
        ((SolraTiaTreeToCompositeMappingContext) mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class))
                .addLibraryDependencyFile(dataRef, composite);
    }
}
