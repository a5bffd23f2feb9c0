/*
 * Supplies the ExpansionGoal family of objects to generic code. It creates new trees and
 * composites, an XML reader that also serves as the model reader, and an XML writer rooted at a
 * given directory. It also builds tree-to-composite and composite-to-tree converters and a data
 * resource loader, each with the mapping context passed in.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class ExpansionGoalCompositeFactory implements CompositeFactory<ExpansionGoalTree, ExpansionGoalComposite> {
    @Override
    public ExpansionGoalTree newTree() {
        return new ExpansionGoalTree();
    }

    @Override
    public ExpansionGoalComposite newComposite() {
        return new ExpansionGoalComposite();
    }

    @Override
    public ExpansionGoalXmlReader newXmlReader() {
        return new ExpansionGoalXmlReader();
    }

    @Override
    public ExpansionGoalXmlReader newModelReader() {
        // The model reader is the XML reader itself, and a new one is made per call.
        return newXmlReader();
    }

    @Override
    public ExpansionGoalXmlWriter newModelWriter(Path rootDirectory) {

        // The Path is converted to a File because the writer is constructed from a java.io.File.
        return new ExpansionGoalXmlWriter(rootDirectory.toFile());
    }

    @Override
    public ExpansionGoalTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        return new ExpansionGoalTreeToComposite(mappingContext);
    }

    @Override
    public ExpansionGoalCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        return new ExpansionGoalCompositeToTree(mappingContext);
    }

    /**
     * The key is the DataRef built from the composite's current id and name, so set them first.
     * The context must hold an SolraTiaTreeToCompositeMappingContext, or the cast throws
     * ClassCastException.
     */
    @Override
    public void addToMapping(ExpansionGoalComposite composite, TreeToCompositeMappingContext mappingContext) {
        ((SolraTiaTreeToCompositeMappingContext)mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class))
                .addExpansionGoal(composite.getDataRef(), composite);
    }

    @Override
    public ExpansionGoalDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
        return new ExpansionGoalDataResourceLoader(mappingContext);
    }
}
