/*
 * Represents the link between a data element and a connector, with an id, a name and a list of
 * operation children. Its data ref is built afresh on each call from the id, the name and the
 * connector's ref. toString prints the id only when it is non-zero. Equality and hashing depend on
 * connector and name alone.
 */
package net.pellenor.elements;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.NullDataRef;

public class DataElementConnectorComposite implements CompositeProjection, Serializable {
    private static final long serialVersionUID = 1L;

    // Values
    private Long mId;
    private String mName;
    private DataElementComposite mDataElement;
    private ConnectorComposite mConnector;

    // Children
    private List<DataElementConnectorOperationComposite> mDataElementConnectorOperations = Collections.emptyList();

    public DataElementConnectorComposite() {
        // Id 0 and an empty name are the starting values, so getDataRef and toString work before
        // any setter is called.
        mId = new Long(0);
        mName = "";
    }

    @Override
    public DataElementConnectorDataRef getDataRef() {
        // A new ref object is built on every call. A missing connector is represented by the empty
        // data ref, so no connector needs to be set first.
        return new DataElementConnectorDataRef(mId, mName,
                mConnector == null
                ? NullDataRef.EMPTY_DATA_REF
                : mConnector.getDataRef()
        );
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

    public DataElementComposite getDataElement() {
        return mDataElement;
    }

    public void setDataElement(DataElementComposite dataElement) {
        mDataElement = dataElement;
    }

    public ConnectorComposite getConnector() {
        return mConnector;
    }

    public void setConnector(ConnectorComposite connector) {
        mConnector = connector;
    }

    public List<DataElementConnectorOperationComposite> getDataElementConnectorOperations() {
        return mDataElementConnectorOperations;
    }

    public void setDataElementConnectorOperations(List<DataElementConnectorOperationComposite> dataElementConnectorOperations) {
        mDataElementConnectorOperations = dataElementConnectorOperations;
    }

    @Override
    public String toString() {
        // The id is printed only when it is not zero. With id 5 and ref text x the result is
        // DataElementConnectorComposite{5,'x'}, and with id 0 it is
        // DataElementConnectorComposite{'x'}.
        return "DataElementConnectorComposite{" + (mId != 0 ? mId + "," : "") +
                "'" + getDataRef().toString() + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DataElementConnectorComposite that = (DataElementConnectorComposite) o;
        // Only connector and name count, which matches hashCode. Id, data element and operations
        // are ignored. A connector that is not set equals only another connector that is not set.
        return Objects.equals(mConnector, that.mConnector) &&
                mName.equals(that.mName);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so objects that are equal also have
        // equal hashes.
        return Objects.hash(mConnector, mName);
    }

}
