package net.pellenor.elements;

import net.pellenor.sys.DataRef;
import net.pellenor.sys.NullDataRef;
import net.pellenor.validation.IConverter;
import net.pellenor.validation.Result;

/**
 * Convenience class to convert a TaskTransactionType data ref from and to a string representation.
 */
public class TaskTransactionTypeDataRefConverter implements IConverter<DataRef> {

	/**
	 * Creates a TaskTransactionType data ref with the provided name.
	 * @param name name of the data ref
	 * @return the data ref, or the empty data ref if the name is null or empty
	 */
	@Override
	public Result<DataRef> fromString(String name) {
		// Any exception while building the ref is returned as an error result instead of being
		// thrown.
		try {
			// Null and "" both give the shared empty ref, so asString cannot tell which one was
			// passed in.
			if (name == null || name.isEmpty()) {
				return Result.success(NullDataRef.EMPTY_DATA_REF);
			} else {
				// The id is always 0 here, so only the name identifies the TaskTransactionType.
				return Result.success(new DataRef(new Long(0L), name, "elements", "net.pellenor.elements", "TaskTransactionType"));
			}
		} catch (Exception ex) {
			return Result.error(ex.getMessage());
		}
	}

	/**
	 * Gets a TaskTransactionType data ref and returns its name.
	 * @param dataRef data ref
	 * @return name of this data ref
	 */
	@Override
	public Result<String> asString(DataRef dataRef) {
		try {
			// A null dataRef throws inside the try and comes back as an error result carrying the
			// exception message.
			return Result.success(dataRef.getName());
		} catch (Exception ex) {
			return Result.error(ex.getMessage());
		}
	}

	public String getDescription() {
		return "name";
	}
	
}
