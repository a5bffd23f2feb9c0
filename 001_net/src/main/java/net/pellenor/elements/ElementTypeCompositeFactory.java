/*
 * Supplies element-type-specific objects for generic composite I/O: tree and composite instances,
 * an XML reader and writer, tree/composite converters, a data resource loader, and mapping
 * registration. Every call builds a new instance. No option conversion is offered for element
 * types.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;
import java.util.Optional;

import net.pellenor.conversion.OptionCompositeToElementOption;
import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class ElementTypeCompositeFactory implements CompositeFactory<ElementTypeTree, ElementTypeComposite> {
    @Override
    public ElementTypeTree newTree() {
        return new ElementTypeTree();
    }

    @Override
    public ElementTypeComposite newComposite() {
        return new ElementTypeComposite();
    }

    @Override
    public ElementTypeXmlReader newXmlReader() {
        return new ElementTypeXmlReader();
    }

    @Override
    public ElementTypeXmlReader newModelReader() {
        // The model reader is the same kind of object as the XML reader, a new one on each call.
        return newXmlReader();
    }

    @Override
    public ElementTypeXmlWriter newModelWriter(Path rootDirectory) {
        // The writer is rooted at the given directory, converted to a File.
        return new ElementTypeXmlWriter(rootDirectory.toFile());
    }

    @Override
    public ElementTypeTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        return new ElementTypeTreeToComposite(mappingContext);
    }

    @Override
    public ElementTypeCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        return new ElementTypeCompositeToTree(mappingContext);
    }

    @Override
    public void addToMapping(ElementTypeComposite composite, TreeToCompositeMappingContext mappingContext) {
        // Registration goes into the elements-specific context taken from the general mapping
        // context. It is keyed by the composite's data ref, which is built from id, name and
        // component.
        ElementsTreeToCompositeMappingContext compMappingContext = mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        compMappingContext.addElementType(composite.getDataRef(), composite);
    }

    @Override
    public ElementTypeDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
        return new ElementTypeDataResourceLoader(mappingContext);
    }

    @Override
    public Optional<OptionCompositeToElementOption<ElementTypeComposite>> newOptionCompositeToElementOption(CompositeMappingContext mappingContext) {
        // Returning empty means callers get no type-specific option converter for element types.
        return Optional.empty();
    }
}
