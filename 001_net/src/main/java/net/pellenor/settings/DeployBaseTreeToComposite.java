/*
 * Turns a deploy-base tree, whose links are DataRef values, into a composite whose links are the
 * composite objects themselves, found in the elements mapping context. The work is split so
 * callers can order it. registerTree creates an empty composite and records it under the tree's
 * reference. mapTree copies values and resolves the three links, and resolveOptions runs the
 * enricher. convertTree does registration and mapping in one call, and transformTree adds
 * enrichment.
 */
package net.pellenor.settings;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.pellenor.io.TreeToComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefValidation;
import net.dradarex.util.Options;

public class DeployBaseTreeToComposite implements TreeToComposite<DeployBaseTree, DeployBaseComposite> {
    private final CompositeMappingContext mappingContext;

    public DeployBaseTreeToComposite(CompositeMappingContext mappingContext){
        this.mappingContext = mappingContext;
    }

    public DeployBaseTreeToComposite(TreeToCompositeMappingContext mappingContext){
        this.mappingContext = mappingContext;
    }

    @Override
    public DeployBaseComposite convertTree(DeployBaseTree tree) {
        if(tree == null){ return null; }
        DeployBaseComposite composite = registerTree(tree);
        mapTree(tree, composite);
        return composite;
    }

    @Override
    public DeployBaseComposite transformTree(DeployBaseTree tree) {
        if(tree == null){ return null; }
        DeployBaseComposite composite = convertTree(tree);
        resolveOptions(composite);
        return composite;
    }

    /**
     * Only registers. The returned composite keeps its default values until mapTree fills it, yet
     * it can already be found through the context.
     */
    public DeployBaseComposite registerTree(DeployBaseTree tree){
        DataRef dataRef = tree.getDataRef();
        DeployBaseComposite composite = new DeployBaseComposite();
        ElementsTreeToCompositeMappingContext compMappingContext =
                mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        compMappingContext.addDeployBase(dataRef, composite);
        return composite;
    }

    public void mapTree(DeployBaseTree tree, DeployBaseComposite composite){

        // The loop visits these names in order and each branch handles exactly one of them; a name
        // added here without a matching branch does nothing.
        List<String> defaultMapping = new ArrayList<String>(Arrays.asList("nsfBase", "subspace", "type"));

        // Plain values are copied first; the three links are resolved after.
        transformValues(tree, composite);

        for(String mappedFieldName : defaultMapping) {
            if(mappedFieldName.equals("nsfBase")){
                composite.setNsfBase(getNsfBaseRef(tree.getNsfBase()));
                continue;
            }
            if(mappedFieldName.equals("subspace")){
                composite.setSubspace(getSubspaceRef(tree.getSubspace()));
                continue;
            }
            if(mappedFieldName.equals("type")){
                composite.setType(getDeployBaseTypeRef(tree.getType()));
                continue;
            }
        }
    }

    /**
     * Creates a new enricher on each call, backed by the same mapping context.
     */
    public void resolveOptions(DeployBaseComposite composite){
        DeployBaseCompositeEnricher enricher = new DeployBaseCompositeEnricher(mappingContext);
        enricher.enrich(composite);
    }

    private void transformValues(DeployBaseTree tree, DeployBaseComposite composite){
        composite.setId(tree.getId());
        composite.setName(tree.getName());
        composite.setBaseRoot(tree.getBaseRoot());
        composite.setBasePort(tree.getBasePort());
        composite.setVersion(tree.getVersion());
        composite.setDescription(tree.getDescription());
    }

    private NsfBaseComposite getNsfBaseRef(DataRef nsfBaseRef){
        // An undefined reference gives a null link rather than an error. A defined reference that
        // the context does not hold is a hard failure.
        if(!DataRefValidation.isDataRefDefined(nsfBaseRef)){
            return null;
        }
        ElementsTreeToCompositeMappingContext compMappingContext =
                mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        Options.Option<NsfBaseComposite> maybeNsfBase = compMappingContext.findNsfBase(nsfBaseRef);
        // Example: a tree naming an NsfBase that was never registered stops mapping with a
        // RuntimeException showing that reference's text.
        if(maybeNsfBase.isEmpty()){
            throw new RuntimeException(String.format("Cannot find NsfBase('%s')", nsfBaseRef.toString()));
        }
        return maybeNsfBase.getValue();
    }

    private SubspaceComposite getSubspaceRef(DataRef subspaceRef){
        // Same rule as the NsfBase lookup: undefined gives null, and defined but unknown throws.
        if(!DataRefValidation.isDataRefDefined(subspaceRef)){
            return null;
        }
        ElementsTreeToCompositeMappingContext compMappingContext =
                mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        Options.Option<SubspaceComposite> maybeSubspace = compMappingContext.findSubspace(subspaceRef);
        if(maybeSubspace.isEmpty()){
            throw new RuntimeException(String.format("Cannot find Subspace('%s')", subspaceRef.toString()));
        }
        return maybeSubspace.getValue();
    }

    private DeployBaseTypeComposite getDeployBaseTypeRef(DataRef deployBaseTypeRef){
        if(!DataRefValidation.isDataRefDefined(deployBaseTypeRef)){
            return null;
        }
        ElementsTreeToCompositeMappingContext compMappingContext =
                mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);
        Options.Option<DeployBaseTypeComposite> maybeDeployBaseType = compMappingContext.findDeployBaseType(deployBaseTypeRef);
        // Unlike the other two lookups, a missing type never throws. The new composite gets only
        // the reference's name, so its id stays 0 and its technology stays null, and it is stored
        // under the requested reference.
        if(maybeDeployBaseType.isEmpty()){
            // Unknown types are created on the fly and registered
            DeployBaseTypeComposite deployBaseTypeComposite = new DeployBaseTypeComposite();
            deployBaseTypeComposite.setName(deployBaseTypeRef.getName());
            compMappingContext.addDeployBaseType(deployBaseTypeRef, deployBaseTypeComposite);
            return deployBaseTypeComposite;
        }
        return maybeDeployBaseType.getValue();
    }
}
