package net.pellenor.model.resources;

import java.net.URL;
import java.net.URLClassLoader;

/**
 * Class loader for the libs jars of the resolved expansion resources. It starts without URLs and
 * delegates to the given parent first, so classes the parent sees stay visible.
 */
public class ExpansionClassLoader extends URLClassLoader implements ResourceClassLoader {

   public ExpansionClassLoader(ClassLoader parent) {
      super(new URL[0], parent);
   }

   /**
    * Made public so ResolveResourcesStep can add each jar after creation.
    */
   @Override
   public void addURL(URL url) {
      super.addURL(url);
   }
}
