/*
 * Registers an NSF installation composite in the SolraTia mapping context under its data ref. It
 * then registers each of its expander config file composites through their own registrar, which
 * shares the same context.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.util.List;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class NsfInstallationCompositeRegistrar implements CompositeRegistrar<NsfInstallationComposite> {

    private final CompositeMappingContext mappingContext;

    public NsfInstallationCompositeRegistrar(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void registerComposite(NsfInstallationComposite nsfInstallation) {
        DataRef dataRef = nsfInstallation.getDataRef();
        // The cast requires the context returned for this class to be an
        // SolraTiaTreeToCompositeMappingContext. Otherwise it throws ClassCastException.
        SolraTiaTreeToCompositeMappingContext solraTiaTreeToCompositeMappingContext = (SolraTiaTreeToCompositeMappingContext) mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
        solraTiaTreeToCompositeMappingContext.addNsfInstallation(dataRef, nsfInstallation);
        // The installation is registered before its config files, so it is already in the context
        // when they are registered.
        registerExpanderConfigFiles(nsfInstallation.getExpanderConfigFiles());
    }

    /**
     * This overload takes a single composite; null entries in the list are skipped.
     */
    private void registerExpanderConfigFiles(ExpanderConfigFileComposite expanderConfigFileComposite)
    {
        if (expanderConfigFileComposite == null) {
            return;
        }

        // A new child registrar is created for each file, all sharing this mapping context.
        ExpanderConfigFileCompositeRegistrar expanderConfigFileCompositeRegistrar =
            new ExpanderConfigFileCompositeRegistrar(mappingContext);

        expanderConfigFileCompositeRegistrar.registerComposite(expanderConfigFileComposite);
    }

    private void registerExpanderConfigFiles(List<ExpanderConfigFileComposite> expanderConfigFileCompositeList)
    {
        // The list must be non-null. The default empty list simply registers nothing.
        for (ExpanderConfigFileComposite expanderConfigFile : expanderConfigFileCompositeList) {
            registerExpanderConfigFiles(expanderConfigFile);
        }
    }
}
