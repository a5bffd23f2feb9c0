/*
 * Converts a task option composite back into a TaskOptionTree. Plain values are copied, and the
 * object links to task element and option type are replaced by their data refs. A null composite
 * gives null, and any exception during mapping is wrapped in a MappingException that names the
 * composite.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

public class TaskOptionCompositeToTree implements CompositeToTree<TaskOptionComposite, TaskOptionTree> {

    private final CompositeMappingContext mappingContext;

    public TaskOptionCompositeToTree(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * Stores the tree-to-composite context in the same field, which is only possible because that
     * type is assignable to CompositeMappingContext; TaskOptionCompositeFactory uses this
     * constructor.
     */
    public TaskOptionCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public TaskOptionTree convertComposite(TaskOptionComposite composite) {
        if (composite == null) {
            return null;
        }

        try {
            TaskOptionTree tree = new TaskOptionTree();
            mapComposite(composite, tree);
            return tree;
        } catch (Exception e) {
            throw new MappingException("Failed to transform " + composite + " to TaskOptionTree", e);
        }
    }

    @Override
    public TaskOptionTree transformComposite(TaskOptionComposite composite) {
        return convertComposite(composite);
    }

    private void transformValues(TaskOptionComposite composite, TaskOptionTree tree) {
        tree.setId(composite.getId());
        tree.setName(composite.getName());
        tree.setValue(composite.getValue());
    }

    private void mapComposite(TaskOptionComposite composite, TaskOptionTree tree) {
        transformValues(composite, tree);

        tree.setTaskElement( getTaskElementDataRef(composite.getTaskElement()) );
        tree.setTaskOptionType( getTaskOptionTypeDataRef(composite.getTaskOptionType()) );
    }



    /**
     * A missing link becomes NullDataRef.EMPTY_DATA_REF rather than null, so this conversion never
     * puts null into the tree's reference fields.
     */
    private DataRef getTaskElementDataRef(TaskElementComposite taskElement) {
        if (taskElement == null) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        return taskElement.getDataRef();
    }

    private DataRef getTaskOptionTypeDataRef(TaskOptionTypeComposite taskOptionType) {
        if (taskOptionType == null) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        return taskOptionType.getDataRef();
    }


}
