/*
 * Holds what the read step produces, the expansion tree model built by ExpansionTreeModelReader,
 * together with the unchanged expansion settings, as input for ConvertModelStep.
 */
package net.pellenor.model.composite;

import net.pellenor.expansion.ExpansionSettingsComposite;
import net.pellenor.expansion.ExpansionTreeModel;
import net.pellenor.model.common.ModelLoadingResult;

public class ReadModelResult implements ModelLoadingResult{

	private ExpansionSettingsComposite expansionSettings;
	/**
	 * Null until ReadModelStep sets it.
	 */
	private ExpansionTreeModel expansionTreeModel;

	public ExpansionSettingsComposite getExpansionSettings() {
		return expansionSettings;
	}

	public void setExpansionSettings(ExpansionSettingsComposite expansionSettings) {
		this.expansionSettings = expansionSettings;
	}

	public ExpansionTreeModel getExpansionTreeModel() {
		return expansionTreeModel;
	}

	public void setExpansionTreeModel(ExpansionTreeModel expansionTreeModel) {
		this.expansionTreeModel = expansionTreeModel;
	}

}
