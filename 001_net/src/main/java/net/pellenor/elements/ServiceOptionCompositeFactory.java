/*
 * Creates the objects that handle service options at each stage, each call returning a new
 * instance: an empty tree and composite, the XML reader and writer, the two mappers between tree
 * and composite, and the data resource loader, while addToMapping registers a composite in the
 * elements mapping context.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.nio.file.Path;

import net.pellenor.io.CompositeFactory;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class ServiceOptionCompositeFactory implements CompositeFactory<ServiceOptionTree, ServiceOptionComposite> {

    public ServiceOptionTree newTree() {
        return new ServiceOptionTree();
    }

    public ServiceOptionComposite newComposite() {
        return new ServiceOptionComposite();
    }

    public ServiceOptionXmlReader newXmlReader() {
        return new ServiceOptionXmlReader();
    }

    /**
     * The model reader is the XML reader itself.
     */
    public ServiceOptionXmlReader newModelReader() {
        return newXmlReader();
    }

    /**
     * The writer takes a File, so the Path is converted here.
     */
    public ServiceOptionXmlWriter newModelWriter(Path rootDirectory) {
        return new ServiceOptionXmlWriter(rootDirectory.toFile());
    }

    public ServiceOptionTreeToComposite newTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        return new ServiceOptionTreeToComposite(mappingContext);
    }

    public ServiceOptionCompositeToTree newCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        return new ServiceOptionCompositeToTree(mappingContext);
    }

    /**
     * The key is the composite's DataRef, built from its current id and name, so those must be set
     * before this call.
     */
    public void addToMapping(ServiceOptionComposite serviceOption, TreeToCompositeMappingContext mappingContext) {
        ElementsTreeToCompositeMappingContext mc =
            (ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        mc.addServiceOption(serviceOption.getDataRef(), serviceOption);
    }

    public ServiceOptionDataResourceLoader newDataResourceLoader(TreeToCompositeMappingContext mappingContext) {
        return new ServiceOptionDataResourceLoader(mappingContext);
    }
}
