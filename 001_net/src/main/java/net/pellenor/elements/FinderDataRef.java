/*
 * A reference to a finder by its functional key, which is the owning data element plus the finder
 * name. The DataRef base keeps the id, the name and fixed module, package and type values. Its
 * string form is produced by FinderDataRefConverter, which also parses it back.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefWithFunctionalKey;
import net.pellenor.validation.Result;

public class FinderDataRef extends DataRef implements DataRefWithFunctionalKey {
	private static final String[] functionalKeyFields = new String[] {
		"dataElement", "name"
	};

	private DataRef dataElement;

	public FinderDataRef() {
		super(Long.valueOf(0L), "", "elements", "net.pellenor.elements", "Finder");
	}

	public FinderDataRef(Long id, String name, DataRef dataElement) {
		super(id, name, "elements", "net.pellenor.elements", "Finder");
		this.dataElement = dataElement;
	}

	public static FinderDataRef withFunctionalKey(DataRef dataElement, String name) {
		// Functional-key references always carry id 0, so they identify a finder only through data
		// element and name.
		return new FinderDataRef(0L, name, dataElement);
	}

	public static FinderDataRef withFunctionalKey(String componentName, String dataElementName, String name) {
		return new FinderDataRef(0L, name, DataElementDataRef.withFunctionalKey(componentName, dataElementName));
	}

	public String[] getFunctionalKeyFields() {
		return functionalKeyFields;
	}

	public String getFunctionalKeyAsString() {
		Result<String> result = (new FinderDataRefConverter()).asString(this);
		if (result.isError()) {
			// Formatting errors are swallowed here, so toString never throws. A failure yields an
			// empty key instead.
			return "";
		}
		return result.getValue();
	}

	public DataRef getDataElement() {
		return dataElement;
	}

	public void setDataElement(DataRef dataElement) {
		this.dataElement = dataElement;
	}

	@Override
	public String toString() {
		return getFunctionalKeyAsString();
	}
}
