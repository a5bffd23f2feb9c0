/*
 * Mutable state shared by every step and listener of one ModelLoader: the registry of loaded
 * composites, the mapping context, the current parameters, and lists of model and settings
 * directories. Getters return the live lists, so a caller that adds to them changes the context
 * itself.
 */
package net.pellenor.model.common;

import java.util.ArrayList;
import java.util.List;

import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.ContextGroup;

/**
 * Shared context for model loading
 *
 */
public class ModelLoadingContext implements ContextGroup {

    /**
     * Both lists start empty rather than null; the setters may replace them with any list.
     */
    private List<String> modelDirectories = new ArrayList<>();
    private List<String> settingsDirectories = new ArrayList<>();
    /**
     * ModelLoader stores a TreeToCompositeMappingContext here and casts it back when loading
     * steps.
     */
    private CompositeMappingContext mappingContext;
    private DataRegistryComposite dataRegistry;
    /**
     * Overwritten at the start of every loadModel run.
     */
    private ModelLoadingParameters parameters;

    public List<String> getModelDirectories() {
        return modelDirectories;
    }

    public List<String> getSettingsDirectories() {
        return settingsDirectories;
    }

    public CompositeMappingContext getMappingContext() {
        return mappingContext;
    }

    public DataRegistryComposite getDataRegistry() {
        return dataRegistry;
    }

    public ModelLoadingParameters getParameters() {
        return parameters;
    }

    public void setModelDirectories(List<String> modelDirectories) {
        this.modelDirectories = modelDirectories;
    }

    public void setSettingsDirectories(List<String> settingsDirectories) {
        this.settingsDirectories = settingsDirectories;
    }

    public void setMappingContext(CompositeMappingContext mappingContext) {
        this.mappingContext = mappingContext;
    }

    public void setDataRegistry(DataRegistryComposite dataRegistry) {
        this.dataRegistry = dataRegistry;
    }

    public void setParameters(ModelLoadingParameters parameters) {
        this.parameters = parameters;
    }
}
