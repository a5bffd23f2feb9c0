package net.pellenor.model.resources;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.ExpansionSettingsComposite;
import net.pellenor.model.common.ModelLoadingResult;

/**
 * Output of resource extraction: the expansion settings with their expansion resources attached,
 * and the directories holding extracted models.
 */
public class ExtractResourcesResult implements ModelLoadingResult {

    private ExpansionSettingsComposite expansionSettings;

    private List<String> modelDirectories = new ArrayList<>();

    public ExpansionSettingsComposite getExpansionSettings() {
        return expansionSettings;
    }

    public void setExpansionSettings(ExpansionSettingsComposite expansionSettings) {
        this.expansionSettings = expansionSettings;
    }

    /**
     * Gets a list of absolute paths to model directories. This is typically a subset of the extracted
     * model resources, i.e. only ExpansionResources with model resources results in a directory being returned here.
     */
    public List<String> getModelDirectories() {
        // Returns the held list itself; changes to it change this result.
        return modelDirectories;
    }

    public void setModelDirectories(List<String> modelDirectories) {
        this.modelDirectories = modelDirectories;
    }

}
