/*
 * Converts a TaskOptionTree into a TaskOptionComposite in two steps, which callers may also run
 * separately. registerTree creates an empty composite and records it in the elements mapping
 * context under the tree's DataRef. mapTree then copies the id, name and value, and resolves the
 * task element and task option type references through that same context. convertTree runs both
 * steps, and transformTree adds the enrichment pass. Task elements must already be registered
 * before mapTree runs, while an unknown task option type is filled in with a name-only
 * placeholder.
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

public class TaskOptionTreeToComposite
    implements TreeToComposite<TaskOptionTree, TaskOptionComposite> {

    /**
     * Shared with the enricher; each lookup narrows it to the elements-specific context through
     * getMappingContext.
     */
    private final CompositeMappingContext mappingContext;

    public TaskOptionTreeToComposite(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }
    /**
     * Both constructors store the same field; this one accepts the tree-to-composite context,
     * which the field's type can also hold.
     */
    public TaskOptionTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public TaskOptionComposite convertTree(TaskOptionTree tree) {
        if (tree == null) {
            return null;
        }
        // Registering before mapping means the composite can already be found in the context under
        // its DataRef while references are being resolved.
        TaskOptionComposite composite = registerTree(tree);
        mapTree(tree, composite);
        return composite;
    }

    @Override
    public TaskOptionComposite transformTree(TaskOptionTree tree) {
        if (tree == null) {
            return null;
        }
        TaskOptionComposite composite = convertTree(tree);
        resolveOptions(composite);
        return composite;
    }

    @Override
    public TaskOptionComposite registerTree(TaskOptionTree tree) {
        DataRef dataRef = tree.getDataRef();
        TaskOptionComposite composite = new TaskOptionComposite();
        ElementsTreeToCompositeMappingContext compMappingContext =
            mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        compMappingContext.addTaskOption(dataRef, composite);
        return composite;
    }

    @Override
    public void mapTree(TaskOptionTree tree, TaskOptionComposite composite) {
        // Names of the reference fields to resolve; the loop below sets a field only when its name
        // matches a branch, so a name without a branch is skipped.
        List<String> defaultMapping =
            new ArrayList<>(Arrays.asList("taskElement", "taskOptionType" ));
        transformValues(tree, composite);

        // mapped composite relationships
        for (String mappedFieldName : defaultMapping) {
            if (mappedFieldName.equals("taskElement")) {
                composite.setTaskElement(
                    getTaskElementRef( tree.getTaskElement() ));
            } else if (mappedFieldName.equals("taskOptionType")) {
                composite.setTaskOptionType(
                    getTaskOptionTypeRef( tree.getTaskOptionType() ));
            }
        }
    }

    @Override
    public void resolveOptions(TaskOptionComposite composite) {
        new TaskOptionCompositeEnricher(mappingContext).enrich(composite);
    }

    private void transformValues(TaskOptionTree tree, TaskOptionComposite composite) {
        // value fields
        composite.setId(tree.getId());
        composite.setName(tree.getName());
        composite.setValue(tree.getValue());
    }

    // private
    private TaskElementComposite getTaskElementRef(
        DataRef taskElementRef) {
        // An undefined reference leaves the field null without any lookup.
        if (!DataRefValidation.isDataRefDefined(taskElementRef)) {
            return null;
        }
        ElementsTreeToCompositeMappingContext compMappingContext =
            mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        Options.Option<TaskElementComposite> maybeTaskElement =
            compMappingContext.findTaskElement( taskElementRef );
        // A defined reference that is not in the context is an error, so every task element must
        // be registered before the task options that point at it are mapped.
        if (maybeTaskElement.isEmpty()) {
            throw new RuntimeException(String
                .format( "Cannot find TaskElement('%s')", taskElementRef.toString()));
        }
        return maybeTaskElement.getValue();
    }
    private TaskOptionTypeComposite getTaskOptionTypeRef(
        DataRef taskOptionTypeRef) {
        if (!DataRefValidation.isDataRefDefined(taskOptionTypeRef)) {
            return null;
        }
        ElementsTreeToCompositeMappingContext compMappingContext =
            mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        Options.Option<TaskOptionTypeComposite> maybeTaskOptionType =
            compMappingContext.findTaskOptionType( taskOptionTypeRef );
        // For an unknown type, a new composite is made carrying only the reference's name, with
        // the default id 0 and empty description. It is added to the context under that same
        // reference, so a later lookup of the reference has an entry to find.
        if (maybeTaskOptionType.isEmpty()) {
            // dummy (unmapped) composite to hold a name
            TaskOptionTypeComposite taskOptionTypeComposite =
                new TaskOptionTypeComposite();
            taskOptionTypeComposite.setName( taskOptionTypeRef.getName() );
            compMappingContext.addTaskOptionType(
                taskOptionTypeRef, taskOptionTypeComposite);
            return taskOptionTypeComposite;
        }
        return maybeTaskOptionType.getValue();
    }
}
