package net.pellenor.settings;

import net.pellenor.elements.CompositeFinder;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

/**
 * Finds by name. The string is first parsed into a DataRef with id 0.
 */
public class InfrastructureCompositeFinder
        implements CompositeFinder<InfrastructureComposite> {
	
 	public InfrastructureCompositeFinder() {
        // empty
	}

    /**
     * Retrieve the Infrastructure with a given name within a given container.
     *
     * @param name an Infrastructure name
     * @param container the composite within which to find the Infrastructure
     * @return the Infrastructure with given name in container
     * @throws IllegalArgumentException if name cannot be parsed
     */
	@Override
	public InfrastructureComposite find(String name, CompositeProjection container) {
        // Parsing only fails if building the DataRef throws. A null or empty name parses to the
        // empty DataRef.
        InfrastructureDataRefConverter converter = new InfrastructureDataRefConverter();
        Result<DataRef> parseResult = converter.fromString(name);
        if (parseResult.isError()) {
            throw new IllegalArgumentException(parseResult.getMessage());
        }
        // This call throws even after a successful parse, so find by name never returns normally.
        return find(parseResult.getValue(), container);
	}

    /**
     * Retrieve the Infrastructure with a given dataRef within a given container.
     * No Infrastructure can be found this way, so this always throws.
     *
     * @param dataRef a DataRef pointing to an Infrastructure
     * @param container the composite within which to find the Infrastructure
     * @return never returns normally
     * @throws IllegalArgumentException always
     */
    @Override
    public InfrastructureComposite find(DataRef dataRef, CompositeProjection container) {
        throw new IllegalArgumentException("Cannot find Infrastructure with dataRef " + dataRef + " in " + container);
    }
}
