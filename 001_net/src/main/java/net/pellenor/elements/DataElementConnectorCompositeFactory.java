/*
 * Supplies the generic composite I/O layer with every collaborator it needs for data element
 * connectors: empty tree and composite instances, an XML reader that also serves as model reader,
 * a writer rooted at a directory, converters in both directions and a data resource loader. Each
 * call builds a new instance. The converters and the loader receive the caller's mapping context.
 * addToMapping files a composite into the elements part of that same context, keyed by its data
 * ref, so later lookups can resolve it.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class DataElementConnectorCompositeFactory implements CompositeFactory<DataElementConnectorTree, DataElementConnectorComposite> {
    @Override
    public DataElementConnectorTree newTree() {
        return new DataElementConnectorTree();
    }

    @Override
    public DataElementConnectorComposite newComposite() {
        return new DataElementConnectorComposite();
    }

    @Override
    public DataElementConnectorXmlReader newXmlReader() {
        return new DataElementConnectorXmlReader();
    }

    @Override
    public DataElementConnectorXmlReader newModelReader() {
        // Model reading reuses the XML reader, so both methods return a new reader of the same
        // kind.
        return newXmlReader();
    }

    @Override
    public DataElementConnectorXmlWriter newModelWriter(Path rootDirectory) {
        // The writer's constructor takes a File, so the Path is converted here.
        return new DataElementConnectorXmlWriter(rootDirectory.toFile());
    }

    @Override
    public DataElementConnectorTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        return new DataElementConnectorTreeToComposite(mappingContext);
    }

    @Override
    public DataElementConnectorCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        return new DataElementConnectorCompositeToTree(mappingContext);
    }

    @Override
    public void addToMapping(DataElementConnectorComposite composite, TreeToCompositeMappingContext mappingContext) {
        // The cast expects the context registered under the elements class to be an
        // ElementsTreeToCompositeMappingContext; any other type throws ClassCastException.
        ElementsTreeToCompositeMappingContext elementsMappingContext = (ElementsTreeToCompositeMappingContext)mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        elementsMappingContext.addDataElementConnector(composite.getDataRef(), composite);
    }

    @Override
    public DataElementConnectorDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
        return new DataElementConnectorDataResourceLoader(mappingContext);
    }
}
