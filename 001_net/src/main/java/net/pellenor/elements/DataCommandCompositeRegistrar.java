/*
 * Registers a DataCommandComposite under its DataRef in the elements mapping context. It then
 * registers each of its connector fields through a ConnectorFieldCompositeRegistrar that uses the
 * same context.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.util.List;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class DataCommandCompositeRegistrar implements CompositeRegistrar<DataCommandComposite> {

  private final CompositeMappingContext mappingContext;

  public DataCommandCompositeRegistrar(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  @Override
  public void registerComposite(DataCommandComposite composite) {
    // The key is built from the composite's current id, name and data element.
    DataRef dataRef = composite.getDataRef();
    ((ElementsTreeToCompositeMappingContext) mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class)).addDataCommand(dataRef, composite);

    registerConnectorFields(composite.getConnectorFields());
  }

  private void registerConnectorFields(ConnectorFieldComposite connectorFieldComposite) {
    // Null entries in the connector list are skipped.
    if (connectorFieldComposite == null) {
      return;
    }

    ConnectorFieldCompositeRegistrar connectorFieldCompositeRegistrar = new ConnectorFieldCompositeRegistrar(mappingContext);
    connectorFieldCompositeRegistrar.registerComposite(connectorFieldComposite);

  }

  /**
   * This overload takes the whole list and passes each element to the single-field overload above.
   */
  private void registerConnectorFields(List<ConnectorFieldComposite> connectorFieldCompositeList) {
    for (ConnectorFieldComposite connectorField : connectorFieldCompositeList) {
      registerConnectorFields(connectorField);
    }
  }
}
