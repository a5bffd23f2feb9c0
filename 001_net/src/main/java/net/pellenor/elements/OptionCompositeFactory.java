/*
 * Supplies the Option-specific pieces the generic composite I/O works with: empty tree and
 * composite instances, an XML reader that also serves as the model reader, an XML writer, the tree
 * and composite converters and a data resource loader. Each converter and the loader are built
 * around the mapping context the caller passes in. It also registers a composite in the elements
 * mapping context, and it offers no option-to-element converter.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;
import java.util.Optional;

import net.pellenor.conversion.OptionCompositeToElementOption;
import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class OptionCompositeFactory implements CompositeFactory<OptionTree, OptionComposite> {

    @Override
    public OptionTree newTree() {
        return new OptionTree();
    }

    @Override
    public OptionComposite newComposite() {
        return new OptionComposite();
    }

    @Override
    public OptionXmlReader newXmlReader() {
        return new OptionXmlReader();
    }

    @Override
    public OptionXmlReader newModelReader() {
        return newXmlReader();
    }

    @Override
    public OptionXmlWriter newModelWriter(Path rootDirectory) {
        // Converts the Path to a File for the writer's constructor.
        return new OptionXmlWriter(rootDirectory.toFile());
    }

    @Override
    public OptionTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        return new OptionTreeToComposite(mappingContext);
    }

    @Override
    public OptionCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        return new OptionCompositeToTree(mappingContext);
    }

    @Override
    public void addToMapping(OptionComposite composite, TreeToCompositeMappingContext mappingContext) {
        // Fetches the elements sub-context by class and casts it, so a context of another type
        // fails with ClassCastException.
        ElementsTreeToCompositeMappingContext elementsMappingContext =
                (ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(
                        ElementsTreeToCompositeMappingContext.class);
        elementsMappingContext.addOption(composite.getDataRef(), composite);
    }

    @Override
    public OptionDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
        return new OptionDataResourceLoader(mappingContext);
    }

    @Override
    public Optional<OptionCompositeToElementOption<OptionComposite>> newOptionCompositeToElementOption(CompositeMappingContext mappingContext) {
        return Optional.empty();
    }
}
