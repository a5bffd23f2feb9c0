/*
 * Holds one table of a DataWaterfall: id, name, owning waterfall, target data child and an
 * optional sub-waterfall. Its data ref is built from id, name and owning waterfall, while equality
 * and hashing use only the owning waterfall and the name.
 */
package net.pellenor.elements;

import java.io.Serializable;
import java.util.Objects;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.NullDataRef;

public class DataWaterfallTableComposite implements CompositeProjection, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * New tables start with id 0 and an empty name, which keeps equals and toString usable before
     * the setters run.
     */
    private Long mId = new Long(0);
    private String mName = "";

    private DataWaterfallComposite mDataWaterfall;
    private DataChildComposite mTargetDataChild;
    private DataWaterfallComposite mSubWaterfall;

    public DataWaterfallTableComposite() {
    }

    @Override
    public DataWaterfallTableDataRef getDataRef() {
        // The data ref is built fresh on each call, so it reflects the current id, name and
        // parent; without a parent, the waterfall part is EMPTY_DATA_REF.
        return new DataWaterfallTableDataRef(mId,  mName, mDataWaterfall == null ? NullDataRef.EMPTY_DATA_REF : mDataWaterfall.getDataRef());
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

    public DataWaterfallComposite getDataWaterfall() {
        return mDataWaterfall;
    }

    public void setDataWaterfall(DataWaterfallComposite dataWaterfall) {
        mDataWaterfall = dataWaterfall;
    }

    public DataChildComposite getTargetDataChild() {
        return mTargetDataChild;
    }

    public void setTargetDataChild(DataChildComposite targetDataChild) {
        mTargetDataChild = targetDataChild;
    }

    public DataWaterfallComposite getSubWaterfall() {
        return mSubWaterfall;
    }

    public void setSubWaterfall(DataWaterfallComposite subWaterfall) {
        mSubWaterfall = subWaterfall;
    }

    @Override
    public String toString() {
        // Id 0 is left out: id 7 prints as "DataWaterfallTableComposite{7,'key'}", and id 0 prints
        // as "DataWaterfallTableComposite{'key'}".
        return "DataWaterfallTableComposite{" +
                (mId != 0 ? mId + "," : "") +
                "'" + getDataRef().toString() + "'" +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DataWaterfallTableComposite that = (DataWaterfallTableComposite) o;

        // Two tables with the same parent and name but different ids, target children or
        // sub-waterfalls are equal.
        return Objects.equals(mDataWaterfall, that.mDataWaterfall) &&
                mName.equals(that.mName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mDataWaterfall, mName);
    }
}
