/*
 * Creates every collaborator for this kind: an empty tree and composite, the XML reader (also
 * handed out as the model reader), an XML writer rooted at a directory, both mappers and the
 * resource loader. It also enters a finished composite into the SolraTia mapping context, so that
 * tree references to it can be resolved later.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class ExpanderConfigFileCompositeFactory implements CompositeFactory<ExpanderConfigFileTree,
        ExpanderConfigFileComposite> {

    public ExpanderConfigFileCompositeFactory() {}

    @Override
    public ExpanderConfigFileTree newTree() {
        return new ExpanderConfigFileTree();
    }

    @Override
    public ExpanderConfigFileComposite newComposite() {
        return new ExpanderConfigFileComposite();
    }

    @Override
    public ExpanderConfigFileXmlReader newXmlReader() {
        return new ExpanderConfigFileXmlReader();
    }

    @Override
    public ExpanderConfigFileXmlReader newModelReader() {
        return newXmlReader();
    }

    @Override
    public ExpanderConfigFileXmlWriter newModelWriter(Path rootDirectory) {
        // The writer takes a File, so the root Path is converted here.
        return new ExpanderConfigFileXmlWriter(rootDirectory.toFile());
    }

    @Override
    public ExpanderConfigFileTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        return new ExpanderConfigFileTreeToComposite(mappingContext);
    }

    @Override
    public ExpanderConfigFileCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        return new ExpanderConfigFileCompositeToTree(mappingContext);
    }

    @Override
    public void addToMapping(ExpanderConfigFileComposite composite, TreeToCompositeMappingContext mappingContext) {
        SolraTiaTreeToCompositeMappingContext compMappingContext =
                mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
        // The entry is keyed by a DataRef built from the composite's current id and name, so set
        // both before calling this.
        compMappingContext.addExpanderConfigFile(composite.getDataRef(), composite);
    }

    @Override
    public ExpanderConfigFileDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
        return new ExpanderConfigFileDataResourceLoader(mappingContext);
    }
}
