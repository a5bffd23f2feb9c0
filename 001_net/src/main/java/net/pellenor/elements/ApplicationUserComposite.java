/*
 * Holds an application user's id, name and owning application as a serializable composite. It
 * starts with id 0, an empty name and no application. Its data reference is built on each call
 * from the current id and name with fixed module, package and type names.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

public class ApplicationUserComposite implements CompositeProjection, Serializable {

	private static final long serialVersionUID = 1L;

	private Long mId;
	private String mName;

	private ApplicationComposite mApplication;
	
	public ApplicationUserComposite() {
		mId = 0L;
		mName = "";
	}
	
	public DataRef getDataRef() {
		// The reference reads only id and name; the application link plays no part in it.
		return new DataRef(mId, mName, "elements", "net.pellenor.elements", "ApplicationUser");
	}
	
	public Long getId() {
		return mId;
	}

	public void setId(Long id) {
		mId = id;
	}

	public String getName() {
		return mName;
	}

	public void setName(String name) {
		mName = name;
	}

	/**
	 * Null until set, because the constructor leaves mApplication unassigned.
	 */
	public ApplicationComposite getApplication() {
		return mApplication;
	}

	public void setApplication(ApplicationComposite application) {
		mApplication = application;
	}

	/**
	 * With id 0 the id part is left out; mId must be non-null, since the comparison unboxes it.
	 */
	public String toString() {
		return new StringBuilder()
			.append("ApplicationUserComposite{")
			.append(mId != 0 ? 
					mId + ","
					: "")
			.append("'" + getDataRef().toString() + "'")
			.append("}")
			.toString();
	}

}
