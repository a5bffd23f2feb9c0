/*
 * Maps data registry trees to composites in steps that callers may also run separately:
 * registerTree creates an empty composite and records it in the solraTia mapping context under the
 * tree's DataRef, mapTree copies the id and name, and resolveOptions runs the enricher.
 * convertTree runs the first two, transformTree all three.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;

public class DataRegistryTreeToComposite implements TreeToComposite<DataRegistryTree, DataRegistryComposite> {
    private final CompositeMappingContext mappingContext;


    public DataRegistryTreeToComposite(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public DataRegistryTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public DataRegistryComposite convertTree(DataRegistryTree tree) {
        // Null trees map to null without touching the mapping context.
        if(tree == null) return null;
        DataRegistryComposite composite = registerTree(tree);
        mapTree(tree, composite);
        return composite;
    }

    @Override
    public DataRegistryComposite transformTree(DataRegistryTree tree) {
        if (tree == null) return null;
        DataRegistryComposite composite = convertTree(tree);
        resolveOptions(composite);
        return composite;
    }

    public DataRegistryComposite registerTree(DataRegistryTree tree) {
        DataRef dataRef = tree.getDataRef();
        DataRegistryComposite composite = new DataRegistryComposite();
        // The composite is registered before mapTree fills it, so until then the context holds it
        // with id 0 and an empty name.
        mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class).addDataRegistry(dataRef, composite);
        return composite;
    }

    public void mapTree(DataRegistryTree tree, DataRegistryComposite composite) {
        List<String> defaultMapping = new ArrayList<>();

        transformValues(tree, composite);

        // apply defaults
        for (String s : defaultMapping) {

        }
    }


    public void resolveOptions(DataRegistryComposite composite) {
        // now enrich
        new DataRegistryCompositeEnricher(mappingContext).enrich(composite);
    }

    /**
     * Copies the id and the name.
     */
    private void transformValues(DataRegistryTree tree, DataRegistryComposite composite) {
        composite.setId(tree.getId());
        composite.setName(tree.getName());

    }
}
