/*
 * Factory for the SettingsDirectory model. It creates tree and composite instances, the XML reader
 * and writer, the converters between tree and composite, and the data resource loader. It also
 * registers composites in the SolraTia mapping context. Because newModelReader returns the XML
 * reader, model reading is XML-based.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class SettingsDirectoryCompositeFactory
    implements CompositeFactory<SettingsDirectoryTree, SettingsDirectoryComposite> {

    @Override
    public SettingsDirectoryTree newTree() {
        return new SettingsDirectoryTree();
    }

    @Override
    public SettingsDirectoryComposite newComposite() {
        return new SettingsDirectoryComposite();
    }

    @Override
    public SettingsDirectoryXmlReader newXmlReader() {
        return new SettingsDirectoryXmlReader();
    }

    @Override
    public SettingsDirectoryXmlReader newModelReader() {
        // Each call returns a new reader rather than a shared instance.
        return newXmlReader();
    }

    @Override
    public SettingsDirectoryXmlWriter newModelWriter(Path rootDirectory) {
        // The writer takes a File, so the Path is converted.
        return new SettingsDirectoryXmlWriter(rootDirectory.toFile());
    }

    @Override
    public SettingsDirectoryTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        return new SettingsDirectoryTreeToComposite(mappingContext);
    }

    @Override
    public SettingsDirectoryCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        return new SettingsDirectoryCompositeToTree(mappingContext);
    }

    @Override
    public void addToMapping(SettingsDirectoryComposite composite, TreeToCompositeMappingContext mappingContext) {
        // The key is composite.getDataRef(), which is built from the composite's current id and
        // name, so both must be set before the composite is added to the mapping.
        SolraTiaTreeToCompositeMappingContext solraTiaTreeToCompositeMappingContext = (SolraTiaTreeToCompositeMappingContext) mappingContext.getMappingContext(
            SolraTiaTreeToCompositeMappingContext.class);
        solraTiaTreeToCompositeMappingContext.addSettingsDirectory(composite.getDataRef(), composite);
    }

    @Override
    public SettingsDirectoryDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
        return new SettingsDirectoryDataResourceLoader(mappingContext);
    }
}
