/*
 * Copies a SettingTypeComposite back into a new SettingTypeTree field by field, wrapping any
 * failure in MappingException along with the composite's text.
 */
package net.pellenor.elements;

import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class SettingTypeCompositeToTree implements CompositeToTree<SettingTypeComposite, SettingTypeTree>
{
    private final CompositeMappingContext mappingContext;

    public SettingTypeCompositeToTree(CompositeMappingContext mappingContext)
    {
        this.mappingContext = mappingContext;
    }

    public SettingTypeCompositeToTree(TreeToCompositeMappingContext mappingContext)
    {
        // A TreeToCompositeMappingContext can be assigned to the CompositeMappingContext field, so
        // this constructor matches the factory's call and stores the context unchanged.
        this.mappingContext = mappingContext;
    }

    @Override
    public SettingTypeTree convertComposite(SettingTypeComposite composite)
    {
        // A null composite maps to null rather than to an empty tree.
        if (composite == null)
        {
            return null;
        }
        // Any exception while mapping, including runtime ones from setters, is caught and rethrown
        // as MappingException naming the composite.
        try {
            SettingTypeTree tree = new SettingTypeTree();
            mapComposite(composite, tree);
            return tree;
        } catch (Exception ex) {
            throw new MappingException(
                    "Failed to transform " + composite + " to SettingTypeTree",
                    ex);
        }
    }

    @Override
    public SettingTypeTree transformComposite(SettingTypeComposite source)
    {
        return convertComposite(source);
    }


    /**
     * All four fields are copied, including id and element type name, which
     * SettingTypeComposite.equals ignores.
     */
    private void transformValues(SettingTypeComposite composite, SettingTypeTree tree)
    {
        tree.setId(composite.getId());
        tree.setName(composite.getName());
        tree.setComponent(composite.getComponent());
        tree.setElementTypeCanonicalName(composite.getElementTypeCanonicalName());
    }

    private void mapComposite(SettingTypeComposite composite, SettingTypeTree tree)
    {
        transformValues(composite, tree);
    }

}
