/*
 * Locates a resource for a ResourceTarget, either as a File location or as the URL of its libs
 * jar.
 */
package net.pellenor.model.resources;

import java.io.File;
import java.io.Serializable;
import java.net.URL;

public interface ResourceFinder extends Serializable {

   File getResourceLocation(ResourceTarget resourceTarget);

   URL findLibsJar(ResourceTarget resourceTarget);
}
