/*
 * Supplies the concern type tree and composite objects, the XML reader and writer, the
 * tree/composite mappers and the data resource loader from one factory object, so generic loading
 * code can handle this kind without naming its classes. The mappers and the loader are built
 * around a caller-supplied mapping context. addToMapping stores a composite in the
 * elements-specific part of that context under its data ref.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

/**
 * Factory methods to build objects of the ConcernTypeComposite object model.
 */
public class ConcernTypeCompositeFactory implements CompositeFactory<ConcernTypeTree, ConcernTypeComposite>
{
    @Override
    public ConcernTypeTree newTree() {
        return new ConcernTypeTree();
    }

    @Override
    public ConcernTypeComposite newComposite() {
        return new ConcernTypeComposite();
    }

    @Override
    public ConcernTypeXmlReader newXmlReader() {
        return new ConcernTypeXmlReader();
    }

    /**
     * Model reading is XML based, so the model reader is a fresh XML reader.
     */
    @Override
    public ConcernTypeXmlReader newModelReader() {
        return newXmlReader();
    }

    /**
     * The writer takes a File, so the Path root is converted before construction.
     */
    @Override
    public ConcernTypeXmlWriter newModelWriter(Path rootDirectory) {
        return new ConcernTypeXmlWriter(rootDirectory.toFile());
    }

    @Override
    public ConcernTypeTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        return new ConcernTypeTreeToComposite(mappingContext);
    }

    @Override
    public ConcernTypeCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        return new ConcernTypeCompositeToTree(mappingContext);
    }

    /**
     * Looks up the elements sub-context by its class and stores the composite keyed by the
     * composite's own data ref. The cast relies on the context returning that type for this class.
     */
    @Override
    public void addToMapping(ConcernTypeComposite composite, TreeToCompositeMappingContext mappingContext) {
        ((ElementsTreeToCompositeMappingContext)mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class))
                .addConcernType(composite.getDataRef(), composite);
    }

    @Override
    public ConcernTypeDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
        return new ConcernTypeDataResourceLoader(mappingContext);
    }

}
