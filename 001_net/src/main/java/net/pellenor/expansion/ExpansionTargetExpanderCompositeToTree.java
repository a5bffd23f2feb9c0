/*
 * Converts a linked ExpansionTargetExpanderComposite back into its flat tree form, the reverse of
 * ExpansionTargetExpanderTreeToComposite: id and name are copied and the ExpansionGoalComposite
 * link is replaced by that goal's DataRef. A null composite yields null, and any exception during
 * mapping is wrapped in a MappingException that names the composite.
 */
package net.pellenor.expansion;

import net.pellenor.elements.MappingException;
import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

public class ExpansionTargetExpanderCompositeToTree implements CompositeToTree<ExpansionTargetExpanderComposite, ExpansionTargetExpanderTree> {

    private final CompositeMappingContext mappingContext;

    public ExpansionTargetExpanderCompositeToTree(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * This overload lets the factory pass a TreeToCompositeMappingContext; it is stored in the
     * same CompositeMappingContext field as the other constructor's argument.
     */
    public ExpansionTargetExpanderCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public ExpansionTargetExpanderTree convertComposite(ExpansionTargetExpanderComposite composite) {
        if (composite == null) {
            return null;
        }
        try {
            ExpansionTargetExpanderTree tree = new ExpansionTargetExpanderTree();
            mapComposite(composite, tree);
            return tree;
        } catch (Exception e) {
            throw new MappingException("Failed to transform " + composite + " to ExpansionTargetExpanderTree", e);
        }
    }

    @Override
    public ExpansionTargetExpanderTree transformComposite(ExpansionTargetExpanderComposite composite) {
        // No step is added beyond convertComposite.
        return convertComposite(composite);
    }

    private void transformValues(ExpansionTargetExpanderComposite composite, ExpansionTargetExpanderTree tree) {
        tree.setId(composite.getId());
        tree.setName(composite.getName());
    }

    private void mapComposite(ExpansionTargetExpanderComposite composite, ExpansionTargetExpanderTree tree) {
        transformValues(composite, tree);

        tree.setExpansionGoal(getExpansionGoalDataRef(composite.getExpansionGoal()));

    }

    private DataRef getExpansionGoalDataRef(ExpansionGoalComposite expansionGoal) {
        if (expansionGoal == null) {
            // A missing goal becomes the empty DataRef, so the tree field receives a DataRef
            // object instead of null.
            return NullDataRef.EMPTY_DATA_REF;
        }
        return expansionGoal.getDataRef();
    }

}
