/*
 * Creates each collaborator for the expandable element type: empty trees and composites, an XML
 * reader that also serves as the model reader, a directory-rooted writer, converters in both
 * directions and a data resource loader. It also performs registration into the mapping context.
 * addToMapping casts the result of getMappingContext(SolraTiaTreeToCompositeMappingContext.class),
 * so the context passed in must provide that type.
 */
package net.pellenor.elements;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class ExpandableElementCompositeFactory implements CompositeFactory<ExpandableElementTree, ExpandableElementComposite> {
    @Override
    public ExpandableElementTree newTree() {
        return new ExpandableElementTree();
    }

    @Override
    public ExpandableElementComposite newComposite() {
        return new ExpandableElementComposite();
    }

    @Override
    public ExpandableElementXmlReader newXmlReader() {
        return new ExpandableElementXmlReader();
    }

    @Override
    public ExpandableElementXmlReader newModelReader() {
        // Delegates to newXmlReader, so each call returns a fresh XML reader.
        return newXmlReader();
    }

    @Override
    public ExpandableElementXmlWriter newModelWriter(Path rootDirectory) {
        // The Path is converted because the writer's constructor takes a File.
        return new ExpandableElementXmlWriter(rootDirectory.toFile());
    }

    @Override
    public ExpandableElementTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        return new ExpandableElementTreeToComposite(mappingContext);
    }

    @Override
    public ExpandableElementCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        return new ExpandableElementCompositeToTree(mappingContext);
    }

    @Override
    public void addToMapping(ExpandableElementComposite composite, TreeToCompositeMappingContext mappingContext) {
        ((SolraTiaTreeToCompositeMappingContext)mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class)).addExpandableElement(composite.getDataRef(), composite);
    }

    @Override
    public ExpandableElementDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
        return new ExpandableElementDataResourceLoader(mappingContext);
    }
}
