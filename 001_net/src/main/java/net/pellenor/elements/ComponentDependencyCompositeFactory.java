/*
 * Supplies the per-type pieces the generic loading code needs for component dependencies: empty
 * tree and composite instances, the XML reader and writer, both mapping directions, and a data
 * resource loader. Each call builds a fresh object. Mapping objects receive the
 * TreeToCompositeMappingContext passed in, so they all share that context's registered lookups.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class ComponentDependencyCompositeFactory implements CompositeFactory<ComponentDependencyTree, ComponentDependencyComposite>{
    @Override
    public ComponentDependencyTree newTree() {
        return new ComponentDependencyTree();
    }

    @Override
    public ComponentDependencyComposite newComposite() {
        return new ComponentDependencyComposite();
    }

    @Override
    public ComponentDependencyXmlReader newXmlReader() {
        return new ComponentDependencyXmlReader();
    }

    /**
     * Model reading for this type is XML only, so the model reader is a fresh instance from
     * newXmlReader.
     */
    @Override
    public ComponentDependencyXmlReader newModelReader() {
        return newXmlReader();
    }

    @Override
    public ComponentDependencyXmlWriter newModelWriter(Path rootDirectory) {
        return new ComponentDependencyXmlWriter(rootDirectory.toFile());
    }

    @Override
    public ComponentDependencyTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        return new ComponentDependencyTreeToComposite(mappingContext);
    }

    @Override
    public ComponentDependencyCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        return new ComponentDependencyCompositeToTree(mappingContext);
    }

    /**
     * Registers the composite under its DataRef, built from id and name, in the elements mapping
     * context. registerTree and the registrar do the same step, so a later find by that reference
     * resolves to this object.
     */
    @Override
    public void addToMapping(ComponentDependencyComposite composite, TreeToCompositeMappingContext mappingContext) {
        ElementsTreeToCompositeMappingContext componentDependencyMapping = mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        componentDependencyMapping.addComponentDependency(composite.getDataRef(), composite);
    }

    @Override
    public ComponentDependencyDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
        return new ComponentDependencyDataResourceLoader(mappingContext);
    }
}
