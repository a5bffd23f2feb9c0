/*
 * Turns a resolved composite back into a tree for writing. convertComposite creates the tree,
 * copies id, name and description through transformValues, then converts each option composite
 * with OptionCompositeToTree. The element options list is never read, so values added only through
 * setOption do not reach the tree. transformComposite is an alias for convertComposite.
 */
package net.pellenor.elements;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.elements.trace.ModelExecutionStack;
import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;

/**
 * <p>A converter for the entity type TaskElementType</p>
 * <p>{@link CompositeToTree} maps fields from a TaskElementTypeComposite</p>
 */
public class TaskElementTypeCompositeToTree implements CompositeToTree<TaskElementTypeComposite, TaskElementTypeTree> {

    /**
     * Both constructors store their argument here, and it is passed to each OptionCompositeToTree
     * in mapOptions.
     */
    private final CompositeMappingContext mappingContext;

    //******************************************************************************************************************
    //Initialization
    //******************************************************************************************************************
    public TaskElementTypeCompositeToTree(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public TaskElementTypeCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    //******************************************************************************************************************
    //Interface
    //******************************************************************************************************************
    public TaskElementTypeTree convertComposite(TaskElementTypeComposite composite)  {
        // Null in gives null out, without starting a trace.
        if (composite == null)
            return null;

        ModelExecutionStack.getStack().startTrace("TaskElementTypeCompositeToTree.convertComposite").with("composite", composite);
        // Any exception from the mapping, including one from option conversion, is rethrown as a
        // MappingException that names the composite.
        try {
            TaskElementTypeTree tree = new TaskElementTypeTree();
            mapComposite(composite, tree);
            ModelExecutionStack.getStack().stopTrace("TaskElementTypeCompositeToTree.convertComposite");

            return tree;
        } catch (Exception e) {
            throw new MappingException("Failed to transform " + composite + " to TaskElementTypeTree", e);
        }
    }

    public TaskElementTypeTree transformComposite(TaskElementTypeComposite composite) { return convertComposite(composite); }

    private void transformValues(TaskElementTypeComposite composite, TaskElementTypeTree tree) {

        tree.setId(composite.getId());
                tree.setName(composite.getName());
                tree.setDescription(composite.getDescription());
    }

    private void mapComposite(TaskElementTypeComposite composite, TaskElementTypeTree tree) {
        transformValues(composite, tree);

        // Options are mapped after the scalar fields, and the tree gets a new list rather than the
        // composite's own list.
        tree.setOptions(mapOptions(composite));
    }

    private List<OptionTree> mapOptions(TaskElementTypeComposite composite) {
        List<OptionTree> options = new ArrayList<>();

        // A single OptionCompositeToTree converts all options and keeps their order; an empty
        // option list yields an empty list.
        composite.getOptions().stream()
                .map(new OptionCompositeToTree(mappingContext)::convertComposite)
                .forEach(options::add);

        return options;
    }



}
