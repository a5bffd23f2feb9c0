/*
 * Turns an ApplicationTree into a ProgramComposite for the program type given at construction. It
 * first converts the tree to an ApplicationComposite with the loading context's mapping context,
 * then wraps that composite as the program element.
 */
package net.pellenor.elements;

import net.pellenor.expansion.ProgramComposite;
import net.pellenor.expansion.ProgramLoader;
import net.pellenor.model.common.ModelLoadingContext;

public class ApplicationProgramLoader implements ProgramLoader<ApplicationTree>
{
    private ModelLoadingContext modelLoadingContext;
    private ProgramTypeComposite programType;

    public ApplicationProgramLoader(ModelLoadingContext modelLoadingContext, ProgramTypeComposite programType)
    {
        this.modelLoadingContext = modelLoadingContext;
        this.programType = programType;
    }

    @Override
    public ProgramComposite loadProgram(ApplicationTree applicationTree)
    {
        ApplicationComposite applicationComposite = transformToComposite(applicationTree);
        return compositeToProgram(applicationComposite);
    }

    private ApplicationComposite transformToComposite(ApplicationTree applicationTree)
    {
        return new ApplicationTreeToComposite(modelLoadingContext.getMappingContext()).convertTree(applicationTree);
    }

    private ProgramComposite compositeToProgram(ApplicationComposite applicationComposite)
    {
        ProgramComposite program = new ProgramComposite();
        // The program's name is the string form of the application's data reference, so programs
        // built from applications with equal references end up with the same name.
        program.setName(applicationComposite.getDataRef().toString());
        program.setType(programType);
        program.setProgramElement(applicationComposite);
        return program;
    }
}
