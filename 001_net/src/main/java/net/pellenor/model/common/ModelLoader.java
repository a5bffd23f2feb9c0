/*
 * Drives model loading as a chain of steps, read at construction from a classpath XML resource
 * into a data registry. Each step names its previous step; the step with none comes first.
 * loadModel feeds each step's result into the next step until it reaches the step matching the
 * target result type, and after each step it runs that step's listeners. Listeners are read from
 * the registry once an ExtractResourcesResult appears. The registry, mapping context and
 * parameters all live in one shared ModelLoadingContext, so a loader instance keeps state across
 * calls.
 */
package net.pellenor.model.common;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.pellenor.elements.ModelLoadingListenerComposite;
import net.pellenor.elements.ModelLoadingStepComposite;
import net.pellenor.expansion.DataRegistryComposite;
import net.pellenor.expansion.DataResourceLoader;
import net.pellenor.expansion.DataResourceTree;
import net.pellenor.io.ModelImportException;
import net.pellenor.mapping.TreeToCompositeMappingContext;
import net.pellenor.model.resources.ExtractResourcesResult;

public class ModelLoader {

    /**
     * The step whose previousStep is null; if several have none, the last one in registry order
     * wins.
     */
    private ModelLoadingStepComposite firstStep;
    /**
     * Keyed by step name; getModelLoadingStepFor turns a result class into such a name.
     */
    private final Map<String, ModelLoadingStepComposite> modelLoadingSteps = new HashMap<>();
    /**
     * Maps each step to its successor. It is built from the previousStep links, so if two steps
     * name the same predecessor, only the last one put is kept.
     */
    private final Map<ModelLoadingStepComposite, ModelLoadingStepComposite> nextStep = new HashMap<>();
    /**
     * Listeners, keyed by the step after which they run; filled by registerListeners.
     */
    private final Map<ModelLoadingStepComposite, List<ModelLoadingListenerComposite>> listeners = new HashMap<>();
    private ModelLoadingContext modelLoadingContext = new ModelLoadingContext();

    public ModelLoader()
    {
        // The registry and mapping context must be set before loadModelLoadingSteps, which loads
        // into them.
        modelLoadingContext.setDataRegistry(new DataRegistryComposite());
        modelLoadingContext.setMappingContext(new TreeToCompositeMappingContext());
        loadModelLoadingSteps();
    }

    /**
     * Runs from the first step up to and including the step for targetResultType, and prints the
     * elapsed time.
     */
    public <T extends ModelLoadingResult> T loadModel(ModelLoadingParameters parameters, Class<T> targetResultType) {
        long startTime = System.currentTimeMillis();
        InitializeModelResult start = getInitialPhase(parameters);
        // If no step matches, targetStep is null, so the loop runs past the last step and ends in
        // a ModelImportException for the null step.
        ModelLoadingStepComposite targetStep = getModelLoadingStepFor(targetResultType);
        ModelLoadingResult result = loadModel(parameters, start, firstStep, targetStep);
        System.out.println("Model Loaded in " + (System.currentTimeMillis() - startTime) + "ms");
        return targetResultType.cast(result);
    }

    /**
     * Resumes a run: it starts at the step after the one whose name matches startingResult's
     * class, e.g. an ExtractResourcesResult resumes after "ExtractResourcesStep".
     */
    public <S extends ModelLoadingResult, T extends ModelLoadingResult> T loadModel(ModelLoadingParameters parameters, S startingResult,
            Class<T> targetResultType) {
        // Uses the runtime class, so a subclass with a different simple name finds no step.
        ModelLoadingStepComposite previousStep = getModelLoadingStepFor(startingResult.getClass());
        ModelLoadingStepComposite startingStep = nextStep.get(previousStep);
        ModelLoadingStepComposite targetStep = getModelLoadingStepFor(targetResultType);
        ModelLoadingResult result = loadModel(parameters, startingResult, startingStep, targetStep);
        return targetResultType.cast(result);
    }

    private ModelLoadingResult loadModel(ModelLoadingParameters parameters, ModelLoadingResult startingResult,
            ModelLoadingStepComposite from, ModelLoadingStepComposite to) {
        // Parameters go into the shared context before any step runs, since steps read them from
        // there.
        modelLoadingContext.setParameters(parameters);
        ModelLoadingResult result = startingResult;
        ModelLoadingStepComposite currentStep = from;
        while (true) {
            result = performStep(currentStep, result, modelLoadingContext);
            // Registering happens before this step's listeners run, so listeners attached to the
            // step that produced ExtractResourcesResult also fire.
            if (result instanceof ExtractResourcesResult) {
                // Now that we can query for Listeners, register whatever is in the schema
                registerListeners();
            }
            List<ModelLoadingListenerComposite> listeners = this.listeners.get(currentStep);
            if (listeners != null) {
                for (ModelLoadingListenerComposite listener : listeners) {
                    performListener(listener, result, modelLoadingContext);
                }
            }
            // This check comes after the listeners, so the target step's listeners run before the
            // result is returned.
            if (currentStep.equals(to)) {
                return result;
            }
            // Assumes the chain reaches `to`; a null successor makes the next performStep fail.
            currentStep = nextStep.get(currentStep);
        }
    }

