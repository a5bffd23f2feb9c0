/*
 * Holds a finder option type's id, name, description and option trees as a serializable tree
 * projection, and builds a fresh data reference from the current id and name on every request.
 */
package net.pellenor.elements;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class FinderOptionTypeTree implements TreeProjection, Serializable {

  private static final long serialVersionUID=1L;

  private Long mId;
  private String mName;
  private String mDescription;

  /**
   * Starts as the shared immutable empty list, so callers must install their own list through
   * setOptions before adding options.
   */
  private List<OptionTree> options = Collections.emptyList();

  public FinderOptionTypeTree() {
    mId = new Long(0);
    mName = "";
    mDescription = "";
  }

  /**
   * @return A reference object for this entity.
   */
  public DataRef getDataRef()  {
    return new DataRef(
        mId, 
        mName, 
        "elements", 
        "net.pellenor.elements", 
        "FinderOptionType");
  }

  public Long getId(){
    return mId;
  }

  public void setId(Long id) {
    mId = id;
  }

  public String getName(){
    return mName;
  }

  public void setName(String name) {
    mName = name;
  }

  public String getDescription(){
    return mDescription;
  }

  public void setDescription(String description) {
    mDescription = description;
  }

  public List<OptionTree> getOptions() {
    return options;
  }

  public void setOptions(List<OptionTree> options) {
    this.options = options;
  }

  @Override
  public String toString() {

    // The id is unboxed for the comparison, so toString needs a non-null id; an id of 0 omits the
    // prefix, while id 7 puts "7," before the quoted reference.
    return "FinderOptionTypeTree{" + 
      (mId != 0 ? mId + "," : "") + 
    "'" + getDataRef().toString() + "'}";
  }
}
