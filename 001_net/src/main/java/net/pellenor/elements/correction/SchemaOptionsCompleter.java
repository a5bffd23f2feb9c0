/*
 * Derives database schema and table names for data elements and stores them as databaseSchemaName
 * and databaseTableName options. Settings on the first application instance take precedence over
 * component and element options, with component and element names as the last fallback. Elements
 * not attached to a component with an application get no options at all.
 */
package net.pellenor.elements.correction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.pellenor.elements.ApplicationComposite;
import net.pellenor.elements.ApplicationInstanceComposite;
import net.pellenor.elements.ComponentComposite;
import net.pellenor.elements.DataElementComposite;
import net.pellenor.projection.ElementOption;
import net.dradarex.util.StringUtil;

public class SchemaOptionsCompleter {

  public void addSchemaOptions(ComponentComposite component) {
    for (DataElementComposite dataElement : component.getDataElements()) {
      addSchemaOptions(dataElement);
    }
  }

  public void addSchemaOptions(DataElementComposite dataElement) {
    ComponentComposite component = dataElement.getComponent();
    if (component == null || component.getApplication() == null) {
      return; //not linked to component so schemas make no sense.
    }

    ApplicationComposite application = component.getApplication();
    // Only the first application instance is consulted, and the application must have at least
    // one.
    ApplicationInstanceComposite applicationInstance = application.getApplicationInstances().get(0);
    ElementOption<?> app_globalNoSchemas = applicationInstance.getOption("db.global.noSchemas");
    ElementOption<?> app_globalSchemaName = applicationInstance.getOption("db.global.schemaName");
    ElementOption<?> app_tableNameFormat = applicationInstance.getOption("db.tableName.format");

    ElementOption<?> comp_hasSchema = component.getOption("hasDataBaseSchema");

    ElementOption<?> data_hasSchema = dataElement.getOption("hasDataBaseSchema");
    ElementOption<?> data_schemaName = dataElement.getOption("hasDataSchemaName");
    ElementOption<?> data_tableName = dataElement.getOption("hasDataTableName");

    // In order of precedence, db.global.noSchemas suppresses the schema, then comes the global
    // schema name, then the element's hasDataSchemaName, then the component's hasDataBaseSchema
    // value, and last the upper-cased component name, e.g. billing gives BILLING.
    Object schemaName =
      app_globalNoSchemas.isDefined() ? null :
        app_globalSchemaName.isDefined() ? app_globalSchemaName.getValue() :
          data_schemaName.isDefined() ? data_schemaName.getValue() :
            comp_hasSchema.isDefined() ? comp_hasSchema.getValue() :
              component.getName().toUpperCase();

    // An explicit hasDataTableName wins, then the application format. An element with
    // hasDataBaseSchema or hasDataSchemaName defined uses the lastPackage form, and any other
    // element uses its plain name.
    Object tableName =
            data_tableName.isDefined() ? data_tableName.getValue() :
            app_tableNameFormat.isDefined() ? getFormattedTableName(dataElement, (String) app_tableNameFormat.getValue()) :
            data_hasSchema.isDefined() ? tableFormatWithLastPackageName(dataElement) :
            data_schemaName.isDefined() ? tableFormatWithLastPackageName(dataElement) :
            dataElement.getName();

    // Existing options are copied and kept, and the new list replaces the old one on the element.
    ArrayList<ElementOption<DataElementComposite>> options = new ArrayList<>(dataElement.getElementOptions());
    // A null or empty schema name adds no schema option; a non-null value must be a String here.
    if (schemaName != null && !((String) schemaName).isEmpty()) {
      options.add(ElementOption.some(dataElement, "databaseSchemaName", schemaName));
    }
    options.add(ElementOption.some(dataElement, "databaseTableName", tableName));

    dataElement.setElementOptions(options);
  }

  /**
   * Maps the two supported format names to builders. Any other name makes the default function
   * throw an IllegalArgumentException listing the supported names.
   */
  private String getFormattedTableName(DataElementComposite dataElement, String format) {
    Map<String, Function<DataElementComposite, String>> formats = new HashMap<>();
    formats.put("appl4_comp4_prefix", this::tableFormatNlbdDb2);
    formats.put("lastPackage", this::tableFormatWithLastPackageName);

    return formats.getOrDefault(
      format,
      de -> {
        throw new IllegalArgumentException(String.format(
          "<DataElement %s> uses unknown db.tableName.format \"%s\". Supported formats: %s",
          dataElement.getDataRef().toString(),
          format,
          formats.keySet()
        ));
      }
    ).apply(dataElement);
  }

  /**
   * Prefixes the element name with the last package segment, e.g. package a.b.orders and element
   * Order give orders_Order.
   */
  private String tableFormatWithLastPackageName(DataElementComposite dataElement) {
    String[] packageSegments = StringUtil.split(dataElement.getPackageName(), ".");
    String lastSegment = packageSegments[packageSegments.length - 1];

    return lastSegment + "_" + dataElement.getName();
  }


  /**
   * Joins the first four letters of the upper-cased application short name and component name with
   * the element name, e.g. Sales, billing and Invoice give SALE_BILL_Invoice.
   */
  private String tableFormatNlbdDb2(DataElementComposite dataElement) {
    ComponentComposite component = dataElement.getComponent();
    ApplicationComposite application = component.getApplication();

    String appName = application.getShortName().toUpperCase();
    String componentName = component.getName().toUpperCase();
    String dataElementName = dataElement.getName();

    return first(appName, 4) + "_" + first(componentName, 4) + "_" + dataElementName;
  }

  /**
   * A string shorter than length is returned whole, e.g. first("AB", 4) is AB.
   */
  private String first(String string, int length) {
    return string.substring(0, Math.min(string.length(), length));
  }
}
