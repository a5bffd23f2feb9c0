/*
 * Supplies the composite I/O layer with everything it needs for data element connector operations:
 * new empty trees and composites, an XML reader that also acts as model reader, a writer rooted at
 * a directory, converters in both directions and a resource loader. Each call creates a new
 * instance, and the converters and loader take the caller's mapping context. addToMapping
 * registers an operation composite in the elements part of that context under its data ref, the
 * same way the connector factory registers connectors.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class DataElementConnectorOperationCompositeFactory implements CompositeFactory<DataElementConnectorOperationTree, DataElementConnectorOperationComposite> {
    @Override
    public DataElementConnectorOperationTree newTree() {
        return new DataElementConnectorOperationTree();
    }

    @Override
    public DataElementConnectorOperationComposite newComposite() {
        return new DataElementConnectorOperationComposite();
    }

    @Override
    public DataElementConnectorOperationXmlReader newXmlReader() {
        return new DataElementConnectorOperationXmlReader();
    }

    @Override
    public DataElementConnectorOperationXmlReader newModelReader() {
        // Returns a new XML reader, so model reading and XML reading behave the same.
        return newXmlReader();
    }

    @Override
    public DataElementConnectorOperationXmlWriter newModelWriter(Path rootDirectory) {
        // The Path is converted to a File for the writer's constructor.
        return new DataElementConnectorOperationXmlWriter(rootDirectory.toFile());
    }

    @Override
    public DataElementConnectorOperationTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        return new DataElementConnectorOperationTreeToComposite(mappingContext);
    }

    @Override
    public DataElementConnectorOperationCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        return new DataElementConnectorOperationCompositeToTree(mappingContext);
    }

    @Override
    public void addToMapping(DataElementConnectorOperationComposite composite, TreeToCompositeMappingContext mappingContext) {
        // Throws ClassCastException if the context registered under the elements class has another
        // type.
        ElementsTreeToCompositeMappingContext elementsMappingContext = (ElementsTreeToCompositeMappingContext)mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        // The key is rebuilt from the composite's id and name, so both must be set before the
        // composite is added.
        elementsMappingContext.addDataElementConnectorOperation(composite.getDataRef(), composite);
    }

    @Override
    public DataElementConnectorOperationDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
        return new DataElementConnectorOperationDataResourceLoader(mappingContext);
    }
}
