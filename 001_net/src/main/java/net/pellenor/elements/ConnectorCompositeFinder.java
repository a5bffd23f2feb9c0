/*
 * Looks up a ConnectorComposite from a reference string or data reference, relative to an ancestor
 * composite. A string is parsed by ConnectorDataRefConverter first. If the ancestor is itself a
 * connector, it is returned only when its reference matches. Otherwise the owning component is
 * found through ComponentCompositeFinder and its connectors are scanned. Any failure throws
 * IllegalArgumentException.
 */
package net.pellenor.elements;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class ConnectorCompositeFinder
  implements CompositeFinder<ConnectorComposite> {

  public ConnectorComposite find(final String reference, final CompositeProjection ancestor) {
    Result<DataRef> result = new ConnectorDataRefConverter().fromString(reference);
    // A parse error becomes an IllegalArgumentException carrying the converter's message.
    if (result.isError()) throw new IllegalArgumentException(result.getMessage());
    return find(result.getValue(), ancestor);
  }

  public ConnectorComposite find(final DataRef dataRef, final CompositeProjection ancestor) {
    // Only ConnectorDataRef instances are accepted; other references fail here.
    if (dataRef instanceof ConnectorDataRef) return find((ConnectorDataRef) dataRef, ancestor);

    throw new IllegalArgumentException("Cannot find Connector with dataRef " + dataRef + " in " + ancestor);
  }

  public ConnectorComposite find(final ConnectorDataRef dataRef, final CompositeProjection ancestor) {
    if (ancestor instanceof ConnectorComposite) {
      // References are compared by their string forms, not by object equality.
      if (!ancestor.getDataRef().toString().equals(dataRef.toString())) throw new IllegalArgumentException("Given ancestor " + ancestor + " does not match expected ancestor " + dataRef);
      return (ConnectorComposite) ancestor;
    }
    ComponentComposite component = new ComponentCompositeFinder().find(dataRef.getComponent(), ancestor);
    // A linear scan: the first connector whose reference string matches is returned.
    for (ConnectorComposite composite : component.getConnectors()) {
      if (composite.getDataRef().toString().equals(dataRef.toString())) return composite;
    }
    throw new IllegalArgumentException("Cannot find Connector with dataRef " + dataRef + " in " + ancestor);
  }
}
