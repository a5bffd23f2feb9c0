/*
 * Creates the readers, writer, mappers and loader that pair ModelExtensionTree with
 * ModelExtensionComposite, with a fresh instance on each call. The mapping context given to the
 * mapper, loader and addToMapping methods is passed straight through, so one context serves both
 * registration and the parent lookups made while mapping.
 */
package net.pellenor.elements;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class ModelExtensionCompositeFactory
        implements CompositeFactory<ModelExtensionTree, ModelExtensionComposite> {

    public ModelExtensionCompositeFactory() {}

    public ModelExtensionTree newTree() {
        return new ModelExtensionTree();
    }

    public ModelExtensionComposite newComposite() {
        return new ModelExtensionComposite();
    }

    public ModelExtensionXmlReader newXmlReader() {
        return new ModelExtensionXmlReader();
    }

    /**
     * Model reading is XML reading: this returns a new ModelExtensionXmlReader, just as
     * newXmlReader does.
     */
    public ModelExtensionXmlReader newModelReader() {
        return newXmlReader();
    }
    
    /**
     * The writer takes a File, so the root directory Path is converted with toFile; a null path
     * throws a NullPointerException here.
     */
    public ModelExtensionXmlWriter newModelWriter(Path rootDirectory) {
        return new ModelExtensionXmlWriter(rootDirectory.toFile());
    }
    
    public ModelExtensionTreeToComposite newTreeToComposite(
            TreeToCompositeMappingContext mappingContext) {
        return new ModelExtensionTreeToComposite(mappingContext);
    }
    
    public ModelExtensionCompositeToTree newCompositeToTree(
            TreeToCompositeMappingContext mappingContext) {
        return new ModelExtensionCompositeToTree(mappingContext);
    }

    /**
     * Registers the composite under its current dataRef in the solraTia mapping context,
     * so parent and name must be set first. The cast assumes the context returned for that class
     * is of that type.
     */
    public void addToMapping(
            ModelExtensionComposite composite,
            TreeToCompositeMappingContext mappingContext) {
        ((SolraTiaTreeToCompositeMappingContext)mappingContext.getMappingContext(
            SolraTiaTreeToCompositeMappingContext.class))
                .addModelExtension(composite.getDataRef(), composite);
    }

    /**
     * The loader builds its own tree-to-composite mapper and enricher from this context. Trees it
     * registers therefore land in the same context that addToMapping writes to, and its parent
     * lookups search that context.
     */
    public ModelExtensionDataResourceLoader newDataResourceLoader(
            TreeToCompositeMappingContext mappingContext) {
        return new ModelExtensionDataResourceLoader(mappingContext);
    }

}
