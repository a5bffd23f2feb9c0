/*
 * Reads the tree models described by the prepared expansion settings through a reader bound to the
 * loading context, then passes the tree model and the same settings on to the convert step.
 */
package net.pellenor.model.composite;

import net.pellenor.expansion.ExpansionTreeModel;
import net.pellenor.expansion.ExpansionTreeModelReader;
import net.pellenor.model.common.ModelLoadingContext;
import net.pellenor.model.common.ModelLoadingStep;

public class ReadModelStep implements ModelLoadingStep<PrepareModelResult, ReadModelResult> {

	@Override
	public ReadModelResult performStep(PrepareModelResult previousResult, ModelLoadingContext modelLoadingContext) {
		// The reader gets the context after PrepareModelStep has added directories to it and
		// registered extensions.
		ExpansionTreeModel expansionTreeModel = new ExpansionTreeModelReader(modelLoadingContext).readTreeModels(previousResult.getExpansionSettings());
		
		ReadModelResult readModelPhase = new ReadModelResult();
		readModelPhase.setExpansionSettings(previousResult.getExpansionSettings());
		readModelPhase.setExpansionTreeModel(expansionTreeModel);
		
		return readModelPhase;
	}

}
