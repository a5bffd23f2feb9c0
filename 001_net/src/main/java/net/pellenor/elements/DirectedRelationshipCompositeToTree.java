/*
 * Turns a DirectedRelationshipComposite back into a DirectedRelationshipTree. Plain values are
 * copied across, and the object links to source, target and parent finder are reduced to their
 * data refs. A null link becomes NullDataRef.EMPTY_DATA_REF rather than null.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

public class DirectedRelationshipCompositeToTree
        implements CompositeToTree<DirectedRelationshipComposite, DirectedRelationshipTree> {
    private final CompositeMappingContext mappingContext;

    public DirectedRelationshipCompositeToTree(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * The TreeToCompositeMappingContext is accepted as a CompositeMappingContext, which it must
     * extend for this assignment to compile.
     */
    public DirectedRelationshipCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public DirectedRelationshipTree convertComposite(DirectedRelationshipComposite composite) {
        // A null composite yields a null tree rather than an error.
        if (composite == null) {
            return null;
        }
        try {
            DirectedRelationshipTree tree = new DirectedRelationshipTree();
            mapComposite(composite, tree);
            return tree;
        } catch (Exception e) {
            throw new MappingException("Failed to transform " + composite +
                    " to DirectedRelationshipTree", e);
        }
    }

    @Override
    public DirectedRelationshipTree transformComposite(DirectedRelationshipComposite composite) {
        // Gives the same result as convertComposite, including null for a null composite.
        return convertComposite(composite);
    }

    private void transformValues(DirectedRelationshipComposite composite, DirectedRelationshipTree tree) {
        tree.setId(composite.getId());
        tree.setName(composite.getName());
        tree.setIsOneDirectional(composite.getIsOneDirectional());
    }

    private void mapComposite(DirectedRelationshipComposite composite, DirectedRelationshipTree tree) {
        transformValues(composite, tree);

        // Values are copied first, then references. Each reference is whatever the linked object's
        // getDataRef returns at this moment.
        tree.setSource(getFieldDataRef(composite.getSource()));
        tree.setTarget(getFieldDataRef(composite.getTarget()));
        tree.setParentFinder(getFinderDataRef(composite.getParentFinder()));
    }

    private DataRef getFieldDataRef(FieldComposite field) {
        if (field == null) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        return field.getDataRef();
    }

    private DataRef getFinderDataRef(FinderComposite finder) {
        if (finder == null) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        return finder.getDataRef();
    }

}
