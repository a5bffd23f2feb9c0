package net.pellenor.settings;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

/**
 * Flat projection of one deploy base type. Fields start as 0, empty strings and an empty DataRef,
 * so a new tree has no null fields until a setter stores one.
 */
public class DeployBaseTypeTree implements TreeProjection, Serializable
{
   private static final long serialVersionUID = 1L;

   private Long mId = new Long(0);
   private String mName = "";
   private DataRef mTechnology = new DataRef();
   private String mSubDirectory = "";



   public DataRef getDataRef()
   {
      // Identifies this tree to other hierarchies by id and name, under the fixed component
      // "elements", this package and type "DeployBaseType".
      return new DataRef(this.mId,this.mName,"elements","net.pellenor.settings","DeployBaseType");
   }

   public Long getId()
   {
      return mId;
   }

   public void setId(Long id)
   {
      this.mId = id;
   }

   /**
    * Name of the base type
    */
   public String getName()
   {
      return mName;
   }

   /**
    * Name of the base type
    */
   public void setName(String name)
   {
      this.mName = name;
   }

   /**
    * Which technology this type is built using.
    */
   public DataRef getTechnology()
   {
      return mTechnology;
   }

   /**
    * Which technology this type is built using.
    */
   public void setTechnology(DataRef technology)
   {
      this.mTechnology = technology;
   }

   /**
    * Subdirectory of this base type.
    */
   public String getSubDirectory()
   {
      return mSubDirectory;
   }

   /**
    * Subdirectory of this base type.
    */
   public void setSubDirectory(String subDirectory)
   {
      this.mSubDirectory = subDirectory;
   }

   public String toString()
   {
      // The id prefix is left out while the id is 0. For example, id 7 gives
      // "DeployBaseTypeTree{7,'...'}".
      return "DeployBaseTypeTree{" +
        (this.mId != 0 ? (this.mId + ",") : "") +
        "'" + this.getDataRef().toString() + "'" +
      "}";
   }
}
