/*
 * Enriches a DataCommandComposite by running a ConnectorFieldCompositeEnricher, built from the
 * same mapping context, on each of its connector fields.
 */
package net.pellenor.elements;

import java.util.List;

import net.pellenor.io.CompositeEnricher;
import net.pellenor.mapping.CompositeMappingContext;

public class DataCommandCompositeEnricher implements CompositeEnricher<DataCommandComposite> {

  private final CompositeMappingContext mappingContext;

  public DataCommandCompositeEnricher(CompositeMappingContext mappingContext) {
    this.mappingContext = mappingContext;
  }

  @Override
  public void enrich(DataCommandComposite composite) {
    enrichConnectorFields(composite.getConnectorFields());
  }

  private void enrichConnectorField(ConnectorFieldComposite connectorFieldComposite) {
    // Null entries in the connector list are skipped instead of being passed to the enricher.
    if (connectorFieldComposite == null) {
      return;
    }

    // A new enricher is made for each field; the enrichers share only the mapping context.
    ConnectorFieldCompositeEnricher connectorFieldCompositeEnricher = new ConnectorFieldCompositeEnricher(mappingContext);
    connectorFieldCompositeEnricher.enrich(connectorFieldComposite);
  }

  private void enrichConnectorFields(List<ConnectorFieldComposite> connectorFieldCompositeList) {
    for (ConnectorFieldComposite connectorField : connectorFieldCompositeList) {
      enrichConnectorField(connectorField);
    }
  }

}
