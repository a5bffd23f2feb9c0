/*
 * Wraps the expansion configuration that ConfigureExpansionStep assembles from the enriched model,
 * the settings and the loading context; the wrapper adds nothing else.
 */
package net.pellenor.model.expansion;

import net.pellenor.expansion.ExpansionConfigurationComposite;
import net.pellenor.model.common.ModelLoadingResult;

public class ConfigureExpansionResult implements ModelLoadingResult {

	private ExpansionConfigurationComposite expansionConfigurationComposite;

	public ExpansionConfigurationComposite getExpansionConfigurationComposite() {
		return expansionConfigurationComposite;
	}

	public void setExpansionConfigurationComposite(ExpansionConfigurationComposite expansionConfigurationComposite) {
		this.expansionConfigurationComposite = expansionConfigurationComposite;
	}
	
}
