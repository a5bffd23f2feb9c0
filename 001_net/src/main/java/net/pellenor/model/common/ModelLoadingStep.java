package net.pellenor.model.common;

/**
 * Performs a particular step in the ModelLoadingProcess.
 *
 */
public interface ModelLoadingStep<PREVIOUS_RESULT extends ModelLoadingResult,NEXT_RESULT extends ModelLoadingResult> {

    /**
     * Implementations need a public no-argument constructor, since ModelLoader creates a new
     * instance for every run.
     */
    NEXT_RESULT performStep(PREVIOUS_RESULT previousResult, ModelLoadingContext context);
}
