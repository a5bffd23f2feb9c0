/*
 * Converts a deploy base composite into a tree. It copies the scalar fields and replaces each
 * linked composite with its DataRef, using EMPTY_DATA_REF when a link is null. A null composite
 * gives a null tree, and any exception during mapping is wrapped in a MappingException naming the
 * composite. transformComposite is a plain alias for convertComposite.
 */
package net.pellenor.settings;

import net.pellenor.elements.MappingException;
import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

public class DeployBaseCompositeToTree implements CompositeToTree<DeployBaseComposite, DeployBaseTree> {
    private final CompositeMappingContext mappingContext;

    public DeployBaseCompositeToTree(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }


    public DeployBaseCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }


    @Override
    public DeployBaseTree convertComposite(DeployBaseComposite composite) {
        // A null input returns null rather than a tree filled with empty references.
        if (composite == null) {
            return null;
        }

        try {
            DeployBaseTree tree = new DeployBaseTree();
            mapComposite(composite, tree);
            return tree;
        }
        catch (Exception e) {
            throw new MappingException("Failed to transform " + composite + " to " +
                    DeployBaseTree.class.getSimpleName(), e);
        }
    }


    @Override
	public DeployBaseTree transformComposite(DeployBaseComposite composite) {
        return convertComposite(composite);
    }


    /**
     * Plain value copies with no dependence on order. The link fields are handled separately in
     * mapComposite.
     */
    private void transformValues(DeployBaseComposite composite, DeployBaseTree tree) {
        tree.setId(composite.getId());
        tree.setName(composite.getName());
        tree.setBaseRoot(composite.getBaseRoot());
        tree.setBasePort(composite.getBasePort());
        tree.setVersion(composite.getVersion());
        tree.setDescription(composite.getDescription());
    }


    private void mapComposite(DeployBaseComposite composite, DeployBaseTree tree) {
        transformValues(composite, tree);

        // The tree holds references, not objects. For example, a composite without a subspace
        // yields a tree whose subspace is EMPTY_DATA_REF.
        tree.setNsfBase(getNsfBaseDataRef(composite.getNsfBase()));
        tree.setSubspace(getSubspaceDataRef(composite.getSubspace()));
        tree.setType(getDeployBaseTypeDataRef(composite.getType()));

    }

	private DataRef getNsfBaseDataRef(NsfBaseComposite nsfBase) {
        if (nsfBase == null) {
            return NullDataRef.EMPTY_DATA_REF;
        }

        return nsfBase.getDataRef();
    }

	private DataRef getSubspaceDataRef(SubspaceComposite subspace) {
        if (subspace == null) {
            return NullDataRef.EMPTY_DATA_REF;
        }

        return subspace.getDataRef();
    }

	private DataRef getDeployBaseTypeDataRef(DeployBaseTypeComposite deployBaseType) {
        if (deployBaseType == null) {
            return NullDataRef.EMPTY_DATA_REF;
        }

        return deployBaseType.getDataRef();
    }

}
