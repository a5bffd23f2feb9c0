/*
 * Builds a TechnicalInfrastructureComposite from a tree in up to three steps. registerTree creates
 * an empty composite and records it under the tree's DataRef in the elements mapping context.
 * mapTree copies every field and defaults a missing JEE version to "5", and resolveOptions runs
 * the enricher. convertTree chains the first two steps, and transformTree adds the third.
 */
package net.pellenor.settings;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;

public class TechnicalInfrastructureTreeToComposite implements TreeToComposite<TechnicalInfrastructureTree, TechnicalInfrastructureComposite> {
    private final CompositeMappingContext mappingContext;

    public TechnicalInfrastructureTreeToComposite(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * This overload compiles only because TreeToCompositeMappingContext is assignable to
     * CompositeMappingContext; both constructors store the same field.
     */
    public TechnicalInfrastructureTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public TechnicalInfrastructureComposite convertTree(TechnicalInfrastructureTree tree) {
        // A null tree returns null here; registerTree itself would fail on null when it reads the
        // DataRef.
        if (tree == null) {
            return null;
        }

        TechnicalInfrastructureComposite composite = registerTree(tree);
        mapTree(tree, composite);
        return composite;
    }

    public TechnicalInfrastructureComposite transformTree(TechnicalInfrastructureTree tree) {
        if (tree == null) {
            return null;
        }

        TechnicalInfrastructureComposite composite = convertTree(tree);
        resolveOptions(composite);
        return composite;
    }

    @Override
    public TechnicalInfrastructureComposite registerTree(TechnicalInfrastructureTree tree) {
        DataRef dataRef = tree.getDataRef();
        // The composite is recorded while still empty, and mapTree later fills this same object,
        // so anything that looked it up by DataRef sees the filled values.
        TechnicalInfrastructureComposite composite = new TechnicalInfrastructureComposite();
        ((ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class))
                .addTechnicalInfrastructure(dataRef, composite);
        return composite;
    }

    @Override
    public void mapTree(TechnicalInfrastructureTree tree, TechnicalInfrastructureComposite composite) {

        // default value mapping.
        List<String> defaultMapping = new ArrayList<>();

        // Values are copied before the default check, so the check sees the tree's own JEE
        // version.
        transformValues(tree, composite);

        for (String s : defaultMapping) {


        }

        // value data type dependent mapping
        if (composite.getJeeVersion() == null || composite.getJeeVersion().isEmpty()) {
            // When the copied JEE version is null or empty (an empty string is the tree default),
            // it becomes "5", while a value such as "6" is kept.
            composite.setJeeVersion("5");
        }
    }

    @Override
    public void resolveOptions(TechnicalInfrastructureComposite composite) {
        // A fresh enricher is built on each call over the same mapping context.
        TechnicalInfrastructureCompositeEnricher enricher = new TechnicalInfrastructureCompositeEnricher(mappingContext);
        enricher.enrich(composite);
    }

    private void transformValues(TechnicalInfrastructureTree tree, TechnicalInfrastructureComposite composite) {
        // All thirteen fields are copied as-is, with no trimming or validation.
        composite.setId(tree.getId());
        composite.setName(tree.getName());
        composite.setFullName(tree.getFullName());
        composite.setVersion(tree.getVersion());
        composite.setJavaVersion(tree.getJavaVersion());
        composite.setJeeVersion(tree.getJeeVersion());
        composite.setAntVersion(tree.getAntVersion());
        composite.setMavenVersion(tree.getMavenVersion());
        composite.setJonasVersion(tree.getJonasVersion());
        composite.setStrutsVersion(tree.getStrutsVersion());
        composite.setCocoonVersion(tree.getCocoonVersion());
        composite.setDescription(tree.getDescription());
        composite.setDisabled(tree.getDisabled());
    }
}
