/*
 * Central factory that hands the generic composite I/O framework every ExpandBase-specific piece:
 * tree and composite instances, XML reader and writer, both mappers, and the data resource loader.
 * Mapper and loader instances share the mapping context passed in. addToMapping makes a composite
 * findable by its DataRef in the Elements mapping context.
 */
package net.pellenor.settings;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class ExpandBaseCompositeFactory implements CompositeFactory<ExpandBaseTree, ExpandBaseComposite> {
    @Override
    public ExpandBaseTree newTree() {
        return new ExpandBaseTree();
    }

    @Override
    public ExpandBaseComposite newComposite() {
        return new ExpandBaseComposite();
    }

    @Override
    public ExpandBaseXmlReader newXmlReader() {
        return new ExpandBaseXmlReader();
    }

    @Override
    public ExpandBaseXmlReader newModelReader() {
        // The model reader and the XML reader are the same type, so this returns a fresh
        // ExpandBaseXmlReader.
        return newXmlReader();
    }

    @Override
    public ExpandBaseXmlWriter newModelWriter(Path rootDirectory) {
        // The writer takes a File, so the Path is converted here.
        return new ExpandBaseXmlWriter(rootDirectory.toFile());
    }

    @Override
    public ExpandBaseTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        return new ExpandBaseTreeToComposite(mappingContext);
    }

    @Override
    public ExpandBaseCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        return new ExpandBaseCompositeToTree(mappingContext);
    }

    @Override
    public void addToMapping(ExpandBaseComposite composite, TreeToCompositeMappingContext mappingContext) {
        // Fetches the Elements-specific view of the context, which is where ExpandBase composites
        // are indexed.
        ElementsTreeToCompositeMappingContext compMappingContext = mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        compMappingContext.addExpandBase(composite.getDataRef(), composite);
    }

    @Override
    public ExpandBaseDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
        return new ExpandBaseDataResourceLoader(mappingContext);
    }
}
