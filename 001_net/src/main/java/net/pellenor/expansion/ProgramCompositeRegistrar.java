/*
 * The program is registered under the data ref built from its id and name at call time, so both
 * should hold their final values before this runs. Modules follow in list order, each through its
 * own ModuleCompositeRegistrar sharing this mapping context.
 */
package net.pellenor.expansion;

import solraTia.mapping.SolraTiaTreeToCompositeMappingContext;

import java.util.List;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

/**
 * Registers a program in the solraTia mapping context, then each of its modules.
 */
public class ProgramCompositeRegistrar implements CompositeRegistrar<ProgramComposite> {

    private final CompositeMappingContext mappingContext;

    public ProgramCompositeRegistrar(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public void registerComposite(ProgramComposite composite) {
        // The solraTia sub-context is requested by class and the result is cast, so the mapping
        // context passed in must provide one of that type.
        DataRef dataRef = composite.getDataRef();
        ( (SolraTiaTreeToCompositeMappingContext)
                mappingContext.getMappingContext(SolraTiaTreeToCompositeMappingContext.class)
        ).addProgram(dataRef, composite);
        registerModules(composite.getModules());
    }

    private void registerModules(ModuleComposite moduleComposite) {
        // Null entries in the module list are skipped.
        if (moduleComposite == null) {
            return;
        }
        ModuleCompositeRegistrar moduleCompositeRegistrar = new ModuleCompositeRegistrar(mappingContext);
        moduleCompositeRegistrar.registerComposite(moduleComposite);
    }

    /**
     * A program with an empty module list registers only itself.
     */
    private void registerModules(List<ModuleComposite> moduleCompositeList) {
        for (ModuleComposite module : moduleCompositeList) {
            registerModules(module);
        }
    }

}
