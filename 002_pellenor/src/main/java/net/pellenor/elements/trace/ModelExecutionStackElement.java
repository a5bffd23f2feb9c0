/*
 * Describes one traced model step as a name plus ordered key-value details added fluently through
 * with(). It renders as name (key=value, ...), where projections and data references are shown by
 * their class name and reference.
 */
package net.pellenor.elements.trace;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class ModelExecutionStackElement {

	private final String name;

	/**
	 * LinkedHashMap keeps insertion order, so details print in the order they were added; a
	 * repeated key replaces its value but keeps its first position.
	 */
	private final Map<String, Object> details = new LinkedHashMap<>();

	ModelExecutionStackElement(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Map<String, Object> getDetails() {
		return Collections.unmodifiableMap(details);
	}

	public ModelExecutionStackElement with(String key, Object value) {
		details.put(key, value);
		return this;
	}

	/**
	 * Projections are shown by their data reference rather than their own toString, and null
	 * becomes <null>.
	 */
	private String valueToString(Object value) {
		if (value == null) {
			return "<null>";
		}
		if (value instanceof CompositeProjection) {
			DataRef dataRef = ((CompositeProjection) value).getDataRef();
			return dataRefToString(dataRef);
		}
		if (value instanceof TreeProjection) {
			DataRef dataRef = ((TreeProjection) value).getDataRef();
			return dataRefToString(dataRef);
		}
		if (value instanceof DataRef) {
			return dataRefToString((DataRef) value);
		}
		return value.toString();
	}

	private String dataRefToString(DataRef dataRef) {
		return "<" + dataRef.getClassName() + " " + dataRef + ">";
	}

	@Override
	public String toString() {
		// Example: name load with details id=7 and owner=null prints as load (id=7, owner=<null>).
		return name + " (" +
				details.entrySet().stream()
						.map(entry -> entry.getKey() + "=" + valueToString(entry.getValue()))
						.collect(Collectors.joining(", "))
				+ ")";
	}

}
