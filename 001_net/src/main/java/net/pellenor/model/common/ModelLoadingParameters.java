/*
 * Inputs a caller hands to ModelLoader.loadModel, which stores them in the shared context where
 * steps can read them. The class is Serializable, so parameters can be passed around as a single
 * value.
 */
package net.pellenor.model.common;

import java.io.Serializable;

import net.pellenor.model.resources.ResourceManagementFactory;

/**
 * Specifies which files are to be loaded for the model.
 *
 */
public class ModelLoadingParameters implements Serializable {

    // TODO eliminate workDirectory; see if there's some standard, easy-to-manage alternative.
    private String workDirectory;
    /**
     * ModelLoader turns this into the expansion settings Path of the initial result, so it must be
     * set before a full load.
     */
    private String settingsFile;
    private ResourceManagementFactory resourceManagementFactory;

    public String getWorkDirectory() {
        return workDirectory;
    }

    public void setWorkDirectory(String workDirectory) {
        this.workDirectory = workDirectory;
    }

    public String getSettingsFile() {
        return settingsFile;
    }

    public void setSettingsFile(String settingsFile) {
        this.settingsFile = settingsFile;
    }

    public ResourceManagementFactory getResourceManagementFactory() {
        return resourceManagementFactory;
    }

    public void setResourceManagementFactory(ResourceManagementFactory resourceManagementFactory) {
        this.resourceManagementFactory = resourceManagementFactory;
    }
}
