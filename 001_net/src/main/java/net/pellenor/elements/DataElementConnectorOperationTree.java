/*
 * Serializable flat form of a DataElementConnectorOperation: a plain id, name and value, plus its
 * two references held as DataRefs. Its own DataRef is built fresh from id and name on each
 * getDataRef call.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class DataElementConnectorOperationTree implements TreeProjection, Serializable {
    private static final long serialVersionUID = 1L;

    private Long mId;
    private DataRef mDataElementConnector;
    private DataRef mOperation;
    private String mName;
    private String mValue;


    /**
     * Defaults keep the fields non-null: id 0, empty strings and new DataRef instances, so fields
     * the XML omits still have values.
     */
    public DataElementConnectorOperationTree() {
        mId = new Long(0);
        mDataElementConnector = new DataRef();
        mOperation = new DataRef();
        mName = "";
        mValue = "";
    }


    @Override
    public DataRef getDataRef() {
        // Because the ref is rebuilt from mId and mName, changing either through a setter changes
        // what later getDataRef calls return.
        return new DataRef(
            mId,
            this.mName,
            "elements",
            "net.pellenor.elements",
            "DataElementConnectorOperation"
        );
    }


    public Long getId() {
        return mId;
    }
    public void setId(Long id) {
        mId = id;
    }

    public DataRef getDataElementConnector() {
        return mDataElementConnector;
    }

    public void setDataElementConnector(DataRef dataElementConnector) {
        mDataElementConnector = dataElementConnector;
    }

    public DataRef getOperation() {
        return mOperation;
    }

    public void setOperation(DataRef operation) {
        mOperation = operation;
    }

    public String getName() {
        return mName;
    }
    public void setName(String name) {
        mName = name;
    }

    public String getValue() {
        return mValue;
    }
    public void setValue(String value) {
        mValue = value;
    }


    @Override
    public String toString() {
        // The id is shown only when non-zero; for example, id 5 gives
        // DataElementConnectorOperationTree{5,'...'}, while id 0 drops that part. The comparison
        // unboxes mId, so mId must not be null.
        return "DataElementConnectorOperationTree{" 
            + (mId != 0 ? mId + "," : "")
            + "'" + this.getDataRef().toString() + "'" 
            + "}"
        ;
    }
}
