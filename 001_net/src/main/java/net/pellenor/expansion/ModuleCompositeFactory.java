/*
 * Supplies the Module-specific pieces a generic composite pipeline needs: empty trees and
 * composites, an XML reader and writer, tree and composite mappers, and a data resource loader.
 * Each new... method returns a newly built object, so callers share no state through the factory
 * itself. The only shared state is the mapping context they pass in, which addToMapping fills with
 * a composite keyed by its data reference.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class ModuleCompositeFactory implements CompositeFactory<ModuleTree, ModuleComposite> {

    @Override
    public ModuleTree newTree() {
        return new ModuleTree();
    }

    @Override
    public ModuleComposite newComposite() {
        return new ModuleComposite();
    }

    @Override
    public ModuleXmlReader newXmlReader() {
        return new ModuleXmlReader();
    }

    /**
     * The model reader is the same kind as the XML reader, so this also returns a fresh
     * ModuleXmlReader.
     */
    @Override
    public ModuleXmlReader newModelReader() {
        return newXmlReader();
    }

    /**
     * The writer takes a File, so the Path is converted before construction.
     */
    @Override
    public ModuleXmlWriter newModelWriter(Path rootDirectory) {
        return new ModuleXmlWriter(rootDirectory.toFile());
    }

    @Override
    public ModuleTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        return new ModuleTreeToComposite(mappingContext);
    }

    @Override
    public ModuleCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        return new ModuleCompositeToTree(mappingContext);
    }

    /**
     * Stores the composite in the SolraTia view of the mapping context under its own data
     * reference, so later lookups by that reference get this instance.
     */
    @Override
    public void addToMapping(ModuleComposite composite, TreeToCompositeMappingContext mappingContext) {
        SolraTiaTreeToCompositeMappingContext compMappingContext = mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
        compMappingContext.addModule(composite.getDataRef(), composite);
    }

    @Override
    public ModuleDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
        return new ModuleDataResourceLoader(mappingContext);
    }

}
