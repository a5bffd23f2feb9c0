/*
 * Holds the id, name and description of one service option type as a serializable composite.
 * getDataRef builds its identity from the current id and name plus fixed package and type strings,
 * and toString reuses that DataRef.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

public class ServiceOptionTypeComposite implements CompositeProjection, Serializable {
   private static final long serialVersionUID = 1L;

   /**
    * Starts at zero, which toString treats as no id and leaves out.
    */
   private Long mId = new Long(0);
   private String mName = "";
   private String mDescription = "";

   public ServiceOptionTypeComposite() {
   }

   public DataRef getDataRef() {
      // A new DataRef is built on each call, so after setName or setId the next call returns a
      // different key.
      return new DataRef(mId, mName, "elements", "net.pellenor.elements", "ServiceOptionType");
   }

   public Long getId() {
      return mId;
   }

   public void setId(Long _id) {
      mId = _id;
   }

   public String getName() {
      return mName;
   }

   public void setName(String _name) {
      mName = _name;
   }

   public String getDescription() {
      return mDescription;
   }

   public void setDescription(String _description) {
      mDescription = _description;
   }

   public String toString() {
      // For example, id 5 gives "ServiceOptionTypeComposite{5,'…'}", while id 0 drops the "5,"
      // prefix.
      return "ServiceOptionTypeComposite{"
         + (mId != 0 ? mId + "," : "")
         + "'" + getDataRef().toString() + "'"
         + "}";
   }
}
