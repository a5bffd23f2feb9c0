/*
 * Builds a SettingsDirectoryComposite from a SettingsDirectoryTree in steps that must run in
 * order. First, registerTree creates an empty composite and records it in the
 * SolraTiaTreeToCompositeMappingContext under the tree's DataRef. Next, mapTree copies the scalars
 * and swaps each DataRef link for the composite found in that context. Finally, resolveOptions
 * runs the enricher. convertTree performs the first two steps, and transformTree adds the third.
 * Links resolve only against composites already in the context, so referenced settings must be
 * registered beforehand.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.dradarex.util.Options;

public class SettingsDirectoryTreeToComposite implements TreeToComposite<SettingsDirectoryTree, SettingsDirectoryComposite> {
    private final CompositeMappingContext mappingContext;

    public SettingsDirectoryTreeToComposite(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public SettingsDirectoryTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public SettingsDirectoryComposite convertTree(SettingsDirectoryTree tree) {
        if (tree == null) {
            return null;
        } else {

            // Registering before mapping places the composite in the context under its DataRef
            // before any of its links are looked up.
            SettingsDirectoryComposite composite = this.registerTree(tree);
            this.mapTree(tree, composite);
            return composite;
        }
    }

    public SettingsDirectoryComposite transformTree(SettingsDirectoryTree tree) {
        if (tree == null) {
            return null;
        } else {

            // convertTree already registers and maps, so only enrichment is added here, and it
            // runs on the fully linked composite.
            SettingsDirectoryComposite composite = this.convertTree(tree);
            this.resolveOptions(composite);
            return composite;
        }
    }

    public SettingsDirectoryComposite registerTree(SettingsDirectoryTree tree) {
        // The key is taken from the tree's id and name at call time; changing them on the tree
        // afterwards does not change the key already passed to the context.
        DataRef dataRef = tree.getDataRef();
        SettingsDirectoryComposite composite = new SettingsDirectoryComposite();
        ((SolraTiaTreeToCompositeMappingContext)this.mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class)).addSettingsDirectory(dataRef, composite);
        return composite;
    }

    /**
     * Fills the composite in place: first id, name and directory, then both links.
     */
    public void mapTree(SettingsDirectoryTree tree, SettingsDirectoryComposite composite) {
        tree.getDataRef();
        // The list fixes the order in which links are mapped; a field name with no matching branch
        // below would be skipped silently.
        List<String> defaultMapping = new ArrayList<>(Arrays.asList("expansionSettings", "applicationExpansionSettings"));
        // If a link lookup below throws, the composite is left with its scalars set and its links
        // only partly set.
        this.transformValues(tree, composite);
        Iterator<String> iterator = defaultMapping.iterator();

        while(iterator.hasNext()) {
            String mappedFieldName = iterator.next();
            if (mappedFieldName.equals("expansionSettings")) {
                composite.setExpansionSettings(this.getExpansionSettingsRef(tree.getExpansionSettings()));
            } else if (mappedFieldName.equals("applicationExpansionSettings")) {
                composite.setApplicationExpansionSettings(this.getApplicationExpansionSettingsRef(tree.getApplicationExpansionSettings()));
            }
        }

    }

    public void resolveOptions(SettingsDirectoryComposite composite) {
        // Creates a new enricher on every call, whereas SettingsDirectoryDataResourceLoader reuses
        // a single one.
        SettingsDirectoryCompositeEnricher enricher = new SettingsDirectoryCompositeEnricher(this.mappingContext);
        enricher.enrich(composite);
    }

    private void transformValues(SettingsDirectoryTree tree, SettingsDirectoryComposite composite) {
        composite.setId(tree.getId());
        composite.setName(tree.getName());
        composite.setDirectory(tree.getDirectory());
    }

    /**
     * An undefined ref maps to null, so a tree without expansion settings gives a composite
     * without them. A defined ref with no registered composite throws a RuntimeException that
     * names the ref.
     */
    private ExpansionSettingsComposite getExpansionSettingsRef(DataRef expansionSettingsRef) {
        if (!DataRefValidation.isDataRefDefined(expansionSettingsRef)) {
            return null;
        } else {
            SolraTiaTreeToCompositeMappingContext compMappingContext = (SolraTiaTreeToCompositeMappingContext)this.mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
            Options.Option<ExpansionSettingsComposite> maybeExpansionSettings = compMappingContext.findExpansionSettings(expansionSettingsRef);
            if (maybeExpansionSettings.isEmpty()) {
                throw new RuntimeException(String.format("Cannot find ExpansionSettings('%s')", expansionSettingsRef.toString()));
            } else {
                return maybeExpansionSettings.getValue();
            }
        }
    }

    /**
     * Follows the same rules as getExpansionSettingsRef, looking up
     * findApplicationExpansionSettings instead: undefined gives null, and unregistered throws.
     */
    private ApplicationExpansionSettingsComposite getApplicationExpansionSettingsRef(DataRef applicationExpansionSettingsRef) {
        if (!DataRefValidation.isDataRefDefined(applicationExpansionSettingsRef)) {
            return null;
        } else {
            SolraTiaTreeToCompositeMappingContext compMappingContext = (SolraTiaTreeToCompositeMappingContext)this.mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class);
            Options.Option<ApplicationExpansionSettingsComposite> maybeApplicationExpansionSettings = compMappingContext.findApplicationExpansionSettings(applicationExpansionSettingsRef);
            if (maybeApplicationExpansionSettings.isEmpty()) {
                throw new RuntimeException(String.format("Cannot find ApplicationExpansionSettings('%s')", applicationExpansionSettingsRef.toString()));
            } else {
                return maybeApplicationExpansionSettings.getValue();
            }
        }
    }
}
