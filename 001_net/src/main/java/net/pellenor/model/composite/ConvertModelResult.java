/*
 * Carries the output of the convert step: the converted composite model together with the
 * expansion settings handed through unchanged from the read step, and serves as input to the
 * enrich step.
 */
package net.pellenor.model.composite;

import net.pellenor.expansion.ExpansionCompositeModel;
import net.pellenor.expansion.ExpansionSettingsComposite;
import net.pellenor.model.common.ModelLoadingResult;

public class ConvertModelResult implements ModelLoadingResult {
	
	/**
	 * Stays null until ConvertModelStep sets it.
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
