/*
 * Supplies the DataElement-specific parts of the composite pipeline: empty tree and composite
 * instances, an XML reader that serves as both XML and model reader, an XML writer rooted at a
 * directory, mappers in both directions that share the given mapping context, and a data resource
 * loader. addToMapping registers a composite in the elements mapping context under its data ref.
 * addExtensionProvider hands one provider to the reader and writer classes through static setters,
 * so it is not tied to any single reader or writer instance.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.composite.ExtendableFactory;
import net.pellenor.composite.ModelExtensionProvider;
import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class DataElementCompositeFactory implements CompositeFactory<DataElementTree, DataElementComposite>, ExtendableFactory {
    @Override
    public DataElementTree newTree() {
        return new DataElementTree();
    }

    @Override
    public DataElementComposite newComposite() {
        return new DataElementComposite();
    }

    @Override
    public DataElementXmlReader newXmlReader() {
        return new DataElementXmlReader();
    }

    @Override
    public DataElementXmlReader newModelReader() {
        // The model reader is the same kind of object as the XML reader, and each call builds a
        // new instance.
        return newXmlReader();
    }

    @Override
    public DataElementXmlWriter newModelWriter(Path rootDirectory) {
        // The writer is built from a File, so the Path is converted here.
        return new DataElementXmlWriter(rootDirectory.toFile());
    }

    @Override
    public DataElementTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        return new DataElementTreeToComposite(mappingContext);
    }

    @Override
    public DataElementCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        return new DataElementCompositeToTree(mappingContext);
    }

    @Override
    public void addToMapping(DataElementComposite composite, TreeToCompositeMappingContext mappingContext) {
        // Looks up the elements-specific context nested in the given one and stores the composite
        // under its data ref, so later lookups by that ref can reach it.
        mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class).addDataElement(composite.getDataRef(), composite);
    }

    @Override
	public DataElementDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
    	return new DataElementDataResourceLoader(mappingContext);
	}

	@Override
	public void addExtensionProvider(ModelExtensionProvider extensionProvider) {
		// Both setters are static, so the provider applies to the reader and writer types as a
		// whole.
		DataElementXmlReader.setExtensionProvider(extensionProvider);
		DataElementXmlWriter.setExtensionProvider(extensionProvider);
	}

}
