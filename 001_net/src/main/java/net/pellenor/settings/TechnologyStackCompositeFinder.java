/*
 * Resolves technology stack references for the composite lookup interface. A string reference is
 * parsed by TechnologyStackDataRefConverter into a name-only DataRef, and a parse error becomes an
 * IllegalArgumentException carrying the converter's message. The DataRef overload throws
 * IllegalArgumentException naming the reference and the ancestor.
 */
package net.pellenor.settings;

import net.pellenor.elements.CompositeFinder;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

public class TechnologyStackCompositeFinder implements CompositeFinder<TechnologyStackComposite> {
	
	//find by name
    @Override
    public TechnologyStackComposite find(String reference, CompositeProjection ancestor) {
        Result<DataRef> result = new TechnologyStackDataRefConverter().fromString(reference);
        
        if(result.isError()){
        	throw new IllegalArgumentException(result.getMessage());
        }
        	
        return find(result.getValue(), ancestor);
    }
    
    @Override
    public TechnologyStackComposite find(DataRef dataRef, CompositeProjection ancestor) {
        throw new IllegalArgumentException("Cannot find TechnologyStack with dataRef " + dataRef + " in " + ancestor);
    }
}
