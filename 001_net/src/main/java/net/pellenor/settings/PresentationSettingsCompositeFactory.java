/*
 * Builds the objects that read, write and map PresentationSettings: empty trees and composites,
 * the XML reader and writer, both mappers, and the data resource loader. Each factory method
 * returns a new instance on every call, so callers never share reader, writer or mapper state.
 * addToMapping registers a composite in the elements mapping context under its own data ref, the
 * same step the registrar and the tree-to-composite mapper perform.
 */
package net.pellenor.settings;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class PresentationSettingsCompositeFactory implements CompositeFactory<PresentationSettingsTree, PresentationSettingsComposite> {
    @Override
    public PresentationSettingsTree newTree() {
        return new PresentationSettingsTree();
    }

    @Override
    public PresentationSettingsComposite newComposite() {
        return new PresentationSettingsComposite();
    }

    @Override
    public PresentationSettingsXmlReader newXmlReader() {
        return new PresentationSettingsXmlReader();
    }

    /**
     * Model reading is XML reading: this returns a fresh reader from newXmlReader.
     */
    @Override
    public PresentationSettingsXmlReader newModelReader() {
        return newXmlReader();
    }

    /**
     * The writer takes a File, so the given Path is converted before construction.
     */
    @Override
    public PresentationSettingsXmlWriter newModelWriter(Path rootDirectory) {
        return new PresentationSettingsXmlWriter(rootDirectory.toFile());
    }

    @Override
    public PresentationSettingsTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        return new PresentationSettingsTreeToComposite(mappingContext);
    }

    @Override
    public PresentationSettingsCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        return new PresentationSettingsCompositeToTree(mappingContext);
    }

    @Override
    public void addToMapping(PresentationSettingsComposite composite, TreeToCompositeMappingContext mappingContext) {
        // The elements-specific context is fetched from the general one on each call; the
        // composite's getDataRef supplies the key it is stored under.
        ElementsTreeToCompositeMappingContext elementsMappingContext = mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        elementsMappingContext.addPresentationSettings(composite.getDataRef(), composite);
    }

    @Override
    public PresentationSettingsDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
        return new PresentationSettingsDataResourceLoader(mappingContext);
    }
}
