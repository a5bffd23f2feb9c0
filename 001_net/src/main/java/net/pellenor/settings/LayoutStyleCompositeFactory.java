/*
 * Creates the layout-style set of objects a generic composite pipeline needs: empty tree and
 * composite, XML reader and writer, both converters and a data resource loader, each bound to the
 * given mapping context where one is taken. It also records a composite in the elements mapping
 * under its DataRef.
 */
package net.pellenor.settings;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;

public class LayoutStyleCompositeFactory implements CompositeFactory<LayoutStyleTree, LayoutStyleComposite> {
    public LayoutStyleCompositeFactory() {
    }

    @Override
    public LayoutStyleTree newTree() {
        return new LayoutStyleTree();
    }

    @Override
    public LayoutStyleComposite newComposite() {
        return new LayoutStyleComposite();
    }

    @Override
    public LayoutStyleXmlReader newXmlReader() {
        return new LayoutStyleXmlReader();
    }

    @Override
    public LayoutStyleXmlReader newModelReader() {
        // Model reading is XML reading for layout styles, so both methods return a new
        // LayoutStyleXmlReader.
        return newXmlReader();
    }

    @Override
    public LayoutStyleXmlWriter newModelWriter(Path rootDirectory) {
        // Converts the Path to a File because the XML writer takes a File root.
        return new LayoutStyleXmlWriter(rootDirectory.toFile());
    }

    @Override
    public LayoutStyleTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        return new LayoutStyleTreeToComposite(mappingContext);
    }

    @Override
    public LayoutStyleCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        return new LayoutStyleCompositeToTree(mappingContext);
    }

    @Override
    public void addToMapping(LayoutStyleComposite composite, TreeToCompositeMappingContext mappingContext) {
        // The cast requires the context to hold an elements mapping; the key is the DataRef built
        // from the composite's current id and name, so those must be set before this call.
        ElementsTreeToCompositeMappingContext elementsMapping = (ElementsTreeToCompositeMappingContext)mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        DataRef dataRef = composite.getDataRef();
        elementsMapping.addLayoutStyle(dataRef, composite);
    }

    @Override
    public LayoutStyleDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
        return new LayoutStyleDataResourceLoader(mappingContext);
    }
}
