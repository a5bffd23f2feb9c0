/*
 * Bundles every object the generic loading and saving pipeline needs for ValueFieldType data:
 * empty trees and composites, the XML reader and writer, both mappers and the data resource
 * loader. Each method builds a fresh object on each call. The mappers and the loader share the
 * mapping context passed in, so whatever one of them registers can be found by the others.
 * addToMapping puts an existing composite into the elements mapping context under its own data
 * ref.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class ValueFieldTypeCompositeFactory implements CompositeFactory<ValueFieldTypeTree, ValueFieldTypeComposite> {

    @Override
    public ValueFieldTypeTree newTree() { return new ValueFieldTypeTree(); }

    @Override
    public ValueFieldTypeComposite newComposite() { return new ValueFieldTypeComposite(); }

    @Override
    public ValueFieldTypeXmlReader newXmlReader() { return new ValueFieldTypeXmlReader(); }

    /**
     * The model reader is the XML reader: each call returns a new reader.
     */
    @Override
    public ValueFieldTypeXmlReader newModelReader() { return newXmlReader(); }

    @Override
    public ValueFieldTypeXmlWriter newModelWriter(final Path rootDirectory) {
        // The writer takes a File, so the root directory Path is converted here.
        return new ValueFieldTypeXmlWriter(rootDirectory.toFile()); }

    @Override
    public ValueFieldTypeTreeToComposite newTreeToComposite(final TreeToCompositeMappingContext mappingContext) {
        return new ValueFieldTypeTreeToComposite(mappingContext); }

    @Override
    public ValueFieldTypeCompositeToTree newCompositeToTree(final TreeToCompositeMappingContext mappingContext) {
        return new ValueFieldTypeCompositeToTree(mappingContext); }

    @Override
    public void addToMapping(final ValueFieldTypeComposite composite, final TreeToCompositeMappingContext mappingContext)
    {
        (mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class))
                .addValueFieldType(composite.getDataRef(), composite);
    }

    @Override
    public ValueFieldTypeDataResourceLoader newDataResourceLoader(final TreeToCompositeMappingContext mappingContext) {
        return new ValueFieldTypeDataResourceLoader(mappingContext); }
}
