/*
 * Turns the tree model produced by the read step into a composite model, using a converter built
 * on the shared loading context, and packages it with the same expansion settings for the enrich
 * step.
 */
package net.pellenor.model.composite;

import net.pellenor.expansion.ExpansionCompositeModel;
import net.pellenor.expansion.ExpansionCompositeModelConverter;
import net.pellenor.model.common.ModelLoadingContext;
import net.pellenor.model.common.ModelLoadingStep;

public class ConvertModelStep implements ModelLoadingStep<ReadModelResult, ConvertModelResult> {

	@Override
	public ConvertModelResult performStep(ReadModelResult previousResult, ModelLoadingContext modelLoadingContext) {
		ExpansionCompositeModelConverter modelConverter = new ExpansionCompositeModelConverter(modelLoadingContext);
		ExpansionCompositeModel expansionCompositeModel = modelConverter.convert(previousResult.getExpansionTreeModel());
		
		ConvertModelResult phase = new ConvertModelResult();
		phase.setExpansionCompositeModel(expansionCompositeModel);
		// Settings are passed on untouched so later steps still reach them.
		phase.setExpansionSettings(previousResult.getExpansionSettings());
		
		return phase;
	}

}
