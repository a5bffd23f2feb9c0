/*
 * Supplies the objects the generic loading code needs for technology stacks: empty trees and
 * composites, the XML reader and writer, converters in both directions and the data resource
 * loader. The XML reader type also serves as model reader, and each call returns a new instance.
 * addToMapping records a composite in the ElementsTreeToCompositeMappingContext under its own
 * DataRef, the same registration that TechnologyStackTreeToComposite.registerTree makes.
 */
package net.pellenor.settings;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class TechnologyStackCompositeFactory implements CompositeFactory<TechnologyStackTree, TechnologyStackComposite> {

    @Override
    public TechnologyStackTree newTree() {
        return new TechnologyStackTree();
    }

    @Override
    public TechnologyStackComposite newComposite() {
        return new TechnologyStackComposite();
    }

    @Override
    public TechnologyStackXmlReader newXmlReader() {
        return new TechnologyStackXmlReader();
    }

    @Override
    public TechnologyStackXmlReader newModelReader() {
        return newXmlReader();
    }

    @Override
    public TechnologyStackXmlWriter newModelWriter(Path rootDirectory) {
        // The writer takes a File, so the root directory path is converted here.
        return new TechnologyStackXmlWriter(rootDirectory.toFile());
    }

    @Override
    public TechnologyStackTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        return new TechnologyStackTreeToComposite(mappingContext);
    }

    @Override
    public TechnologyStackCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        return new TechnologyStackCompositeToTree(mappingContext);
    }

    /**
     * The mapping context must hold an ElementsTreeToCompositeMappingContext, because the
     * sub-context it returns is cast to that type.
     */
    @Override
    public void addToMapping(TechnologyStackComposite composite, TreeToCompositeMappingContext mappingContext) {
        ((ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class))
         .addTechnologyStack(composite.getDataRef(), composite);
    }

    @Override
    public TechnologyStackDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
        return new TechnologyStackDataResourceLoader(mappingContext);
    }
}
