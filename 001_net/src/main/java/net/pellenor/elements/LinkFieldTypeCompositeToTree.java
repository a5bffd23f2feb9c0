/*
 * Converts a link field type composite back to its tree form by copying id, name, data type and
 * description. The composite's list of link fields is not copied, and transformComposite does the
 * same as convertComposite with no extra step.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class LinkFieldTypeCompositeToTree implements CompositeToTree<LinkFieldTypeComposite, LinkFieldTypeTree> {

    private final CompositeMappingContext mappingContext;

    public LinkFieldTypeCompositeToTree(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public LinkFieldTypeCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public LinkFieldTypeTree convertComposite(LinkFieldTypeComposite composite) {
        // A null composite gives null rather than an exception.
        if (composite == null) {
            return null;
        }

        try {
            LinkFieldTypeTree tree = new LinkFieldTypeTree();
            mapComposite(composite, tree);

            return tree;
        } catch (Exception e) {
            // Any failure while copying is wrapped in a MappingException that names the composite
            // and keeps the cause.
            throw new MappingException("Failed to transform " + composite + " to LinkFieldTypeTree", e);
        }
    }

    @Override
    public LinkFieldTypeTree transformComposite(LinkFieldTypeComposite composite) {
        return convertComposite(composite);
    }

    private void transformValues(LinkFieldTypeComposite composite, LinkFieldTypeTree tree) {
        tree.setId(composite.getId());
        tree.setName(composite.getName());
        tree.setDataType(composite.getDataType());
        tree.setDescription(composite.getDescription());
    }

    private void mapComposite(LinkFieldTypeComposite composite, LinkFieldTypeTree tree) {
        transformValues(composite, tree);
    }
}
