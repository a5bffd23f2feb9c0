/*
 * Carries the output of the enrich step: the composite model after enrichment and the expansion
 * settings passed along from earlier steps, ready for ConfigureExpansionStep to assemble the
 * expansion configuration.
 */
package net.pellenor.model.composite;

import net.pellenor.expansion.ExpansionCompositeModel;
import net.pellenor.expansion.ExpansionSettingsComposite;
import net.pellenor.model.common.ModelLoadingResult;

public class EnrichModelResult implements ModelLoadingResult {
	
	/**
	 * Holds the same model instance that ConvertModelStep produced, not a new one.
	 */
	private ExpansionCompositeModel expansionCompositeModel;
	private ExpansionSettingsComposite expansionSettings;

	public ExpansionCompositeModel getExpansionCompositeModel() {
		return expansionCompositeModel;
	}

	public void setExpansionCompositeModel(ExpansionCompositeModel expansionCompositeModel) {
		this.expansionCompositeModel = expansionCompositeModel;
	}

	public ExpansionSettingsComposite getExpansionSettings() {
		return expansionSettings;
	}

	public void setExpansionSettings(ExpansionSettingsComposite expansionSettings) {
		this.expansionSettings = expansionSettings;
	}

}
