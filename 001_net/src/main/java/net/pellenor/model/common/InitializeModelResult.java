/*
 * Input to the first loading step; it carries only the expansion settings file path, which
 * ModelLoader fills from the parameters.
 */
package net.pellenor.model.common;

import java.nio.file.Path;

public class InitializeModelResult implements ModelLoadingResult {

    private Path expansionSettingsFile;

    public Path getExpansionSettingsFile() {
        return expansionSettingsFile;
    }

    public void setExpansionSettingsFile(Path expansionSettingsFile) {
        this.expansionSettingsFile = expansionSettingsFile;
    }
}
