/*
 * Turns a ModelResourceComposite back into a ModelResourceTree. Plain values (id, name, path) are
 * copied, and the two object links, module type and expansion resource, are reduced to the DataRef
 * each linked composite reports. NullDataRef.EMPTY_DATA_REF stands in for a missing link.
 * convertComposite creates the tree and drives mapComposite, which runs transformValues before
 * setting the two references; transformComposite is the same call under the interface's other
 * name.
 */
package net.pellenor.expansion;

import net.pellenor.elements.MappingException;
import net.pellenor.elements.ModuleTypeComposite;
import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

/**
 * Object responsible for mapping from ModelResourceComposite to ModelResourceTree
 */

public class ModelResourceCompositeToTree implements CompositeToTree<ModelResourceComposite, ModelResourceTree> {
  private final CompositeMappingContext mappingContext;

  public ModelResourceCompositeToTree(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  public ModelResourceCompositeToTree(TreeToCompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  @Override
  public ModelResourceTree convertComposite(ModelResourceComposite compositeModelResource) {
    // A null composite maps to null instead of to an empty tree.
    if (compositeModelResource == null) {
      return null;
    }
    try {
      ModelResourceTree newModelResourceTree = new ModelResourceTree();
      mapComposite(compositeModelResource, newModelResourceTree);
      return newModelResourceTree;
    } catch (Exception e) {
      throw new MappingException("Failed to transform " + compositeModelResource + " to ModelResourceTree", e);
    }
  }

  @Override
  public ModelResourceTree transformComposite(ModelResourceComposite compositeModelResource) {
    return convertComposite(compositeModelResource);
  }

  private void transformValues(ModelResourceComposite composite,ModelResourceTree tree) {

    tree.setId(composite.getId());
    tree.setName(composite.getName());
    tree.setPath(composite.getPath());
    
  }

  private void mapComposite(ModelResourceComposite compositeModelResource, ModelResourceTree newModelResourceTree) {
    transformValues(compositeModelResource, newModelResourceTree);

    newModelResourceTree.setModuleType(getModuleTypeDataRef(compositeModelResource.getModuleType()));

    newModelResourceTree.setExpansionResource(getExpansionResourceDataRef(compositeModelResource.getExpansionResource()));

  }

	private DataRef getModuleTypeDataRef(ModuleTypeComposite moduleType) {
		// A missing module type is stored as the empty DataRef rather than null;
		// getExpansionResourceDataRef below follows the same rule.
		if (moduleType == null) {
			return NullDataRef.EMPTY_DATA_REF;
		}
		return moduleType.getDataRef();
	}

	private DataRef getExpansionResourceDataRef(ExpansionResourceComposite expansionResource) {
		if (expansionResource == null) {
			return NullDataRef.EMPTY_DATA_REF;
		}
		return expansionResource.getDataRef();
	}

}
