/*
 * Converts a FlowElementTree into a FlowElementComposite in steps that must run in order.
 * registerTree creates the composite and its option composites and enters the element in the
 * ElementsTreeToCompositeMappingContext under the tree's data ref. mapTree then copies the fields,
 * resolves the component, maps the options and links the target data element and status field.
 * resolveOptions enriches the result. convertTree and transformTree run these steps for one tree,
 * while FlowElementDataResourceLoader calls registerTree for all trees before calling mapTree on
 * any.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.dradarex.util.Options;

public class FlowElementTreeToComposite
        implements TreeToComposite<FlowElementTree, FlowElementComposite>
{
    private final CompositeMappingContext mappingContext;


    public FlowElementTreeToComposite(
            CompositeMappingContext mappingContext)
    {
        this.mappingContext = mappingContext;
    }


    /**
     * Takes the narrower tree-to-composite context; both constructors store their argument in the
     * same general context field.
     */
    public FlowElementTreeToComposite(
            TreeToCompositeMappingContext mappingContext)
    {
        this.mappingContext = mappingContext;
    }


    public FlowElementComposite convertTree(FlowElementTree tree)
    {
        if (tree == null) {
            return null;
        }
        FlowElementComposite composite = registerTree(tree);

        mapTree(tree, composite);
        return composite;
    }


    public FlowElementComposite transformTree(FlowElementTree tree)
    {
        if (tree == null) {
            return null;
        }
        // convertTree already registers and maps, so this adds only the enrichment step. A null
        // tree returns null before any of it runs.
        FlowElementComposite composite = convertTree(tree);

        resolveOptions(composite);
        return composite;
    }


    public FlowElementComposite registerTree(FlowElementTree tree)
    {
        DataRef dataRef = tree.getDataRef();
        // The composite is registered under the tree's data ref while still empty, so later
        // lookups through the mapping context find this same object once mapTree fills it.
        FlowElementComposite composite = new FlowElementComposite();

        ((ElementsTreeToCompositeMappingContext) this.mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class)).addFlowElement(
                dataRef, composite);

        // Option trees are registered in list order, which lets mapFlowOptions pair them with
        // composites by index later.
        composite.setFlowOptions(
                registerFlowOptions(tree, tree.getFlowOptions()));
        return composite;
    }


    public void mapTree(
            FlowElementTree tree,
            FlowElementComposite composite)
    {

        // Fixed order: the component is resolved before the options are mapped.
        List<String> defaultMapping = new ArrayList(
                Arrays.asList(new String[]{
                "component",
                "flowOptions"
        }));

        transformValues(tree, composite);
        for (String mappedFieldName : defaultMapping) {
            if (mappedFieldName.equals("component")) {
                composite.setComponent(
                        getComponentRef(tree.getComponent()));
            }
            else if (mappedFieldName.equals("flowOptions")) {
                mapFlowOptions(tree, tree.getFlowOptions(),
                        composite.getFlowOptions());

            }
        }

        // Connect Target Element
        if ((composite.getTargetElement() == null) && !composite.getTargetClass().isEmpty()) {
            // Reached only when no target element is set and a target class is given. The lookup
            // uses a ref built from the class name alone, and an unknown class aborts mapping with
            // a RuntimeException.
            Options.Option<DataElementComposite> targetElement =
                    ((ElementsTreeToCompositeMappingContext) this.mappingContext
                            .getMappingContext(ElementsTreeToCompositeMappingContext.class))
                            .findDataElement(DataRef.withName(composite.getTargetClass()));

            if (targetElement.isEmpty()) {
                throw new RuntimeException(String.format("Cannot find DataElement('%s')",
                        composite.getTargetClass()));
            }
            composite.setTargetElement(targetElement.getValue());
        }

        // Connect Target Field
        if (composite.getTargetElement() != null) {
            // Field names are compared ignoring case, so status field "Status" matches a field
            // named "STATUS". No match throws, with the element ref and the status field in the
            // message.
            Optional<FieldComposite> targetField = composite.getTargetElement().getFields().stream()
                    .filter(field -> field.getName().equalsIgnoreCase(composite.getStatusField())).findAny();

            if (!targetField.isPresent()) {
                throw new RuntimeException(String.format("Cannot find Field('%s')",
                        composite.getTargetElement().getDataRef() + "::" + composite.getStatusField()));

            }
            composite.setTargetField(targetField.get());
        }
    }


    public void resolveOptions(FlowElementComposite composite)
    {
        new FlowElementCompositeEnricher(this.mappingContext).enrich(composite);
    }


    private void transformValues(FlowElementTree tree,
            FlowElementComposite composite)
    {
        composite.setId(tree.getId());
        composite.setName(tree.getName());
        composite.setPackageName(tree.getPackageName());
        composite.setTargetClass(tree.getTargetClass());
        composite.setStatusField(tree.getStatusField());
        composite.setArchiveName(tree.getArchiveName());
        composite.setWorkflowName(tree.getWorkflowName());
        composite.setDescription(tree.getDescription());
        composite.setDisabled(tree.getDisabled());
    }


    /**
     * An undefined component ref maps to a null component, while a defined ref that the mapping
     * context cannot find throws.
     */
    private ComponentComposite getComponentRef(DataRef componentRef)
    {
        if (!DataRefValidation.isDataRefDefined(componentRef)) {
            return null;
        }
        ElementsTreeToCompositeMappingContext compMappingContext = ((ElementsTreeToCompositeMappingContext) this.mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class));

        Options.Option<ComponentComposite> maybeComponent = compMappingContext.findComponent(componentRef);

        if (maybeComponent.isEmpty()) {
            throw new RuntimeException(String.format("Cannot find Component('%s')",
                    componentRef.toString()));
        }
        return maybeComponent.getValue();
    }


    private FlowOptionComposite registerFlowOptions(
            FlowElementTree tree,
            FlowOptionTree flowOptionTree)
    {
        if (flowOptionTree == null) {
            return null;
        }
        // Stamps the option tree with its owning element's ref before the option is registered.
        flowOptionTree.setFlowElement(tree.getDataRef());

        FlowOptionTreeToComposite flowOptionTreeToComposite =
                new FlowOptionTreeToComposite(this.mappingContext);

        return flowOptionTreeToComposite.registerTree(flowOptionTree);

    }


    /**
     * A null entry yields a null composite at the same index, keeping the two lists aligned by
     * position.
     */
    private List<FlowOptionComposite> registerFlowOptions(
            FlowElementTree tree,
            List<FlowOptionTree> flowOptionTreeList)
    {
        List<FlowOptionComposite> flowOptionCompositeList = new ArrayList();

        for (FlowOptionTree flowOption : flowOptionTreeList) {
            flowOptionCompositeList.add(
                    registerFlowOptions(tree, flowOption));
        }
        return flowOptionCompositeList;
    }


    private void mapFlowOption(
            FlowElementTree tree,
            FlowOptionTree flowOptionTree,
            FlowOptionComposite flowOptionComposite)
    {
        // Skipping a null tree matches the null composite that registration left at this index.
        if (flowOptionTree == null) {
            return;
        }

        FlowOptionTreeToComposite flowOptionTreeToComposite =
                new FlowOptionTreeToComposite(this.mappingContext);

        flowOptionTreeToComposite.mapTree(flowOptionTree, flowOptionComposite);
    }


    private void mapFlowOptions(
            FlowElementTree tree,
            List<FlowOptionTree> flowOptionTreeList,
            // GOTCHA: Must grab List<composite> from composite directly after
            // it has been registered, its list will be replaced by the
            // registration process.
            List<FlowOptionComposite> flowOptionCompositeList)
    {
        // Pairs trees and composites by position, so the composite list needs at least as many
        // entries as the tree list. That holds when the list came from registerTree over the same
        // tree list.
        for (int i = 0; i < flowOptionTreeList.size(); i++) {
            FlowOptionTree flowOptionTree = flowOptionTreeList.get(i);
            FlowOptionComposite flowOptionComposite = flowOptionCompositeList.get(i);

            mapFlowOption(tree, flowOptionTree, flowOptionComposite);
        }
    }

}
