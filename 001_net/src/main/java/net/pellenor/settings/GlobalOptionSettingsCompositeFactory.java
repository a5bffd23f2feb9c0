/*
 * Factory through which generic model code obtains every collaborator for global option settings.
 * These are the empty tree and composite objects, the XML reader that also serves as model reader,
 * a writer rooted at a given path, both mapping directions and a data resource loader.
 * addToMapping registers a composite in the elements-specific mapping context under its DataRef,
 * as GlobalOptionSettingsCompositeRegistrar does.
 */
package net.pellenor.settings;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class GlobalOptionSettingsCompositeFactory implements CompositeFactory<GlobalOptionSettingsTree, GlobalOptionSettingsComposite> {

    public GlobalOptionSettingsTree newTree() {
        return new GlobalOptionSettingsTree();
    }

    public GlobalOptionSettingsComposite newComposite() {
        return new GlobalOptionSettingsComposite();
    }

    public GlobalOptionSettingsXmlReader newXmlReader() {
        return new GlobalOptionSettingsXmlReader();
    }

    /**
     * The model reader is simply a new XML reader on each call.
     */
    public GlobalOptionSettingsXmlReader newModelReader() {
        return newXmlReader();
    }

    public GlobalOptionSettingsXmlWriter newModelWriter(Path rootDir) {
        // The path is converted to a File because the writer takes a File root.
        return new GlobalOptionSettingsXmlWriter(rootDir.toFile());
    }

    public GlobalOptionSettingsTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        return new GlobalOptionSettingsTreeToComposite(mappingContext);
    }

    public GlobalOptionSettingsCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        return new GlobalOptionSettingsCompositeToTree(mappingContext);
    }

    public void addToMapping(GlobalOptionSettingsComposite composite, TreeToCompositeMappingContext mappingCtx) {
        // The elements-specific context is looked up by class. The key is the composite's DataRef
        // at this moment, so a later rename is not reflected in the mapping.
        ElementsTreeToCompositeMappingContext elementsMapping = mappingCtx.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        elementsMapping.addGlobalOptionSettings(composite.getDataRef(), composite);
    }

    public GlobalOptionSettingsDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingCtx) {
        return new GlobalOptionSettingsDataResourceLoader(mappingCtx);
    }
}
