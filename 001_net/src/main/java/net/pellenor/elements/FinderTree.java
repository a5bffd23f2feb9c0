package net.pellenor.elements;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

/**
 * Serializable tree form of a finder model. Every field starts non-null so readers and writers can
 * use it before any setter runs.
 */
public class FinderTree implements TreeProjection, Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * A primary key
     */
    private Long mId;

    /**
     * Name of the model
     */
    private String mName;

    /**
     * Human-readable description of what the model refers to
     */
    private String mDescription;

    /**
     * A reference to DataElement
     */
    private DataRef mDataElement;

    /**
     * References to FieldOperatorPairModel
     */
    private List<FieldOperatorPairTree> mFieldOperatorPairs;

    /**
     * A finder-specific option
     */
    private List<FinderOptionTree> mFinderOptions;

    public FinderTree() {
        // Immutable empty lists: adding to them throws UnsupportedOperationException, so callers
        // replace them through the setters instead.
        mFieldOperatorPairs = Collections.emptyList();
        mFinderOptions = Collections.emptyList();

        // An id of 0 means no id has been assigned; toString leaves it out.
        mId = new Long(0);
        mName = "";
        mDescription = "";
        mDataElement = new DataRef();
    }

    /**
     * Returns the {@link DataRef} for this Finder.
     */
    @Override
    public FinderDataRef getDataRef() {
        // Built anew on each call from id, name and data element, so renaming a tree changes every
        // reference taken afterwards.
        return new FinderDataRef(mId, mName, mDataElement);
    }

    /**
     * Returns the ID
     *
     * @return id
     */
    public Long getId() {
        return mId;
    }

    /**
     * Sets the ID
     *
     * @param id Caller-provided ID
     */
    public void setId(Long id) {
        mId = id;
    }

    /**
     * Returns the name of the Finder
     *
     * @return name
     */
    public String getName() {
        return mName;
    }

    /**
     * Sets the name of a Finder model
     *
     * @param name
     */
    public void setName(String name) {
        mName = name;
    }

    /**
     * Returns the description of the Finder model
     *
     * @return description
     */
    public String getDescription() {
        return mDescription;
    }

    /**
     * Sets the description of a Finder
     *
     * @param description
     */
    public void setDescription(String description) {
        mDescription = description;
    }

    /**
     * Returns a reference to a Data Element
     *
     * @return DataElementRef
     */
    public DataRef getDataElement() {
        return mDataElement;
    }

    /**
     * Sets the reference to a data element
     *
     * @param dataElement
     */
    public void setDataElement(DataRef dataElement) {
        mDataElement = dataElement;
    }

    /**
     * Returns a list of references to FieldOperatorPair models
     *
     * @return fieldOperatorPairs
     */
    public List<FieldOperatorPairTree> getFieldOperatorPairs() {
        return mFieldOperatorPairs;
    }

    /**
     * Sets the references to the list of field-operator pairs
     *
     * @param fieldOperatorPairs
     */
    public void setFieldOperatorPairs(List<FieldOperatorPairTree> fieldOperatorPairs) {
        // Stores the caller's list itself, so later changes to that list show through this tree.
        mFieldOperatorPairs = fieldOperatorPairs;
    }

    /**
     * Returns finder options
     *
     * @return FinderOptions
     */
    public List<FinderOptionTree> getFinderOptions() {
        return mFinderOptions;
    }

    /**
     * Sets finder options
     *
     * @param finderOptions
     */
    public void setFinderOptions(List<FinderOptionTree> finderOptions) {
        mFinderOptions = finderOptions;
    }

    /**
     * Returns a String representation of the FinderTree
     *
     * @return String
     */
    @Override
    public String toString() {
        // With id 0 this gives "FinderTree{'ref'}", and with id 5 "FinderTree{5,'ref'}". mId is
        // unboxed here and must not be null.
        return "FinderTree{" +
                ((mId != 0) ? mId + "," : "") +
                "'" + getDataRef().toString() + "'}";
    }
}
