/*
 * Converts a ServiceElementTree into a ServiceElementComposite in two phases that share an
 * ElementsTreeToCompositeMappingContext. registerTree creates an empty composite, records it under
 * the tree's data reference and registers one option composite for each option tree. mapTree then
 * copies the plain fields, resolves the component through the context and maps each option into
 * its matching composite. convertTree runs both phases for a single tree, transformTree also
 * enriches the result, and a loader can instead register many trees before mapping any of them.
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

public class ServiceElementTreeToComposite implements TreeToComposite<ServiceElementTree, ServiceElementComposite> {
    private final CompositeMappingContext mappingContext;

    public ServiceElementTreeToComposite(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * The TreeToCompositeMappingContext can be stored in the CompositeMappingContext field, so it
     * is one kind of that context.
     */
    public ServiceElementTreeToComposite(
        TreeToCompositeMappingContext mappingContext
    ) {
        this.mappingContext = mappingContext;
    }

    @Override
    public ServiceElementComposite convertTree(ServiceElementTree tree) {
        if (tree == null) {
            return null;
        }
        ServiceElementComposite composite = registerTree(tree);
        mapTree(tree, composite);
        return composite;
    }

    @Override
    public ServiceElementComposite transformTree(ServiceElementTree tree) {
        if (tree == null) {
            return null;
        }
        ServiceElementComposite composite = convertTree(tree);
        resolveOptions(composite);
        return composite;
    }

    @Override
    public ServiceElementComposite registerTree(ServiceElementTree tree) {
        // The reference is taken before the options are registered, so it carries the tree's
        // current id, name and component.
        DataRef dataRef = tree.getDataRef();

        ServiceElementComposite composite = new ServiceElementComposite();
        ElementsTreeToCompositeMappingContext compMappingContext = mappingContext
            .getMappingContext(ElementsTreeToCompositeMappingContext.class);
        // The composite is registered while still empty, so other trees' mapping can find it
        // before its own fields are filled.
        compMappingContext.addServiceElement(dataRef, composite);

        composite.setServiceOptions(registerServiceOptions(tree, tree.getServiceOptions()));

        return composite;
    }

    @Override
    public void mapTree(ServiceElementTree tree, ServiceElementComposite composite) {

        // The fields are handled in list order: the component is resolved first, then the options.
        List<String> defaultMapping =
            new ArrayList<>(Arrays.asList("component",
                                          "serviceOptions"));

        // The plain fields are copied first; the component and the options, which depend on
        // lookups or on registration, follow.
        transformValues(tree, composite);

        for (String mappedFieldName : defaultMapping) {
            if (mappedFieldName.equals("component")) {
                // An undefined component reference sets the component to null, and a defined one
                // that cannot be found throws.
                composite.setComponent(getComponentRef(tree.getComponent()));
            } else if (mappedFieldName.equals("serviceOptions")) {
                mapServiceOptions(tree, tree.getServiceOptions(), composite.getServiceOptions());
            }
        }
    }

    @Override
    public void resolveOptions(ServiceElementComposite composite) {
        ServiceElementCompositeEnricher enricher = new ServiceElementCompositeEnricher(mappingContext);
        enricher.enrich(composite);
    }

    private void transformValues(
        ServiceElementTree tree,
        ServiceElementComposite composite
    ) {
        composite.setId(tree.getId());
        composite.setName(tree.getName());
        composite.setPackageName(tree.getPackageName());
        composite.setTargetClass(tree.getTargetClass());
        composite.setTargetFind(tree.getTargetFind());
        composite.setActionClass(tree.getActionClass());
        composite.setArchiveName(tree.getArchiveName());
        composite.setDescription(tree.getDescription());
        composite.setDisabled(tree.getDisabled());
    }

    /**
     * The component must already be in the mapping context when this runs. For example, a
     * reference to a component that is not registered fails with "Cannot find Component(...)".
     */
    private ComponentComposite getComponentRef(DataRef componentRef) {
        if (!DataRefValidation.isDataRefDefined(componentRef)) {
            return null;
        }

        ElementsTreeToCompositeMappingContext compMappingContext = mappingContext
            .getMappingContext(ElementsTreeToCompositeMappingContext.class);

        Options.Option<ComponentComposite> maybeComponent = compMappingContext.findComponent(componentRef);

        if (maybeComponent.isEmpty()) {
            throw new RuntimeException(
                String.format("Cannot find Component('%s')",
                              componentRef.toString())
            );
        }

        return maybeComponent.getValue();
    }

    private ServiceOptionComposite registerServiceOptions(
        ServiceElementTree tree,
        ServiceOptionTree serviceOptionTree
    ) {
        // A null option tree becomes a null entry, so the composite list stays aligned with the
        // tree list by index.
        if (serviceOptionTree == null) {
            return null;
        }
        // This overwrites the option tree's owning reference with this element's reference as it
        // is at this moment.
        serviceOptionTree.setServiceElement(tree.getDataRef());
        ServiceOptionTreeToComposite serviceOptionTreeToComposite =
            new ServiceOptionTreeToComposite(mappingContext);
        return serviceOptionTreeToComposite.registerTree(serviceOptionTree);
    }

    private List<ServiceOptionComposite> registerServiceOptions(
        ServiceElementTree tree,
        List<ServiceOptionTree> serviceOptionTreeList
    ) {
        List<ServiceOptionComposite> serviceOptionCompositeList = new ArrayList<>();

        // The list must not be null; the tree's default empty list gives an empty result.
        for (ServiceOptionTree serviceOption : serviceOptionTreeList) {
            serviceOptionCompositeList.add(registerServiceOptions(tree, serviceOption));
        }

        return serviceOptionCompositeList;
    }

    private void mapServiceOption(
        ServiceElementTree tree,
        ServiceOptionTree serviceOptionTree,
        ServiceOptionComposite serviceOptionComposite
    ) {
        // This skips the null entries produced during registration, keeping each remaining index
        // paired.
        if (serviceOptionTree == null) {
            return;
        }
        ServiceOptionTreeToComposite serviceOptionTreeToComposite = new ServiceOptionTreeToComposite(mappingContext);
        serviceOptionTreeToComposite.mapTree(serviceOptionTree, serviceOptionComposite);
    }

    private void mapServiceOptions(
        ServiceElementTree tree,
        List<ServiceOptionTree> serviceOptionTreeList,
        List<ServiceOptionComposite> serviceOptionCompositeList
    ) {
        // The two lists are walked by the same index. This is correct only if the composite list
        // came from registerTree on this same option list and neither list has changed since. For
        // example, 3 option trees give 3 composites, and tree 1 is mapped into composite 1.
        for (int i = 0; i < serviceOptionTreeList.size(); i++) {
            ServiceOptionTree serviceOptionTree = serviceOptionTreeList.get(i);
            ServiceOptionComposite serviceOptionComposite = serviceOptionCompositeList.get(i);
            mapServiceOption(tree, serviceOptionTree, serviceOptionComposite);
        }
    }
}
