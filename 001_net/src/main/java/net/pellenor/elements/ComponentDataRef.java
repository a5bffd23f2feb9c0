/*
 * Identifies a Component by its name as the single functional key. Both its string form and
 * toString come from ComponentDataRefConverter, so two refs with the same name print the same way
 * whatever their ids. A version field is also carried, but it is not part of the key or of the
 * string form.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefWithFunctionalKey;
import net.pellenor.validation.Result;

/**
 * Class to identify and reference Component composites and POJOs uniquely
 */
public class ComponentDataRef extends DataRef implements DataRefWithFunctionalKey {
	/**
	 * The name is the only functional key field, which is why lookups that compare string forms
	 * ignore id and version.
	 */
	private static final String[] functionalKeyFields = { "name" };

	/**
	 * Defaults to an empty string, not null; only the XML reader and writer use it.
	 */
	private String version = "";

	public ComponentDataRef() {
		super(0L, "", "elements", "net.pellenor.elements", "Component");
	}

	public ComponentDataRef(Long id, String name) {
		super(id, name, "elements", "net.pellenor.elements", "Component");
	}

	public static ComponentDataRef withFunctionalKey(String name) {
		// Id 0 is used, so the ref carries the name alone.
		return new ComponentDataRef(0L, name);
	}

	@Override
	public String[] getFunctionalKeyFields() {
		return functionalKeyFields;
	}

	@Override
	public String getFunctionalKeyAsString() {
		Result<String> result = new ComponentDataRefConverter().asString(this);
		if (result.isError()) {
			// A failed conversion gives an empty string, so toString never throws here.
			return "";
		}
		return result.getValue();
	}

	@Override
	public String toString() {
		return getFunctionalKeyAsString();
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
