/*
 * Identifies a ModuleType by the functional key component plus name, on top of the base DataRef
 * with its fixed solraTia / net.pellenor.elements / ModuleType type fields. Its string form is
 * that key as written by ModuleTypeDataRefConverter, for example "core::Billing".
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefWithFunctionalKey;
import net.pellenor.validation.Result;

public class ModuleTypeDataRef extends DataRef implements DataRefWithFunctionalKey {
	/**
	 * Lists the fields that make up the functional key, in the order they appear in the string
	 * form.
	 */
	private static final String[] functionalKeyFields = new String[]{
			"component", "name"
	};

	private String component;

	public ModuleTypeDataRef() {
		super(0L, "", "solraTia", "net.pellenor.elements", "ModuleType");
	}

	public ModuleTypeDataRef(Long id, String name, String component) {
		super(id, name, "solraTia", "net.pellenor.elements", "ModuleType");
		this.component = component;
	}

	/**
	 * The id is 0 here, so refs built from a key carry no database identity.
	 */
	public static ModuleTypeDataRef withFunctionalKey(String component, String name) {
		return new ModuleTypeDataRef(0L, name, component);
	}

	@Override
	public String[] getFunctionalKeyFields() {
		return functionalKeyFields;
	}

	/**
	 * Returns the functional key encoded as a string using the converter implementation.
	 *
	 * @return the string value of the functional key
	 */
	@Override
	public String getFunctionalKeyAsString() {
		Result<String> result = new ModuleTypeDataRefConverter().asString(this);
		// A conversion error becomes "", and toString returns that too.
		if( result.isError() ) return "";

		return result.getValue();
	}

	public String getComponent() {
		return component;
	}

	public void setComponent(String component) {
		this.component = component;
	}

	@Override
	public String toString() {
		return getFunctionalKeyAsString();
	}
}
