/*
 * Supplies the field-specific pieces of the composite machinery: empty trees and composites, the
 * XML reader (also returned as the model reader), a writer rooted at a directory, the
 * tree/composite mappers and the data resource loader. Each is created fresh per call.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class FieldCompositeFactory implements CompositeFactory<FieldTree, FieldComposite> {

    @Override
    public FieldTree newTree() {
        return new FieldTree();
    }

    @Override
    public FieldComposite newComposite() {
        return new FieldComposite();
    }

    @Override
    public FieldXmlReader newXmlReader() {
        return new FieldXmlReader();
    }

    @Override
    public FieldXmlReader newModelReader() {
        return newXmlReader();
    }

    @Override
    public FieldXmlWriter newModelWriter(Path rootDirectory) {
        return new FieldXmlWriter(rootDirectory.toFile());
    }

    @Override
    public FieldTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        return new FieldTreeToComposite(mappingContext);
    }

    @Override
    public FieldCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        return new FieldCompositeToTree(mappingContext);
    }

    /**
     * Registers the composite under its data reference in the elements mapping context, the same
     * registration FieldCompositeRegistrar performs. The cast assumes getMappingContext returns
     * that context type for this class key.
     */
    @Override
    public void addToMapping(FieldComposite composite, TreeToCompositeMappingContext mappingContext) {
        ((ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class))
            .addField(composite.getDataRef(), composite);
    }

    @Override
    public FieldDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
        return new FieldDataResourceLoader(mappingContext);
    }
}
