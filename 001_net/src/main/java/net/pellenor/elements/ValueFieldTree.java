/*
 * Serializable flat form of a ValueField: a plain id and name, plus five links held as DataRefs
 * rather than objects. Its identity reference is rebuilt from id and name on every getDataRef
 * call, so setId and setName change the reference the tree reports, and toString shows that
 * reference.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class ValueFieldTree implements TreeProjection, Serializable {
    private static final long serialVersionUID = 1L;
    private Long mId;
    private String mName;
    private DataRef mField;
    private DataRef mConnectorField;
    private DataRef mDataElement;
    private DataRef mCalculatedField;
    private DataRef mValueFieldType;

    /**
     * Defaults are id 0, an empty name and a fresh DataRef for each link, so no getter returns
     * null on a new tree.
     */
    public ValueFieldTree() {
        mId = new Long(0L);
        mName = "";
        mField = new DataRef();
        mConnectorField = new DataRef();
        mDataElement = new DataRef();
        mCalculatedField = new DataRef();
        mValueFieldType = new DataRef();
    }

    @Override
    public DataRef getDataRef() {
        // Not cached: built from the current id and name on each call, with the same fixed labels
        // the DataRef converter and XML reader use.
        return new DataRef(this.mId, this.mName, "elements", "net.pellenor.elements", "ValueField");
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

    public DataRef getField() {
        return mField;
    }

    public void setField(DataRef field) {
        this.mField = field;
    }

    public DataRef getConnectorField() {
        return mConnectorField;
    }

    public void setConnectorField(DataRef connectorField) {
        this.mConnectorField = connectorField;
    }

    public DataRef getDataElement() {
        return mDataElement;
    }

    public void setDataElement(DataRef dataElement) {
        this.mDataElement = dataElement;
    }

    public DataRef getCalculatedField() {
        return mCalculatedField;
    }

    public void setCalculatedField(DataRef calculatedField) {
        this.mCalculatedField = calculatedField;
    }

    public DataRef getValueFieldType() {
        return mValueFieldType;
    }

    public void setValueFieldType(DataRef valueFieldType) {
        this.mValueFieldType = valueFieldType;
    }

    @Override
    public String toString() {
        // The id prefix appears only when the id is nonzero. Id 7 gives text starting
        // "ValueFieldTree{7,'", while id 0 gives "ValueFieldTree{'".
        return "ValueFieldTree{" +
                ((this.mId != 0L) ? this.mId + "," : "") +
                "'" + this.getDataRef().toString() + "'" +
                '}';
    } // end to strings

} // end of class ValueField tree
