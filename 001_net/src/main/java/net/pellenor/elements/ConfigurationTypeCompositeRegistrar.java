/*
 * Registers a configuration type composite in the SolraTia mapping context, keyed by the
 * component-and-name reference from getDataRef.
 */
package net.pellenor.elements;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class ConfigurationTypeCompositeRegistrar implements CompositeRegistrar<ConfigurationTypeComposite> {

    private final CompositeMappingContext mappingContext;

    public ConfigurationTypeCompositeRegistrar(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void registerComposite(ConfigurationTypeComposite composite) {
        // The key is built from the composite's current component and name, so both should be set
        // before registering.
        DataRef dataRef = composite.getDataRef();

        mappingContext
                .getMappingContext(SolraTiaTreeToCompositeMappingContext.class)
                .addConfigurationType(dataRef, composite);
    }
}
