/*
 * Holds one option-type value constraint in its tree form, the form the mapping classes convert to
 * and from composites: an id, a name, two flags, a match pattern, and child option trees. It
 * mirrors the composite's scalar fields but has no element options, so enrichment results exist
 * only on the composite side. The data ref is recomputed from the id and name on each call.
 */
package net.pellenor.elements;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class OptionTypeValueContraintTree implements TreeProjection, Serializable {
    private static final long serialVersionUID = 1L;

    private Long mId;
    private String mName;
    private Boolean mNoValue;
    private Boolean mIsRequired;
    private String mMatchRegularExpression;
    /**
     * Defaults to an immutable empty list, so mapping a tree without options streams nothing.
     * setOptions replaces the list rather than adding to it.
     */
    private List<OptionTree> options = Collections.emptyList();

    /**
     * The defaults match the composite's, so a new tree and a new stub composite build data refs
     * from the same field values.
     */
    public OptionTypeValueContraintTree() {
        mId = new Long(0);
        mName = "";
        mNoValue = Boolean.FALSE;
        mIsRequired = Boolean.FALSE;
        mMatchRegularExpression = "";
    }

    @Override
    public DataRef getDataRef() {
      return new DataRef(mId, mName, "elements", "net.pellenor.elements", "OptionTypeValueContraint");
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
         
    public Boolean getNoValue() {
      return mNoValue;
    }

    public void setNoValue(Boolean noValue) {
      mNoValue = noValue;
    }
         
    public Boolean getIsRequired() {
      return mIsRequired;
    }

    public void setIsRequired(Boolean isRequired) {
      mIsRequired = isRequired;
    }
         
    public String getMatchRegularExpression() {
      return mMatchRegularExpression;
    }

    public void setMatchRegularExpression(String matchRegularExpression) {
      mMatchRegularExpression = matchRegularExpression;
    }
         
    public List<OptionTree> getOptions() {
        return options;
    }

    public void setOptions(List<OptionTree> options) {
        this.options = options;
    }


    @Override
    public String toString() {
      // With id 5 the output is the class name, then "5,", then the quoted data ref, all inside
      // braces. With id 0 the id part is omitted.
      return "OptionTypeValueContraintTree{" +
          (mId != 0 ? mId + "," : "") +
          "'" + getDataRef().toString() + "'" +
          "}";
    }
}
