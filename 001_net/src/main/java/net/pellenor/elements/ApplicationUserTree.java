/*
 * Serializable tree form of an application user: a numeric id, a name, and a DataRef pointing at
 * the application it belongs to. The no-argument constructor fills every field with a default, so
 * a new instance has id 0, an empty name and an empty application reference. The converters read
 * and set it through the accessors, and getDataRef gives the reference under which the composite
 * mapping registers it.
 */
package net.pellenor.elements;

import java.io.Serializable;

import net.pellenor.projection.TreeProjection;
import net.pellenor.sys.DataRef;

public class ApplicationUserTree implements TreeProjection, Serializable {
	private static final long serialVersionUID = 1;

	public DataRef getDataRef() {
		// A new DataRef is built on every call from the current id and name plus fixed strings, so
		// it reflects later setId or setName calls.
		return new DataRef( mId , mName , "elements" , "net.pellenor.elements" , "ApplicationUser" );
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
	
	public DataRef getApplication() {
		return mApplication;
	}

	public void setApplication(DataRef application) {
		mApplication = application;
	}
	
	//
	//  toString()
	//
	@Override
	public String toString() {
		// mId is unboxed for the comparison, so id 0 is left out: id 5 gives
		// ApplicationUserTree{5,'…'}, and id 0 gives ApplicationUserTree{'…'}.
		return "ApplicationUserTree{"
				+ (mId != 0 ? mId + "," : "")
				+ "'" + getDataRef().toString() + "'"
			+ "}";
	}
	
	//  ------------------------------------------------------------------------
	//    Data element fields (root element alternate IDs):
	//  ------------------------------------------------------------------------
	private Long mId;
	private String mName;

	// 	  ------------------------------------------------------------------------
	//    Reference element fields (DataRefs to foreign elements):
	//  ------------------------------------------------------------------------
	private DataRef mApplication;
	
	//  ------------------------------------------------------------------------
	//    Constructors
	//  ------------------------------------------------------------------------
	public ApplicationUserTree() {
		// Defaults so that getDataRef and the XML export see values rather than nulls on a freshly
		// created tree.
		this.mId = new Long(0);
		this.mName = "";
		this.mApplication = new DataRef();
	}
}
