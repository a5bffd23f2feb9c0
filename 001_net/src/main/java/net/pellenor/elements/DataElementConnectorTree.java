/*
 * Serializable holder for an id, a name, two DataRefs (dataElement and connector) and a list of
 * DataElementConnectorOperationTree children. It produces its own reference through getDataRef
 * from id, name and connector; the XML and composite converters pass that reference to the child
 * operations as their parent.
 */
package net.pellenor.elements;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class DataElementConnectorTree implements TreeProjection, Serializable {
    private static final long serialVersionUID = 1L;

    private Long mId;

    private DataRef mDataElement;

    private DataRef mConnector;

    private String mName;

    /**
     * Starts as the immutable empty list from Collections, so callers must replace it through the
     * setter; adding to it directly throws UnsupportedOperationException.
     */
    private List<DataElementConnectorOperationTree> mDataElementConnectorOperations = Collections.emptyList();

    /**
     * Defaults are id 0, empty DataRefs and an empty name, so toString and getDataRef have values
     * to use on a fresh instance.
     */
    public DataElementConnectorTree() {
        mId = new Long(0L);
        mDataElement = new DataRef();
        mConnector = new DataRef();
        mName = "";
    }


    /**
     * The reference is built anew on each call from the current id, name and connector, so it
     * reflects later setter changes; the data element is not part of it.
     */
    @Override
    public DataElementConnectorDataRef getDataRef() {
        return new DataElementConnectorDataRef(mId, mName, mConnector);
    }

    public Long getId() {
        return mId;
    }

    public void setId(Long pId) {
        mId = pId;
    }

    public DataRef getDataElement() {
        return mDataElement;
    }

    public void setDataElement(DataRef pDataElement) {
        mDataElement = pDataElement;
    }

    public DataRef getConnector() {
        return mConnector;
    }

    public void setConnector(DataRef pConnector) {
        mConnector = pConnector;
    }

    public String getName() {
        return mName;
    }

    public void setName(String pName) {
        mName = pName;
    }

    public List<DataElementConnectorOperationTree> getDataElementConnectorOperations() {
        return mDataElementConnectorOperations;
    }

    public void setDataElementConnectorOperations(List<DataElementConnectorOperationTree> pDataElementConnectorOperations) {
        mDataElementConnectorOperations = pDataElementConnectorOperations;
    }


    /**
     * The id prefix appears only when the id is non-zero: id 7 gives
     * "DataElementConnectorTree{7,'<ref>'}", while id 0 gives "DataElementConnectorTree{'<ref>'}".
     */
    @Override
    public String toString() {
        return "DataElementConnectorTree{" + (mId != 0 ? mId + "," : "")  + "'" + getDataRef().toString() + "'}";
    }
}
