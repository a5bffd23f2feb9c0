/*
 * Converts a TaskOptionTypeTree into a TaskOptionTypeComposite. registerTree creates an empty
 * composite and adds it to the elements mapping context under the tree's DataRef, and mapTree then
 * copies the id, name and description. convertTree runs both steps in that order, and
 * transformTree also runs the enricher. The data resource loader calls registerTree and mapTree
 * separately, so every type is registered before any is mapped.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;

public class TaskOptionTypeTreeToComposite
    implements TreeToComposite<TaskOptionTypeTree, TaskOptionTypeComposite>
{

    private final CompositeMappingContext mappingContext;

    public TaskOptionTypeTreeToComposite(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }
    public TaskOptionTypeTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public TaskOptionTypeComposite convertTree(TaskOptionTypeTree tree) {
        if (tree == null) {
            return null;
        }
        // Registration comes first so the composite is in the context under the tree's DataRef
        // before its fields are filled.
        TaskOptionTypeComposite composite = registerTree(tree);
        mapTree(tree, composite);
        return composite;
    }

    @Override
    public TaskOptionTypeComposite transformTree(TaskOptionTypeTree tree) {
        if (tree == null) {
            return null;
        }
        TaskOptionTypeComposite composite = convertTree(tree);
        // The enricher is created fresh with the same mapping context on each call.
        resolveOptions(composite);
        return composite;
    }

    @Override
    public TaskOptionTypeComposite registerTree(TaskOptionTypeTree tree) {
        DataRef dataRef = tree.getDataRef();
        TaskOptionTypeComposite composite = new TaskOptionTypeComposite();
        ElementsTreeToCompositeMappingContext compMappingContext =
            mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        compMappingContext.addTaskOptionType(dataRef, composite);
        return composite;
    }

    @Override
    public void mapTree(TaskOptionTypeTree tree, TaskOptionTypeComposite composite) {
        List<String> defaultMapping =
            new ArrayList<>();
        transformValues(tree, composite);

        for (String mappedFieldName : defaultMapping) {
        }
    }

    @Override
    public void resolveOptions(TaskOptionTypeComposite composite) {
        new TaskOptionTypeCompositeEnricher(mappingContext).enrich(composite);
    }

    /**
     * This type has only value fields, so these three copies are all that mapping does.
     */
    private void transformValues(TaskOptionTypeTree tree, TaskOptionTypeComposite composite) {
        // value fields
        composite.setId(tree.getId());
        composite.setName(tree.getName());
        composite.setDescription(tree.getDescription());
    }
}
