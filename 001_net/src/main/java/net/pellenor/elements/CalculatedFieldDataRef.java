/*
 * A reference to a calculated field identified by functional key: the owning data projection's
 * reference plus the field name. Fixed module, package and type labels are passed to the base
 * class. The string form is the converter's formatted key, so two references print alike whenever
 * projection key and name agree.
 */
package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.DataRefWithFunctionalKey;
import net.pellenor.validation.Result;

public class CalculatedFieldDataRef extends DataRef implements DataRefWithFunctionalKey {
	/**
	 * Lists the key parts in key order, projection first, matching the converter's text format.
	 */
	private static final String[] functionalKeyFields = new String[] { "dataProjection", "name" };

	private DataRef dataProjection;

	public CalculatedFieldDataRef() {
		super(0L, "", "elements", "net.pellenor.elements", "CalculatedField");
	}

	public CalculatedFieldDataRef( Long id, String name, DataRef dataProjection ) {
		super(id, name, "elements", "net.pellenor.elements", "CalculatedField");
		this.dataProjection = dataProjection;
	}

	public static CalculatedFieldDataRef withFunctionalKey( DataRef dataProjection, String name ) {
		// The id is 0 because a functional-key reference is identified by projection and name
		// alone.
		return new CalculatedFieldDataRef(0L, name, dataProjection);
	}

	/**
	 * Builds the whole chain from plain names, going through DataProjectionDataRef for the
	 * projection part.
	 */
	public static CalculatedFieldDataRef withFunctionalKey( String component_name, String dataElement_name, String dataProjection_name, String name ) {
		return new CalculatedFieldDataRef(0L, name, DataProjectionDataRef.withFunctionalKey(component_name, dataElement_name, dataProjection_name));
	}

	@Override
	public String[] getFunctionalKeyFields() {
		return functionalKeyFields;
	}

	@Override
	public String getFunctionalKeyAsString() {
		Result<String> result = new CalculatedFieldDataRefConverter().asString(this);
		// A formatting error yields an empty string, so toString returns a value instead of
		// throwing.
		if (result.isError()) return "";
		return result.getValue();
	}

		public DataRef getDataProjection() {
		return dataProjection;
	}

	public void setDataProjection( DataRef dataProjection ) {
		this.dataProjection = dataProjection;
	}

	@Override
	public String toString() {
		return getFunctionalKeyAsString();
	}

}
