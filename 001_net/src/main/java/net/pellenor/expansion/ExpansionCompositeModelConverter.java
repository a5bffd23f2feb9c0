/*
 * Turns a tree model of programs and modules into composites. It resolves program and module types
 * through the solraTia mapping context and links each program and its modules in both directions.
 * For each program tree, the modules are loaded first, then the program, and then the links are
 * set. The result is wrapped in an ExpansionCompositeModel, whose module index is built from those
 * program links. One program loader and one module loader serve the whole conversion.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.pellenor.elements.ModuleTypeComposite;
import net.pellenor.elements.ProgramTypeComposite;
import net.pellenor.model.common.ModelLoadingContext;
import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class ExpansionCompositeModelConverter {

    /**
     * Supplies the data registry and the mapping context used for type lookups. It is also passed
     * to both loaders.
     */
    private ModelLoadingContext modelLoadingContext;

    public ExpansionCompositeModelConverter(ModelLoadingContext modelLoadingContext) {
        this.modelLoadingContext = modelLoadingContext;
    }

    public ExpansionCompositeModel convert(ExpansionTreeModel expansionTreeModel) {
        ProgramCompositeModelLoader programLoader = new ProgramCompositeModelLoader(modelLoadingContext);
        ModuleCompositeModelLoader moduleLoader = new ModuleCompositeModelLoader(modelLoadingContext);

        List<ProgramTree> programTrees = expansionTreeModel.getPrograms();

        // The program composites keep the order of the tree model's program list.
        List<ProgramComposite> programs = programTrees.stream()
                .map(programTree -> {
                    // Modules are loaded before the program itself
                    List<ModuleComposite> modules = loadModules(programTree.getModules(), moduleLoader);

                    ProgramTypeComposite programType = getProgramType(programTree.getType());
                    ProgramComposite programComposite = programLoader.loadProgram(programType, programTree.getProgramElement());

                    // Associate modules with the program
                    programComposite.setModules(modules);
                    // Links are set in both directions, so a caller can go from a program to its
                    // modules and from a module back to its program.
                    modules.forEach(module -> module.setProgram(programComposite));

                    return programComposite;
                })
                .collect(Collectors.toList());

        return new ExpansionCompositeModel(programs);
    }

    private List<ModuleComposite> loadModules(List<ModuleTree> moduleTrees, ModuleCompositeModelLoader moduleLoader) {
        DataRegistryComposite dataRegistry = modelLoadingContext.getDataRegistry();
        // Trees are grouped by their resolved module type. This map is only used for lookups, so
        // its own iteration order never affects the result.
        Map<ModuleTypeComposite, List<ModuleTree>> modulesByType = moduleTrees
                .stream()
                .collect(Collectors.groupingBy(module -> getModuleType(module.getType())));

        // Registry types come first, in registry order, and types found only in the trees are
        // appended after them; the set drops duplicates. For example, registry [M1, M2] with trees
        // of types M2 and M3 gives the order M1, M2, M3.
        Set<ModuleTypeComposite> moduleTypes = new LinkedHashSet<>(dataRegistry.getComposites(ModuleTypeComposite.class));
        moduleTypes.addAll(modulesByType.keySet());

        return moduleTypes.stream()
                .flatMap(moduleType -> {
                    // A registered type with no trees in this program is still passed to the
                    // loader, with an empty element list. The returned modules are ordered by
                    // type, not by their position in the tree list.
                    List<TreeProjection> moduleElements = modulesByType.getOrDefault(moduleType, Collections.emptyList())
                            .stream()
                            .map(ModuleTree::getModuleElement)
                            .collect(Collectors.toList());

                    return moduleLoader.loadModules(moduleType, moduleElements).stream();
                })
                .collect(Collectors.toList());
    }

    /**
     * Resolves the tree's type reference through the solraTia context and unwraps the lookup
     * result directly.
     */
    private ModuleTypeComposite getModuleType(DataRef dataRef) {
        return modelLoadingContext.getMappingContext()
                .getMappingContext(SolraTiaTreeToCompositeMappingContext.class)
                .findModuleType(dataRef)
                .getValue();
    }

    private ProgramTypeComposite getProgramType(DataRef dataRef) {
        return modelLoadingContext.getMappingContext()
                .getMappingContext(SolraTiaTreeToCompositeMappingContext.class)
                .findProgramType(dataRef)
                .getValue();
    }
}
