/*
 * Creates the objects that handle SourceBase data at each stage: trees, composites, the XML reader
 * and writer, the mappers between trees and composites, and the data resource loader. Each new
 * method returns a fresh instance. addToMapping registers a composite with the elements mapping
 * context.
 */
package net.pellenor.settings;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class SourceBaseCompositeFactory implements CompositeFactory<SourceBaseTree, SourceBaseComposite> {

    public SourceBaseTree newTree() {
        return new SourceBaseTree();
    }

    public SourceBaseComposite newComposite() {
        return new SourceBaseComposite();
    }

    public SourceBaseXmlReader newXmlReader() {
        return new SourceBaseXmlReader();
    }

    /** {@inheritDoc} */
    public SourceBaseXmlReader newModelReader() {
        // The model reader is the XML reader, so both methods return a new SourceBaseXmlReader.
        return newXmlReader();
    }

    public SourceBaseXmlWriter newModelWriter(Path rootDirectory) {
        // SourceBaseXmlWriter takes a File, so the Path is converted here.
        return new SourceBaseXmlWriter(rootDirectory.toFile());
    }

    public SourceBaseTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        return new SourceBaseTreeToComposite(mappingContext);
    }

    public SourceBaseCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        return new SourceBaseCompositeToTree(mappingContext);
    }

    /**
     * The composite is keyed by the DataRef built from its current id and name. The cast throws
     * ClassCastException if getMappingContext returns another type.
     */
    public void addToMapping(SourceBaseComposite sourceBaseComposite, TreeToCompositeMappingContext mappingContext) {
        ((ElementsTreeToCompositeMappingContext) mappingContext
                .getMappingContext(ElementsTreeToCompositeMappingContext.class))
                .addSourceBase(sourceBaseComposite.getDataRef(), sourceBaseComposite);
    }

    public SourceBaseDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
        return new SourceBaseDataResourceLoader(mappingContext);
    }
}
