/*
 * Maps a GlobalOptionSettingsComposite to a fresh GlobalOptionSettingsTree by copying each field
 * one to one, without looking up other composites. Both public entry points go through
 * convertComposite, which returns null for null input and wraps any failure in a MappingException
 * naming the source. Both constructors store the mapping context, but conversion never reads it.
 */
package net.pellenor.settings;

import net.pellenor.elements.MappingException;
import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class GlobalOptionSettingsCompositeToTree implements CompositeToTree<GlobalOptionSettingsComposite, GlobalOptionSettingsTree> {
    private final CompositeMappingContext mappingContext;

    public GlobalOptionSettingsCompositeToTree(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * This assignment compiles because TreeToCompositeMappingContext is a CompositeMappingContext,
     * so the factory can pass its context straight in.
     */
    public GlobalOptionSettingsCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public GlobalOptionSettingsTree convertComposite(GlobalOptionSettingsComposite sourceComposite) {
        // Null input passes through as null instead of raising an error.
        if (sourceComposite == null) {
            return null;
        } else {
            try {
                GlobalOptionSettingsTree tree = new GlobalOptionSettingsTree();
                this.mapComposite(sourceComposite, tree);
                return tree;
            } catch (Exception e) {
                throw new MappingException("Failed to transform " + sourceComposite + " to GlobalOptionSettingsTree", e);
            }
        }
    }

    public GlobalOptionSettingsTree transformComposite(GlobalOptionSettingsComposite sourceComposite) {
        return this.convertComposite(sourceComposite);
    }

    /**
     * Values are assigned as they are, with no defaults applied, so a null in the composite
     * becomes a null in the tree.
     */
    private void transformValues(GlobalOptionSettingsComposite sourceComposite, GlobalOptionSettingsTree destTree) {
        destTree.setId(sourceComposite.getId());
        destTree.setName(sourceComposite.getName());
        destTree.setBaseCompsMode(sourceComposite.getBaseCompsMode());
        destTree.setCounterDefault(sourceComposite.getCounterDefault());
        destTree.setUseAppAnchors(sourceComposite.getUseAppAnchors());
        destTree.setUseLegacyFinders(sourceComposite.getUseLegacyFinders());
        destTree.setUseJavaEESecurity(sourceComposite.getUseJavaEESecurity());
        destTree.setBuildEngine(sourceComposite.getBuildEngine());
        destTree.setDescription(sourceComposite.getDescription());
        destTree.setBeanInterfacePolicy(sourceComposite.getBeanInterfacePolicy());
        destTree.setEnforceHttpMethod(sourceComposite.getEnforceHttpMethod());
        destTree.setUseCsrfProtection(sourceComposite.getUseCsrfProtection());
        destTree.setGenerateArtifactLabel(sourceComposite.getGenerateArtifactLabel());
    }

    private void mapComposite(GlobalOptionSettingsComposite sourceComposite, GlobalOptionSettingsTree destTree) {
        this.transformValues(sourceComposite, destTree);
    }
}
