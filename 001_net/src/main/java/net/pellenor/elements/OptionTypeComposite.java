/*
 * Holds an option type as a mutable, serializable composite with an id, name, description, element
 * types and an optional value constraint. Its data reference is rebuilt from the id and name on
 * every call. Equality and hash code use only the name, so two instances with different ids but
 * the same name are equal and collide in hash-based sets and maps.
 */
package net.pellenor.elements;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import net.pellenor.projection.CompositeProjection;

public class OptionTypeComposite implements CompositeProjection, Serializable {
  private static final long serialVersionUID = 1L;

  private Long mId;
  private String mName;
  private String mDescription;
  /**
   * Starts as the immutable empty list, so adding element types requires replacing the list
   * through setElementTypes.
   */
  private List<ElementTypeComposite> mElementTypes = Collections.emptyList();
  /**
   * Null means there is no constraint; the enricher, registrar and merger all skip a null
   * constraint.
   */
  private OptionTypeValueContraintComposite mValueConstraint;

  public OptionTypeComposite() {
    // The defaults give id 0 and empty strings, so a fresh instance already has a non-null name
    // for equals and the data reference.
    mId = new Long(0);
    mName = "";
    mDescription = "";
  }

  @Override
  public OptionTypeDataRef getDataRef() {
    // A new reference is created on each call, so any later change to the id or name shows up in
    // the next reference.
    return new OptionTypeDataRef(mId, mName);
  }

  public Long getId() {
    return mId;
  }

  public void setId(final Long id) {
    mId = id;
  }

  @Override
  public String getName() {
    return mName;
  }

  @Override
  public void setName(final String name) {
    mName = name;
  }

  public String getDescription() {
    return mDescription;
  }

  public void setDescription(final String description) {
    mDescription = description;
  }

  public List<ElementTypeComposite> getElementTypes() {
    return mElementTypes;
  }

  public void setElementTypes(final List<ElementTypeComposite> elementTypes) {
    mElementTypes = elementTypes;
  }

  public OptionTypeValueContraintComposite getValueConstraint() {
    return mValueConstraint;
  }

  public void setValueConstraint(OptionTypeValueContraintComposite valueConstraint) {
    mValueConstraint = valueConstraint;
  }

  @Override
  public String toString() {
    // An id of 0 is omitted. For example, id 5 puts a "5," prefix before the quoted data
    // reference, while id 0 gives only the quoted reference.
    return "OptionTypeComposite{"
        + ((mId != 0) ? mId + "," : "")
        + "'"
        + getDataRef().toString()
        + "'}";
  }

  /**
   * Equality depends on the name only, not on the ID.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    OptionTypeComposite that = (OptionTypeComposite) o;
    return mName.equals(that.mName);
  }

  @Override
  public int hashCode() {
    // Hashes the name alone to stay consistent with equals.
    return Objects.hash(mName);
  }
}
