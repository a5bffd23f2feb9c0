/*
 * Registers a ConnectorComposite in the elements mapping context under its data reference. It then
 * registers each data element connector through DataElementConnectorCompositeRegistrar using the
 * same context. The connector itself is registered before its children.
 */
package net.pellenor.elements;

import elements.mapping.ElementsTreeToCompositeMappingContext;

import java.util.List;

import net.pellenor.io.CompositeRegistrar;
import net.pellenor.mapping.CompositeMappingContext;
import net.pellenor.sys.DataRef;

public class ConnectorCompositeRegistrar
  implements CompositeRegistrar<ConnectorComposite> {
  private final CompositeMappingContext mappingContext;

  public ConnectorCompositeRegistrar(final CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  public void registerComposite(final ConnectorComposite composite) {
    DataRef dataRef = composite.getDataRef();
    ElementsTreeToCompositeMappingContext mapping = this.mappingContext.getMappingContext(ElementsTreeToCompositeMappingContext.class);

    mapping.addConnector(dataRef, composite);
    // Resolves to the list overload by argument type. A null list would throw NullPointerException
    // in its loop.
    this.registerDataElementConnectors(composite.getDataElementConnectors());
  }

  private void registerDataElementConnectors(final DataElementConnectorComposite dataElementConnectorComposite) {
    // Null entries in the list are skipped.
    if (dataElementConnectorComposite == null) return;
    // A new registrar per element, all sharing the same mapping context.
    DataElementConnectorCompositeRegistrar dataElementConnectorCompositeRegistrar = new DataElementConnectorCompositeRegistrar(this.mappingContext);
    dataElementConnectorCompositeRegistrar.registerComposite(dataElementConnectorComposite);
  }

  private void registerDataElementConnectors(final List<DataElementConnectorComposite> dataElementConnectorCompositeList) {
    for (DataElementConnectorComposite dataElementConnectorComposite : dataElementConnectorCompositeList) {
      registerDataElementConnectors(dataElementConnectorComposite);
    }
  }
}
