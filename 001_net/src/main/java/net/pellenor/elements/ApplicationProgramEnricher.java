/*
 * Completes a list of already-loaded application programs so that each one carries its application
 * instance, its components and its resolved technologies. For every program the element is cast to
 * ApplicationComposite, the first application instance is selected and the program's component
 * modules are attached before a single shared ApplicationCompositeEnricher runs. Technologies then
 * come from the old settings when the selected instance has no technology stacks, or else from the
 * stacks matched against the program type's concern types.
 */
package net.pellenor.elements;

import java.util.List;
import java.util.stream.Collectors;

import net.pellenor.concerns.OldSettingsToTechnologiesResolver;
import net.pellenor.concerns.TechnologyResolver;
import net.pellenor.expansion.ModuleComposite;
import net.pellenor.expansion.ProgramComposite;
import net.pellenor.expansion.ProgramEnricher;
import net.pellenor.model.common.ModelLoadingContext;
import net.pellenor.settings.TechnologyComposite;
import net.pellenor.settings.TechnologyStackComposite;

public class ApplicationProgramEnricher implements ProgramEnricher
{
    private ModelLoadingContext modelLoadingContext;
    private ProgramTypeComposite programType;

    public ApplicationProgramEnricher(ModelLoadingContext modelLoadingContext, ProgramTypeComposite programType)
    {
        this.modelLoadingContext = modelLoadingContext;
        this.programType = programType;
    }

    @Override
    public void enrichPrograms(List<ProgramComposite> programs)
    {
        // One enricher, built from the loading context's mapping context, serves every program in
        // the list.
        ApplicationCompositeEnricher enricher = new ApplicationCompositeEnricher(modelLoadingContext.getMappingContext());
        for (ProgramComposite program : programs) {
            // Each program element must be an ApplicationComposite, or the cast throws
            // ClassCastException.
            ApplicationComposite application = (ApplicationComposite) program.getProgramElement();

            // We assume the first (and only) ApplicationInstance is the relevant one.
            application.setApplicationInstance(application.getApplicationInstances().get(0));

            // Attach the Components found among the Program's modules to the Application.
            List<ComponentComposite> components = program.getModules()
                    .stream()
                    .map(ModuleComposite::getModuleElement)
                    .filter(c -> c instanceof ComponentComposite)
                    .map(c -> (ComponentComposite) c)
                    .collect(Collectors.toList());
            // Components are set before enrich is called, so the enricher receives the application
            // with its components already attached.
            application.setComponents(components);
            enricher.enrich(application);

            // Find the Technologies for the Application.
            List<TechnologyStackComposite> technologyStacks = application.getApplicationInstance().getTechnologyStacks();
            List<TechnologyComposite> technologies;
            if (technologyStacks.isEmpty()) {
                // Without TechnologyStacks, resolve the Technologies from the old settings.
                technologies = new OldSettingsToTechnologiesResolver(modelLoadingContext)
                        .resolveTechnologies(application.getApplicationInstance());
            } else {
                // Use the Concerns defined on the ProgramType to find the correct TechnologyStack.
                technologies = TechnologyResolver.resolveTechnologies(programType.getConcernTypes(), technologyStacks);
            }
            // The resolved list replaces the program's technologies; the call does not merge it
            // with existing entries.
            program.setTechnologies(technologies);
        }
    }
}
