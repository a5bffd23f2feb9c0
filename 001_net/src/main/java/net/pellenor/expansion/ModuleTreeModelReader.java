/*
 * Reads Module data for a program in two steps. getModuleRefs asks the program type's retriever
 * which module references of a given type a program tree holds. readModules asks the module type's
 * reader to turn such references into trees. Both resolve their services through service factories
 * built once from the loading context, and each wraps any failure in a ModelImportException naming
 * its inputs.
 */
package net.pellenor.expansion;

import java.util.List;

import net.pellenor.elements.ModuleTypeComposite;
import net.pellenor.elements.ProgramTypeComposite;
import net.pellenor.io.ModelImportException;
import net.pellenor.model.common.ModelLoadingContext;
import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class ModuleTreeModelReader {

    private final ModuleServiceFactory moduleServiceFactory;
    private final ProgramServiceFactory programServiceFactory;

    public ModuleTreeModelReader(ModelLoadingContext modelLoadingContext) {
        this.moduleServiceFactory = new ModuleServiceFactory(modelLoadingContext);
        this.programServiceFactory = new ProgramServiceFactory(modelLoadingContext);
    }

    @SuppressWarnings("unchecked")
    public List<DataRef> getModuleRefs(
            TreeProjection programElementTree,
            ProgramTypeComposite programType,
            ModuleTypeComposite moduleType) {
        try {
            // The retriever is used with fixed generic types that are not checked, which is why
            // the unchecked warning is suppressed on this method.
            ProgramModuleRetriever<TreeProjection, ModuleTypeComposite> moduleRetriever = programServiceFactory.getProgramModuleRetriever(programType);
            return moduleRetriever.getModulesOfType(programElementTree, moduleType);
        } catch (Exception e) {
            throw new ModelImportException("Failed to retrieve module references of type " + moduleType + " for " + programElementTree, e);
        }
    }

    /**
     * The order of the results and the handling of an empty reference list are left to the module
     * type's reader.
     */
    public <D extends DataRef, T extends TreeProjection> List<T> readModules(ModuleTypeComposite moduleType, List<D> moduleRefs) {
        try {
            ModuleReader<D, T> moduleReader = moduleServiceFactory.getModuleReader(moduleType);
            return moduleReader.readTrees(moduleRefs);
        } catch (Exception e) {
            throw new ModelImportException("Failed to read models for " + moduleRefs + " of type " + moduleType, e);
        }
    }

}
