/*
 * Supplies the ServiceElement-specific pieces of the generic CompositeFactory. These are an empty
 * tree and composite, an XML reader that also serves as the model reader, an XML writer rooted at
 * a given directory, both converters and a data resource loader. Every context-dependent piece is
 * built around the mapping context passed in.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class ServiceElementCompositeFactory implements CompositeFactory<ServiceElementTree, ServiceElementComposite>
{
    @Override public ServiceElementTree newTree() {return new ServiceElementTree();}
    @Override public ServiceElementComposite newComposite() {return new ServiceElementComposite();}
    @Override public ServiceElementXmlReader newXmlReader() {return new ServiceElementXmlReader();}
    @Override public ServiceElementXmlReader newModelReader() {return this.newXmlReader();}
    @Override public ServiceElementXmlWriter newModelWriter(Path rootDirectory) {return new ServiceElementXmlWriter(rootDirectory.toFile());}

    @Override public ServiceElementTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {return new ServiceElementTreeToComposite(mappingContext);}
    @Override public ServiceElementCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {return new ServiceElementCompositeToTree(mappingContext);}

    /**
     * Registers the composite under its data reference in the elements sub-context; unlike
     * ServiceElementCompositeRegistrar, it does not register the service options. The cast
     * requires getMappingContext to return an ElementsTreeToCompositeMappingContext.
     */
    @Override public void addToMapping(ServiceElementComposite composite, TreeToCompositeMappingContext mappingContext) {((ElementsTreeToCompositeMappingContext)mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class)).addServiceElement(composite.getDataRef(), composite);}
    @Override public ServiceElementDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {return new ServiceElementDataResourceLoader(mappingContext);}
}
