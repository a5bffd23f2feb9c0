/*
 * Converts an expansion settings composite back into its tree form. convertComposite creates an
 * empty tree and copies the plain fields (id, name, model directory, expansion directory). It then
 * rebuilds each child list by running the matching CompositeToTree converter on every element, and
 * finally reduces expansion resource composites to their DataRefs. Child converters are built per
 * element over the same mapping context. Any exception raised during mapping is wrapped in a
 * MappingException that names the composite, and transformComposite simply calls convertComposite.
 */
package net.pellenor.expansion;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.pellenor.elements.ExpansionOptionComposite;
import net.pellenor.elements.ExpansionOptionCompositeToTree;
import net.pellenor.elements.ExpansionOptionTree;
import net.pellenor.elements.MappingException;
import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.sys.DataRef;

public class ExpansionSettingsCompositeToTree implements CompositeToTree<ExpansionSettingsComposite, ExpansionSettingsTree> {

    private final CompositeMappingContext mappingContext;
    
    public ExpansionSettingsCompositeToTree(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }
    
    /**
     * The field is typed CompositeMappingContext, so this overload compiles only because
     * TreeToCompositeMappingContext is assignable to it; both constructors store the reference
     * unchanged.
     */
    public ExpansionSettingsCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }
    
    @Override
    public ExpansionSettingsTree convertComposite(ExpansionSettingsComposite composite) {
        // A null composite yields a null tree, not a MappingException.
        if (composite == null) {
            return null;
        }
        
        try {
            ExpansionSettingsTree tree = new ExpansionSettingsTree();
            mapComposite(composite, tree);
            
            return tree;
        } catch (Exception e) {
            throw new MappingException("Failed to transform " + composite + " to ExpansionSettingsTree", e);
        }
    }
    
    @Override
    public ExpansionSettingsTree transformComposite(ExpansionSettingsComposite composite) {
        return convertComposite(composite);
    }
    
    private void transformValues(ExpansionSettingsComposite composite, ExpansionSettingsTree tree) {
		tree.setId(composite.getId());
		tree.setName(composite.getName());
		tree.setModelDirectory(composite.getModelDirectory());
		tree.setExpansionDirectory(composite.getExpansionDirectory());
    }
    
    private void mapComposite(ExpansionSettingsComposite composite, ExpansionSettingsTree tree) {
		// Map non-complex values:
		transformValues(composite, tree);

		// Map possible nested values:
		tree.setProgramExpansions(mapProgramExpansions(composite.getProgramExpansions()));
		// Each child list becomes a new ArrayList that leaves out null elements and elements whose
		// converter returns null. For example, three settings directories with one null give a
		// tree list of two.
		tree.setSettingsDirectorys(mapSettingsDirectorys(composite.getSettingsDirectorys()));
		tree.setExpansionOptions(mapExpansionOptions(composite.getExpansionOptions()));
		tree.setModelDirectories(mapModelDirectorys(composite.getModelDirectories()));
		// Expansion resources are stored in the tree only as DataRefs, in the same order as in the
		// composite list, not as nested trees.
		tree.setExpansionResources(mapExpansionResources(composite.getExpansionResources()));
    }

    private ProgramExpansionTree mapProgramExpansion(ProgramExpansionComposite programExpansionComposite) {
		if (programExpansionComposite == null) {
			return null;
		}

		// A new converter is built for each element, and all of them share this converter's
		// mapping context.
		ProgramExpansionCompositeToTree programExpansionCompositeToTree = new ProgramExpansionCompositeToTree(mappingContext);
		return programExpansionCompositeToTree.transformComposite(programExpansionComposite);
    }

    private SettingsDirectoryTree mapSettingsDirectory(SettingsDirectoryComposite settingsDirectoryComposite) {
		if (settingsDirectoryComposite == null) {
			return null;
		}

		SettingsDirectoryCompositeToTree settingsDirectoryCompositeToTree = new SettingsDirectoryCompositeToTree(mappingContext);
		return settingsDirectoryCompositeToTree.transformComposite(settingsDirectoryComposite);
    }

    private ExpansionOptionTree mapExpansionOption(ExpansionOptionComposite expansionOptionComposite) {
		if (expansionOptionComposite == null) {
			return null;
		}

		ExpansionOptionCompositeToTree expansionOptionCompositeToTree = new ExpansionOptionCompositeToTree(mappingContext);
		return expansionOptionCompositeToTree.transformComposite(expansionOptionComposite);
    }

    private ModelDirectoryTree mapModelDirectory(ModelDirectoryComposite modelDirectoryComposite) {
		if (modelDirectoryComposite == null) {
			return null;
		}

		ModelDirectoryCompositeToTree modelDirectoryCompositeToTree = new ModelDirectoryCompositeToTree(mappingContext);
		return modelDirectoryCompositeToTree.transformComposite(modelDirectoryComposite);
    }

    private List<ProgramExpansionTree> mapProgramExpansions(List<ProgramExpansionComposite> programExpansionCompositeList) {
        List<ProgramExpansionTree> trees = new ArrayList<>();
        
        // A null list throws NullPointerException here, which convertComposite wraps in a
        // MappingException.
        for (ProgramExpansionComposite programExpansionComposite : programExpansionCompositeList) {
            ProgramExpansionTree programExpansionTree = mapProgramExpansion(programExpansionComposite);
			if (programExpansionTree != null) {
				trees.add(programExpansionTree);
			}
        }
        
        return trees;
    }

    private List<SettingsDirectoryTree> mapSettingsDirectorys(List<SettingsDirectoryComposite> settingsDirectoryCompositeList) {
        List<SettingsDirectoryTree> trees = new ArrayList<>();
        
        for (SettingsDirectoryComposite settingsDirectoryComposite : settingsDirectoryCompositeList) {
            SettingsDirectoryTree settingsDirectoryTree = mapSettingsDirectory(settingsDirectoryComposite);
			if (settingsDirectoryTree != null) {
				trees.add(settingsDirectoryTree);
			}
        }
        
        return trees;
    }

    private List<ExpansionOptionTree> mapExpansionOptions(List<ExpansionOptionComposite> expansionOptionCompositeList) {
        List<ExpansionOptionTree> trees = new ArrayList<>();
        
        for (ExpansionOptionComposite expansionOptionComposite : expansionOptionCompositeList) {
            ExpansionOptionTree expansionOptionTree = mapExpansionOption(expansionOptionComposite);
			if (expansionOptionTree != null) {
				trees.add(expansionOptionTree);
			}
        }
        
        return trees;
    }

    private List<ModelDirectoryTree> mapModelDirectorys(List<ModelDirectoryComposite> modelDirectoryCompositeList) {
        List<ModelDirectoryTree> trees = new ArrayList<>();
        
        for (ModelDirectoryComposite modelDirectoryComposite : modelDirectoryCompositeList) {
            ModelDirectoryTree modelDirectoryTree = mapModelDirectory(modelDirectoryComposite);
			if (modelDirectoryTree != null) {
				trees.add(modelDirectoryTree);
			}
        }
        
        return trees;
    }

    private List<DataRef> mapExpansionResources(List<ExpansionResourceComposite> composites) {
		// Unlike the other lists, nulls are not filtered here. A null element throws
		// NullPointerException from the method reference, which convertComposite then wraps.
		return composites.stream().map(ExpansionResourceComposite::getDataRef).collect(Collectors.toList());
    }

}
