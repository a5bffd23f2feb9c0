/*
 * Walks an expansion composite and enriches every non-null entry of its five sub-composite lists,
 * handing each entry to the enricher for its type. The public enrich method fixes the order:
 * element instances, custom features, artifacts, custom extensions, then expanded expansion
 * resources. Each category is finished before the next one starts, so entries of later lists see
 * whatever earlier enrichment left in the shared mapping context. Every delegate gets the same
 * mapping context that this instance holds, and a new delegate is built for each entry.
 */
package net.pellenor.expansion;

import java.util.List;

import net.pellenor.elements.ArtifactComposite;
import net.pellenor.elements.ArtifactCompositeEnricher;
import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

/**
 * Enriches an ExpansionComposite by enriching its contained composites.
 */
public class ExpansionCompositeEnricher implements CompositeEnricher<ExpansionComposite> {

    /**
     * This class does not use the context itself. It only passes it to each delegate enricher, so
     * all delegates work against one shared context.
     */
    private final CompositeMappingContext mappingContext;

    public ExpansionCompositeEnricher(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void enrich(ExpansionComposite composite) {
        // Enrich list-based sub-composites
        enrichElementInstances(composite.getElementInstances());
        enrichCustomFeatures(composite.getCustomFeatures());
        enrichArtifacts(composite.getArtifacts());
        enrichCustomExtensions(composite.getCustomExtensions());
        enrichExpandedExpansionResources(composite.getExpandedExpansionResources());
    }

    private void enrichElementInstance(ElementInstanceComposite elementInstanceComposite) {
        // Null entries are skipped without error. A list such as [a, null, b] enriches only a and
        // b, in that order.
        if (elementInstanceComposite == null) {
            return;
        }
        // A new delegate is created for each entry, so no enricher instance is reused between
        // entries. Only the mapping context is shared between them.
        ElementInstanceCompositeEnricher elementInstanceCompositeEnricher = new ElementInstanceCompositeEnricher(mappingContext);
        elementInstanceCompositeEnricher.enrich(elementInstanceComposite);
    }

    private void enrichCustomFeature(CustomFeatureComposite customFeatureComposite) {
        if (customFeatureComposite == null) {
            return;
        }
        CustomFeatureCompositeEnricher customFeatureCompositeEnricher = new CustomFeatureCompositeEnricher(mappingContext);
        customFeatureCompositeEnricher.enrich(customFeatureComposite);
    }

    private void enrichArtifact(ArtifactComposite artifactComposite) {
        if (artifactComposite == null) {
            return;
        }
        ArtifactCompositeEnricher artifactCompositeEnricher = new ArtifactCompositeEnricher(mappingContext);
        artifactCompositeEnricher.enrich(artifactComposite);
    }

    private void enrichCustomExtension(CustomExtensionComposite customExtensionComposite) {
        if (customExtensionComposite == null) {
            return;
        }
        CustomExtensionCompositeEnricher customExtensionCompositeEnricher = new CustomExtensionCompositeEnricher(mappingContext);
        customExtensionCompositeEnricher.enrich(customExtensionComposite);
    }

    private void enrichExpandedExpansionResource(ExpandedExpansionResourceComposite expandedExpansionResourceComposite) {
        if (expandedExpansionResourceComposite == null) {
            return;
        }
        ExpandedExpansionResourceCompositeEnricher expandedExpansionResourceCompositeEnricher = new ExpandedExpansionResourceCompositeEnricher(mappingContext);
        expandedExpansionResourceCompositeEnricher.enrich(expandedExpansionResourceComposite);
    }

    /**
     * The list itself must not be null, because iterating a null list throws NullPointerException
     * before any entry is enriched. An empty list does nothing.
     */
    private void enrichElementInstances(List<ElementInstanceComposite> elementInstanceCompositeList) {
        for (ElementInstanceComposite elementInstance : elementInstanceCompositeList) {
            enrichElementInstance(elementInstance);
        }
    }

    private void enrichCustomFeatures(List<CustomFeatureComposite> customFeatureCompositeList) {
        for (CustomFeatureComposite customFeature : customFeatureCompositeList) {
            enrichCustomFeature(customFeature);
        }
    }

    /**
     * Artifacts go through ArtifactCompositeEnricher from the elements package. The skip-null and
     * one-delegate-per-entry rules are the same as for the other categories.
     */
    private void enrichArtifacts(List<ArtifactComposite> artifactCompositeList) {
        for (ArtifactComposite artifact : artifactCompositeList) {
            enrichArtifact(artifact);
        }
    }

    private void enrichCustomExtensions(List<CustomExtensionComposite> customExtensionCompositeList) {
        for (CustomExtensionComposite customExtension : customExtensionCompositeList) {
            enrichCustomExtension(customExtension);
        }
    }

    /**
     * This is the last category enriched. It runs only after every earlier list has completed
     * without throwing.
     */
    private void enrichExpandedExpansionResources(List<ExpandedExpansionResourceComposite> expandedExpansionResourceCompositeList) {
        for (ExpandedExpansionResourceComposite expandedExpansionResource : expandedExpansionResourceCompositeList) {
            enrichExpandedExpansionResource(expandedExpansionResource);
        }
    }
}
