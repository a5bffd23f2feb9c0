/*
 * Supplies the NSF installation tree, composite, XML reader and writer, both mappers and the data
 * resource loader to the generic model machinery. It also registers composites in the SolraTia
 * mapping context. The model reader is the XML reader itself.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class NsfInstallationCompositeFactory implements CompositeFactory<NsfInstallationTree, NsfInstallationComposite> {
    @Override
    public NsfInstallationTree newTree() {
        return new NsfInstallationTree();
    }

    @Override
    public NsfInstallationComposite newComposite() {
        return new NsfInstallationComposite();
    }

    @Override
    public NsfInstallationXmlReader newXmlReader() {
        return new NsfInstallationXmlReader();
    }

    /**
     * XML is the only model format, so this delegates to newXmlReader and returns a new reader on
     * each call.
     */
    @Override
    public NsfInstallationXmlReader newModelReader() {
        return newXmlReader();
    }

    @Override
    public NsfInstallationXmlWriter newModelWriter(Path rootDirectory) {
        // The writer works with File, so the Path is converted here.
        return new NsfInstallationXmlWriter(rootDirectory.toFile());
    }

    @Override
    public NsfInstallationTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        return new NsfInstallationTreeToComposite(mappingContext);
    }

    @Override
    public NsfInstallationCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        return new NsfInstallationCompositeToTree(mappingContext);
    }

    @Override
    public void addToMapping(NsfInstallationComposite composite, TreeToCompositeMappingContext mappingContext) {
        // The composite is keyed by its current data ref, which is built from its id and name. Set
        // both before calling this.
        mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class).addNsfInstallation(composite.getDataRef(), composite);
    }

    @Override
    public NsfInstallationDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
        return new NsfInstallationDataResourceLoader(mappingContext);
    }
}
