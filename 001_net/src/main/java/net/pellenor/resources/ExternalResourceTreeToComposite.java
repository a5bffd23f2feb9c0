/*
 * Turns an ExternalResourceTree into an ExternalResourceComposite in steps: registerTree creates
 * an empty composite and records it in the mapping context under the tree's DataRef, mapTree
 * copies the field values, and resolveOptions hands the result to an enricher. convertTree runs
 * the first two steps and transformTree runs all three. The mapping context is the only state
 * held, and it is passed on to the enricher too.
 */
package net.pellenor.resources;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;

public class ExternalResourceTreeToComposite implements TreeToComposite<ExternalResourceTree, ExternalResourceComposite> {
    private final CompositeMappingContext mappingContext;

    public ExternalResourceTreeToComposite(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * Since this assignment compiles, a TreeToCompositeMappingContext is also a
     * CompositeMappingContext, and both constructors leave the object in the same state.
     */
    public ExternalResourceTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public ExternalResourceComposite convertTree(ExternalResourceTree tree) {
        // A null tree yields null, and nothing is registered in the context.
        if (null == tree) {
            return null;
        }

        // Registration comes before mapping, so the object recorded under the DataRef is the same
        // instance that then receives the values.
        ExternalResourceComposite composite = registerTree(tree);
        mapTree(tree, composite);

        return composite;
    }

    @Override
    public ExternalResourceComposite transformTree(ExternalResourceTree tree) {
        // Checked here as well as inside convertTree so that resolveOptions is never reached with
        // null.
        if (null == tree) {
            return null;
        }
        ExternalResourceComposite composite = convertTree(tree);
        resolveOptions(composite);
        return composite;
    }

    @Override
    public ExternalResourceComposite registerTree(ExternalResourceTree tree) {
        DataRef mDataRef = tree.getDataRef();
        ExternalResourceComposite composite = new ExternalResourceComposite();

        // The general context must supply an ElementsTreeToCompositeMappingContext, and the
        // composite is registered there under the DataRef built from the tree's id and name.
        ElementsTreeToCompositeMappingContext context = mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        context.addExternalResource(mDataRef, composite);
        return composite;
    }

    @Override
    public void mapTree(ExternalResourceTree dataTreeRoot, ExternalResourceComposite compositeRoot) {
        List<String> mDefaultMapping = new ArrayList<>();

        transformValues(dataTreeRoot, compositeRoot);
        for (String attributeName : mDefaultMapping) {
        }
    }

    @Override
    public void resolveOptions(ExternalResourceComposite composite) {
        // A new enricher is made on every call and shares only the mapping context.
        new ExternalResourceCompositeEnricher(mappingContext).enrich(composite);
    }

    private void transformValues(ExternalResourceTree dataTreeRoot, ExternalResourceComposite compositeRoot) {
        // Only the id, the name and the five coordinate fields reach the composite.
        compositeRoot.setId(dataTreeRoot.getId());
        compositeRoot.setName(dataTreeRoot.getName());
        compositeRoot.setGroupId(dataTreeRoot.getGroupId());
        compositeRoot.setArtifactId(dataTreeRoot.getArtifactId());
        compositeRoot.setVersion(dataTreeRoot.getVersion());
        compositeRoot.setClassifier(dataTreeRoot.getClassifier());
        compositeRoot.setSubdirectory(dataTreeRoot.getSubdirectory());
    }
}
