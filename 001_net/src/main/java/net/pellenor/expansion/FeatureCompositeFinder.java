package net.pellenor.expansion;

import net.pellenor.elements.CompositeFinder;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

/**
 * Service to get a Feature by reference name.
 */
public class FeatureCompositeFinder implements CompositeFinder<FeatureComposite>
{
	@Override
	public FeatureComposite find(String reference, CompositeProjection ancestor)
	{
		// Immediate strategy: attempt to convert it to our self-reference, and then try again.
		
		Result<DataRef> result = new FeatureDataRefConverter().fromString(reference);
		
		// A reference that fails conversion raises IllegalArgumentException carrying the
		// converter's message.
		if (result.isError())
		{
			throw new IllegalArgumentException(result.getMessage());
		}

		return find(result.getValue(), ancestor);
	}


	/**
	 * Always throws IllegalArgumentException naming the data ref and the ancestor.
	 */
	@Override
	public FeatureComposite find(DataRef dataRef, CompositeProjection ancestor)
	{
		throw new IllegalArgumentException("Cannot find Feature with dataRef " + dataRef + " in " + ancestor);
	}
}
