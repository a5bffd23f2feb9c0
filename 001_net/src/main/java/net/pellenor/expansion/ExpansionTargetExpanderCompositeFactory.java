/*
 * Supplies the objects that handle an expansion target expander at each stage: empty tree and
 * composite, XML reader and writer, converters in both directions between tree and composite, and
 * the data resource loader. The converters and loader share the mapping context passed in, and
 * addToMapping puts a composite into the solraTia context under its DataRef so that later lookups
 * by reference find it.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class ExpansionTargetExpanderCompositeFactory
        implements CompositeFactory<ExpansionTargetExpanderTree, ExpansionTargetExpanderComposite> {


    @Override
    public ExpansionTargetExpanderTree newTree() {
        return new ExpansionTargetExpanderTree();
    }

    @Override
    public ExpansionTargetExpanderComposite newComposite() {
        return new ExpansionTargetExpanderComposite();
    }

    @Override
    public ExpansionTargetExpanderXmlReader newXmlReader() {
        return new ExpansionTargetExpanderXmlReader();
    }

    @Override
    public ExpansionTargetExpanderXmlReader newModelReader() {
        // The model reader is the XML reader, so both methods return a new reader of the same
        // type.
        return newXmlReader();
    }

    @Override
    public ExpansionTargetExpanderXmlWriter newModelWriter(Path rootDirectory) {
        // The Path is turned into a File because the writer takes its root directory as a File.
        return new ExpansionTargetExpanderXmlWriter(rootDirectory.toFile());
    }

    @Override
    public ExpansionTargetExpanderTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        return new ExpansionTargetExpanderTreeToComposite(mappingContext);
    }

    @Override
    public ExpansionTargetExpanderCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        return new ExpansionTargetExpanderCompositeToTree(mappingContext);
    }

    @Override
    public void addToMapping(ExpansionTargetExpanderComposite composite, TreeToCompositeMappingContext mappingContext) {
        // The cast assumes the context returns an SolraTiaTreeToCompositeMappingContext
        // for that class key. Anything else fails with ClassCastException.
        SolraTiaTreeToCompositeMappingContext compMappingContext =
            (SolraTiaTreeToCompositeMappingContext)
                mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
        // The key is the DataRef built from the composite's id and name at the moment of this
        // call, so both should be set first.
        compMappingContext.addExpansionTargetExpander(composite.getDataRef(), composite);
    }

    @Override
    public ExpansionTargetExpanderDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
        return new ExpansionTargetExpanderDataResourceLoader(mappingContext);
    }

}
