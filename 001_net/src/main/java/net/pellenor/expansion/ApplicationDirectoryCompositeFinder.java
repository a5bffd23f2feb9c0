/*
 * Resolves an application directory reference given as a name or as a DataRef. The name is first
 * converted with ApplicationDirectoryDataRefConverter, and the DataRef overload throws for any
 * input.
 */
package net.pellenor.expansion;

import net.pellenor.elements.CompositeFinder;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class ApplicationDirectoryCompositeFinder implements CompositeFinder<ApplicationDirectoryComposite> {
	
	@Override
	public ApplicationDirectoryComposite find(String reference, CompositeProjection ancestor) {
		Result<DataRef> result = new ApplicationDirectoryDataRefConverter().fromString(reference);
		if (result.isError()) {
			// Only a converter error stops here; null or empty names pass on as the empty ref.
			throw new IllegalArgumentException(result.getMessage());
		}
		return find(result.getValue(), ancestor);
	}
	
	@Override
	public ApplicationDirectoryComposite find(DataRef dataRef, CompositeProjection ancestor) {
		throw new IllegalArgumentException("Cannot find ApplicationDirectory with dataRef " + dataRef + " in " + ancestor);
	}
	
}
