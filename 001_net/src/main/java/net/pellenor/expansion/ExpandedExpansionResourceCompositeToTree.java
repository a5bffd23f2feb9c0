/*
 * Converts an ExpandedExpansionResourceComposite back into a flat ExpandedExpansionResourceTree.
 * It copies the id and name and replaces each linked composite with that composite's DataRef.
 * convertComposite creates the tree, fills the scalar values first and the two references after,
 * and wraps any failure in a MappingException.
 */
package net.pellenor.expansion;

import net.pellenor.elements.MappingException;
import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

@SuppressWarnings({"WeakerAccess", "unused"})
public class ExpandedExpansionResourceCompositeToTree implements CompositeToTree<ExpandedExpansionResourceComposite, ExpandedExpansionResourceTree> {

    private final CompositeMappingContext mappingContext;


    public ExpandedExpansionResourceCompositeToTree(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    // A TreeToCompositeMappingContext can be stored in the CompositeMappingContext field, so it
    // must be that type or a subtype of it.
    public ExpandedExpansionResourceCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }


    @Override
    public ExpandedExpansionResourceTree convertComposite(ExpandedExpansionResourceComposite composite) {
        // A null composite yields null rather than a MappingException.
        if (composite == null) {
            return null;
        }

        try {
            ExpandedExpansionResourceTree tree = new ExpandedExpansionResourceTree();
            mapComposite(composite, tree);

            return tree;
        } catch (Exception e) {
            throw new MappingException("Failed to transform " + composite + " to ExpandedExpansionResourceTree", e);
        }
    }


    @Override
    public ExpandedExpansionResourceTree transformComposite(ExpandedExpansionResourceComposite composite) {
        // Behaves exactly like convertComposite; this direction runs no extra resolution or
        // enrichment step.
        return convertComposite(composite);
    }

    private void transformValues(ExpandedExpansionResourceComposite composite, ExpandedExpansionResourceTree tree) {
        tree.setId(composite.getId());
        tree.setName(composite.getName());
    }

    private void mapComposite(ExpandedExpansionResourceComposite composite, ExpandedExpansionResourceTree tree) {
        transformValues(composite, tree);

        tree.setExpansion(getExpansionDataRef(composite.getExpansion()));
        tree.setExpansionResource(getExpansionResourceDataRef(composite.getExpansionResource()));
    }


    private DataRef getExpansionDataRef(ExpansionComposite expansion) {
        // A missing link becomes NullDataRef.EMPTY_DATA_REF, so this mapping never sets the tree's
        // expansion reference to null.
        if (expansion == null) {
            return NullDataRef.EMPTY_DATA_REF;
        }

        return expansion.getDataRef();
    }

    private DataRef getExpansionResourceDataRef(ExpansionResourceComposite expansionResource) {
        // The same null rule applies as for the expansion link: a missing expansion resource maps
        // to the shared empty reference.
        if (expansionResource == null) {
            return NullDataRef.EMPTY_DATA_REF;
        }

        return expansionResource.getDataRef();
    }

}
