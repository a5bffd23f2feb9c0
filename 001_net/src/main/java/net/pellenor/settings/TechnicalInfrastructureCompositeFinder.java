/*
 * Looks up a technical infrastructure composite from a ref given either as a string or as a
 * DataRef. The string form is parsed by TechnicalInfrastructureDataRefConverter, and a parse error
 * becomes an IllegalArgumentException carrying the converter's message.
 */
package net.pellenor.settings;

import net.pellenor.elements.CompositeFinder;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class TechnicalInfrastructureCompositeFinder implements CompositeFinder<TechnicalInfrastructureComposite> {
	@Override
	public TechnicalInfrastructureComposite find(String dataRef, CompositeProjection interfaceProjection) {
		Result<DataRef> result = new TechnicalInfrastructureDataRefConverter().fromString(dataRef);
		if (result.isError()) {
			throw new IllegalArgumentException(result.getMessage());
		}
		return find(result.getValue(), interfaceProjection);
	}

	@Override
	public TechnicalInfrastructureComposite find(DataRef dataRef, CompositeProjection interfaceProjection) {
		// This overload throws for every DataRef, so a string that parses successfully also ends
		// in this exception.
		throw new IllegalArgumentException("Cannot find TechnicalInfrastructure with dataRef " + dataRef + " in " + interfaceProjection);
	}
}
