/*
 * Creates the objects that handle expansion resource dependencies for the generic composite
 * machinery: tree and composite instances, XML reader and writer, converters in both directions,
 * and a data resource loader. The converters and loader all receive the same
 * TreeToCompositeMappingContext from the caller. Through that context they share the solraTia
 * mapping context, where composites are registered by DataRef.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class ExpansionResourceDependencyCompositeFactory implements CompositeFactory<ExpansionResourceDependencyTree,ExpansionResourceDependencyComposite> {
    @Override
    public ExpansionResourceDependencyTree newTree() {
        return new ExpansionResourceDependencyTree();
    }

    @Override
    public ExpansionResourceDependencyComposite newComposite() {
        return new ExpansionResourceDependencyComposite();
    }

    @Override
    public ExpansionResourceDependencyXmlReader newXmlReader() {
        return new ExpansionResourceDependencyXmlReader();
    }

    /**
     * The model reader is the XML reader itself, so reading a model and reading XML go through the
     * same code.
     */
    @Override
    public ExpansionResourceDependencyXmlReader newModelReader() {
        return this.newXmlReader();
    }

    @Override
    public ExpansionResourceDependencyXmlWriter newModelWriter(Path rootDirectory) {
        // The writer receives the root directory as a java.io.File made from the given Path.
        return new ExpansionResourceDependencyXmlWriter(rootDirectory.toFile());
    }

    @Override
    public ExpansionResourceDependencyTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        return new ExpansionResourceDependencyTreeToComposite(mappingContext);
    }

    @Override
    public ExpansionResourceDependencyCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        return new ExpansionResourceDependencyCompositeToTree(mappingContext);
    }

    /**
     * Registers the composite under its own DataRef, the same step
     * ExpansionResourceDependencyCompositeRegistrar performs.
     */
    @Override
    public void addToMapping(ExpansionResourceDependencyComposite composite, TreeToCompositeMappingContext mappingContext) {
        SolraTiaTreeToCompositeMappingContext compMappingContext = mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
        compMappingContext.addExpansionResourceDependency(composite.getDataRef(), composite);
    }

    @Override
    public ExpansionResourceDependencyDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
        return new ExpansionResourceDependencyDataResourceLoader(mappingContext);
    }
}
