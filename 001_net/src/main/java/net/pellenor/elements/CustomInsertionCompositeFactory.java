/*
 * Creates the CustomInsertion trees, composites, readers, writers, converters and loaders that
 * generic model code needs, handing each the mapping context it is given, and adds composites to
 * the solraTia mapping context. Every factory method builds a new object on each call, so callers
 * share no state through this factory.
 */
package net.pellenor.elements;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class CustomInsertionCompositeFactory implements CompositeFactory<CustomInsertionTree, CustomInsertionComposite> {

    @Override
    public CustomInsertionTree newTree() {
        return new CustomInsertionTree();
    }

    @Override
    public CustomInsertionComposite newComposite() {
        return new CustomInsertionComposite();
    }

    @Override
    public CustomInsertionXmlReader newXmlReader() {
        return new CustomInsertionXmlReader();
    }

    @Override
    public CustomInsertionXmlReader newModelReader() {
        // Model reading is XML reading here, so this returns a new CustomInsertionXmlReader, just
        // as newXmlReader does.
        return newXmlReader();
    }

    @Override
    public CustomInsertionXmlWriter newModelWriter(Path rootDirectory) {
        // The writer takes a File, so the Path is converted and the directory is passed on
        // unchanged.
        return new CustomInsertionXmlWriter(rootDirectory.toFile());
    }

    @Override
    public CustomInsertionTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        return new CustomInsertionTreeToComposite(mappingContext);
    }

    @Override
    public CustomInsertionCompositeToTree newCompositeToTree(TreeToCompositeMappingContext MappingContext) {
        // The tree-to-composite context goes to the converter's constructor overload that accepts
        // that type.
        return new CustomInsertionCompositeToTree(MappingContext);
    }

    /**
     * Stores the composite in the solraTia mapping context under its own dataRef, so later
     * lookups by that reference can find it.
     */
    @Override
    public void addToMapping(CustomInsertionComposite compositeObject, TreeToCompositeMappingContext mappingContext) {
        SolraTiaTreeToCompositeMappingContext treeToCompositeMappingContext = mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
        treeToCompositeMappingContext.addCustomInsertion(compositeObject.getDataRef(), compositeObject);
    }

    @Override
    public CustomInsertionDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
        return new CustomInsertionDataResourceLoader(mappingContext);
    }

}
