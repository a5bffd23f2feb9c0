/*
 * Builds an ApplicationOptionTypeComposite from an ApplicationOptionTypeTree in steps that callers
 * can run one at a time. registerTree creates an empty composite and records it in the elements
 * mapping context under the tree's DataRef. mapTree copies the id, name and description, and
 * resolveOptions runs the enricher. convertTree combines the first two steps, and transformTree
 * adds enrichment on top. ApplicationOptionTypeDataResourceLoader calls registerTree and mapTree
 * separately so that it can register every composite before mapping any of them.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;

public class ApplicationOptionTypeTreeToComposite implements TreeToComposite<ApplicationOptionTypeTree, ApplicationOptionTypeComposite> {
    private final CompositeMappingContext mappingContext;

    public ApplicationOptionTypeTreeToComposite(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public ApplicationOptionTypeTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public ApplicationOptionTypeComposite convertTree(ApplicationOptionTypeTree tree) {
        // Null input gives null and registers nothing in the mapping context.
        if (tree == null) {
            return null;
        }
        // Registration comes before mapping, so the composite can already be reached by its
        // DataRef while its values are copied.
        ApplicationOptionTypeComposite applicationOptionTypeComposite = registerTree(tree);
        mapTree(tree, applicationOptionTypeComposite);
        return applicationOptionTypeComposite;
    }

    @Override
    public ApplicationOptionTypeComposite transformTree(ApplicationOptionTypeTree tree) {
        if (tree == null) {
            return null;
        }
        // convertTree both registers and maps, so enrichment sees a composite whose id, name and
        // description are set.
        ApplicationOptionTypeComposite composite = convertTree(tree);
        resolveOptions(composite);
        return composite;
    }

    @Override
    public ApplicationOptionTypeComposite registerTree(ApplicationOptionTypeTree tree) {
        DataRef dataRef = tree.getDataRef();
        ApplicationOptionTypeComposite composite = new ApplicationOptionTypeComposite();
        // the following ensures that this composite will be found if something refers to it using its dataRef
        ElementsTreeToCompositeMappingContext elementsMappingContext = mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        elementsMappingContext.addApplicationOptionType(dataRef, composite);
        return composite;
    }

    @Override
    public void mapTree(ApplicationOptionTypeTree tree, ApplicationOptionTypeComposite composite) {
        List<String> defaultMapping = new ArrayList<>();
        transformValues(tree, composite);
        for (String propertyName : defaultMapping) {
        }
    }

    @Override
    public void resolveOptions(ApplicationOptionTypeComposite composite) {
        // A new enricher is built on each call, using the same mapping context that registration
        // used.
        ApplicationOptionTypeCompositeEnricher enricher = new ApplicationOptionTypeCompositeEnricher(mappingContext);
        enricher.enrich(composite);
    }

    /**
     * These are plain field copies; the tree's DataRef is not copied onto the composite.
     */
    private void transformValues(ApplicationOptionTypeTree tree, ApplicationOptionTypeComposite composite) {
        composite.setId(tree.getId());
        composite.setName(tree.getName());
        composite.setDescription(tree.getDescription());
    }

}
