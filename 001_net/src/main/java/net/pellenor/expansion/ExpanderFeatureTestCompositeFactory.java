/*
 * Supplies the feature test's tree, composite, XML reader and writer, both mapping directions and
 * the data resource loader through the CompositeFactory interface. Every method except
 * addToMapping returns a new object on each call. addToMapping registers only the top-level
 * composite in the solraTia mapping context.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class ExpanderFeatureTestCompositeFactory implements CompositeFactory<ExpanderFeatureTestTree, ExpanderFeatureTestComposite> {

    @Override public ExpanderFeatureTestTree newTree() {
        return new ExpanderFeatureTestTree();
    }

    @Override public ExpanderFeatureTestComposite newComposite() {
        return new ExpanderFeatureTestComposite();
    }

    @Override public ExpanderFeatureTestXmlReader newXmlReader() {
        return new ExpanderFeatureTestXmlReader();
    }

    /**
     * Delegates to newXmlReader, so both methods return a fresh, equivalent reader.
     */
    public ExpanderFeatureTestXmlReader newModelReader() {
        return newXmlReader();
    }

    public ExpanderFeatureTestXmlWriter newModelWriter(Path rootDirectory) {
    // The writer is built from a File, so the given Path is converted with toFile. The path must
    // be non-null.
    return new ExpanderFeatureTestXmlWriter(rootDirectory.toFile());
    }


    @Override public ExpanderFeatureTestTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        return new ExpanderFeatureTestTreeToComposite(mappingContext);
    }

    /**
     * The context is passed to the overload of the converter's constructor that accepts
     * TreeToCompositeMappingContext.
     */
    @Override public ExpanderFeatureTestCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        return new ExpanderFeatureTestCompositeToTree(mappingContext);
    }

    @Override public void addToMapping(ExpanderFeatureTestComposite composite, TreeToCompositeMappingContext mappingContext) {
        // Registers the composite under its DataRef in the solraTia context. Unlike the
        // registrar, this does not register the nested tests.
        mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class)
	                        .addExpanderFeatureTest(composite.getDataRef(), composite);
    }

    @Override public ExpanderFeatureTestDataResourceLoader newDataResourceLoader(
            TreeToCompositeMappingContext mappingContext) {
        // Each call creates a separate loader with its own empty tree and composite lists, so
        // loaders never share pending trees.
        return new ExpanderFeatureTestDataResourceLoader(mappingContext);
    }
}
