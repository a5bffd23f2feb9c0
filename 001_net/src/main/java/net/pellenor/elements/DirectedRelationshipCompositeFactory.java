/*
 * Supplies the collaborators for handling directed relationships: empty tree and composite
 * instances, an XML reader that doubles as the model reader, an XML writer rooted at a given path,
 * converters in both directions, and a data resource loader. It also registers a composite in the
 * elements-specific mapping context.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class DirectedRelationshipCompositeFactory implements
        CompositeFactory<DirectedRelationshipTree, DirectedRelationshipComposite> {
    @Override
    public DirectedRelationshipTree newTree() {
        return new DirectedRelationshipTree();
    }

    @Override
    public DirectedRelationshipComposite newComposite() {
        return new DirectedRelationshipComposite();
    }

    @Override
    public DirectedRelationshipXmlReader newXmlReader() {
        return new DirectedRelationshipXmlReader();
    }

    @Override
    public DirectedRelationshipXmlReader newModelReader() {
        // Reading models means reading XML, so each call returns a fresh XML reader.
        return newXmlReader();
    }

    @Override
    public DirectedRelationshipXmlWriter newModelWriter(Path rootDirectory) {
        // The writer takes a File, so the Path is converted here.
        return new DirectedRelationshipXmlWriter(rootDirectory.toFile());
    }

    @Override
    public DirectedRelationshipTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        return new DirectedRelationshipTreeToComposite(mappingContext);
    }

    @Override
    public DirectedRelationshipCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        return new DirectedRelationshipCompositeToTree(mappingContext);
    }

    /**
     * This is the same registration as in DirectedRelationshipCompositeRegistrar. The composite is
     * keyed by the data ref built from its id and name at this moment, so set those first.
     */
    @Override
    public void addToMapping(DirectedRelationshipComposite composite, TreeToCompositeMappingContext mappingContext) {
        ((ElementsTreeToCompositeMappingContext)
                mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class))
                .addDirectedRelationship(composite.getDataRef(), composite);
    }

    @Override
    public DirectedRelationshipDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
        return new DirectedRelationshipDataResourceLoader(mappingContext);
    }
}
