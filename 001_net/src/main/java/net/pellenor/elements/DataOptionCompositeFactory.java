/*
 * Gathers the DataOption helpers behind the CompositeFactory interface. These are empty tree and
 * composite objects, the XML reader and writer, the converters in both directions, and the
 * resource loader. Generic model code can handle DataOption through this one type. addToMapping
 * registers a composite in the elements mapping context under its own DataRef.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;

public class DataOptionCompositeFactory implements CompositeFactory<DataOptionTree, DataOptionComposite> {

    @Override
    public DataOptionTree newTree() {
        return new DataOptionTree();
    }

    @Override
    public DataOptionComposite newComposite() {
        return new DataOptionComposite();
    }

    @Override
    public DataOptionXmlReader newXmlReader() {
        return new DataOptionXmlReader();
    }

    @Override
    public DataOptionXmlReader newModelReader() {
        // The model reader is an XML reader, and each call returns a new instance.
        return newXmlReader();
    }

    @Override
    public DataOptionXmlWriter newModelWriter(Path rootDirectory) {
        // The writer takes a File, so the Path is converted here.
        return new DataOptionXmlWriter(rootDirectory.toFile());
    }

    @Override
    public DataOptionTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        return new DataOptionTreeToComposite(mappingContext);
    }

    @Override
    public DataOptionCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        return new DataOptionCompositeToTree(mappingContext);
    }

    @Override
    public void addToMapping(DataOptionComposite composite, TreeToCompositeMappingContext mappingContext) {
        // The key is the composite's current DataRef, so id and name must be set before this call
        // for later lookups to match.
        DataRef dataRef = composite.getDataRef();
        // The context is looked up by class and cast; if another type is registered for that
        // class, the cast throws ClassCastException.
        ElementsTreeToCompositeMappingContext elementsMappingContext =
                (ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        elementsMappingContext.addDataOption(dataRef, composite);
    }

    @Override
    public DataOptionDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
        return new DataOptionDataResourceLoader(mappingContext);
    }
}
