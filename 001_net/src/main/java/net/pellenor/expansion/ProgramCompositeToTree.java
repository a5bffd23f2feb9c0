/*
 * Turns a ProgramComposite back into a ProgramTree. Id and name are copied; the expansion
 * configuration, program type and technologies are reduced to their data refs; and each module
 * becomes a ModuleTree through ModuleCompositeToTree using the same mapping context. Any exception
 * during mapping is rethrown as a MappingException that names the composite.
 */
package net.pellenor.expansion;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.pellenor.elements.MappingException;
import net.pellenor.elements.ProgramTypeComposite;
import net.pellenor.io.CompositeToTree;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.settings.TechnologyComposite;
import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;

public class ProgramCompositeToTree implements CompositeToTree<ProgramComposite, ProgramTree> {

    private final CompositeMappingContext mappingContext;

    public ProgramCompositeToTree(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    /**
     * This constructor stores a tree-to-composite context in the same field, which the assignment
     * shows is a kind of CompositeMappingContext.
     */
    public ProgramCompositeToTree(TreeToCompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public ProgramTree convertComposite(ProgramComposite composite) {
        // A null composite gives null back, with no exception.
        if (composite == null) {
            return null;
        }
        try {
            ProgramTree tree = new ProgramTree();
            mapComposite(composite, tree);
            return tree;
        } catch(Exception e) {
            throw new MappingException("Failed to transform " + composite + " to ProgramTree", e);
        }
    }

    /**
     * Same result as convertComposite; this is the name the module converter is called by in
     * mapModule.
     */
    public ProgramTree transformComposite(ProgramComposite composite) {
        return convertComposite(composite);
    }

    private void transformValues(ProgramComposite composite, ProgramTree tree) {
        tree.setId(composite.getId());
        tree.setName(composite.getName());
    }

    private void mapComposite(ProgramComposite composite, ProgramTree tree) {
        transformValues(composite, tree);
        tree.setExpansionConfiguration(getExpansionConfigurationDataRef(composite.getExpansionConfiguration()));
        tree.setType(getProgramTypeDataRef(composite.getType()));
        tree.setModules(mapModules(composite.getModules()));
        tree.setTechnologies(mapTechnologys(composite.getTechnologies()));
    }

    private DataRef getExpansionConfigurationDataRef(ExpansionConfigurationComposite expansionConfiguration) {
        // A missing configuration becomes EMPTY_DATA_REF rather than null in the tree.
        if (expansionConfiguration == null) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        return expansionConfiguration.getDataRef();
    }

    private DataRef getProgramTypeDataRef(ProgramTypeComposite programType) {
        if (programType == null) {
            return NullDataRef.EMPTY_DATA_REF;
        }
        return programType.getDataRef();
    }

    private ModuleTree mapModule(ModuleComposite moduleComposite) {
        if (moduleComposite == null) {
            return null;
        }
        ModuleCompositeToTree moduleCompositeToTree = new ModuleCompositeToTree(mappingContext);
        return moduleCompositeToTree.transformComposite(moduleComposite);
    }

    /**
     * Modules that map to null are left out, so the tree list can be shorter than the composite's:
     * three modules with one null yield two trees.
     */
    private List<ModuleTree> mapModules(List<ModuleComposite> moduleCompositeList) {
        List<ModuleTree> trees = new ArrayList<ModuleTree>();
        for (ModuleComposite moduleComposite : moduleCompositeList) {
            ModuleTree moduleTree = mapModule(moduleComposite);
            if (moduleTree != null) {
                trees.add(moduleTree);
            }
        }
        return trees;
    }

    /**
     * The order of the technologies is kept in the resulting data refs.
     */
    private List<DataRef> mapTechnologys(List<TechnologyComposite> composites) {
        return composites.stream().map(TechnologyComposite::getDataRef).collect(Collectors.toList());
    }

}
