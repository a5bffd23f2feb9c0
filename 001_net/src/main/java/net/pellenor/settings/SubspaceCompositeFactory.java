/*
 * Creates the per-type helpers for subspaces: empty tree and composite, XML reader and writer,
 * converters in both directions and a data resource loader. It also registers composites in the
 * mapping context. The model reader is the same as the XML reader, and the writer's root directory
 * comes from the given Path.
 */
package net.pellenor.settings;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class SubspaceCompositeFactory implements CompositeFactory<SubspaceTree, SubspaceComposite> {

    @Override
    public SubspaceTree newTree() {
        return new SubspaceTree();
    }

    @Override
    public SubspaceComposite newComposite() {
        return new SubspaceComposite();
    }

    @Override
    public SubspaceXmlReader newXmlReader() {
        return new SubspaceXmlReader();
    }

    @Override
    public SubspaceXmlReader newModelReader() {
        return newXmlReader();
    }

    @Override
    public SubspaceXmlWriter newModelWriter(Path rootDirectory) {
        // The Path is converted to a File because the writer takes a File root.
        return new SubspaceXmlWriter(rootDirectory.toFile());
    }

    @Override
    public SubspaceTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        return new SubspaceTreeToComposite(mappingContext);
    }

    @Override
    public SubspaceCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        return new SubspaceCompositeToTree(mappingContext);
    }

    /**
     * The key is the DataRef built from the composite's current id and name, in the elements
     * mapping context.
     */
    @Override
    public void addToMapping(SubspaceComposite composite, TreeToCompositeMappingContext mappingContext) {
        ((ElementsTreeToCompositeMappingContext)(mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class))).addSubspace(composite.getDataRef(), composite);
    }

    @Override
    public SubspaceDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
        return new SubspaceDataResourceLoader(mappingContext);
    }
}
