/*
 * Marker for values passed between loading steps and listeners.
 */
package net.pellenor.model.common;

public interface ModelLoadingResult {
}
