/*
 * Registers a SettingsDirectoryComposite in the SolraTia mapping context under its DataRef.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class SettingsDirectoryCompositeRegistrar implements CompositeRegistrar<SettingsDirectoryComposite> {
    private final CompositeMappingContext mappingContext;

    public SettingsDirectoryCompositeRegistrar(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void registerComposite(SettingsDirectoryComposite composite) {
        // The key is computed from id and name at call time, so changing either afterwards does
        // not update the registered key.
        DataRef dataRef = composite.getDataRef();
        ((SolraTiaTreeToCompositeMappingContext) mappingContext.getMappingContext(
            SolraTiaTreeToCompositeMappingContext.class)).addSettingsDirectory(dataRef, composite);
    }
}
