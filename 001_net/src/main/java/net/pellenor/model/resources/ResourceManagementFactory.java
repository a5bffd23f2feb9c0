/*
 * Supplies a finder and fetcher pair. The resolution step gets it from the loading context's
 * parameters.
 */
package net.pellenor.model.resources;

import java.io.Serializable;

public interface ResourceManagementFactory extends Serializable {
   ResourceFinder getResourceFinder();
   ResourceFetcher getResourceFetcher();
}
