/*
 * Copies a connector-type composite into a new ConnectorTypeTree. convertComposite guards against
 * null, builds the tree and delegates to mapComposite, which copies the id, name and description;
 * transformComposite is an alias for it.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class ConnectorTypeCompositeToTree implements CompositeToTree<ConnectorTypeComposite,ConnectorTypeTree> {

    private final CompositeMappingContext mappingContext;

    public ConnectorTypeCompositeToTree(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * Overload used by the factory, which passes a TreeToCompositeMappingContext; either
     * constructor stores the context in the same field.
     */
    public ConnectorTypeCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public ConnectorTypeTree convertComposite(ConnectorTypeComposite composite) {
        // A null composite yields null instead of an exception.
        if (composite == null) {
            return null;
        }
        try {
            ConnectorTypeTree tree = new ConnectorTypeTree();
            mapComposite(composite, tree);
            return tree;
        } catch (Exception ex) {
            throw new MappingException("Failed to transform " + composite + " to ConnectorTypeTree", ex);
        }
    }

    public ConnectorTypeTree transformComposite(ConnectorTypeComposite composite) {
        return convertComposite(composite);
    }

    /**
     * Plain field copy: values are assigned as they are, with no transformation.
     */
    private void transformValues(ConnectorTypeComposite composite, ConnectorTypeTree tree) {
        tree.setId(composite.getId());
        tree.setName(composite.getName());
        tree.setDescription(composite.getDescription());
    }

    private void mapComposite(ConnectorTypeComposite composite, ConnectorTypeTree tree) {

        transformValues(composite, tree);
    }

}
