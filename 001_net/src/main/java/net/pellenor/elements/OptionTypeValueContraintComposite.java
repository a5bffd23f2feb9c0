/*
 * Holds one option-type value constraint in its composite form: an id, a name, two flags, a match
 * pattern, the raw option composites, and the element options derived from them. The element
 * option list stays null until an enricher replaces it from the raw options, and only then can
 * setOption be called; getOption can be called before that but finds nothing. The data ref is
 * rebuilt from the current id and name on every call, so it changes whenever those setters run.
 */
package net.pellenor.elements;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import net.pellenor.composite.CompositeWithOptions;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.projection.ElementOption;
import net.pellenor.sys.DataRef;

public class OptionTypeValueContraintComposite implements CompositeProjection, CompositeWithOptions<OptionTypeValueContraintComposite>, Serializable {
    private static final long serialVersionUID = 1L;

    private Long mId;
    private String mName;
    private Boolean mNoValue;
    private Boolean mIsRequired;
    private String mMatchRegularExpression;
    /**
     * Starts as an immutable empty list, so a composite that never receives options maps to no
     * options instead of failing on null.
     */
    private List<OptionComposite> options = Collections.emptyList();
    /**
     * Null means not yet enriched, and setOption relies on that to reject writes made too early.
     */
    private List<ElementOption<OptionTypeValueContraintComposite>> elementOptions;

    /**
     * Defaults give a zero id, an empty name and pattern, and both flags false, so a fresh stub's
     * data ref carries an empty name until values are copied in.
     */
    public OptionTypeValueContraintComposite() {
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
         
    @Override
    public String getName() {
      return mName;
    }

    @Override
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
         
    public List<OptionComposite> getOptions() {
        return options;
    }

    public void setOptions(List<OptionComposite> options) {
        this.options = options;
    }

    public List<ElementOption<OptionTypeValueContraintComposite>> getElementOptions() {
      return elementOptions;
    }

    public void setElementOptions(List<ElementOption<OptionTypeValueContraintComposite>> elementOptions) {
      this.elementOptions = elementOptions;
    }

    /**
     * Scans the element options from the front and returns the first whose type name matches. When
     * there is no list yet or no match, it falls back to ElementOption.none for the requested
     * name.
     */
    public ElementOption<OptionTypeValueContraintComposite> getOption(final String optionTypeName) {
      if (elementOptions == null) {
        return ElementOption.none(this, optionTypeName);
      }
      for (ElementOption<OptionTypeValueContraintComposite> option : elementOptions) {
        if (option.getOptionTypeName().equals(optionTypeName)) {
          return option;
        }
      }
      return ElementOption.none(this, optionTypeName);
    }

    /**
     * Callers must enrich the composite first, because the element option list must exist before a
     * value can be added.
     */
    public synchronized void setOption(final String optionTypeName, final Object value) {
      if (elementOptions == null) {
        throw new IllegalStateException(String.format("<OptionTypeValueContraint %s>: Options are not available until after the enrichment step", getDataRef().toString()));
      }
      // Inserting at index 0 makes the newest value shadow older ones: after setOption("x", 1) and
      // then setOption("x", 2), getOption("x") meets the 2 first.
      elementOptions.add(0, ElementOption.some(this, optionTypeName, value));
    }

    @Override
    public String toString() {
      // The id prefix appears only when the id is nonzero, so a fresh stub prints just its quoted
      // data ref.
      return "OptionTypeValueContraintComposite{" +
          (mId != 0 ? mId + "," : "") +
          "'" + getDataRef().toString() + "'" +
          "}";
    }
}
