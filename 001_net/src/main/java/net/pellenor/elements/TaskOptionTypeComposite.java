/*
 * Serializable composite for a task option type holding an id, name and description; its DataRef
 * is built fresh from the current id and name on each call.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

public class TaskOptionTypeComposite
    implements CompositeProjection, Serializable
{
    private static final long serialVersionUID = 1L;
    private Long mId = new Long(0);
    private String mName = "";
    private String mDescription = "";

    public DataRef getDataRef()
    {
        return new DataRef(
            mId,
            mName,
            "elements",
            "net.pellenor.elements",
            "TaskOptionType"
        );
    }

    public Long getId()
    { return mId; }
    public void setId(Long id)
    { mId = id; }
    public String getName() { return mName; }
    public void setName(String name) { mName = name; }

    public String getDescription() { return mDescription; }
    public void setDescription(String description) { mDescription = description; }



    @Override
    public String toString()
    {
        // Id 0 is left out: id 5 prints "5," before the quoted DataRef text, while id 0 prints
        // only the quoted DataRef text.
        return "TaskOptionTypeComposite{" +
            ((mId != 0) ? (mId + ",") : "") +
            "'" + getDataRef().toString() + "'" +
            "}";
    }
}
