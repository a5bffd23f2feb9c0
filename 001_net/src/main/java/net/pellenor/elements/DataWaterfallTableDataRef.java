/*
 * A reference to a DataWaterfallTable, identified by a functional key made of the parent
 * waterfall's ref plus the table name. It passes fixed module, package and type strings to the
 * DataRef base and keeps the parent ref in its own field. Its string form comes from
 * DataWaterfallTableDataRefConverter, so toString yields the 'dataWaterfall::name' key.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefWithFunctionalKey;
import net.pellenor.validation.Result;

public class DataWaterfallTableDataRef extends DataRef implements DataRefWithFunctionalKey {
  /**
   * These are the field names that together make up the key, in the same order as the text form.
   */
  private static final String[] functionalKeyFields = { "dataWaterfall", "name" };

  private DataRef dataWaterfall;

  public DataWaterfallTableDataRef() {
    super(Long.valueOf(0), "", "elements", "net.pellenor.elements", "DataWaterfallTable");
  }

  public DataWaterfallTableDataRef(Long id, String name, DataRef dataWaterfall) {
    super(id, name, "elements", "net.pellenor.elements", "DataWaterfallTable");
    this.dataWaterfall = dataWaterfall;
  }

  public static DataWaterfallTableDataRef withFunctionalKey(
      DataRef dataWaterfall, String name) {
    // Refs built from a functional key carry id 0, so identity rests on the parent ref and the
    // name.
    return new DataWaterfallTableDataRef(Long.valueOf(0), name, dataWaterfall);
  }

  public static DataWaterfallTableDataRef withFunctionalKey(String component_name, String dataElement_name, String dataWaterfall_name, String name) {
    return new DataWaterfallTableDataRef(Long.valueOf(0), name, DataWaterfallDataRef.withFunctionalKey(component_name, dataElement_name, dataWaterfall_name));
  }

  @Override
  public String[] getFunctionalKeyFields() {
    return functionalKeyFields;
  }

  @Override
  public String getFunctionalKeyAsString() {
    Result<String> result = new DataWaterfallTableDataRefConverter().asString(this);
    if (result.isError()) {
      // A formatting error is swallowed here and shown as an empty string instead of being raised.
      return "";
    }
    return result.getValue();
  }

  public DataRef getDataWaterfall() {
    return dataWaterfall;
  }

  public void setDataWaterfall(
      DataRef dataWaterfall) {
    this.dataWaterfall = dataWaterfall;
  }

  @Override
  public String toString() {
    // Two refs with equal parent keys and names therefore print identically, whatever their ids;
    // the finders rely on this string for matching.
    return getFunctionalKeyAsString();
  }
}
