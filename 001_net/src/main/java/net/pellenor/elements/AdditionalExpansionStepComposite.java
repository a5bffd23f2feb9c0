/*
 * Serializable value holder for an additional expansion step. It holds an id, a name, a package
 * name, an element type name, a type, a phase, applicability text, an active flag, a description
 * and an expansion resource. The constructor gives every field except the expansion resource a
 * non-null default of 0, "" or FALSE, and equals and toString rely on those defaults. Identity is
 * the name together with the package name; the id and the other fields do not take part in
 * equality or hashing.
 */
package net.pellenor.elements;

import java.io.Serializable;
import java.util.Objects;

import net.pellenor.expansion.ExpansionResourceComposite;
import net.pellenor.projection.CompositeProjection;

public class AdditionalExpansionStepComposite implements CompositeProjection, Serializable {
  /**
   * Fixed at 1. Changing it makes previously serialized instances fail to deserialize.
   */
  private static final long serialVersionUID = 1;

  private Long mId;
  private String mName;
  private String mPackageName;
  private String mElementTypeName;
  private String mType;
  private String mPhase;
  private String mIsApplicable;
  private Boolean mActive;
  private String mDescription;
  /**
   * Left null by the constructor until setExpansionResource is called.
   */
  private ExpansionResourceComposite mExpansionResource;

  public AdditionalExpansionStepComposite() {
    super();
    // toString leaves out the id while it stays 0.
    mId = new Long(0);
    mName = "";
    mPackageName = "";
    mElementTypeName = "";
    mType = "";
    mPhase = "";
    mIsApplicable = "";
    mActive = Boolean.FALSE;
    mDescription = "";
  } // AdditionalExpansionStepComposite

  @Override
  public AdditionalExpansionStepDataRef getDataRef() {
    // A new data ref is built on every call from the current id, name and package name, so it
    // reflects later setter changes.
    return new AdditionalExpansionStepDataRef(mId, mName, mPackageName);
  }

  public Long getId() {
    return mId;
  } // getId

  public void setId(Long id) {
    mId = id;
  } // setId

  @Override
  public String getName() {
    return mName;
  } // getName

  @Override
  public void setName(String name) {
    mName = name;
  } // setName

  public String getPackageName() {
    return mPackageName;
  } // getPackageName

  public void setPackageName(String packageName) {
    mPackageName = packageName;
  } // setPackageName

  public String getElementTypeName() {
    return mElementTypeName;
  } // getElementTypeName

  public void setElementTypeName(String elementTypeName) {
    mElementTypeName = elementTypeName;
  } // setElementTypeName

  public String getType() {
    return mType;
  } // getType

  public void setType(String type) {
    mType = type;
  } // setType

  public String getPhase() {
    return mPhase;
  } // getPhase

  public void setPhase(String phase) {
    mPhase = phase;
  } // setPhase

  public String getIsApplicable() {
    return mIsApplicable;
  } // getIsApplicable

  public void setIsApplicable(String isApplicable) {
    mIsApplicable = isApplicable;
  } // setIsApplicable

  public Boolean getActive() {
    return mActive;
  } // getActive

  /**
   * The setter accepts null, so the constructor's FALSE default is the only guarantee of a
   * non-null value.
   */
  public void setActive(Boolean active) {
    mActive = active;
  } // setActive

  public String getDescription() {
    return mDescription;
  } // getDescription

  public void setDescription(String description) {
    mDescription = description;
  } // setDescription

  public ExpansionResourceComposite getExpansionResource() {
    return mExpansionResource;
  } // getExpansionResource

  public void setExpansionResource(ExpansionResourceComposite expansionResource) {
    mExpansionResource = expansionResource;
  } // setExpansionResource

  @Override
  public String toString() {
    // mId is unboxed for the comparison, so setId(null) makes toString throw a
    // NullPointerException. With id 5 the text is
    // "AdditionalExpansionStepComposite{5,'<dataRef>'}". With id 0 the "5," part is dropped.
    return "AdditionalExpansionStepComposite{" +
      (mId != 0 ? mId + "," : "") +
      "'" + getDataRef().toString() + "'" +
      "}";
  } // toString

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    AdditionalExpansionStepComposite that = (AdditionalExpansionStepComposite) o;
    // Only name and package name are compared, so two steps differing only in id are equal. A null
    // name on this instance, or a null package name when the names match, makes this throw.
    return mName.equals(that.mName) &&
      mPackageName.equals(that.mPackageName);
  } // equals

  @Override
  public int hashCode() {
    // Hashes the same two fields equals compares, keeping equal objects in the same hash bucket.
    // Objects.hash tolerates null values.
    return Objects.hash(mName, mPackageName);
  } // hashCode
} // class AdditionalExpansionStepComposite
