/*
 * Holds one data element connector operation in composite form: id, name, a string value, and
 * links to the owning connector composite and to the operation composite. Its data ref is rebuilt
 * from id and name on each call rather than stored, so changes made through the setters appear in
 * later refs.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

public class DataElementConnectorOperationComposite implements CompositeProjection, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A new instance starts with id 0 and empty name and value, while both links start null.
     */
    private Long mId = new Long(0);
    private String mName = "";

    private String mValue = "";
    private DataElementConnectorComposite mDataElementConnector;
    private OperationComposite mOperation;

    @Override
    public DataRef getDataRef(){
        // The ref carries only id and name, so two operations with equal id and name produce
        // equal-looking refs regardless of their links.
        return new DataRef(mId, mName, "elements", "net.pellenor.elements", "DataElementConnectorOperation");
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
    public void setName(final String name) {
        mName = name;
    }

    public String getValue() {
        return mValue;
    }

    public void setValue(final String value) {
        mValue = value;
    }

    public DataElementConnectorComposite getDataElementConnector(){
        return mDataElementConnector;
    }

    public void setDataElementConnector(DataElementConnectorComposite dataElementConnector){
        mDataElementConnector = dataElementConnector;
    }

    public OperationComposite getOperation(){
        return mOperation;
    }

    public void setOperation(OperationComposite operation){
        mOperation = operation;
    }

    @Override
    public String toString(){
        // An id of 0 is left out, so such an operation prints only its quoted ref; a non-zero id
        // is printed first, followed by a comma.
        return "DataElementConnectorOperationComposite{" + ((mId != 0) ? mId + "," : "") + "'" + this.getDataRef().toString() + "'}";
    }

}
