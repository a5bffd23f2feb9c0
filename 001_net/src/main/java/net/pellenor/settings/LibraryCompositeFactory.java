/*
 * Supplies the Library-specific pieces a generic model pipeline needs: empty tree and composite
 * objects, the XML reader and writer, converters in both directions and the resource loader. Each
 * factory method creates a new instance per call. addToMapping registers a composite under its
 * DataRef in the elements mapping context.
 */
package net.pellenor.settings;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class LibraryCompositeFactory implements CompositeFactory<LibraryTree, LibraryComposite> {
    @Override
    public LibraryTree newTree() {
        return new LibraryTree();
    }

    @Override
    public LibraryComposite newComposite() {
        return new LibraryComposite();
    }

    @Override
    public LibraryXmlReader newXmlReader() {
        return new LibraryXmlReader();
    }

    /**
     * The XML reader also serves as the model reader, so both methods return new instances of the
     * same type.
     */
    @Override
    public LibraryXmlReader newModelReader() {
        return newXmlReader();
    }

    /**
     * The Path is turned into a File because LibraryXmlWriter's constructor takes a File.
     */
    @Override
    public LibraryXmlWriter newModelWriter(Path rootDirectory) {
        return new LibraryXmlWriter(rootDirectory.toFile());
    }

    @Override
    public LibraryTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        return new LibraryTreeToComposite(mappingContext);
    }

    @Override
    public LibraryCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        return new LibraryCompositeToTree(mappingContext);
    }

    /**
     * Looks up the ElementsTreeToCompositeMappingContext inside the given context and casts it.
     * This is the same registration LibraryCompositeRegistrar performs. If the lookup returns
     * another type, the cast throws ClassCastException.
     */
    @Override
    public void addToMapping(LibraryComposite composite, TreeToCompositeMappingContext mappingContext) {
        ((ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(
                ElementsTreeToCompositeMappingContext.class)).addLibrary(composite.getDataRef(), composite);
    }

    @Override
    public LibraryDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
        return new LibraryDataResourceLoader(mappingContext);
    }

}
