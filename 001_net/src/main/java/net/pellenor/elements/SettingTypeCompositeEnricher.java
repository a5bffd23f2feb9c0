/*
 * Supplies the enrichment step that SettingTypeDataResourceLoader runs on each composite after
 * mapping; enrich here leaves the composite as it is.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class SettingTypeCompositeEnricher implements CompositeEnricher<SettingTypeComposite>
{
    private final CompositeMappingContext mappingContext;

    public SettingTypeCompositeEnricher(CompositeMappingContext mappingContext)
    {
        this.mappingContext = mappingContext;
    }

    @Override
    public void enrich(SettingTypeComposite composite)
    {

    }
}
