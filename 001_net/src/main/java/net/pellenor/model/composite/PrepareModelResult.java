/*
 * Holds only the expansion settings after the prepare step; the directories and extensions
 * gathered there live in the shared loading context, not in this result.
 */
package net.pellenor.model.composite;

import net.pellenor.expansion.ExpansionSettingsComposite;
import net.pellenor.model.common.ModelLoadingResult;

public class PrepareModelResult implements ModelLoadingResult {
	
	private ExpansionSettingsComposite expansionSettings;

	public ExpansionSettingsComposite getExpansionSettings() {
		return expansionSettings;
	}

	public void setExpansionSettings(ExpansionSettingsComposite expansionSettings) {
		this.expansionSettings = expansionSettings;
	}

}
