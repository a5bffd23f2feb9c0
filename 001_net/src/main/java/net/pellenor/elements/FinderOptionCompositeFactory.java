/*
 * Supplies each finder option collaborator that generic loading code needs: an empty tree and
 * composite, the XML reader and writer, the mappers in both directions, the resource loader, and a
 * way to register a composite in the shared elements mapping context. Each factory method whose
 * name starts with new returns a fresh instance.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class FinderOptionCompositeFactory implements CompositeFactory<FinderOptionTree, FinderOptionComposite> {
    @Override
    public FinderOptionTree newTree() {
        return new FinderOptionTree();
    }

    @Override
    public FinderOptionComposite newComposite() {
        return new FinderOptionComposite();
    }

    @Override
    public FinderOptionXmlReader newXmlReader() {
        return new FinderOptionXmlReader();
    }

    /**
     * The model reader is the XML reader, and each call still returns a new FinderOptionXmlReader.
     */
    @Override
    public FinderOptionXmlReader newModelReader() {
        return newXmlReader();
    }

    /**
     * The writer takes a File, so the Path is converted here.
     */
    @Override
    public FinderOptionXmlWriter newModelWriter(Path rootDirectory) {
        return new FinderOptionXmlWriter(rootDirectory.toFile());
    }

    @Override
    public FinderOptionTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        return new FinderOptionTreeToComposite(mappingContext);
    }

    @Override
    public FinderOptionCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        return new FinderOptionCompositeToTree(mappingContext);
    }

    /**
     * Indexes the composite under its own DataRef, built from its id and name, in the elements
     * context; this is the same registration that FinderOptionCompositeRegistrar performs.
     */
    @Override
    public void addToMapping(FinderOptionComposite composite, TreeToCompositeMappingContext mappingContext) {
        ((ElementsTreeToCompositeMappingContext)mappingContext.getMappingContext(
                ElementsTreeToCompositeMappingContext.class))
                .addFinderOption(composite.getDataRef(), composite);
    }

    @Override
    public FinderOptionDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
        return new FinderOptionDataResourceLoader(mappingContext);
    }
}
