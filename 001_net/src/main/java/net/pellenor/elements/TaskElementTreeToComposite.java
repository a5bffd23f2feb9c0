/*
 * Converts a TaskElementTree into a TaskElementComposite in two steps that share the
 * ElementsTreeToCompositeMappingContext. registerTree creates an empty composite and records it,
 * with its task options, under the tree's reference. mapTree later copies the scalar fields and
 * resolves each DataRef to a composite already in that context. convertTree runs both steps at
 * once, and transformTree adds enrichment. A loader that registers all trees before mapping any
 * relies on this split so that references between trees resolve.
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

public class TaskElementTreeToComposite implements TreeToComposite<TaskElementTree, TaskElementComposite> {
    private final CompositeMappingContext mappingContext;

    public TaskElementTreeToComposite(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * The argument is stored in a CompositeMappingContext field, so TreeToCompositeMappingContext
     * must be a kind of CompositeMappingContext.
     */
    public TaskElementTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public TaskElementComposite convertTree(TaskElementTree tree) {
        // A null tree gives null without touching the mapping context.
        if(tree == null) return null;
        TaskElementComposite composite = registerTree(tree);
        mapTree(tree, composite);
        return composite;
    }

    /**
     * Translates the tree and attempts to establish links to related composites.
     */
    @Override
    public TaskElementComposite transformTree(TaskElementTree tree) {
        if(tree == null) return null;
        TaskElementComposite composite = convertTree(tree);
        resolveOptions(composite);
        return composite;
    }

    @Override
    public TaskElementComposite registerTree(TaskElementTree tree) {
        // add tree to translation
        DataRef dataRef = tree.getDataRef();
        TaskElementComposite composite = new TaskElementComposite();
        // Recording the composite under the tree's reference lets the mapping of other trees find
        // this task element before it is filled in.
        mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class).addTaskElement(dataRef, composite);
        // Options are registered now and mapped later by index, so this list's order must match
        // the tree's option list.
        composite.setTaskOptions(registerTaskOptions(tree, tree.getTaskOptions()));
        return composite;
    }

    @Override
    public void mapTree(TaskElementTree tree, TaskElementComposite composite) {
        List<String> defaultMapping = new ArrayList<String>(Arrays.asList(
                "targetElement",
                "type",
                "transactionType",
                "component",
                "taskOptions"));

        // This must run before the target element is resolved below, because it may replace the
        // tree's target reference with one that carries a component.
        updateTargetElement(tree);

        transformValues(tree, composite);

        // The names are only dispatch keys. Each is handled in the listed order, and removing one
        // from defaultMapping skips that field.
        for(String mappedFieldName : defaultMapping) {
            if(mappedFieldName.equals("targetElement")) {
                composite.setTargetElement(getDataElementRef(tree.getTargetElement()));
            } else if(mappedFieldName.equals("type")) {
                composite.setType(getTaskElementTypeRef(tree.getType()));
            } else if(mappedFieldName.equals("transactionType")) {
                composite.setTransactionType(getTaskTransactionTypeRef(tree.getTransactionType()));
            } else if(mappedFieldName.equals("component")) {
                composite.setComponent(getComponentRef(tree.getComponent()));
            } else if(mappedFieldName.equals("taskOptions")) {
                mapTaskOptions(tree, tree.getTaskOptions(), composite.getTaskOptions());
            }
        }
    }

    /**
     * Each call creates a new TaskElementCompositeEnricher on the same mapping context.
     */
    @Override
    public void resolveOptions(TaskElementComposite composite) {
        new TaskElementCompositeEnricher(mappingContext).enrich(composite);
    }

    private void transformValues(TaskElementTree tree, TaskElementComposite composite) {
        composite.setId(tree.getId());
        composite.setName(tree.getName());
        composite.setPackageName(tree.getPackageName());
        composite.setTargetClass(tree.getTargetClass());
        composite.setParamClass(tree.getParamClass());
        composite.setDescription(tree.getDescription());
        composite.setDisabled(tree.getDisabled());
    }

    /**
     * An undefined reference maps to null, while a defined one that the context does not know
     * throws RuntimeException naming the reference.
     */
    private DataElementComposite getDataElementRef(DataRef dataElementRef) {
        if(!DataRefValidation.isDataRefDefined(dataElementRef)) return null;
        ElementsTreeToCompositeMappingContext compMappingContext = mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        Options.Option<DataElementComposite> maybeDataElement = compMappingContext.findDataElement(dataElementRef);
        if(maybeDataElement.isEmpty()) throw new RuntimeException(String.format("Cannot find DataElement('%s')", dataElementRef.toString()));
        return maybeDataElement.getValue();
    }

    private TaskElementTypeComposite getTaskElementTypeRef(DataRef taskElementTypeRef) {
        if(!DataRefValidation.isDataRefDefined(taskElementTypeRef)) return null;
        ElementsTreeToCompositeMappingContext compMappingContext = mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        Options.Option<TaskElementTypeComposite> maybeTaskElementType = compMappingContext.findTaskElementType(taskElementTypeRef);
        // Unlike the other lookups, an unknown type is created on the spot with the reference's
        // name and recorded, so later trees using the same reference get this same instance.
        if(maybeTaskElementType.isEmpty()) {
            TaskElementTypeComposite taskElementTypeComposite = new TaskElementTypeComposite();
            taskElementTypeComposite.setName(taskElementTypeRef.getName());
            compMappingContext.addTaskElementType(taskElementTypeRef, taskElementTypeComposite);
            return taskElementTypeComposite;
        }
        return maybeTaskElementType.getValue();
    }

    private TaskTransactionTypeComposite getTaskTransactionTypeRef(DataRef taskTransactionTypeRef) {
        if(!DataRefValidation.isDataRefDefined(taskTransactionTypeRef)) return null;
        ElementsTreeToCompositeMappingContext compMappingContext = mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        Options.Option<TaskTransactionTypeComposite> maybeTaskTransactionType = compMappingContext.findTaskTransactionType(taskTransactionTypeRef);
        if(maybeTaskTransactionType.isEmpty()) throw new RuntimeException(String.format("Cannot find TaskTransactionType('%s')", taskTransactionTypeRef.toString()));
        return maybeTaskTransactionType.getValue();
    }

    private ComponentComposite getComponentRef(DataRef componentRef) {
        if(!DataRefValidation.isDataRefDefined(componentRef)) return null;
        ElementsTreeToCompositeMappingContext compMappingContext = mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        Options.Option<ComponentComposite> maybeComponent = compMappingContext.findComponent(componentRef);
        if(maybeComponent.isEmpty()) throw new RuntimeException(String.format("Cannot find Component('%s')", componentRef.toString()));
        return maybeComponent.getValue();
    }

    /**
     * Before registering, the option tree gets the owning task element's reference. A null entry
     * yields a null composite, which keeps list positions aligned.
     */
    private TaskOptionComposite registerTaskOptions(TaskElementTree tree, TaskOptionTree taskOptionTree) {
        if(taskOptionTree == null) return null;
        taskOptionTree.setTaskElement(tree.getDataRef());
        TaskOptionTreeToComposite taskOptionTreeToComposite = new TaskOptionTreeToComposite(mappingContext);
        return taskOptionTreeToComposite.registerTree(taskOptionTree);
    }

    private List<TaskOptionComposite> registerTaskOptions(TaskElementTree tree, List<TaskOptionTree> taskOptionTreeList) {
        List<TaskOptionComposite> taskOptionCompositeList = new ArrayList<>();

        for(TaskOptionTree taskOption : taskOptionTreeList) {
            taskOptionCompositeList.add(registerTaskOptions(tree, taskOption));
        }

        return taskOptionCompositeList;
    }

    private void mapTaskOption(TaskElementTree tree, TaskOptionTree taskOptionTree, TaskOptionComposite taskOptionComposite) {
        if(taskOptionTree == null) return;
        TaskOptionTreeToComposite taskOptionTreeToComposite = new TaskOptionTreeToComposite(mappingContext);
        taskOptionTreeToComposite.mapTree(taskOptionTree, taskOptionComposite);
    }


    /**
     * Pairs trees and composites by position. It relies on the composite list having been built
     * from the same option list; an index past that list's end throws.
     */
    private void mapTaskOptions(TaskElementTree tree, List<TaskOptionTree> taskOptionTreeList, List<TaskOptionComposite> taskOptionCompositeList) {
        for(int i=0; i<taskOptionTreeList.size(); i++) {
            TaskOptionTree taskOptionTree = taskOptionTreeList.get(i);
            TaskOptionComposite taskOptionComposite = taskOptionCompositeList.get(i);
            mapTaskOption(tree, taskOptionTree, taskOptionComposite);
        }
    }


    /**
     * Ensures a defined target reference has a component. If it is not a DataElementDataRef, or
     * its component is undefined, it is rebuilt from the tree's own component and the target's
     * name. For example, a target named "orders" in a tree of component C becomes the
     * DataElementDataRef for C and "orders".
     */
    private void updateTargetElement(TaskElementTree tree) {
        DataRef targetElementRef = tree.getTargetElement();
        if(!DataRefValidation.isDataRefDefined(targetElementRef)) return;
        if(!(targetElementRef instanceof DataElementDataRef) || !DataRefValidation.isDataRefDefined(((DataElementDataRef)targetElementRef).getComponent())) {
            DataRef fixedRef = DataElementDataRef.withFunctionalKey(tree.getComponent(), targetElementRef.getName());
            tree.setTargetElement(fixedRef);
        }

    }
}
