/*
 * Lets generic code handle the operation element through CompositeFactory without naming the
 * concrete classes. It supplies the tree, composite, XML reader and writer, both converters and
 * the resource loader. Each new… method returns a new object.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class OperationCompositeFactory implements CompositeFactory<OperationTree, OperationComposite> {

    public OperationTree newTree() {
        return new OperationTree();
    }

    public OperationComposite newComposite() {
        return new OperationComposite();
    }

    public OperationXmlReader newXmlReader() {
        return new OperationXmlReader();
    }

    public OperationXmlReader newModelReader() {
        // The model reader is the XML reader, and each call creates a new one.
        return newXmlReader();
    }

    public OperationXmlWriter newModelWriter(Path modelRootDir) {
        // The writer roots its files at the given model directory, converted to a File.
        return new OperationXmlWriter(modelRootDir.toFile());
    }

    public OperationTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        return new OperationTreeToComposite(mappingContext);
    }

    public OperationCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        return new OperationCompositeToTree(mappingContext);
    }

    public void addToMapping(OperationComposite composite, TreeToCompositeMappingContext mappingContext) {
        // Performs the same registration as OperationCompositeRegistrar: the composite is stored
        // under its own DataRef in the elements mapping context.
        mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class).addOperation(composite.getDataRef(), composite);
    }

    public OperationDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
        // The loader is built on the same context, so the composites it registers land in the
        // shared mapping.
        return new OperationDataResourceLoader(mappingContext);
    }
}
