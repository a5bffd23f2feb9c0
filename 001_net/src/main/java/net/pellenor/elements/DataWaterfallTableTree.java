/*
 * Serializable flat form of a DataWaterfallTable, holding an id, a name and three DataRef links in
 * place of composite objects. It starts with id 0, an empty name and blank DataRef links, and
 * derives its own reference on demand from the id, the name and the waterfall link.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class DataWaterfallTableTree implements TreeProjection, Serializable {
  private static final long serialVersionUID = 1L;

  private Long mId;
  private String mName;

  private DataRef mDataWaterfall;
  private DataRef mTargetDataChild;
  private DataRef mSubWaterfall;


  public DataWaterfallTableTree() {
    mId = new Long(0);
    mName = "";

    mDataWaterfall = new DataRef();
    mTargetDataChild = new DataRef();
    mSubWaterfall = new DataRef();
  }

  @Override
  public DataWaterfallTableDataRef getDataRef() {
    // A new ref is built on every call, so it always reflects the current id, name and waterfall
    // link; the target and sub-waterfall links play no part in it.
    return new DataWaterfallTableDataRef(mId, mName, mDataWaterfall);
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

  public DataRef getDataWaterfall() {
    return mDataWaterfall;
  }

  public void setDataWaterfall(DataRef dataWaterfall) {
    mDataWaterfall = dataWaterfall;
  }

  public DataRef getTargetDataChild() {
    return mTargetDataChild;
  }

  public void setTargetDataChild(DataRef targetDataChild) {
    mTargetDataChild = targetDataChild;
  }

  public DataRef getSubWaterfall() {
    return mSubWaterfall;
  }

  public void setSubWaterfall(DataRef subWaterfall) {
    mSubWaterfall = subWaterfall;
  }



  @Override
  public String toString() {
    // The id is shown only when it is non-zero; for example, id 7 with key 'w::T' gives
    // DataWaterfallTableTree{7,'w::T'}.
    return "DataWaterfallTableTree{" +
    (mId != 0 ? mId + "," : "") +
        "'" + getDataRef().toString() + "'" +
    "}";
  }
}
