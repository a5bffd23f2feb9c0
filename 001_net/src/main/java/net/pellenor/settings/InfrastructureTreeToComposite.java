package net.pellenor.settings;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;

/**
 * Builds composites from trees in two phases, registration and then field mapping, so a composite
 * can be found in the mapping context before its fields are set.
 */
public class InfrastructureTreeToComposite implements TreeToComposite<InfrastructureTree, InfrastructureComposite> {

    private final CompositeMappingContext mappingContext;

    public InfrastructureTreeToComposite(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * Accepted because TreeToCompositeMappingContext is assignable to the field's type. Both
     * constructors behave alike.
     */
    public InfrastructureTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public InfrastructureComposite convertTree(InfrastructureTree tree) {
        // Null in, null out, and nothing is registered.
        if (null == tree) {
            return null;
        }

        // Registration comes before mapping, as in InfrastructureDataResourceLoader, so the
        // registered instance is the one that gets filled.
        InfrastructureComposite composite = registerTree(tree);
        mapTree(tree, composite);
        return composite;
    }

    /**
     * Transform a tree to a composite and resolve its options.
     *
     * @param tree the {@code InfrastructureTree} to transform to an {@link InfrastructureComposite}
     *
     * @return the fully populated InfrastructureComposite
     */
    @Override
    public InfrastructureComposite transformTree(InfrastructureTree tree) {
        // Checked here too, so resolveOptions never receives a null composite.
        if (null == tree) {
            return null;
        }

        InfrastructureComposite infrastructureComposite = convertTree(tree);
        // Enrichment runs only after all fields are copied.
        resolveOptions(infrastructureComposite);

        return infrastructureComposite;
    }

    /**
     * Register the composite with the correct keys so that it can be found as it is constructed, without having to be pasted onto the data registry.
     *
     * @param tree the tree containing info about the composite, to be converted.
     * @return the registered composite
     */
    @Override
    public InfrastructureComposite registerTree(InfrastructureTree tree) {
        // The key is taken from the tree, so the tree's id and name must be set before this call.
        // The composite is still blank when it is added.
        DataRef infrastructureRef = tree.getDataRef();
        // A fresh composite on each call, so registering one tree twice adds a second instance
        // under the same key.
        InfrastructureComposite infrastructureComposite = new InfrastructureComposite();
        ElementsTreeToCompositeMappingContext mapping = mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        mapping.addInfrastructure(infrastructureRef, infrastructureComposite);
        return infrastructureComposite;
    }

    /**
     * Map a single tree into a composite.
     *
     * @param tree the tree to map from to the composite
     * @param buildingInfrastructureComposite the composite to map to
     */
    @Override
    public void mapTree(InfrastructureTree tree, InfrastructureComposite buildingInfrastructureComposite) {

        List<String> defaultMapping = new ArrayList<>();

        // transform all the attribute values.
        transformValues(tree, buildingInfrastructureComposite);

        // Infrastructure has no default child mappings, so this list stays empty.
        for (String childPath : defaultMapping) {
        }
    }

    @Override
    public void resolveOptions(InfrastructureComposite resolvingComposite) {
        // A new enricher on each call, sharing this converter's mapping context.
        InfrastructureCompositeEnricher enricher = new InfrastructureCompositeEnricher(mappingContext);
        enricher.enrich(resolvingComposite);
    }

    /**
     * Copies all thirteen fields. Keep this in step with
     * InfrastructureCompositeToTree.transformValues.
     */
    private void transformValues(InfrastructureTree tree, InfrastructureComposite buildingInfrastructureComposite) {
        buildingInfrastructureComposite.setId(tree.getId());
        buildingInfrastructureComposite.setName(tree.getName());
        buildingInfrastructureComposite.setFullName(tree.getFullName());
        buildingInfrastructureComposite.setVersion(tree.getVersion());
        buildingInfrastructureComposite.setNsfRoot(tree.getNsfRoot());
        buildingInfrastructureComposite.setExpanders(tree.getExpanders());
        buildingInfrastructureComposite.setBasecomps(tree.getBasecomps());
        buildingInfrastructureComposite.setWebstyles(tree.getWebstyles());
        buildingInfrastructureComposite.setDescriptorBase(tree.getDescriptorBase());
        buildingInfrastructureComposite.setExpansionBase(tree.getExpansionBase());
        buildingInfrastructureComposite.setDeployBase(tree.getDeployBase());
        buildingInfrastructureComposite.setDescription(tree.getDescription());
        buildingInfrastructureComposite.setDisabled(tree.getDisabled());
    }
}