    private <T extends ModelLoadingResult> ModelLoadingStepComposite getModelLoadingStepFor(Class<T> targetResultType) {
        // For example, ExtractResourcesResult becomes "ExtractResourcesStep"; every occurrence of
        // "Result" in the name is replaced.
        return modelLoadingSteps.get(targetResultType.getSimpleName().replace("Result", "Step"));
    }

    private void loadModelLoadingSteps() {
        long start = System.currentTimeMillis();
        DataResourceTree modelLoadingStepsResource = new DataResourceTree();
        modelLoadingStepsResource.setPath("data/meta/prime/modelLoadingSteps.xml");
        modelLoadingStepsResource.setElementTypeCanonicalName("net.pellenor.elements.ModelLoadingStep");
        // Parses the XML into ModelLoadingStep composites held by the shared registry, which are
        // then indexed below.
        new DataResourceLoader(
                modelLoadingContext.getDataRegistry(), (TreeToCompositeMappingContext) modelLoadingContext.getMappingContext())
                .loadFromClassPath(modelLoadingStepsResource);
        List<ModelLoadingStepComposite> modelLoadingStepComposites = modelLoadingContext.getDataRegistry().getComposites(
                ModelLoadingStepComposite.class);
        for (ModelLoadingStepComposite modelLoadingStepComposite : modelLoadingStepComposites) {
            modelLoadingSteps.put(modelLoadingStepComposite.getName(), modelLoadingStepComposite);
            if (modelLoadingStepComposite.getPreviousStep() == null) {
                firstStep = modelLoadingStepComposite;
            } else {
                nextStep.put(modelLoadingStepComposite.getPreviousStep(), modelLoadingStepComposite);
            }
        }
        System.out.println("Model Loading Steps loaded in " + (System.currentTimeMillis() - start) + "ms");
    }

    private ModelLoadingResult performStep(ModelLoadingStepComposite step,
            ModelLoadingResult input, ModelLoadingContext context) {
        ModelLoadingStep<ModelLoadingResult, ModelLoadingResult> modelLoadingStep;
        try {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            // A fresh instance is built on every call through the thread context class loader and
            // a public no-argument constructor; any failure is wrapped in ModelImportException.
            Class<?> stepClass = classLoader.loadClass(step.getImplementation());
            modelLoadingStep = (ModelLoadingStep<ModelLoadingResult, ModelLoadingResult>) stepClass.getConstructor().newInstance();
        } catch (Exception e) {
            throw new ModelImportException("Failed to initialize " + step, e);
        }
        // Exceptions thrown by the step itself are outside the try and are not wrapped.
        return modelLoadingStep.performStep(input, context);
    }

    private void registerListeners() {
        // Reads every listener composite currently in the registry, including those added by
        // earlier runs.
        List<ModelLoadingListenerComposite> listenerList = modelLoadingContext.getDataRegistry().getComposites(
                ModelLoadingListenerComposite.class);
        for (ModelLoadingListenerComposite listener : listenerList) {
            // Listeners are grouped by the step they follow, in registry order. A later loadModel
            // loads them into the registry again; each is kept once.
            List<ModelLoadingListenerComposite> stepListeners = listeners.computeIfAbsent(listener.getModelLoadingStep(), step -> new ArrayList<>());
            if (!stepListeners.contains(listener)) {
                stepListeners.add(listener);
            }
        }
    }

    private void performListener(ModelLoadingListenerComposite listenerComposite, ModelLoadingResult input,
            ModelLoadingContext context) {
        ModelLoadingStepListener<ModelLoadingResult> listener;
        try {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            Class<?> stepClass = classLoader.loadClass(listenerComposite.getImplementation());
            // As with steps, a new listener instance is created for each call, so listeners keep
            // no state between steps.
            listener = (ModelLoadingStepListener<ModelLoadingResult>) stepClass.getConstructor().newInstance();
        } catch (Exception e) {
            throw new ModelImportException("Failed to initialize " + listenerComposite, e);
        }
        listener.afterStep(input, context);
    }

    private InitializeModelResult getInitialPhase(ModelLoadingParameters parameters) {
        InitializeModelResult initializeModelPhase = new InitializeModelResult();
        // getSettingsFile must be set, because Paths.get rejects null.
        initializeModelPhase.setExpansionSettingsFile(Paths.get(parameters.getSettingsFile()));
        return initializeModelPhase;
    }

    /**
     * Returns the same shared context that every run uses, including its registry.
     */
    public ModelLoadingContext getModelLoadingContext() {
        return modelLoadingContext;
    }

}
