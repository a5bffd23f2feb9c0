/*
 * Reads prime-core's own expansionResource.xml from the classpath, checks that it describes
 * prime-core, and caches the parsed tree in a static field for later version lookups.
 */
package net.pellenor.primecore;

import java.io.InputStream;
import java.util.Objects;

import net.pellenor.expansion.ExpansionResourceTree;
import net.pellenor.expansion.ExpansionResourceXmlReader;

public class PrimeCoreMetadata {
   /**
    * Filled lazily by getExpansionResource and still null after a failed load, so a failed load is
    * tried again on the next call.
    */
   private static ExpansionResourceTree expansionResource;

   /**
    * The version is read from the classpath resource
    *
    *    expansionResource.xml
    *
    * @return The version of prime-core
    */
   public static String getVersion() {
      return getExpansionResource().getVersion();
   }

   private static ExpansionResourceTree getExpansionResource() {
      if(expansionResource == null) {
         ExpansionResourceTree loaded;
         // requireNonNull runs inside the try-with-resources header, so a missing resource is
         // caught and reported as the same RuntimeException as a parse failure.
         try (InputStream inputStream = Objects.requireNonNull(PrimeCoreMetadata.class.getClassLoader().getResourceAsStream("expansionResource.xml"))) {
            loaded = new ExpansionResourceXmlReader().importFromFile(inputStream);
         } catch (Exception e) {
            throw new RuntimeException("Failed to introspect prime-core version",e);
         }
         // The name is checked before caching, so a wrong file is never stored and every call
         // throws again.
         if(!loaded.getName().equals("net.pellenor.metamodel:prime-core")) {
            throw new IllegalStateException("Expected to load 'net.pellenor.metamodel:prime-core' expansionResource, but got '"+loaded.getName()+"'");
         }
         expansionResource = loaded;
      }
      return expansionResource;
   }
}
