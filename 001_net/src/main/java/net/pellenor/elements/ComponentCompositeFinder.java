/*
 * Resolves a Component composite from a string reference or a data ref, relative to an ancestor
 * composite. A string is first parsed by ComponentDataRefConverter, then handed to the DataRef
 * overload, which accepts only ComponentDataRef and passes it to the typed overload. That overload
 * picks its strategy by ancestor type: a Component ancestor is returned if its reference matches,
 * an application or an application instance's application is searched, and a module yields its
 * module element. Every lookup that finds nothing throws IllegalArgumentException instead of
 * returning null.
 */
package net.pellenor.elements;

import net.pellenor.expansion.ModuleComposite;
import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;
import net.pellenor.validation.Result;

/**
 * Low-level finder class which can retrieve potentially nested Composite objects from a dataRef or string
 */
public class ComponentCompositeFinder implements CompositeFinder<ComponentComposite> {
	public ComponentCompositeFinder() {
	}

	@Override
	public ComponentComposite find(String reference, CompositeProjection ancestor) {
		// A null or empty string parses to NullDataRef.EMPTY_DATA_REF, and other strings to a
		// ComponentDataRef; a string containing "::" is a conversion error and ends up as the
		// exception below.
		Result<DataRef> result = new ComponentDataRefConverter().fromString(reference);
		if (result.isError()) {
			throw new IllegalArgumentException(result.getMessage());
		}
		return find(result.getValue(), ancestor);
	}

	@Override
	public ComponentComposite find(DataRef dataRef, CompositeProjection ancestor) {
		if (dataRef instanceof ComponentDataRef) {
			return find((ComponentDataRef) dataRef, ancestor);
		}
		throw new IllegalArgumentException("Cannot find Component with dataRef " + dataRef + " in " + ancestor);
	}

	public ComponentComposite find(ComponentDataRef dataRef, CompositeProjection ancestor) {
		if (ancestor instanceof ComponentComposite) {
			// References are compared by string form, which for ComponentDataRef is the name
			// alone, so refs with different ids but the same name count as a match.
			if (ancestor.getDataRef().toString().equals(dataRef.toString())) {
				return (ComponentComposite) ancestor;
			}
			throw new IllegalArgumentException("Given ancestor " + ancestor + " does not match expected ancestor " + dataRef);
		}
		if (ancestor instanceof ApplicationComposite) {
			return findInApplication(dataRef, (ApplicationComposite) ancestor);
		}
		if (ancestor instanceof ApplicationInstanceComposite) {
			return findInApplication(dataRef, ((ApplicationInstanceComposite) ancestor).getApplication());
		}
		if (ancestor instanceof ModuleComposite) {
			// No reference comparison is made here: the module element is cast and returned
			// whatever name was asked for.
			return (ComponentComposite) ((ModuleComposite) ancestor).getModuleElement();
		}

		throw new IllegalArgumentException("Cannot find Component with dataRef " + dataRef + " in " + ancestor);
	}

	private ComponentComposite findInApplication(ComponentDataRef dataRef, ApplicationComposite application) {
		for (ComponentComposite component : application.getComponents()) {
			// The first component whose string form matches wins, so if two components share a
			// name, the later one can never be found.
			if (component.getDataRef().toString().equals(dataRef.toString())) {
				return component;
			}
		}
		throw new IllegalArgumentException("Cannot find Component with dataRef " + dataRef + " in " + application);
	}
}
