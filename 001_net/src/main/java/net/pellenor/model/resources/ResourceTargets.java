/*
 * Builds ResourceTarget descriptions for two kinds of artifact. Expansion resources go to the
 * expanders repository subfolder, and class path dependencies go to the jars subfolder. A
 * classifier is set only for the one named expander resource, or when a dependency supplies a
 * non-empty classifier.
 */
package net.pellenor.model.resources;

import net.pellenor.expansion.ExpansionResourceDataRef;
import net.pellenor.resources.ClassPathDependencyTree;

public class ResourceTargets {
   /**
    * Maps an expansion resource name to a Maven-style target. "net.pellenor:Expanders" becomes
    * groupId "net.pellenor", artifactId "Expanders", classifier "jar-with-dependencies".
    */
   public static ResourceTarget forExpansionResource(ExpansionResourceDataRef dataRef) {
      String name = dataRef.getName();
      String version = dataRef.getVersion();
      // Example: 'a:b' splits to [a, b] and passes. 'a' or 'a:b:c' gives a length other than two
      // and is rejected. 'a:' also fails, because split drops trailing empty strings and leaves
      // [a], while ':b' passes with an empty groupId.
      String[] nameParts = name.split(":");
      if(nameParts.length != 2) {
         throw new IllegalArgumentException("ExpansionResource '"+dataRef+"' should be named '<groupId>:<artifactId>'");
      }
      ResourceTarget target = new ResourceTarget();
      target.setVersion(version);
      target.setArtifactId(nameParts[1]);
      target.setGroupId(nameParts[0]);
      target.setRepositoriesSubFolder("expanders");
      // The full name is compared, so only this exact name gets the jar-with-dependencies
      // classifier, and the version plays no part in it.
      if(dataRef.getName().equals("net.pellenor:Expanders")){
         target.setClassifier("jar-with-dependencies");
      }
      return target;
   }

   /**
    * Takes artifactId before groupId. Passing them in the other order still builds a target, with
    * the two values swapped.
    */
   public static ResourceTarget resourceTarget(String artifactId, String groupId, String version) {
      ResourceTarget target = new ResourceTarget();
      target.setVersion(version);
      target.setArtifactId(artifactId);
      target.setGroupId(groupId);
      target.setRepositoriesSubFolder("jars");
      return target;
   }

   /**
    * A class path dependency is a plain jar; an empty classifier means it has none.
    */
   public static ResourceTarget forClassPathDependency(ClassPathDependencyTree classPathDependency) {
      ResourceTarget target = resourceTarget(classPathDependency.getArtifact(), classPathDependency.getGroup(),
            classPathDependency.getVersion());
      String classifier = classPathDependency.getClassifier();
      // A null classifier is guarded before isEmpty is called, so dependencies without a
      // classifier do not throw here.
      if(classifier != null && !classifier.isEmpty()) {
         target.setClassifier(classifier);
      }
      return target;
   }
}
