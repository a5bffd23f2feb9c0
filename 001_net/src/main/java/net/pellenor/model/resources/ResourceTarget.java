package net.pellenor.model.resources;

/**
 * Maven-style coordinates of a resource to fetch or find, built by ResourceTargets. The
 * repositories sub-folder tells a finder where such resources are kept ("expanders" or "jars").
 */
public class ResourceTarget {
   private String groupId;
   private String artifactId;
   private String version;
   /**
    * Null unless the resource has one, e.g. "jar-with-dependencies".
    */
   private String classifier;
   private String repositoriesSubFolder;

   public String getGroupId() {
      return groupId;
   }

   public void setGroupId(String groupId) {
      this.groupId = groupId;
   }

   public String getArtifactId() {
      return artifactId;
   }

   public void setArtifactId(String artifactId) {
      this.artifactId = artifactId;
   }

   public String getVersion() {
      return version;
   }

   public void setVersion(String version) {
      this.version = version;
   }

   public String getClassifier() {
      return classifier;
   }

   public void setClassifier(String classifier) {
      this.classifier = classifier;
   }

   public String getRepositoriesSubFolder() {
      return repositoriesSubFolder;
   }

   public void setRepositoriesSubFolder(String repositoriesSubFolder) {
      this.repositoriesSubFolder = repositoriesSubFolder;
   }

   /**
    * For example "net.pellenor:Expanders:1.0.0:jar-with-dependencies"; the classifier part is left
    * out when there is none.
    */
   @Override
   public String toString() {
      return groupId + ":" + artifactId + ":" + version + (classifier != null ? ":" + classifier : "");
   }
}
