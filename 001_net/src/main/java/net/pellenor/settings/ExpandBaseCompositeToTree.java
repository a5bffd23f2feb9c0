/*
 * Flattens an ExpandBaseComposite into an ExpandBaseTree. Scalar fields are copied as they are.
 * The NsfBase and Subspace object links become DataRefs, with a missing link mapped to the empty
 * DataRef. Failures are wrapped so the message names the composite.
 */
package net.pellenor.settings;

import net.pellenor.elements.MappingException;
import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

public class ExpandBaseCompositeToTree implements CompositeToTree<ExpandBaseComposite, ExpandBaseTree> {

    private final CompositeMappingContext mappingContext;

    public ExpandBaseCompositeToTree(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * Compiles only because TreeToCompositeMappingContext is assignable to
     * CompositeMappingContext, so both constructors store the same kind of context.
     */
    public ExpandBaseCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public ExpandBaseTree convertComposite(ExpandBaseComposite composite) {
        // A null composite yields a null tree instead of an exception.
        if (composite == null) {
            return null;
        }
        try {
            ExpandBaseTree tree = new ExpandBaseTree();
            mapComposite(composite, tree);
            return tree;

        } catch (Exception e) {
            // Any exception from mapping, including one raised by a getter, is rethrown as a
            // MappingException whose message includes the composite's toString.
            throw new MappingException("Failed to transform " + composite + " to ExpandBaseTree", e);
        }
    }

    @Override
    public ExpandBaseTree transformComposite(ExpandBaseComposite composite) {
        return convertComposite(composite);
    }

    private void transformValues(ExpandBaseComposite composite, ExpandBaseTree tree) {
        tree.setId(composite.getId());
        tree.setName(composite.getName());
        tree.setShortName(composite.getShortName());
        tree.setBaseRoot(composite.getBaseRoot());
        tree.setUseAppId(composite.getUseAppId());
        tree.setDescription(composite.getDescription());
    }


    private void mapComposite(ExpandBaseComposite composite, ExpandBaseTree tree) {
        transformValues(composite, tree);

        // Stores only the target's DataRef, not the object, so the tree stays a flat, serializable
        // form.
        tree.setNsfBase(getNsfBaseDataRef(composite.getNsfBase()));

        tree.setSubspace(getSubspaceDataRef(composite.getSubspace()));

    }


    private DataRef getNsfBaseDataRef(NsfBaseComposite nsfBase) {
        if (nsfBase == null) {
            // The empty DataRef is what the XML DataRef writers treat as undefined.
            return NullDataRef.EMPTY_DATA_REF;
        } else {
            return nsfBase.getDataRef();
        }
    }


    private DataRef getSubspaceDataRef(SubspaceComposite subspace) {
        if (subspace == null) {
            return NullDataRef.EMPTY_DATA_REF;
        } else {
            return subspace.getDataRef();
        }
    }

}
