package net.pellenor.model.common;

/**
 * A ModelLoadingStepListener is a hook to carry logic after a particular model loading step.
 */
public interface ModelLoadingStepListener<RESULT extends ModelLoadingResult> {
    /**
     * Runs after the step has produced its result, with the same shared context. Implementations
     * need a public no-argument constructor.
     */
    void afterStep(RESULT result, ModelLoadingContext context);
}
