/*
 * Supplies the technology-specific pieces that a generic composite pipeline asks for: empty trees
 * and composites, an XML reader and writer, converters in both directions between tree and
 * composite, and a data resource loader, each built new on every call. addToMapping records a
 * composite in the elements mapping context under its data reference.
 * TechnologyDataResourceLoader.addTree later uses that same lookup to tell a new technology from
 * one it already knows. No option-to-element-option converter is offered.
 */
package net.pellenor.settings;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;
import java.util.Optional;

import net.pellenor.conversion.OptionCompositeToElementOption;
import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class TechnologyCompositeFactory
        implements CompositeFactory<TechnologyTree, TechnologyComposite> {

    @Override
    public TechnologyTree newTree() {
        return new TechnologyTree();
    }

    @Override
    public TechnologyComposite newComposite() {
        return new TechnologyComposite();
    }

    @Override
    public TechnologyXmlReader newXmlReader() {
        return new TechnologyXmlReader();
    }

    /**
     * Model reading is XML reading here, so both reader methods return a new, independent
     * TechnologyXmlReader.
     */
    @Override
    public TechnologyXmlReader newModelReader() {
        return newXmlReader();
    }

    @Override
    public TechnologyXmlWriter newModelWriter(Path rootDirectory) {
        // The root directory is converted to a File because that is what the writer's constructor
        // takes.
        return new TechnologyXmlWriter(rootDirectory.toFile());
    }

    @Override
    public TechnologyTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        return new TechnologyTreeToComposite(mappingContext);
    }

    @Override
    public TechnologyCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        return new TechnologyCompositeToTree(mappingContext);
    }

    @Override
    public void addToMapping(TechnologyComposite composite, TreeToCompositeMappingContext mappingContext) {

        // A second composite with the same data reference is stored under the same key, so the
        // most recent call decides which composite the lookup returns.
        mappingContext
            // map objects by link
            .getMappingContext(ElementsTreeToCompositeMappingContext.class)
            // add technology
            .addTechnology(composite.getDataRef(), composite);

    }

    @Override
    public TechnologyDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
        return new TechnologyDataResourceLoader(mappingContext);
    }

    @Override
    public Optional<OptionCompositeToElementOption<TechnologyComposite>> newOptionCompositeToElementOption(CompositeMappingContext mappingContext) {
        // An empty Optional tells the caller that technologies supply no converter of this kind.
        return Optional.empty();
    }
}
