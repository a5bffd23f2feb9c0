/*
 * Holds a component directory in resolved form: an id, a name, three directory strings and a
 * direct link to its application expansion settings object. getDataRef builds a new reference from
 * the current id and name on each call, using fixed namespace strings, so the reference always
 * reflects the latest setId or setName. toString shows the id only when it is nonzero, followed by
 * the quoted reference.
 */
package net.pellenor.expansion;

import java.io.Serializable;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

public class ComponentDirectoryComposite implements CompositeProjection, Serializable {

   private static final long serialVersionUID = 1L;

   /**
    * Starts at zero, and toString treats zero as no id. If this is set to null, toString fails on
    * the longValue call.
    */
   private Long mId = new Long(0);
   private String mName = "";

   private String mDirectory = "";
   private String mModelDirectory = "";
   private String mHarvestDirectory = "";
   /**
    * Stays null until it is set. The tree-to-composite mapper also leaves it null when the tree's
    * settings reference is undefined.
    */
   private ApplicationExpansionSettingsComposite mApplicationExpansionSettings;
   
   @Override
   public DataRef getDataRef() {
      // Built from whatever id and name are set at the moment of the call.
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
   
   public ApplicationExpansionSettingsComposite getApplicationExpansionSettings() {
      return mApplicationExpansionSettings;
   }
   public void setApplicationExpansionSettings(ApplicationExpansionSettingsComposite applicationExpansionSettings) {
      mApplicationExpansionSettings = applicationExpansionSettings;
   }


   
   @Override
   public String toString() {

      StringBuilder retValBuilder = new StringBuilder();
      
      retValBuilder.append("ComponentDirectoryComposite{");

      // For example, id 7 gives "ComponentDirectoryComposite{7,'…'}", while id 0 gives
      // "ComponentDirectoryComposite{'…'}".
      if (mId.longValue() != 0) {
         retValBuilder.append(mId + ",");
      }

      retValBuilder.append("'" + this.getDataRef().toString() + "'");
      
      retValBuilder.append("}");
      
      return retValBuilder.toString();
   }
   
}
