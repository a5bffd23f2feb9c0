package net.pellenor.elements;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

/**
 * Generated composite factory methods for data element: AdditionalExpansionStep
 */
public class AdditionalExpansionStepCompositeFactory implements CompositeFactory<AdditionalExpansionStepTree, AdditionalExpansionStepComposite> {

    /**
     * Creates and returns a new, empty tree.
     *
     * @return a new AdditionalExpansionStepTree initialized to reasonable defaults
     */
    @Override
    public AdditionalExpansionStepTree newTree() {
        return new AdditionalExpansionStepTree();
    }

    /**
     * Creates and returns a new, empty composite.
     *
     * @return a new AdditionalExpansionStepComposite initialized to reasonable defaults
     */
    @Override
    public AdditionalExpansionStepComposite newComposite() {
        return new AdditionalExpansionStepComposite();
    }

    /**
     * Creates and returns a new XmlReader for parsing Xml into AdditionalExpansionStepTree objects.
     *
     * @return a new AdditionalExpansionStepXmlReader
     */
    @Override
    public AdditionalExpansionStepXmlReader newXmlReader() {
        return new AdditionalExpansionStepXmlReader();
    }

    /**
     * Creates and returns a new model reader.
     *
     * @return a new AdditionalExpansionStepXmlReader
     */
    @Override
    public AdditionalExpansionStepXmlReader newModelReader() {
        // The model reader is the XML reader. Each call returns a new instance, so readers are
        // never shared between callers.
        return newXmlReader();
    }

    /**
     * Creates and returns a new model writer.
     *
     * @return a new AdditionalExpansionStepXmlWriter
     */
    @Override
    public AdditionalExpansionStepXmlWriter newModelWriter(Path rootDirectory) {
        // The writer takes a java.io.File, so the root directory path is converted here. A null
        // rootDirectory throws NullPointerException.
        return new AdditionalExpansionStepXmlWriter(rootDirectory.toFile());
    }

    /**
     * Creates and returns a new tree to composite mapper for AdditionalExpansionStepTree objects.
     *
     * @return a new AdditionalExpansionStepTreeToComposite
     */
    @Override
    public AdditionalExpansionStepTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        return new AdditionalExpansionStepTreeToComposite(mappingContext);
    }

    /**
     * Creates and returns a new composite to tree mapper for AdditionalExpansionStepComposite objects.
     *
     * @return a new AdditionalExpansionStepCompositeToTree
     */
    @Override
    public AdditionalExpansionStepCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        return new AdditionalExpansionStepCompositeToTree(mappingContext);
    }

    /**
     * Adds a composite to the given mapping context.
     *
     * @param composite      the composite to add
     * @param mappingContext context in which to add the composite
     */
    @Override
    public void addToMapping(AdditionalExpansionStepComposite composite, TreeToCompositeMappingContext mappingContext) {
        // Composites are indexed in the expansion-control sub-context, keyed by the composite's
        // own DataRef. This is the same key used by the registrar and by registerTree in the
        // tree-to-composite mapper.
        SolraTiaTreeToCompositeMappingContext compMappingContext = mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
        compMappingContext.addAdditionalExpansionStep(composite.getDataRef(), composite);
    }

    /**
     * Creates and returns a new loader for AdditionalExpansionStepTree objects.
     *
     * @return a new AdditionalExpansionStepDataResourceLoader
     */
    @Override
    public AdditionalExpansionStepDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
        // Each call returns a fresh loader with its own empty lists of trees and composites. Trees
        // added to one loader are never loaded by another.
        return new AdditionalExpansionStepDataResourceLoader(mappingContext);
    }

}
