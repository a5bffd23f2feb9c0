/*
 * Builds technology stack composites from trees in two phases that must run in order. registerTree
 * creates an empty composite, records it in the ElementsTreeToCompositeMappingContext under the
 * tree's DataRef, and registers each child technology the same way, keeping the tree list's order.
 * mapTree then copies the id and name and maps each child tree onto the composite at the same
 * index. convertTree runs both phases for one tree, and transformTree also runs the enricher to
 * resolve options.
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

public class TechnologyStackTreeToComposite implements TreeToComposite<net.pellenor.settings.TechnologyStackTree, TechnologyStackComposite> {

    private final CompositeMappingContext mappingContext;
    
    public TechnologyStackTreeToComposite(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }
    
    public TechnologyStackTreeToComposite(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    @Override
    public TechnologyStackComposite convertTree(TechnologyStackTree tree) {
        if(tree == null) {
            return null;
        }

        TechnologyStackComposite composite = registerTree(tree);
        mapTree(tree, composite);
        return composite;
    }

    @Override
    public TechnologyStackComposite transformTree(TechnologyStackTree tree) {
        // convertTree already returns null for a null tree; this check also keeps resolveOptions
        // from receiving null.
        if(tree == null) {
            return null;
        }
        
        TechnologyStackComposite composite = convertTree(tree);
        resolveOptions(composite);
        return composite;
    }
    
    @Override
    public TechnologyStackComposite registerTree(TechnologyStackTree tree) {
        // The key is built from the tree's current id and name, so both must be set before the
        // tree is registered.
        DataRef dataRef = tree.getDataRef();
        
        TechnologyStackComposite composite = new TechnologyStackComposite();

        ((ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class)).addTechnologyStack(dataRef, composite);
        // Children are registered right after the stack itself, so the stack is already in the
        // context when each technology registers.
        composite.setTechnologies(registerTechnologies(tree, tree.getTechnologies()));
        
        return composite;
    }
    
    @Override
    public void mapTree(TechnologyStackTree tree, TechnologyStackComposite  composite) {
        // technologies is the only name in this list, so the loop makes exactly one call to
        // mapTechnologys.
        List<String> defaultMapping = new ArrayList<>(Arrays.asList("technologies"));
        
        transformValues(tree, composite);
        for(String mappedFieldName : defaultMapping) {
            if (mappedFieldName.equals("technologies")) {
                mapTechnologys(tree, tree.getTechnologies(), composite.getTechnologies());
            }
        }
    }
    
    @Override
    public void resolveOptions(TechnologyStackComposite composite) {
        // A new enricher is built on every call; it enriches each technology and rebuilds the
        // stack's element options.
        new TechnologyStackCompositeEnricher(mappingContext).enrich(composite);
    }

   private void transformValues(TechnologyStackTree tree, TechnologyStackComposite composite) {
        composite.setId(tree.getId());
        composite.setName(tree.getName());

    }

    private TechnologyComposite registerTechnologies(TechnologyStackTree tree, TechnologyTree technologyTree) {
        if(technologyTree == null) {
            return null;
        }
        
        //set the owning technology stack on the child tree
        technologyTree.setTechnologyStack(tree.getDataRef());
        
        TechnologyTreeToComposite technologyTreeToComposite = new TechnologyTreeToComposite(mappingContext);
        return technologyTreeToComposite.registerTree(technologyTree);
    }

    private List<TechnologyComposite> registerTechnologies(TechnologyStackTree tree, List<TechnologyTree> technologyTreeList) {            
        List<TechnologyComposite> technologyCompositeList = new ArrayList<>();
        for(TechnologyTree technologyTree : technologyTreeList) {            
            // A null child tree gives a null composite that is still added, keeping this list
            // aligned by index with the tree list.
            TechnologyComposite technologyComposite = registerTechnologies(tree, technologyTree);
            technologyCompositeList.add(technologyComposite);
        }
        
        return technologyCompositeList;
    }

    private void mapTechnology(TechnologyStackTree tree, TechnologyTree technologyTree, TechnologyComposite technologyComposite) {
        if(technologyTree == null) {
            return;
        }
                        
        TechnologyTreeToComposite technologyTreeToComposite = new TechnologyTreeToComposite(mappingContext);
        technologyTreeToComposite.mapTree(technologyTree, technologyComposite);
    }
    
    private void mapTechnologys(TechnologyStackTree tree, List<TechnologyTree> technologyTreeList, List<TechnologyComposite> technologyCompositeList) {            

        // Index i of the tree list is paired with index i of the composite list. This holds only
        // while both lists come from registerTree on the same tree: a tree list of three needs
        // three composites, or get throws IndexOutOfBoundsException.
        for(int i = 0; i < technologyTreeList.size(); i++) {
            TechnologyTree technologyTree = technologyTreeList.get(i);
            TechnologyComposite technologyComposite = technologyCompositeList.get(i);
            
            mapTechnology(tree, technologyTree, technologyComposite);
        }
    }
    

}
