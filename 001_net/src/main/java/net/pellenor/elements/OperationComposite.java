/*
 * Holds an operation's id and name as a serializable composite and derives its DataRef from them
 * on demand.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

// Operation Composite

public class OperationComposite implements CompositeProjection, Serializable {
	private static final long serialVersionUID = 1L;
    
    // Properties

    private Long mId = new Long(0);
    private String mName = "";



    // Access DataRef Values

    public DataRef getDataRef() {
        // A new DataRef is built on each call from the current id and name, plus the fixed
        // elements package and Operation type.
        return new DataRef(mId, mName, "elements", "net.pellenor.elements", "Operation");
    }

    public Long getId() {
        return mId;
    };

    public void setId(Long id) {
        mId = id;
    };

    public String getName() {
        return mName;
    };

    public void setName(String name) {
        mName = name;
    };
    
    /**
     * Example: id 7 gives OperationComposite{7,'…'} followed by the DataRef text. Id 0 leaves out
     * the id and its comma.
     */
    public String toString() {
        String msg = "OperationComposite{";
        if (mId!=0) {
            msg = msg + mId + ",";
        }
        msg += "'" + getDataRef().toString()+ "'";
        msg += "}";
        return msg;
    }
}
