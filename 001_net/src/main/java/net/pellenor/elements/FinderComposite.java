/*
 * Holds one finder definition: its id, name and description, the data element it belongs to, its
 * field/operator pairs and its raw finder options, plus the typed element options built from those
 * raw options. getOption and setOption work only on elementOptions, which stays null until
 * something sets it; FinderCompositeEnricher does this after enriching. Identity, as used by
 * equals, hashCode and getDataRef, is the pair of data element and name. The numeric id plays no
 * part in equality.
 */
package net.pellenor.elements;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import net.pellenor.composite.CompositeWithOptions;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.projection.ElementOption;
import net.pellenor.sys.NullDataRef;

public class FinderComposite implements CompositeProjection, CompositeWithOptions<FinderComposite>, Serializable {
	private static final long serialVersionUID = 1L;

	private Long mId;
	private String mName;
	private String mDescription;

	private DataElementComposite mDataElement;
	/**
	 * Child lists start as immutable empty lists, so iteration works before any setter runs. The
	 * setters replace the list reference as given.
	 */
	private List<FieldOperatorPairComposite> mFieldOperatorPairs = Collections.emptyList();
	private List<FinderOptionComposite> mFinderOptions = Collections.emptyList();

	/**
	 * Stays null until setElementOptions is called; the option accessors treat null as "not yet
	 * converted" and throw.
	 */
	private List<ElementOption<FinderComposite>> elementOptions;

	public FinderComposite() {
		mId = new Long(0);
		mName = "";
		mDescription = "";
	}

	public FinderDataRef getDataRef() {
		// Builds a fresh reference on every call. A missing data element becomes the shared empty
		// reference instead of null.
		return new FinderDataRef(mId, mName, mDataElement == null ? NullDataRef.EMPTY_DATA_REF : mDataElement.getDataRef());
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

	public String getDescription() {
		return mDescription;
	}

	public void setDescription(String description) {
		mDescription = description;
	}

	public DataElementComposite getDataElement() {
		return mDataElement;
	}

	public void setDataElement(DataElementComposite dataElement) {
		this.mDataElement = dataElement;
	}

	public List<FieldOperatorPairComposite> getFieldOperatorPairs() {
		return mFieldOperatorPairs;
	}

	public void setFieldOperatorPairs(List<FieldOperatorPairComposite> fieldOperatorPairs) {
		this.mFieldOperatorPairs = fieldOperatorPairs;
	}

	public List<FinderOptionComposite> getFinderOptions() {
		return mFinderOptions;
	}

	public void setFinderOptions(List<FinderOptionComposite> finderOptions) {
		this.mFinderOptions = finderOptions;
	}

	public List<ElementOption<FinderComposite>> getElementOptions() {
		return elementOptions;
	}

	public void setElementOptions(List<ElementOption<FinderComposite>> elementOptions) {
		this.elementOptions = elementOptions;
	}

	/**
	 * Returns the first option whose type name matches, so options added by setOption shadow older
	 * ones of the same type. With no match it returns a "none" option rather than null.
	 */
	public ElementOption<FinderComposite> getOption(String optionTypeName) {
		if (elementOptions == null) {
			throw new IllegalStateException(String.format("<Finder %s>: FinderOptions should have been transformed into ElementOptions", getDataRef().toString()));
		}
		for (ElementOption<FinderComposite> option : elementOptions) {
			if (option.getOptionTypeName().equals(optionTypeName)) {
				return option;
			}
		}
		return ElementOption.none(this, optionTypeName);
	}

	public synchronized void setOption(String optionTypeName, Object value) {
		if (elementOptions == null) {
			throw new IllegalStateException(String.format("<Finder %s>: FinderOptions should have been transformed into ElementOptions", getDataRef().toString()));
		}
		// Inserting at index 0 is what lets getOption see this value ahead of any earlier option
		// with the same type name.
		elementOptions.add(0, ElementOption.some(this, optionTypeName, value));
	}

	public String toString() {
		return "FinderComposite{" + (mId != 0 ? mId + "," : "") + "'" + getDataRef().toString() + "'}";
	}

	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		FinderComposite that = (FinderComposite) o;

		// Compares only data element and name, the same fields as the FinderDataRef functional
		// key. Two finders that differ only in id or description are equal.
		return Objects.equals(mDataElement, that.mDataElement) && mName.equals(that.mName);
	}

	@Override
	public int hashCode() {
		// Hashes the same two fields as equals, so equal finders get equal hash codes.
		return Objects.hash(mDataElement, mName);
	}

}
