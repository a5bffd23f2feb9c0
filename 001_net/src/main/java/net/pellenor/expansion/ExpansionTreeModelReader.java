/*
 * Builds an ExpansionTreeModel from expansion settings. It reads one program tree per program
 * expansion, then gives each program the modules of every registered module type that belongs to
 * that program's type. All sub-readers share one ModelLoadingContext, whose data registry supplies
 * the module and configuration types. Configuration types are loaded after the programs and
 * modules, but the returned model holds only the programs.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.pellenor.elements.ConfigurationTypeComposite;
import net.pellenor.elements.ModuleTypeComposite;
import net.pellenor.elements.ProgramTypeComposite;
import net.pellenor.model.common.ModelLoadingContext;
import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class ExpansionTreeModelReader {
    private ModelLoadingContext modelLoadingContext;

    public ExpansionTreeModelReader(ModelLoadingContext modelLoadingContext) {
        this.modelLoadingContext = modelLoadingContext;
    }

    public ExpansionTreeModel readTreeModels(ExpansionSettingsComposite expansionSettings) {
        List<ProgramTree> programs = readPrograms(expansionSettings);
        for(ProgramTree program : programs) {
            // Modules are read per program because which module types are kept depends on that
            // program's type reference.
            program.setModules(readModules(program));
        }

        // This runs once for the whole model, after every program has its modules.
        readConfiguration();
        return new ExpansionTreeModel(programs);
    }

    private List<ProgramTree> readPrograms(ExpansionSettingsComposite expansionSettings) {
        ProgramTreeModelReader programTreeModelReader = new ProgramTreeModelReader(modelLoadingContext);
        return expansionSettings.getProgramExpansions().stream().map(programExpansion -> {
            TreeProjection tree = programTreeModelReader.readProgram(programExpansion);
            ProgramTree program = new ProgramTree();
            // The program is named by the string form of the read tree's DataRef. Its type
            // reference is what readModules and getProgramType later match on.
            program.setName(tree.getDataRef().toString());
            program.setProgramElement(tree);
            program.setType(programExpansion.getType().getDataRef());
            return program;
        }).collect(Collectors.toList());
    }

    private List<ModuleTree> readModules(ProgramTree program) {
        DataRegistryComposite dataRegistry = modelLoadingContext.getDataRegistry();
        List<ModuleTypeComposite> moduleTypes = dataRegistry.getComposites(ModuleTypeComposite.class);
        // Module types are matched by DataRef strings: a module type belongs to a program when its
        // program type's reference prints the same as the program's type.
        return moduleTypes.stream().filter(moduleType -> moduleType.getProgramType().getDataRef().toString().equals(program.getType().toString()))
                .map(moduleType -> readModulesWithType(moduleType, program)).flatMap(Collection::stream).collect(Collectors.toList());
    }

    private void readConfiguration() {
        DataRegistryComposite dataRegistry = modelLoadingContext.getDataRegistry();
        List<ConfigurationTypeComposite> configurationTypes = dataRegistry.getComposites(ConfigurationTypeComposite.class);
        ConfigurationModelLoader configurationModelLoader = new ConfigurationModelLoader(modelLoadingContext);
        for(ConfigurationTypeComposite configurationType : configurationTypes) {
            configurationModelLoader.loadConfiguration(configurationType);
        }
    }

    private List<ModuleTree> readModulesWithType(ModuleTypeComposite moduleType, ProgramTree program) {
        ModuleTreeModelReader moduleTreeModelReader = new ModuleTreeModelReader(modelLoadingContext);
        // Keying by the reference's string form collapses duplicates, so refs a, b, a lead to only
        // two modules being read. A HashMap keeps no order, so the modules need not follow the
        // order of dataRefs.
        Map<String, DataRef> moduleRefs = new HashMap<>();
        List<DataRef> dataRefs = moduleTreeModelReader.getModuleRefs(program.getProgramElement(), getProgramType(program.getType()), moduleType);
        for(DataRef dataRef : dataRefs) {
            moduleRefs.put(dataRef.toString(), dataRef);
        }
        List<TreeProjection> trees = moduleTreeModelReader.readModules(moduleType, new ArrayList<>(moduleRefs.values()));
        return trees.stream().map(tree -> {
            ModuleTree module = new ModuleTree();
            module.setName(tree.getDataRef().toString());
            // Each module records the module type it was read for, not the program's type.
            module.setType(moduleType.getDataRef());
            module.setModuleElement(tree);
            return module;
        }).collect(Collectors.toList());
    }

    private ProgramTypeComposite getProgramType(DataRef dataRef) {
        // Assumes the registered mapping context is an
        // SolraTiaTreeToCompositeMappingContext and the found value is a
        // ProgramTypeComposite. Otherwise a ClassCastException is thrown.
        return ((SolraTiaTreeToCompositeMappingContext)modelLoadingContext.getMappingContext().getMappingContext(SolraTiaTreeToCompositeMappingContext.class)).findProgramType(dataRef).getValue();
    }
}
