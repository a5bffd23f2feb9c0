/*
 * Converts a SourceBaseComposite back into a SourceBaseTree. Scalar fields are copied directly.
 * The linked NsfBase and Subspace composites are replaced by their DataRefs, so the tree holds
 * references rather than objects. convertComposite wraps the whole mapping, and transformComposite
 * simply calls it.
 */
package net.pellenor.settings;

import net.pellenor.elements.MappingException;
import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

public class SourceBaseCompositeToTree implements CompositeToTree<SourceBaseComposite, SourceBaseTree> {

    private final CompositeMappingContext mappingContext;

    public SourceBaseCompositeToTree(CompositeMappingContext mappingContext) {

        this.mappingContext = mappingContext;
    }

    /**
     * This assignment compiles only because TreeToCompositeMappingContext is assignable to
     * CompositeMappingContext, so both constructors store the same kind of context.
     */
    public SourceBaseCompositeToTree(TreeToCompositeMappingContext mappingContext) {

        this.mappingContext = mappingContext;
    }

    /** {@inheritDoc} */
    public SourceBaseTree convertComposite(SourceBaseComposite composite) {

        // A null composite maps to a null tree rather than an error.
        if (composite == null)
            return null;

        try {
            SourceBaseTree sourceBaseTree = new SourceBaseTree();
            mapComposite(composite, sourceBaseTree);
            return sourceBaseTree;
        } catch (Exception e) {
            // Any failure is rethrown as MappingException. The message uses the composite's
            // toString, which shows the id only when it is nonzero, followed by the DataRef.
            throw new MappingException("Failed to transform " + composite + " to SourceBaseTree", e);
        }
    }

    /** {@inheritDoc} */
    public SourceBaseTree transformComposite(SourceBaseComposite composite) {

        return convertComposite(composite);
    }

    private void transformValues(SourceBaseComposite composite, SourceBaseTree sourceBaseTree) {
        sourceBaseTree.setId(composite.getId());
        sourceBaseTree.setName(composite.getName());
        sourceBaseTree.setShortName(composite.getShortName());
        sourceBaseTree.setBaseRoot(composite.getBaseRoot());
        sourceBaseTree.setVersion(composite.getVersion());
        sourceBaseTree.setDescription(composite.getDescription());
    }

    private void mapComposite(SourceBaseComposite composite, SourceBaseTree sourceBaseTree) {

        transformValues(composite, sourceBaseTree);
        sourceBaseTree.setNsfBase(getNsfBaseDataRef(composite.getNsfBase()));
        sourceBaseTree.setSubspace(getSubspaceDataRef(composite.getSubspace()));

    }

    private DataRef getNsfBaseDataRef(NsfBaseComposite nsfBaseComposite) {

        // A missing link becomes EMPTY_DATA_REF, so the tree never receives null for this
        // reference.
        if (nsfBaseComposite == null)
            return NullDataRef.EMPTY_DATA_REF;
        return nsfBaseComposite.getDataRef();
    }

    private DataRef getSubspaceDataRef(SubspaceComposite subspaceComposite) {

        // Follows the same rule as the NsfBase link: null becomes EMPTY_DATA_REF.
        if (subspaceComposite == null)
            return NullDataRef.EMPTY_DATA_REF;
        return subspaceComposite.getDataRef();
    }
}
