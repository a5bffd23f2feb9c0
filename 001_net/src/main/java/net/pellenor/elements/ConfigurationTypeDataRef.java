/*
 * Reference to a configuration type, whose functional key is the component plus name pair; the
 * fixed superclass arguments tag every instance with the same type coordinates. Its string form
 * comes from ConfigurationTypeDataRefConverter as component::name, and toString uses that form, so
 * printing or comparing references as strings goes through the converter.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefWithFunctionalKey;
import net.pellenor.validation.Result;

/**
 * Reference to a ConfigurationType, identified by its component and name.
 */
public class ConfigurationTypeDataRef extends DataRef implements DataRefWithFunctionalKey {

	private static final String[] functionalKeyFields = new String[] {
			"component", "name"
	};

	/**
	 * Kept here rather than in the superclass; it stays null after the no-argument constructor
	 * until setComponent, and the converter then formats it as empty, giving ::name.
	 */
	private String component;

	public ConfigurationTypeDataRef() {
		super(0L, "", "solraTia", "net.pellenor.elements", "ConfigurationType");
	}

	public ConfigurationTypeDataRef(Long id, String name, String component) {
		super(id, name, "solraTia", "net.pellenor.elements", "ConfigurationType");
		this.component = component;
	}

	/**
	 * Id 0 means the reference carries only the functional key; withFunctionalKey("core", "db")
	 * prints as core::db.
	 */
	public static ConfigurationTypeDataRef withFunctionalKey(String component, String name) {
		return new ConfigurationTypeDataRef(0L, name, component);
	}

  //////////////////////////////////////////////////////////////////////////////////////

	public String[] getFunctionalKeyFields() {
		return functionalKeyFields;
	}

	public String getFunctionalKeyAsString() {
		Result<String> result = new ConfigurationTypeDataRefConverter().asString(this);
		if (result.isError()) {
			// A converter error yields an empty string rather than an exception, so toString never
			// throws for this reason.
			return "";
		}
		return result.getValue();
	}

  //////////////////////////////////////////////////////////////////////////////////////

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
