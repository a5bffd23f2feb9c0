/*
 * Supplies the NsfBase-specific pieces that the generic model code needs: new tree and composite
 * instances, the XML reader and writer, converters in both directions that share a given mapping
 * context, and a data resource loader. addToMapping records a composite in the elements mapping
 * context under its DataRef, so later lookups can find it.
 */
package net.pellenor.settings;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class NsfBaseCompositeFactory implements CompositeFactory<NsfBaseTree, NsfBaseComposite> {

    @Override
    public NsfBaseTree newTree() {
        return new NsfBaseTree();
    }

    @Override
    public NsfBaseComposite newComposite() {
        return new NsfBaseComposite();
    }

    @Override
    public NsfBaseXmlReader newXmlReader() {
        return new NsfBaseXmlReader();
    }

    @Override
    public NsfBaseXmlReader newModelReader() {
        // The model reader is the XML reader itself.
        return newXmlReader();
    }

    @Override
    public NsfBaseXmlWriter newModelWriter(Path rootDirectory) {
        // Converts the Path to a File because the writer takes a File.
        return new NsfBaseXmlWriter(rootDirectory.toFile());
    }

    @Override
    public NsfBaseTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        return new NsfBaseTreeToComposite(mappingContext);
    }

    @Override
    public NsfBaseCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        return new NsfBaseCompositeToTree(mappingContext);
    }

    @Override
    public void addToMapping(NsfBaseComposite composite, TreeToCompositeMappingContext mappingContext) {
        ElementsTreeToCompositeMappingContext compMappingContext = (ElementsTreeToCompositeMappingContext)mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        compMappingContext.addNsfBase(composite.getDataRef(), composite);
    }

    @Override
    public NsfBaseDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
        return new NsfBaseDataResourceLoader(mappingContext);
    }

}
