/*
 * Converts a SettingTypeTree into a SettingTypeComposite in fixed steps: a fresh empty composite
 * is registered under the tree's reference in the mapping context, then the plain values are
 * copied onto it, and transformTree adds an enrichment pass on top. Registration comes before
 * copying, so the context holds the composite object while its fields are still defaults. Both
 * constructors only store the context, but registerTree casts what getMappingContext returns for
 * the SolraTiaTreeToCompositeMappingContext class key, so the context must supply that kind.
 */
package net.pellenor.elements;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;

@SuppressWarnings("unchecked")
public class SettingTypeTreeToComposite
        implements TreeToComposite<SettingTypeTree, SettingTypeComposite> {

    /**
     * Shared by registration and by the enricher created in resolveOptions.
     */
    private final CompositeMappingContext mappingContext;

    public SettingTypeTreeToComposite(CompositeMappingContext pMappingContext) {
        mappingContext = pMappingContext;
    }

    public SettingTypeTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * Null in gives null out; no enrichment happens here, so callers that need options resolved
     * use transformTree.
     */
    public SettingTypeComposite convertTree(SettingTypeTree pSettingTypeTree) {
        if (pSettingTypeTree == null) return null;
        SettingTypeComposite settingType = registerTree(pSettingTypeTree);
        mapTree(pSettingTypeTree, settingType);
        return settingType;
    }

    /**
     * The null check keeps resolveOptions from ever receiving null, since convertTree returns null
     * for null input.
     */
    public SettingTypeComposite transformTree(SettingTypeTree pSettingTypeTree) {
        if (pSettingTypeTree == null) return null;
        SettingTypeComposite settingType = convertTree(pSettingTypeTree);
        resolveOptions(settingType);
        return settingType;
    }

    /**
     * The reference is taken from the tree's id, name and component at this moment, and the
     * composite is registered before any value is set on it.
     */
    public SettingTypeComposite registerTree(SettingTypeTree settingTypeTree) {
        DataRef dataRef = settingTypeTree.getDataRef();
        SettingTypeComposite settingType = new SettingTypeComposite();
        ((SolraTiaTreeToCompositeMappingContext) mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class))
                .addSettingType(dataRef, settingType);
        return settingType;
    }

    /**
     * Only transformValues does any copying here; the list of manual fields is created empty, so
     * the loop body never runs.
     */
    public void mapTree(
            SettingTypeTree pRootSettingTypeTree,
            SettingTypeComposite pRootSettingType) {

        // determine the fields to manually map
        List<String> manualFields = new ArrayList<String>();

        // map the plain values
        transformValues(pRootSettingTypeTree, pRootSettingType);

        // map remaining values
        for (String fieldName : manualFields) {
        }
    }

    /**
     * A new enricher is made on each call, sharing this converter's mapping context.
     */
    public void resolveOptions(SettingTypeComposite pSettingType) {
        new SettingTypeCompositeEnricher(mappingContext).enrich(pSettingType);
    }

    /**
     * Copies by assignment, so tree defaults such as id 0 and empty strings pass through
     * unchanged.
     */
    private void transformValues(
            SettingTypeTree pRootSettingTypeTree,
            SettingTypeComposite pRootSettingType) {
        pRootSettingType.setId(pRootSettingTypeTree.getId());
        pRootSettingType.setName(pRootSettingTypeTree.getName());
        pRootSettingType.setComponent(pRootSettingTypeTree.getComponent());
        pRootSettingType.setElementTypeCanonicalName(pRootSettingTypeTree.getElementTypeCanonicalName());
    }
}
