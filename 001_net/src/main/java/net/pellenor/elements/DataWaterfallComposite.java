/*
 * Holds a resolved DataWaterfall: an id, a name, a source and a target data element composite, and
 * a list of waterfall table composites. Its reference is derived on demand from the id, the name
 * and the source element's reference. equals and hashCode use only the source data element and the
 * name. Two instances that match on these are therefore equal even if their ids, targets or tables
 * differ.
 */
package net.pellenor.elements;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.NullDataRef;

public class DataWaterfallComposite implements CompositeProjection, Serializable
{
    private static final long serialVersionUID = 1L;

    private Long mId;
    private String mName;
    private DataElementComposite mDataElement;
    private DataElementComposite mTargetElement;
    private List<DataWaterfallTableComposite> mDataWaterfallTables;

    public DataWaterfallComposite()
    {
        this.mId = new Long(0);
        this.mName = "";
        // The default list is an immutable empty list, so callers must set a new list rather than
        // add to this one.
        this.mDataWaterfallTables = Collections.emptyList();
    }

    @Override
    public DataWaterfallDataRef getDataRef()
    {
        // An unset source element is replaced by the shared empty reference instead of failing.
        return new DataWaterfallDataRef(this.mId, this.mName, (this.mDataElement == null) ? NullDataRef.EMPTY_DATA_REF : mDataElement.getDataRef());
    }

    public Long getId()
    {
        return mId;
    }

    public void setId(Long mId)
    {
        this.mId = mId;
    }

    @Override
    public String getName()
    {
        return mName;
    }

    @Override
    public void setName(String mName)
    {
        this.mName = mName;
    }

    public DataElementComposite getDataElement()
    {
        return mDataElement;
    }

    public void setDataElement(DataElementComposite mDataElement)
    {
        this.mDataElement = mDataElement;
    }

    public DataElementComposite getTargetElement()
    {
        return mTargetElement;
    }

    public void setTargetElement(DataElementComposite mTargetElement)
    {
        this.mTargetElement = mTargetElement;
    }

    public List<DataWaterfallTableComposite> getDataWaterfallTables()
    {
        return mDataWaterfallTables;
    }

    public void setDataWaterfallTables(List<DataWaterfallTableComposite> mDataWaterfallTables)
    {
        this.mDataWaterfallTables = mDataWaterfallTables;
    }

    @Override
    public String toString()
    {
        return (new StringBuilder())
                .append("DataWaterfallComposite{")
                .append((this.mId != 0) ? this.mId + (",") : "")
                .append("'").append(this.getDataRef().toString()).append("'")
                .append("}")
                .toString();
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }
        DataWaterfallComposite that = (DataWaterfallComposite) o;
        // mName must be non-null here, since equals is called on it. mDataElement may be null,
        // because Objects.equals handles that case.
        return Objects.equals(this.mDataElement, that.mDataElement) &&
                this.mName.equals(that.mName);
    }

    @Override
    public int hashCode()
    {
        // Uses the same two fields as equals, so equal objects always get equal hash codes.
        return Objects.hash(this.mDataElement, this.mName);
    }

}
