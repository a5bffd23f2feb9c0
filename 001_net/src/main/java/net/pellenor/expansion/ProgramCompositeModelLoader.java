/*
 * Loads a ProgramComposite from a tree projection. A ProgramServiceFactory built once at
 * construction supplies the ProgramLoader for the given program type, and the tree is passed to
 * that loader.
 */
package net.pellenor.expansion;

import net.pellenor.elements.ProgramTypeComposite;
import net.pellenor.model.common.ModelLoadingContext;
import net.pellenor.projection.TreeProjection;

public class ProgramCompositeModelLoader {

    private final ProgramServiceFactory serviceFactory;

    public ProgramCompositeModelLoader(ModelLoadingContext modelLoadingContext) {
        this.serviceFactory = new ProgramServiceFactory(modelLoadingContext);
    }

    public <T extends TreeProjection> ProgramComposite loadProgram(ProgramTypeComposite programType, T programTree) {
        ProgramLoader<T> programLoader = programLoader(programType);
        return programLoader.loadProgram(programTree);
    }

    /**
     * T is inferred from the caller's tree, so the loader the factory returns for this program
     * type must accept that kind of tree.
     */
    private <T extends TreeProjection> ProgramLoader<T> programLoader(ProgramTypeComposite programType) {
        return serviceFactory.getProgramLoader(programType);
    }

}
