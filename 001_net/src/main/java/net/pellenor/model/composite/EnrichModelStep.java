/*
 * Enriches the converted composite model with the help of the loading context and forwards that
 * same model plus the expansion settings to the configure step.
 */
package net.pellenor.model.composite;

import net.pellenor.expansion.ExpansionCompositeModel;
import net.pellenor.expansion.ExpansionCompositeModelEnricher;
import net.pellenor.model.common.ModelLoadingContext;
import net.pellenor.model.common.ModelLoadingStep;

public class EnrichModelStep implements ModelLoadingStep<ConvertModelResult, EnrichModelResult> {

	@Override
	public EnrichModelResult performStep(ConvertModelResult previousResult, ModelLoadingContext modelLoadingContext) {
		ExpansionCompositeModel expansionCompositeModel = previousResult.getExpansionCompositeModel();
		// Any return value of enrich is ignored and the instance passed in is forwarded, so only
		// changes made to that object reach later steps.
		new ExpansionCompositeModelEnricher(modelLoadingContext).enrich(expansionCompositeModel);
		
		EnrichModelResult phase = new EnrichModelResult();
		phase.setExpansionCompositeModel(expansionCompositeModel);
		phase.setExpansionSettings(previousResult.getExpansionSettings());
		
		return phase;
	}

}
