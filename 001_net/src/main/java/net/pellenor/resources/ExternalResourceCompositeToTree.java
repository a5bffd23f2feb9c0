/*
 * Converts an external-resource composite back into an ExternalResourceTree by copying each field
 * one to one. A null composite maps to null, and any failure while copying is wrapped in a
 * MappingException naming the composite. transformComposite returns the same result as
 * convertComposite.
 */
package net.pellenor.resources;

import net.pellenor.elements.MappingException;
import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class ExternalResourceCompositeToTree implements CompositeToTree<ExternalResourceComposite, ExternalResourceTree> {
    private final CompositeMappingContext mappingContext;

    public ExternalResourceCompositeToTree(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * This constructor compiles only because TreeToCompositeMappingContext can be assigned to the
     * CompositeMappingContext field, so both constructors end with the same field set.
     */
    public ExternalResourceCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public ExternalResourceTree convertComposite(ExternalResourceComposite composite) {
        if (composite == null) {
            return null;
        }
        try {
            ExternalResourceTree tree = new ExternalResourceTree();
            mapComposite(composite, tree);
            return tree;
        } catch (Exception e) {
            // The wrapper keeps the cause and adds the composite's toString, so the message shows
            // the id when it is non-zero, plus the DataRef.
            throw new MappingException("Failed to transform " + composite + " to ExternalResourceTree", e);
        }
    }

    @Override
    public ExternalResourceTree transformComposite(ExternalResourceComposite composite) {
        return convertComposite(composite);
    }

    /**
     * Copies all seven fields, including the id. A field added to the composite must also be added
     * here, or it is lost on conversion.
     */
    private void transformValues(ExternalResourceComposite composite, ExternalResourceTree tree) {
        tree.setId(composite.getId());
        tree.setName(composite.getName());
        tree.setGroupId(composite.getGroupId());
        tree.setArtifactId(composite.getArtifactId());
        tree.setVersion(composite.getVersion());
        tree.setClassifier(composite.getClassifier());
        tree.setSubdirectory(composite.getSubdirectory());
    }

    private void mapComposite(ExternalResourceComposite composite, ExternalResourceTree tree) {
        transformValues(composite, tree);
    }
}
