/*
 * Carries the expansion settings tree that the read step produced on to the next loading step. The
 * setter is package-private, so only code in this package fills it.
 */
package net.pellenor.model.resources;

import net.pellenor.expansion.ExpansionSettingsTree;
import net.pellenor.model.common.ModelLoadingResult;

public class ReadExpansionSettingsResult implements ModelLoadingResult {
   private ExpansionSettingsTree expansionSettings;

   public ExpansionSettingsTree getExpansionSettings() {
      return expansionSettings;
   }

   void setExpansionSettings(ExpansionSettingsTree expansionSettings) {
      this.expansionSettings = expansionSettings;
   }


}
