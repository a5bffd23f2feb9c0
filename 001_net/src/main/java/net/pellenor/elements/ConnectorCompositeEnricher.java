/*
 * Enriches a ConnectorComposite by running a fresh DataElementConnectorCompositeEnricher on each
 * of its data element connectors. The mapping context passed in is shared with them.
 */
package net.pellenor.elements;

import java.util.List;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class ConnectorCompositeEnricher
  implements CompositeEnricher<ConnectorComposite> {
  private final CompositeMappingContext mappingContext;

  public ConnectorCompositeEnricher(final CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  public void enrich(final ConnectorComposite composite) {
    // A null connector list would throw NullPointerException in the loop; only null entries inside
    // the list are skipped.
    enrichDataElementConnectors(composite.getDataElementConnectors());
  }

  private void enrichDataElementConnector(final DataElementConnectorComposite dataElementConnectorComposite) {
    if (dataElementConnectorComposite == null) return;
    // A new child enricher is built for each element, all sharing the same mapping context.
    DataElementConnectorCompositeEnricher dataElementConnectorCompositeEnricher = new DataElementConnectorCompositeEnricher(this.mappingContext);
    dataElementConnectorCompositeEnricher.enrich(dataElementConnectorComposite);
  }

  private void enrichDataElementConnectors(final List<DataElementConnectorComposite> dataElementConnectorCompositeList) {
    for (DataElementConnectorComposite dataElementConnectorComposite : dataElementConnectorCompositeList) {
      enrichDataElementConnector(dataElementConnectorComposite);
    }
  }
}
