/*
 * Builds the expansion configuration from the enriched model: settings, programs, data registry
 * and model directories are copied in, and if any program's element is an application, application
 * expansion settings with an applications directory and the existing component directories are
 * derived and enriched. Goal and installation objects are always set as fresh empty instances. The
 * result wraps this configuration as the step's output.
 */
package net.pellenor.model.expansion;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Optional;
import java.util.stream.Collectors;

import net.pellenor.elements.ApplicationComposite;
import net.pellenor.expansion.ApplicationDirectoryComposite;
import net.pellenor.expansion.ApplicationExpansionSettingsComposite;
import net.pellenor.expansion.ApplicationExpansionSettingsCompositeEnricher;
import net.pellenor.expansion.ComponentDirectoryComposite;
import net.pellenor.expansion.ExpansionConfigurationComposite;
import net.pellenor.expansion.ExpansionGoalComposite;
import net.pellenor.expansion.ExpansionSettingsComposite;
import net.pellenor.expansion.NsfInstallationComposite;
import net.pellenor.expansion.ProgramComposite;
import net.pellenor.model.common.ModelLoadingContext;
import net.pellenor.model.common.ModelLoadingStep;
import net.pellenor.model.composite.EnrichModelResult;

public class ConfigureExpansionStep implements ModelLoadingStep<EnrichModelResult, ConfigureExpansionResult> {

	@Override
	public ConfigureExpansionResult performStep(EnrichModelResult previousResult, ModelLoadingContext modelLoadingContext) {
		ExpansionConfigurationComposite expansionConfig = new ExpansionConfigurationComposite();
		expansionConfig.setExpansionSettings(previousResult.getExpansionSettings());
		// Programs come from the enriched composite model; the application search below runs over
		// this list.
		expansionConfig.setPrograms(previousResult.getExpansionCompositeModel().getPrograms());
		expansionConfig.setDataRegistry(modelLoadingContext.getDataRegistry());
		// By now the context's directory list holds everything PrepareModelStep appended.
		expansionConfig.setModelDirectories(modelLoadingContext.getModelDirectories());
		
		// findAny picks one application element; with several, which one is not guaranteed, and
		// with none the optional is empty.
		Optional<ApplicationComposite> applicationOpt = expansionConfig.getPrograms().stream()
				.map(ProgramComposite::getProgramElement)
				.filter(programElement -> programElement instanceof ApplicationComposite)
				.map(composite -> (ApplicationComposite) composite)
				.findAny();
		
		// Without an application, the application expansion settings and instance stay unset on
		// the configuration.
		if(applicationOpt.isPresent()) {
			ApplicationComposite application = applicationOpt.get();
			
			ApplicationExpansionSettingsComposite appExpansionSettings = getApplicationExpansionSettings(previousResult, application, modelLoadingContext);
			
			expansionConfig.setApplicationExpansionSettings(appExpansionSettings);
			expansionConfig.setApplicationInstance(application.getApplicationInstance());
		}
		
		// Both are set whether or not an application was found.
		expansionConfig.setNsfInstallation(new NsfInstallationComposite());
		expansionConfig.setExpansionGoal(new ExpansionGoalComposite());
		
		ConfigureExpansionResult phase = new ConfigureExpansionResult();
		phase.setExpansionConfigurationComposite(expansionConfig);
		
		return phase;
	}
	
	/**
	 * Builds application settings by copying directory, options and resources from the expansion
	 * settings, then adds one applications directory and a component directory for each model
	 * directory that has one, and finally runs the enricher.
	 */
	private ApplicationExpansionSettingsComposite getApplicationExpansionSettings(EnrichModelResult beginPhase, ApplicationComposite applicationComposite,
			ModelLoadingContext modelLoadingContext) {
		ExpansionSettingsComposite expansionSettings = beginPhase.getExpansionSettings();
		ApplicationExpansionSettingsComposite applicationExpansionSettings = new ApplicationExpansionSettingsComposite();
		
		applicationExpansionSettings.setApplicationInstance(applicationComposite.getApplicationInstance());
		applicationExpansionSettings.setExpansionDirectory(expansionSettings.getExpansionDirectory());
		applicationExpansionSettings.setSettingsDirectorys(expansionSettings.getSettingsDirectorys());
		applicationExpansionSettings.setExpansionOptions(expansionSettings.getExpansionOptions());
		applicationExpansionSettings.setExpansionResources(expansionSettings.getExpansionResources());
		
		// Requires a non-null model directory, since Paths.get throws NullPointerException on
		// null; for example a model directory of model gives model/applications, with the
		// platform's separator.
		String modelDirectory = Paths.get(expansionSettings.getModelDirectory()).resolve("applications").toString();
		
		ApplicationDirectoryComposite applicationDirectory = new ApplicationDirectoryComposite();
		applicationDirectory.setDirectory(modelDirectory);
		// The same path serves as directory, model directory and harvest directory.
		applicationDirectory.setModelDirectory(modelDirectory);
		applicationDirectory.setHarvestDirectory(modelDirectory);
		
		applicationExpansionSettings.setApplicationDirectorys(Collections.singletonList(applicationDirectory));
		
		// every model directory that has a "components" subdirectory contributes a component directory
		applicationExpansionSettings.setComponentDirectorys(modelLoadingContext.getModelDirectories()
			.stream()
			.map(modelDir -> Paths.get(modelDir).resolve("components"))
			.filter(componentPath -> Files.exists(componentPath))
			.map(path -> {
				// Example: with model directories a and b where only b/components exists on disk,
				// one entry results, with all three fields set to b/components; relative paths are
				// checked against the working directory.
				ComponentDirectoryComposite componentDirectory = new ComponentDirectoryComposite();
				componentDirectory.setDirectory(path.toString());
				componentDirectory.setModelDirectory(path.toString());
				componentDirectory.setHarvestDirectory(path.toString());
				return componentDirectory;
			})
			.collect(Collectors.toList()));
		
		// Enrichment runs only after every field above is set, using the mapping context with
		// which PrepareModelStep registered extensions.
		ApplicationExpansionSettingsCompositeEnricher applicationExpansionSettingsEnricher = new ApplicationExpansionSettingsCompositeEnricher(modelLoadingContext.getMappingContext());
		applicationExpansionSettingsEnricher.enrich(applicationExpansionSettings);
		
		return applicationExpansionSettings;
	}

}
