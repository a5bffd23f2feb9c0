/*
 * Converts trees into composites in up to three steps, which must run in this order. registerTree
 * creates an empty composite and files it in the elements mapping context under the tree's data
 * reference. mapTree copies id, name and description and converts the option trees into option
 * composites. resolveOptions runs the enricher to build typed element options. convertTree
 * performs the first two steps and transformTree all three. The data resource loader calls
 * registerTree and mapTree separately, so that every composite is registered before any is mapped.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.pellenor.elements.trace.ModelExecutionStack;
import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;

/**
 * <p>A converter for the entity type TaskElementType</p>
 * <p>{@link TreeToComposite} maps fields from a TaskElementTypeTree</p>
 */
public class TaskElementTypeTreeToComposite implements TreeToComposite<TaskElementTypeTree, TaskElementTypeComposite> {

    /**
     * Shared with each OptionTreeToComposite and with the enricher made in resolveOptions;
     * registerTree casts what it returns for the elements context key.
     */
    private final CompositeMappingContext mappingContext;


    //******************************************************************************************************************
    //Initialization
    //******************************************************************************************************************
    public TaskElementTypeTreeToComposite(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public TaskElementTypeTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    //******************************************************************************************************************
    //Interface
    //******************************************************************************************************************

    public TaskElementTypeComposite convertTree(TaskElementTypeTree tree) {
        // A null tree yields null, and nothing is registered.
        if (tree == null)
            return null;

        TaskElementTypeComposite composite = registerTree(tree);
        mapTree(tree, composite);
        return composite;
    }

    /**
     * This will actually construct and fill in all options.
     */
    public TaskElementTypeComposite transformTree(TaskElementTypeTree tree) {
        if (tree == null)
            return null;

        // The null check above keeps resolveOptions from receiving the null that convertTree would
        // return.
        TaskElementTypeComposite composite = convertTree(tree);
        resolveOptions(composite);
        return composite;
    }


    /**
     * The reference comes from the tree because the new composite still holds id 0 and an empty
     * name. mapTree later copies the same id and name, so both references end up equal.
     */
    public TaskElementTypeComposite registerTree(TaskElementTypeTree tree) {
        ModelExecutionStack.getStack().startTrace("TaskElementTypeTreeToComposite.registerTree").with("tree", tree);
        DataRef dataRef = tree.getDataRef();

        TaskElementTypeComposite composite = new TaskElementTypeComposite();
        ((ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class))
                .addTaskElementType(dataRef, composite);
        ModelExecutionStack.getStack().stopTrace("TaskElementTypeTreeToComposite.registerTree");

        return composite;
    }

    /**
     * Expects the composite that registerTree created for the same tree. It sets a new option
     * composite list in tree order and leaves the element options alone until enrichment.
     */
    public void mapTree(TaskElementTypeTree tree, TaskElementTypeComposite composite) {
        ModelExecutionStack.getStack().startTrace("TaskElementTypeTreeToComposite.mapTree").with("tree", tree);

        //no default mappings for this type
        List<String> defaultMapping = new ArrayList<>();

        transformValues(tree, composite);
        for (String field: defaultMapping)
        {
        }

        // One OptionTreeToComposite converts each option tree in order; an empty list on the tree
        // gives an empty list on the composite.
        composite.setOptions(tree.getOptions().stream()
                .map(new OptionTreeToComposite(mappingContext)::convertTree)
                .collect(Collectors.toList()));


        ModelExecutionStack.getStack().stopTrace("TaskElementTypeTreeToComposite.mapTree");
    }

    public void resolveOptions(TaskElementTypeComposite composite) {
        // A new enricher is made on each call, and enrich replaces any element options the
        // composite already had.
        TaskElementTypeCompositeEnricher enricher = new TaskElementTypeCompositeEnricher(mappingContext);
        enricher.enrich(composite);

    }

    private void transformValues(TaskElementTypeTree tree, TaskElementTypeComposite composite) {
        composite.setId(tree.getId());
        composite.setName(tree.getName());
        composite.setDescription(tree.getDescription());
    }
}
