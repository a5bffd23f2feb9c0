/*
 * Turns a linked SettingsDirectoryComposite back into a flat SettingsDirectoryTree.
 * convertComposite creates an empty tree and copies id, name and directory. It then replaces each
 * linked composite with that composite's own DataRef. A missing link becomes
 * NullDataRef.EMPTY_DATA_REF, so neither tree link is set to null by this mapping. Any exception
 * thrown while mapping is wrapped in a MappingException whose message names the composite.
 */
package net.pellenor.expansion;

import net.pellenor.elements.MappingException;
import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

public class SettingsDirectoryCompositeToTree implements CompositeToTree<SettingsDirectoryComposite, SettingsDirectoryTree> {
    private final CompositeMappingContext mappingContext;

    public SettingsDirectoryCompositeToTree (CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * This overload stores into the same CompositeMappingContext field, which compiles only
     * because TreeToCompositeMappingContext is assignable to that type.
     */
    public SettingsDirectoryCompositeToTree (TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public SettingsDirectoryTree convertComposite(SettingsDirectoryComposite composite) {
        // A null composite yields null instead of an empty tree, so callers must handle a null
        // result.
        if (composite == null) { return null; }

        try {
            SettingsDirectoryTree tree = new SettingsDirectoryTree();
            mapComposite(composite, tree);
            return tree;
        }
        catch (Exception e) {
            throw new MappingException("Failed to transform " + composite + " to SettingsDirectoryTree", e);
        }
    }

    /**
     * Identical to convertComposite: unlike SettingsDirectoryTreeToComposite.transformTree, this
     * direction adds no enrichment step.
     */
    @Override
    public SettingsDirectoryTree transformComposite(SettingsDirectoryComposite composite) {
        return convertComposite(composite);
    }

    private void transformValues(SettingsDirectoryComposite composite, SettingsDirectoryTree tree) {
        tree.setId(composite.getId());
        tree.setName(composite.getName());
        tree.setDirectory(composite.getDirectory());
    }

    private void mapComposite(SettingsDirectoryComposite composite, SettingsDirectoryTree tree) {
        transformValues(composite, tree);
        tree.setExpansionSettings(getExpansionSettingsDataRef(composite.getExpansionSettings()));
        tree.setApplicationExpansionSettings(getApplicationExpansionSettingsDataRef(composite.getApplicationExpansionSettings()));
    }

    /**
     * Returns the linked composite's own DataRef, so the tree stores only a reference and not the
     * linked object.
     */
    private DataRef getExpansionSettingsDataRef(ExpansionSettingsComposite expansionSettings) {
        if (expansionSettings == null) { return NullDataRef.EMPTY_DATA_REF; }

        return expansionSettings.getDataRef();
    }

    private DataRef getApplicationExpansionSettingsDataRef(ApplicationExpansionSettingsComposite applicationExpansionSettings) {
        if (applicationExpansionSettings == null) { return NullDataRef.EMPTY_DATA_REF; }

        return applicationExpansionSettings.getDataRef();
    }
}
