/*
 * Registers an expansion composite and everything it contains with the mapping context. The
 * expansion itself is indexed under its data reference first. Then each non-null entry of the five
 * sub-composite lists goes to the registrar for its type, in the same category order the enricher
 * uses. Each single-entry method has a list overload with the same name. Java picks between them
 * by parameter type, so registerComposite calls the list versions and each loop calls the
 * single-entry version.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.util.List;

import net.pellenor.elements.ArtifactComposite;
import net.pellenor.elements.ArtifactCompositeRegistrar;
import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

/**
 * Registers ExpansionComposites with the mapping context
 */
public class ExpansionCompositeRegistrar implements CompositeRegistrar<ExpansionComposite> {
    /**
     * This context is passed unchanged to every sub-registrar, so all registrations land in the
     * same context.
     */
    private final CompositeMappingContext mappingContext;

    public ExpansionCompositeRegistrar(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public void registerComposite(ExpansionComposite composite) {
        // Register the expansion composite itself
        DataRef dataRef = composite.getDataRef();
        // This is the same indexing that the factory's addToMapping performs: the solraTia context
        // keyed by the expansion's data reference.
        mappingContext
                .getMappingContext(SolraTiaTreeToCompositeMappingContext.class)
                .addExpansion(dataRef, composite);

        // Register sub-composites
        registerElementInstances(composite.getElementInstances());
        // Categories are registered one whole list at a time. Every element instance is registered
        // before the first custom feature, and so on down to expanded expansion resources.
        registerCustomFeatures(composite.getCustomFeatures());
        registerArtifacts(composite.getArtifacts());
        registerCustomExtensions(composite.getCustomExtensions());
        registerExpandedExpansionResources(composite.getExpandedExpansionResources());
    }

    private void registerElementInstances(ElementInstanceComposite elementInstanceComposite) {
        // Null entries are skipped, and a new registrar is created for every non-null entry.
        if (elementInstanceComposite == null) return;
        ElementInstanceCompositeRegistrar elementInstanceCompositeRegistrar = new ElementInstanceCompositeRegistrar(mappingContext);
        elementInstanceCompositeRegistrar.registerComposite(elementInstanceComposite);
    }

    /**
     * A null list throws NullPointerException on iteration. By then the expansion and any earlier
     * categories are already registered, so registration can stop partway through.
     */
    private void registerElementInstances(List<ElementInstanceComposite> elementInstanceCompositeList) {
        for (ElementInstanceComposite elementInstance : elementInstanceCompositeList) {
            registerElementInstances(elementInstance);
        }
    }

    private void registerCustomFeatures(CustomFeatureComposite customFeatureComposite) {
        if (customFeatureComposite == null) return;
        CustomFeatureCompositeRegistrar customFeatureCompositeRegistrar = new CustomFeatureCompositeRegistrar(mappingContext);
        customFeatureCompositeRegistrar.registerComposite(customFeatureComposite);
    }

    private void registerCustomFeatures(List<CustomFeatureComposite> customFeatureCompositeList) {
        for (CustomFeatureComposite customFeature : customFeatureCompositeList) {
            registerCustomFeatures(customFeature);
        }
    }

    /**
     * Artifacts use ArtifactCompositeRegistrar from the elements package. The skip-null rule is
     * the same as for the other categories.
     */
    private void registerArtifacts(ArtifactComposite artifactComposite) {
        if (artifactComposite == null) return;
        ArtifactCompositeRegistrar artifactCompositeRegistrar = new ArtifactCompositeRegistrar(mappingContext);
        artifactCompositeRegistrar.registerComposite(artifactComposite);
    }

    private void registerArtifacts(List<ArtifactComposite> artifactCompositeList) {
        for (ArtifactComposite artifact : artifactCompositeList) {
            registerArtifacts(artifact);
        }
    }

    private void registerCustomExtensions(CustomExtensionComposite customExtensionComposite) {
        if (customExtensionComposite == null) return;
        CustomExtensionCompositeRegistrar customExtensionCompositeRegistrar = new CustomExtensionCompositeRegistrar(mappingContext);
        customExtensionCompositeRegistrar.registerComposite(customExtensionComposite);
    }

    private void registerCustomExtensions(List<CustomExtensionComposite> customExtensionCompositeList) {
        for (CustomExtensionComposite customExtension : customExtensionCompositeList) {
            registerCustomExtensions(customExtension);
        }
    }

    private void registerExpandedExpansionResources(ExpandedExpansionResourceComposite expandedExpansionResourceComposite) {
        if (expandedExpansionResourceComposite == null) return;
        ExpandedExpansionResourceCompositeRegistrar expandedExpansionResourceCompositeRegistrar = new ExpandedExpansionResourceCompositeRegistrar(mappingContext);
        expandedExpansionResourceCompositeRegistrar.registerComposite(expandedExpansionResourceComposite);
    }

    /**
     * Entries are registered in list order, and an empty list registers nothing.
     */
    private void registerExpandedExpansionResources(List<ExpandedExpansionResourceComposite> expandedExpansionResourceCompositeList) {
        for (ExpandedExpansionResourceComposite expandedExpansionResource : expandedExpansionResourceCompositeList) {
            registerExpandedExpansionResources(expandedExpansionResource);
        }
    }
}
