/*
 * Turns a ServiceOptionTree into a linked ServiceOptionComposite in two steps that callers may run
 * separately. registerTree creates an empty composite and adds it to the elements mapping context
 * under the tree's DataRef. mapTree then copies id, name and value and replaces the two DataRefs
 * with composites looked up in that context. convertTree runs both steps in order, and
 * transformTree adds the enricher pass. A missing service element is an error, while a missing
 * option type is created on the spot and added to the context.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.dradarex.util.Options;

public class ServiceOptionTreeToComposite implements TreeToComposite<ServiceOptionTree, ServiceOptionComposite> {

    private final CompositeMappingContext mappingContext;

    public ServiceOptionTreeToComposite(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public ServiceOptionTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * A null tree gives null. Otherwise the composite is registered before mapping, so it is in
     * the context under the tree's DataRef even while its fields are still defaults.
     */
    public ServiceOptionComposite convertTree(ServiceOptionTree tree) {
        if (tree == null) {
            return null;
        }
        ServiceOptionComposite serviceOption = registerTree(tree);
        mapTree(tree, serviceOption);
        return serviceOption;
    }

    public ServiceOptionComposite transformTree(ServiceOptionTree tree) {
        if (tree == null) {
            return null;
        }
        // convertTree has already registered and mapped the composite; resolveOptions then runs
        // the enricher on the finished result.
        ServiceOptionComposite serviceOption = convertTree(tree);
        resolveOptions(serviceOption);
        return serviceOption;
    }

    @Override
    public ServiceOptionComposite registerTree(ServiceOptionTree tree) {
        DataRef dataRef = tree.getDataRef();
        ServiceOptionComposite serviceOption = new ServiceOptionComposite();

        ElementsTreeToCompositeMappingContext compMappingContext =
            (ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        compMappingContext.addServiceOption(dataRef, serviceOption);
        return serviceOption;
    }

    @Override
    public void mapTree(ServiceOptionTree tree, ServiceOptionComposite serviceOption) {
        // A fresh list on each call fixes the order in which references are resolved: service
        // element first, then option type.
        List<String> defaultMapping =
            new ArrayList<>(Arrays.asList(
                      "serviceElement",
                      "serviceOptionType"
                  ));

        // Scalars are copied before references, so if a reference lookup throws, the composite
        // already has its id, name and value.
        transformValues(tree, serviceOption);
        for (String mappedFieldName : defaultMapping) {
            if (mappedFieldName.equals("serviceElement")) {
                serviceOption.setServiceElement(getServiceElementRef(tree.getServiceElement()));
            } else if (mappedFieldName.equals("serviceOptionType")) {
                serviceOption.setServiceOptionType(getServiceOptionTypeRef(tree.getServiceOptionType()));
            }
        }
    }

    /**
     * A new enricher is built on each call and shares this mapper's mapping context.
     */
    public void resolveOptions(ServiceOptionComposite serviceOption) {
        ServiceOptionCompositeEnricher enricher =
            new ServiceOptionCompositeEnricher(mappingContext);
        enricher.enrich(serviceOption);
    }

    private void transformValues(ServiceOptionTree tree, ServiceOptionComposite serviceOption) {
        serviceOption.setId(tree.getId());
        serviceOption.setName(tree.getName());
        serviceOption.setValue(tree.getValue());
    }

    private ServiceElementComposite getServiceElementRef(DataRef serviceElementRef) {
        // An undefined ref leaves the link null instead of failing, and
        // ServiceOptionCompositeToTree maps that null back to the empty ref.
        if (!DataRefValidation.isDataRefDefined(serviceElementRef)) {
            return null;
        }

        ElementsTreeToCompositeMappingContext compMappingContext =
            (ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        Options.Option<ServiceElementComposite> maybeServiceElement =
            compMappingContext.findServiceElement(serviceElementRef);
        // A defined ref that the context cannot find is an error, so service elements must be
        // registered before the options that point to them are mapped.
        if (maybeServiceElement.isEmpty()) {
            throw new RuntimeException(
                String.format(
                    "Cannot find ServiceElement('%s')",
                    serviceElementRef.toString()));
        }
        return maybeServiceElement.getValue();
    }

    private ServiceOptionTypeComposite getServiceOptionTypeRef(DataRef serviceOptionTypeRef) {
        if (!DataRefValidation.isDataRefDefined(serviceOptionTypeRef)) {
            return null;
        }

        ElementsTreeToCompositeMappingContext compMappingContext =
            (ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        Options.Option<ServiceOptionTypeComposite> maybeServiceOptionType =
            compMappingContext.findServiceOptionType(serviceOptionTypeRef);
        // An unknown option type is created with only its name set and added to the context under
        // this ref. A second option naming type "duration" can then get the instance the first one
        // created.
        if (maybeServiceOptionType.isEmpty()) {
            // autovivify a new one
            ServiceOptionTypeComposite serviceOptionTypeComposite = new ServiceOptionTypeComposite();
            serviceOptionTypeComposite.setName(serviceOptionTypeRef.getName());
            compMappingContext.addServiceOptionType(serviceOptionTypeRef, serviceOptionTypeComposite);
            return serviceOptionTypeComposite;
        }
        return maybeServiceOptionType.getValue();
    }
}
