/*
 * Serializable in-memory form of a deploy base. It holds scalar fields plus direct links to its
 * NsfBase, Subspace and DeployBaseType composites. getDataRef identifies it by its current id and
 * name, together with the fixed coordinates "elements", the package name and "DeployBase".
 * Defaults are id 0 and empty strings, while basePort and the three links start as null.
 */
package net.pellenor.settings;

import java.io.Serializable;

import net.pellenor.projection.CompositeProjection;
import net.pellenor.sys.DataRef;

public class DeployBaseComposite implements CompositeProjection, Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Zero is the default, and toString leaves the id out when it is 0.
	 */
	private Long mId = new Long(0);

	private String mName = "";

	private String mBaseRoot = "";

	/**
	 * Starts as null rather than a number, so readers must handle "no port".
	 */
	private Integer mBasePort = null;

	private String mVersion = "";

	private String mDescription = "";

	private NsfBaseComposite mNsfBase;

	private SubspaceComposite mSubspace;

	private DeployBaseTypeComposite mType;

	@Override
	public DataRef getDataRef() {
		// Builds a new reference on each call from the current id and name, so renaming the
		// composite changes the reference it reports.
		return new DataRef(mId, mName, "elements", "net.pellenor.settings",
				"DeployBase");
	}

	public Long getId() {
		return mId;
	}

	public void setId(Long id) {
		mId = id;
	}

	@Override
	public String getName() {
		return mName;
	}

	@Override
	public void setName(String name) {
		mName = name;
	}

	public String getBaseRoot() {
		return mBaseRoot;
	}

	public void setBaseRoot(String baseRoot) {
		mBaseRoot = baseRoot;
	}

	public Integer getBasePort() {
		return mBasePort;
	}

	public void setBasePort(Integer basePort) {
		mBasePort = basePort;
	}

	public String getVersion() {
		return mVersion;
	}

	public void setVersion(String version) {
		mVersion = version;
	}

	public String getDescription() {
		return mDescription;
	}

	public void setDescription(String description) {
		mDescription = description;
	}

	public NsfBaseComposite getNsfBase() {
		return mNsfBase;
	}

	public void setNsfBase(NsfBaseComposite nsfBase) {
		mNsfBase = nsfBase;
	}

	public SubspaceComposite getSubspace() {
		return mSubspace;
	}

	public void setSubspace(SubspaceComposite subspace) {
		mSubspace = subspace;
	}

	public DeployBaseTypeComposite getType() {
		return mType;
	}

	public void setType(DeployBaseTypeComposite type) {
		mType = type;
	}

	@Override
	public String toString() {
		// For id 5 the output is "DeployBaseComposite{5,'…'}", and for id 0 the id part is
		// omitted. mId is unboxed for the comparison, so it must not be null here.
		return "DeployBaseComposite{"
				+ (mId != 0 ? mId + "," : "")
				+ "'" + getDataRef().toString() + "'}";
	}

}
