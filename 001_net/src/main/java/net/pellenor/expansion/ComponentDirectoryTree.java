/*
 * Holds a component directory in its serializable tree form. It matches the composite field for
 * field, except that the application expansion settings are held as a reference rather than the
 * object. getDataRef and toString behave as in the composite: each call builds a new reference
 * from the current id and name, and the id is shown only when it is nonzero.
 */
package net.pellenor.expansion;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class ComponentDirectoryTree implements TreeProjection, Serializable {

   private static final long serialVersionUID = 1L;

   /**
    * Zero means no id, and toString leaves it out. Setting this to null makes toString fail.
    */
   private Long mId = new Long(0);
   private String mName = "";

   private String mDirectory = "";
   private String mModelDirectory = "";
   private String mHarvestDirectory = "";
   /**
    * Starts as a new DataRef rather than null. The composite-to-tree mapper always replaces it
    * with either the settings' reference or the empty reference.
    */
   private DataRef mApplicationExpansionSettings = new DataRef();
   
   @Override
   public DataRef getDataRef() {
      // Uses the same namespace strings as the name converter and the reference XML reader. Those
      // always produce id 0, whereas this reference carries the tree's actual id.
      return new DataRef(mId, mName, "solraTia", "net.pellenor.expansion", "ComponentDirectory");
   }

   public Long getId() {
      return mId;
   }
   public void setId(Long id) {
      mId = id;
   }

   public String getName() {
      return mName;
   }
   public void setName(String name) {
      mName = name;
   }
   
   public String getDirectory() {
      return mDirectory;
   }
   public void setDirectory(String directory) {
      mDirectory = directory;
   }
   
   public String getModelDirectory() {
      return mModelDirectory;
   }
   public void setModelDirectory(String modelDirectory) {
      mModelDirectory = modelDirectory;
   }
   
   public String getHarvestDirectory() {
      return mHarvestDirectory;
   }
   public void setHarvestDirectory(String harvestDirectory) {
      mHarvestDirectory = harvestDirectory;
   }
   
   public DataRef getApplicationExpansionSettings() {
      return mApplicationExpansionSettings;
   }
   public void setApplicationExpansionSettings(DataRef applicationExpansionSettings) {
      mApplicationExpansionSettings = applicationExpansionSettings;
   }
   
   
   @Override
   public String toString() {

      StringBuilder retValBuilder = new StringBuilder();
      
      retValBuilder.append("ComponentDirectoryTree{");

      // For example, id 3 gives "ComponentDirectoryTree{3,'…'}", while id 0 leaves the id out.
      if (mId.longValue() != 0) {
         retValBuilder.append(mId + ",");
      }

      retValBuilder.append("'" + this.getDataRef().toString() + "'");
      
      retValBuilder.append("}");
      
      return retValBuilder.toString();
   }
   
}
