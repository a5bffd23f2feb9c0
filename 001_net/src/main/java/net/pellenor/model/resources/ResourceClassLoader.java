/*
 * A class loader that accepts extra URLs. The resolution step exposes its expansion class loader
 * through it.
 */
package net.pellenor.model.resources;

import java.net.URL;

public interface ResourceClassLoader {
   void addURL(URL url);
}
