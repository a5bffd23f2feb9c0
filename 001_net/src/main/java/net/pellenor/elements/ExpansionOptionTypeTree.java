/*
 * Serializable tree form of an expansion option type record, carrying id, name, description and a
 * list of OptionTree children. Its identity is a DataRef built from the current id and name plus
 * fixed module, package and type strings, and toString reuses that reference.
 */
package net.pellenor.elements;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class ExpansionOptionTypeTree
    implements TreeProjection, Serializable {
  
    private static final long serialVersionUID = 1L;
  
    /**
     * Each record of ExpansionOptionType implements this attribute.
     */
    private java.lang.Long mId;
  
    /**
     * Each record of ExpansionOptionType implements this attribute.
     */
    private java.lang.String mName;
  
    /**
     * Each record of ExpansionOptionType implements this attribute.
     */
    private java.lang.String mDescription;
  
    private List<OptionTree> options;
  
      
    public ExpansionOptionTypeTree() {
        super();
				// The shared empty list is immutable, so children must be supplied with setOptions
				// before any can be added.
				options = Collections.emptyList();
        // Zero marks an unset id, and toString leaves the id prefix out in that case.
        mId = new Long(0);
        mName = "";
        mDescription = "";
    }

  /**
   * A new reference is built on each call, so it always reflects the latest id and name.
   */
  public DataRef getDataRef() {
    return new DataRef(
      mId,
      mName,
      "solraTia",
      "net.pellenor.elements",
      "ExpansionOptionType"
    );
  }


  public java.lang.Long getId() {
    return mId;
  }

  public void setId(java.lang.Long id) {
    mId = id;
  }

  public java.lang.String getName() {
    return mName;
  }

  public void setName(java.lang.String string) {
    mName = string;
  }

  public java.lang.String getDescription() {
    return mDescription;
  }

  public void setDescription(java.lang.String string) {
    mDescription = string;
  }

  
      public List<OptionTree> getOptions() {
        return options;
    }
    
    public void setOptions(List<OptionTree> options) {
        this.options = options;
    }
      

  /**
   * With id 5 this gives "ExpansionOptionTypeTree{5,'<ref>'}", while id 0 gives
   * "ExpansionOptionTypeTree{'<ref>'}".
   */
  public String toString() {
    return "ExpansionOptionTypeTree{" +
            ( mId != 0 ? mId + "," : "" ) +
    "'" + getDataRef().toString() + "'}";
  }



}
