/*
 * Reads the expansion settings file named by the initialization result into a tree and wraps that
 * tree in a result for the following step.
 */
package net.pellenor.model.resources;

import java.io.File;

import net.pellenor.expansion.ExpansionSettingsReader;
import net.pellenor.expansion.ExpansionSettingsTree;
import net.pellenor.model.common.InitializeModelResult;
import net.pellenor.model.common.ModelLoadingContext;
import net.pellenor.model.common.ModelLoadingStep;

public class ReadExpansionSettingsStep implements ModelLoadingStep<InitializeModelResult, ReadExpansionSettingsResult> {
   @Override
   public ReadExpansionSettingsResult performStep(InitializeModelResult previousResult, ModelLoadingContext modelLoadingContext) {
      // The reader is built on each call from the loading context, so nothing from one run carries
      // over into the next.
      ExpansionSettingsReader expansionSettingsReader = new ExpansionSettingsReader(modelLoadingContext);
      // The path from the previous result becomes a File because the reader takes a File.
      File expansionSettingsFile = previousResult.getExpansionSettingsFile().toFile();

      ExpansionSettingsTree expansionSettingsTree = expansionSettingsReader.readExpansionSettings(expansionSettingsFile);

      ReadExpansionSettingsResult phase = new ReadExpansionSettingsResult();
      phase.setExpansionSettings(expansionSettingsTree);
      return phase;
   }
}
