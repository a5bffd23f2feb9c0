/*
 * Turns a technology stack composite back into its tree form for writing. convertComposite builds
 * a new tree, copies the id and name, and converts each technology through a new
 * TechnologyCompositeToTree that shares this mapping context. transformComposite does exactly the
 * same. A null composite yields null, and any exception during mapping is rethrown as a
 * MappingException that names the composite.
 */
package net.pellenor.settings;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.elements.MappingException;
import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;

public class TechnologyStackCompositeToTree implements CompositeToTree<TechnologyStackComposite, TechnologyStackTree> {

  public TechnologyStackCompositeToTree(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }
  
  /**
   * Both constructors store into the same field; this is the one the factory uses, passing its
   * tree-to-composite context.
   */
  public TechnologyStackCompositeToTree(TreeToCompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  
  private final CompositeMappingContext mappingContext;
  
  @Override
  public TechnologyStackTree convertComposite (TechnologyStackComposite composite) {
    if (composite == null) {
        return null;
    }
    
    try {
        TechnologyStackTree tree = new TechnologyStackTree();
        mapComposite(composite, tree);
        
        return tree;
        
    } catch (Exception e) {
        throw new MappingException("Failed to transform " + composite + " to TechnologyStackTree", e);
    }
  }

  @Override
  public TechnologyStackTree transformComposite(TechnologyStackComposite composite) {
    return convertComposite(composite);
  }
  
  
  private void transformValues(TechnologyStackComposite composite, TechnologyStackTree tree) {
    // Only id and name are copied here; the technologies are set separately by mapComposite.
    tree.setId(composite.getId());
    tree.setName(composite.getName());

  }
  
  private void mapComposite(TechnologyStackComposite composite, TechnologyStackTree tree) {
    transformValues(composite, tree);
      tree.setTechnologies(mapTechnologys(composite.getTechnologies()));
  }

  private net.pellenor.settings.TechnologyTree mapTechnology(TechnologyComposite technologyComposite) {
    if (technologyComposite == null) {
        return null;
    }
    
    TechnologyCompositeToTree technologyCompositeToTree = new TechnologyCompositeToTree(mappingContext);
    return technologyCompositeToTree.transformComposite(technologyComposite);
  }

    private List<TechnologyTree> mapTechnologys(List<TechnologyComposite> technologyCompositeList) {
    List<TechnologyTree> trees  = new ArrayList<>();
    // Null composites are dropped rather than mapped to null entries, so the tree list can be
    // shorter than the composite list: three composites with one null give two trees.
    for(TechnologyComposite technologyComposite : technologyCompositeList) {                 
      TechnologyTree technologyTree = mapTechnology(technologyComposite);
      if (technologyTree != null) {
        trees.add(technologyTree);
      }
    }   
     return trees;
  }
}
