/*
 * Prepares loading by filling the shared loading context from the extracted resources and the
 * expansion settings: it appends model and settings directories to the context's lists, then
 * registers model extensions found in the data registry with the mapping context. Only the
 * settings go into the result; later steps reach the directories through the context.
 */
package net.pellenor.model.composite;

import java.util.List;
import java.util.stream.Collectors;

import net.pellenor.elements.ModelExtensionComposite;
import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.expansion.ExpansionSettingsComposite;
import net.pellenor.expansion.ModelDirectoryComposite;
import net.pellenor.expansion.SettingsDirectoryComposite;
import net.pellenor.extensions.ModelExtensionLoader;
import net.pellenor.model.common.ModelLoadingContext;
import net.pellenor.model.common.ModelLoadingStep;
import net.pellenor.model.resources.ExtractResourcesResult;

public class PrepareModelStep implements ModelLoadingStep<ExtractResourcesResult, PrepareModelResult> {

	@Override
	public PrepareModelResult performStep(ExtractResourcesResult previousResult, ModelLoadingContext modelLoadingContext) {
		ExpansionSettingsComposite expansionSettings = previousResult.getExpansionSettings();
		// Order is kept: directories from the extracted resources first, then the single settings
		// model directory, then each listed model directory; duplicates are not removed.
		modelLoadingContext.getModelDirectories().addAll(previousResult.getModelDirectories());
		
		// A null or empty single model directory is skipped rather than added.
		if(expansionSettings.getModelDirectory() != null && ! expansionSettings.getModelDirectory().isEmpty()) {
			modelLoadingContext.getModelDirectories().add(expansionSettings.getModelDirectory());
		}
		
		expansionSettings.getModelDirectories().stream()
			.map(ModelDirectoryComposite::getDirectory)
			.forEach(modelLoadingContext.getModelDirectories()::add);
		
		modelLoadingContext.getSettingsDirectories().addAll(expansionSettings.getSettingsDirectorys().stream()
				.map(SettingsDirectoryComposite::getDirectory)
				.collect(Collectors.toList()));
		
		loadExtensions(modelLoadingContext);
		
		PrepareModelResult prepareModelResult = new PrepareModelResult();
		prepareModelResult.setExpansionSettings(expansionSettings);
		
		return prepareModelResult;
	}

	private void loadExtensions(ModelLoadingContext modelLoadingContext) {
		DataRegistryComposite dataRegistry = modelLoadingContext.getDataRegistry();
		// Extensions come from every ModelExtensionComposite the data registry returns for that
		// class.
		List<ModelExtensionComposite> modelExtensions = dataRegistry.getComposites(ModelExtensionComposite.class);
		ModelExtensionLoader.registerExtensions(modelExtensions, modelLoadingContext.getMappingContext());
	}

}
