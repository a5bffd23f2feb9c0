/*
 * Enriches an NSF installation composite by passing each of its expander config file composites to
 * an ExpanderConfigFileCompositeEnricher. All enrichers share one mapping context. The expansion
 * resources list is not touched.
 */
package net.pellenor.expansion;

import java.util.List;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class NsfInstallationCompositeEnricher implements CompositeEnricher<NsfInstallationComposite> {

    private final CompositeMappingContext mappingContext;

    public NsfInstallationCompositeEnricher(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void enrich(NsfInstallationComposite composite) {
        enrichExpanderConfigFiles(composite.getExpanderConfigFiles());
    }

    private void enrichExpanderConfigFile(ExpanderConfigFileComposite expanderConfigFileComposite)
    {
        // Null entries in the list are skipped silently rather than failing.
        if (expanderConfigFileComposite == null) {
            return;
        }

        // A fresh child enricher is created for each file, all using the same mapping context.
        ExpanderConfigFileCompositeEnricher expanderConfigFileCompositeEnricher =
            new ExpanderConfigFileCompositeEnricher(mappingContext);

        expanderConfigFileCompositeEnricher.enrich(expanderConfigFileComposite);
    }

    private void enrichExpanderConfigFiles(List<ExpanderConfigFileComposite> expanderConfigFileCompositeList)
    {
        for (ExpanderConfigFileComposite expanderConfigFile : expanderConfigFileCompositeList) {
            enrichExpanderConfigFile(expanderConfigFile);
        }
    }
}
