/*
 * Supplies the Expander-specific pieces of a generic composite pipeline. These are empty tree and
 * composite instances, an XML reader and writer, converters in both directions, a data resource
 * loader, and a way to enter a composite into the mapping context. Each factory method returns a
 * new object, and the factory keeps no state.
 */
package net.pellenor.elements;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class ExpanderCompositeFactory implements CompositeFactory<ExpanderTree, ExpanderComposite> {

    public ExpanderTree newTree() {
        return new ExpanderTree();
    }

    public ExpanderComposite newComposite() {
        return new ExpanderComposite();
    }

    public ExpanderXmlReader newXmlReader() {
        return new ExpanderXmlReader();
    }

    /**
     * Returns the same kind of reader as newXmlReader, as a new instance on each call.
     */
    public ExpanderXmlReader newModelReader() {
        return newXmlReader();
    }

    public ExpanderXmlWriter newModelWriter(Path rootDirectory) {
        // The writer takes a File, so the path is converted here.
        return new ExpanderXmlWriter(rootDirectory.toFile());
    }

    public ExpanderTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        // The converter receives the context as given. ExpanderCompositeToTree takes it through
        // its TreeToCompositeMappingContext constructor.
        return new ExpanderTreeToComposite(mappingContext);
    }

    public ExpanderCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        return new ExpanderCompositeToTree(mappingContext);
    }

    /**
     * The context must provide an SolraTiaTreeToCompositeMappingContext, or the cast
     * fails. The composite is keyed by its current data ref.
     */
    public void addToMapping(
            ExpanderComposite composite,
            TreeToCompositeMappingContext mappingContext) {
        ((SolraTiaTreeToCompositeMappingContext) mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class)).addExpander(
                composite.getDataRef(), composite
        );
    }

    public ExpanderDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext context) {
        return new ExpanderDataResourceLoader(context);
    }
}
