/*
 * Converts between a name string and an application directory DataRef; the name is the only part
 * carried as text.
 */
package net.pellenor.expansion;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

public class ApplicationDirectoryDataRefConverter implements IConverter<DataRef> {
	
	public String getDescription() {
		return "name";
	}

	@Override
	public Result<DataRef> fromString(String name) {
		try {
			Result<DataRef> result;
			// Null or empty text means no reference. Any other text, e.g. "apps", gives a ref with
			// id 0, name "apps" and the fixed package and type strings.
			if (name == null || name.isEmpty()) {
				result = Result.<DataRef>success(NullDataRef.EMPTY_DATA_REF);
			} else {
				result = Result.<DataRef>success(new DataRef(0L, name, 
					"solraTia", "net.pellenor.expansion", "ApplicationDirectory"));
			}
			return result;
		} catch (Exception e) {
			return Result.<DataRef>error(e.getMessage());
		}
	}
	
	@Override
	public Result<String> asString(DataRef value) {
		try {
			Result<String> result = Result.<String>success(value.getName());
			return result;
		} catch (Exception e) {
			return Result.<String>error(e.getMessage());
		}
	}

}
