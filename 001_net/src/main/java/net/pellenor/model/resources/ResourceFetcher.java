/*
 * Fetches the artifact a ResourceTarget describes. It is Serializable, like the factory that
 * supplies it.
 */
package net.pellenor.model.resources;

import java.io.Serializable;

public interface ResourceFetcher extends Serializable {
   void fetchResource(ResourceTarget resourceTarget);
}
