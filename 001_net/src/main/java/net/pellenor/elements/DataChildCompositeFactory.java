/*
 * Supplies every collaborator the generic composite pipeline needs for data children: empty tree
 * and composite instances, the XML reader and writer, both converters and a resource loader. Model
 * reading is XML reading, because newModelReader just returns a fresh XML reader.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class DataChildCompositeFactory implements CompositeFactory<DataChildTree, DataChildComposite> {

    @Override
    public DataChildTree newTree() {
        return new DataChildTree();
    }

    @Override
    public DataChildComposite newComposite() {
        return new DataChildComposite();
    }

    @Override
    public DataChildXmlReader newXmlReader() {
        return new DataChildXmlReader();
    }

    @Override
    public DataChildXmlReader newModelReader() {
        return newXmlReader();
    }

    @Override
    public DataChildXmlWriter newModelWriter(Path rootDirectory) {
        // The writer works with File, so the Path root is converted here.
        return new DataChildXmlWriter(rootDirectory.toFile());
    }

    @Override
    public DataChildTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        return new DataChildTreeToComposite(mappingContext);
    }

    @Override
    public DataChildCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        return new DataChildCompositeToTree(mappingContext);
    }

    @Override
    public void addToMapping(DataChildComposite dataChildComposite, TreeToCompositeMappingContext mappingContext) {
        // The elements-specific context is looked up by class from the general context and cast.
        // The data child is then keyed by its data reference, exactly as
        // DataChildCompositeRegistrar does it.
        ElementsTreeToCompositeMappingContext elementsTreeToCompositeMappingContext =
                (ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        elementsTreeToCompositeMappingContext.addDataChild(dataChildComposite.getDataRef(), dataChildComposite);
    }

    @Override
    public DataChildDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
        return new DataChildDataResourceLoader(mappingContext);
    }
}
